// Stand-in for the insurer's document services and file stores: the digital card image (PNG drawn from the
// member's data), the insurability letter, renewed card, authorization letter, printable forms and policy
// conditions (PDFs written from the data), the coupon and wallet pages, and the Storage files the app shows
// (icons and PDFs drawn from the object's name).
package stubs.insurer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import stubs.insurer.InsurerServer.Call;
import stubs.insurer.InsurerServer.Reply;

import static stubs.insurer.Data.dmy;
import static stubs.insurer.Data.s;
import static stubs.insurer.Data.today;

final class Documents {
    private static final Charset WIN_ANSI = Charset.forName("windows-1252");

    private Documents() {
    }

    // ---- PDF ----

    /** A plain PDF: a bold title and lines of text, wrapped and paged. */
    static byte[] pdf(String title, List<String> lines) {
        List<String> wrapped = new ArrayList<>();
        for (String line : lines) {
            String rest = line;
            while (rest.length() > 88) {
                int cut = rest.lastIndexOf(' ', 88);
                if (cut <= 0) cut = 88;
                wrapped.add(rest.substring(0, cut));
                rest = rest.substring(cut).trim();
            }
            wrapped.add(rest);
        }
        List<String> pages = new ArrayList<>();
        int perPage = 44;
        for (int from = 0; from == 0 || from < wrapped.size(); from += perPage) {
            StringBuilder sb = new StringBuilder();
            if (from == 0) sb.append("BT /F2 15 Tf 56 742 Td (").append(esc(title)).append(") Tj ET\n");
            sb.append("BT /F1 11 Tf 15 TL 56 ").append(from == 0 ? 712 : 742).append(" Td\n");
            for (String l : wrapped.subList(from, Math.min(wrapped.size(), from + perPage))) sb.append('(').append(esc(l)).append(") Tj T*\n");
            sb.append("ET\n");
            pages.add(sb.toString());
        }
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages.size(); p++) kids.append(5 + 2 * p).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>");
        for (int p = 0; p < pages.size(); p++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R /F2 4 0 R >> >> /Contents "
                    + (6 + 2 * p) + " 0 R >>");
            byte[] content = pages.get(p).getBytes(WIN_ANSI);
            objects.add("<< /Length " + content.length + " >>\nstream\n" + pages.get(p) + "endstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        List<Integer> offsets = new ArrayList<>();
        for (int k = 0; k < objects.size(); k++) {
            offsets.add(out.size());
            write(out, (k + 1) + " 0 obj\n" + objects.get(k) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder sb = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, sb.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(WIN_ANSI);
        out.write(b, 0, b.length);
    }

    private static String esc(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static Reply pdfReply(String title, List<String> lines) {
        return Reply.bytes("application/pdf", pdf(title, lines));
    }

    // ---- images ----

    private static Reply png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.bytes("image/png", out.toByteArray());
    }

    /** Draws text when the machine has fonts; without them the image keeps its shapes only. */
    private static void text(Graphics2D g, String s, int size, boolean bold, int x, int y) {
        try {
            g.setFont(new Font(Font.SANS_SERIF, bold ? Font.BOLD : Font.PLAIN, size));
            g.drawString(s, x, y);
        } catch (Throwable ignored) {
            // headless JVM without fonts
        }
    }

    /** The digital card, front ("F") or back, drawn from the member, the plan and the company. */
    static Reply cardImage(Call c) throws IOException {
        Data d = c.data;
        JsonObject m = d.member(c.f("param_policyCardNumber"), c.f("param_policyCountryCode"));
        if (m == null) return Reply.notFound("Carné no encontrado");
        JsonObject h = d.holder(m), plan = d.plan(m), country = d.country(s(m, "countryCode"));
        boolean front = !c.f("param_type").equalsIgnoreCase("B");
        BufferedImage img = new BufferedImage(856, 540, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color top = s(h, "companyClass").equals("COLEC") ? new Color(0x1B5E20) : new Color(0x0D3B66);
        g.setPaint(new GradientPaint(0, 0, top, 856, 540, top.brighter()));
        g.fillRoundRect(0, 0, 856, 540, 48, 48);
        g.setColor(new Color(255, 255, 255, 60));
        g.setStroke(new BasicStroke(18));
        g.drawOval(560, -120, 420, 420);
        g.setColor(Color.WHITE);
        String company = s(d.config.getAsJsonObject("company"), "name");
        if (front) {
            text(g, company, 30, true, 48, 72);
            text(g, s(plan, "name"), 22, false, 48, 110);
            g.fillRect(48, 132, 760, 3);
            text(g, s(m, "name"), 34, true, 48, 210);
            text(g, "Carné: " + s(m, "card"), 28, false, 48, 262);
            text(g, "Fecha de nacimiento: " + s(m, "birthDate"), 24, false, 48, 306);
            text(g, "Póliza: " + s(plan, "realPolicy") + "   Certificado: " + s(h, "certificate"), 24, false, 48, 350);
            text(g, s(m, "type") + (m.has("holder") ? " de " + s(h, "name") : ""), 22, false, 48, 394);
            text(g, "Estado: " + s(m, "status"), 24, true, 48, 470);
            text(g, s(country, "name"), 24, true, 640, 470);
        } else {
            text(g, "Presente este carné en la red de proveedores.", 26, true, 48, 90);
            text(g, "Emergencias 24 horas: " + s(country, "emergencyPhone"), 26, false, 48, 160);
            text(g, "Red de proveedores: " + plan.getAsJsonArray("setOfProviders").get(0).getAsString(), 24, false, 48, 220);
            text(g, "Uso personal e intransferible. " + company, 20, false, 48, 470);
            g.fillRect(48, 260, 760, 90);
            g.setColor(Color.DARK_GRAY);
            text(g, "Firma del asegurado", 16, false, 60, 340);
        }
        g.dispose();
        return png(img);
    }

    /** A square icon for a Storage image: a coloured tile with the initials of the file name. */
    static BufferedImage icon(String name) {
        String base = name.substring(name.lastIndexOf('/') + 1).replaceAll("\\.[A-Za-z]+$", "");
        BufferedImage img = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((Math.abs(base.hashCode()) % 360) / 360f, 0.55f, 0.75f));
        g.fillRoundRect(4, 4, 120, 120, 32, 32);
        g.setColor(Color.WHITE);
        StringBuilder initials = new StringBuilder();
        for (String w : base.split("[^\\p{L}\\p{N}]+|(?<=\\p{Ll})(?=\\p{Lu})")) {
            if (!w.isEmpty() && initials.length() < 2) initials.append(Character.toUpperCase(w.charAt(0)));
        }
        text(g, initials.toString(), 52, true, initials.length() > 1 ? 22 : 44, 84);
        g.dispose();
        return img;
    }

    // ---- documents from data ----

    static Reply insurability(Call c) {
        Data d = c.data;
        JsonObject m = d.member(c.f("param_policyCardNumber"), c.f("param_policyCountryCode"));
        if (m == null || !Data.sameDate(s(m, "birthDate"), c.f("param_birthDate"))) return Reply.notFound("Asegurado no encontrado");
        JsonObject h = d.holder(m), plan = d.plan(m), country = d.country(s(m, "countryCode"));
        List<String> lines = new ArrayList<>();
        lines.add(s(country, "name") + ", " + dmy(today()));
        lines.add("");
        lines.add("A quien interese:");
        lines.add("");
        lines.add("Por este medio hacemos constar que " + s(m, "name") + ", nacido(a) el " + s(m, "birthDate") + ", con carné número "
                + s(m, "card") + ", se encuentra inscrito(a) como " + s(m, "type").toLowerCase(Locale.ROOT) + " en la póliza "
                + s(plan, "realPolicy") + " (" + s(plan, "name") + ") contratada por " + s(h, "companyName") + ".");
        lines.add("");
        lines.add("Estado de la cobertura a la fecha: " + s(m, "status") + ".");
        if (!m.has("holder")) {
            for (JsonObject f : d.family(m)) {
                if (f != m) lines.add("Dependiente inscrito: " + s(f, "name") + " (carné " + s(f, "card") + ")");
            }
        }
        lines.add("");
        lines.add("Se extiende la presente para los usos que al interesado convengan.");
        lines.add("");
        lines.add(s(d.config.getAsJsonObject("company"), "name"));
        return pdfReply("CARTA DE ASEGURABILIDAD", lines);
    }

    static Reply renewalCard(Call c) {
        Data d = c.data;
        JsonObject m = d.member(c.f("param_policyCardNumber"), "");
        JsonObject offer = m == null ? null : InsuredAccess.renewalOffer(d, m);
        if (offer == null) return Reply.notFound("La póliza no tiene renovación");
        List<String> lines = new ArrayList<>();
        lines.add("Asegurado: " + s(m, "name"));
        lines.add("Carné: " + s(d.holder(m), "card"));
        lines.add("Plan renovado: " + s(offer, "name"));
        lines.add("Vigencia: " + s(offer, "validity"));
        for (JsonElement gr : offer.getAsJsonArray("group")) {
            lines.add("");
            lines.add(s(gr.getAsJsonObject(), "key"));
            for (JsonElement o : gr.getAsJsonObject().getAsJsonArray("options")) {
                lines.add("  " + s(o.getAsJsonObject(), "key") + ": " + s(o.getAsJsonObject(), "value"));
            }
        }
        return pdfReply("CARNÉ DE RENOVACIÓN", lines);
    }

    static Reply authorizationLetter(Call c) {
        Data d = c.data;
        JsonObject a = d.authorization(c.s("authorization"));
        if (a == null || !s(a, "status").equals("AU") && !s(a, "status").equals("FE")) return Reply.notFound("Autorización no disponible");
        JsonObject detail = InsuredAccess.authorizationDetail(d, a);
        List<String> lines = new ArrayList<>();
        lines.add("Autorización: " + s(a, "number"));
        lines.add("Paciente: " + s(detail, "policyHolderCompleteName") + " (carné " + s(a, "card") + ")");
        lines.add("Tipo: " + s(d.config.getAsJsonObject("authorizationTypes"), s(a, "type")));
        lines.add("Estado: " + s(detail, "authorizationStatusDescription"));
        lines.add("Proveedor: " + s(a, "provider"));
        lines.add("Diagnóstico: " + s(a, "diagnosis"));
        lines.add("Fecha de recepción: " + s(detail, "receptionDate") + "   Fecha de autorización: " + s(detail, "sentDateTime"));
        lines.add("Válida hasta: " + s(detail, "dueDate"));
        if (a.has("drugs")) {
            lines.add("");
            lines.add("Medicamentos autorizados:");
            for (JsonElement e : a.getAsJsonArray("drugs")) {
                JsonObject rx = e.getAsJsonObject();
                lines.add("  " + s(d.drug(s(rx, "mdpDrugCode")), "name") + " - " + Services.prescribedUnits(d, rx) + " unidades");
            }
        }
        return pdfReply("CARTA DE AUTORIZACIÓN", lines);
    }

    static Reply form(Call c, String file) {
        for (JsonElement e : c.data.forms) {
            JsonObject f = e.getAsJsonObject();
            if (s(f, "file").equals(file)) {
                List<String> lines = new ArrayList<>();
                for (JsonElement l : f.getAsJsonArray("lines")) {
                    lines.add(l.getAsString());
                    lines.add("");
                }
                lines.add(s(c.data.config.getAsJsonObject("company"), "name"));
                return pdfReply(s(f, "title"), lines);
            }
        }
        return Reply.notFound("Formulario no encontrado");
    }

    /** The general conditions of a policy (query: country, policy as realPolicy or policy number, category). */
    static Reply conditions(Call c) {
        JsonObject plan = null;
        String policy = c.param("policy");
        for (String k : c.data.plans.keySet()) {
            JsonObject p = c.data.plans.getAsJsonObject(k);
            if (k.equals(policy) || s(p, "realPolicy").equals(policy)) plan = p;
        }
        if (plan == null) return Reply.notFound("Póliza no encontrada");
        String currency = s(c.data.country(c.param("country")), "currency");
        List<String> lines = new ArrayList<>();
        lines.add("Póliza " + s(plan, "realPolicy") + " - categoría " + c.param("category"));
        for (JsonElement gr : plan.getAsJsonArray("benefits")) {
            lines.add("");
            lines.add(s(gr.getAsJsonObject(), "benefitGroup"));
            for (JsonElement b : gr.getAsJsonObject().getAsJsonArray("detail")) {
                lines.add("  " + s(b.getAsJsonObject(), "benefitCondition") + ": "
                        + s(b.getAsJsonObject(), "conditionValue").replace("{currency}", currency));
            }
        }
        return pdfReply("CONDICIONES GENERALES - " + s(plan, "name"), lines);
    }

    /** A Storage object: images are drawn from the name, PDFs titled with it; other kinds are not kept. */
    static Reply storage(String name) throws IOException {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.matches(".*\\.(png|jpg|jpeg|webp)$")) return png(icon(name));
        if (lower.endsWith(".pdf")) {
            String title = name.substring(name.lastIndexOf('/') + 1, name.length() - 4);
            return pdfReply(title.toUpperCase(Locale.ROOT), List.of("Documento: " + name, "",
                    "Consulte el detalle de su cobertura con su asesor."));
        }
        return Reply.notFound("Objeto no encontrado: " + name);
    }

    /**
     * A coupon page, by coupon token or by card (the digital coupon link lists the member's coupons); as a PDF,
     * the coupon's own file that the coupons list links to.
     */
    static Reply couponPage(Call c, String key, boolean asPdf) {
        Data d = c.data;
        StringBuilder html = new StringBuilder();
        List<String> lines = new ArrayList<>();
        JsonObject m = d.member(key, "");
        for (JsonElement e : d.members) {
            JsonObject mem = e.getAsJsonObject();
            for (JsonElement cp : mem.has("coupons") ? mem.getAsJsonArray("coupons") : new JsonArray()) {
                JsonObject o = cp.getAsJsonObject();
                if (s(o, "token").equals(key) || m != null && mem == d.holder(m)) {
                    List<String> coupon = new ArrayList<>(List.of("Código: " + s(o, "token"), "Asegurado: " + s(mem, "name"),
                            "Válido hasta: " + dmy(today().plusDays(Data.i(o, "validDays")))));
                    if (o.has("usedDaysAgo")) coupon.add("Utilizado en " + s(o, "usedAt"));
                    html.append("<p><b>").append(s(o, "title")).append("</b><br>").append(String.join("<br>", coupon)).append("</p>");
                    lines.add(s(o, "title"));
                    lines.addAll(coupon);
                }
            }
        }
        if (html.length() == 0) return Reply.notFound("Cupón no encontrado");
        return asPdf ? pdfReply("Cupón", lines) : Reply.html("Cupones", html.toString());
    }

    static Reply walletPage(Call c, String passId) {
        for (JsonObject w : c.data.records.getOrDefault("wallet", List.of())) {
            if (s(w, "passId").equals(passId)) {
                JsonObject m = c.data.member(s(w, "card"), "");
                return Reply.html("Pase guardado", "<p>" + s(m, "name") + "<br>Carné " + s(m, "card") + "</p>");
            }
        }
        return Reply.notFound("Pase no encontrado");
    }
}
