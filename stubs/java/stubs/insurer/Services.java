// Stand-in for the insurer's other back-end services on the hosts fixed in the app: the provider directory
// (doctors, providers by type, specialities), copay participation and provider rankings, the authorization
// letter service (PdfBlob), drug purchase (drugs of an authorization, purchase, preferred pharmacy), the dose
// calculator and the wallet link gateway.
package stubs.insurer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import stubs.insurer.InsurerServer.Call;
import stubs.insurer.InsurerServer.Reply;

import static stubs.insurer.Data.arr;
import static stubs.insurer.Data.d;
import static stubs.insurer.Data.i;
import static stubs.insurer.Data.money;
import static stubs.insurer.Data.obj;
import static stubs.insurer.Data.s;

final class Services {
    private interface Handler {
        Reply apply(Call c) throws Exception;
    }

    private Services() {
    }

    static Reply route(Call c) throws Exception {
        Data d = c.data;
        String p = c.path;
        String intelli = "/web-intelli-drug-Pro/resources/api/";
        String wallet = "/backend/api/" + d.method("method_wallet");
        boolean required = true;
        Handler h = null;
        if (p.equals("/remote-server-pro-web/PdfBlob")) h = Documents::authorizationLetter;
        else if (p.endsWith("/NYSSA_MP_BusquedaMedico")) h = Services::doctors;
        else if (p.endsWith("/NYSSA_MP_BusquedaProveedor")) h = Services::providers;
        else if (p.endsWith("/NYSSA_MP_BusquedaEspecialidad")) h = Services::specialities;
        else if (p.equals("/insured-access-pro/api/v1/insuredParticipation")) {
            h = x -> Reply.json(participation(d, x.s("policyCountryCode"), x.s("policyCardNumber"), x.s("providerType"), x.s("providerCode")));
        } else if (p.equals("/insured-access-pro/api/v1/pmProvidersRanking")) h = Services::ranking;
        else if (p.equals(intelli + d.method("drugs_byAuth"))) h = Services::drugsByAuthorization;
        else if (p.equals(intelli + d.method("method_purchase"))) h = Services::purchase;
        else if (p.equals(intelli + d.method("method_preferredPharmacy"))) h = Services::preferredPharmacy;
        else if (p.equals("/web-api-smartdose/api/" + d.method("method_electronicCalculator"))) {
            required = false;
            h = Services::dose;
        } else if (p.startsWith(wallet) && p.length() > wallet.length()) {
            required = false;
            h = x -> wallet(x, p.substring(wallet.length()));
        }
        if (h == null) return Reply.notFound("Ruta no encontrada: " + p);
        Reply denied = InsurerServer.token(c, required);
        return denied != null ? denied : h.apply(c);
    }

    // ---- provider directory ----

    private static boolean like(JsonObject row, String field, String filter) {
        return filter.isBlank() || s(row, field).toUpperCase(Locale.ROOT).contains(filter.trim().toUpperCase(Locale.ROOT));
    }

    private static boolean inNetworks(JsonObject row, JsonArray networks) {
        for (JsonElement n : row.getAsJsonArray("networks")) if (networks.contains(n)) return true;
        return false;
    }

    private static Reply page(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int k = from; k < Math.min(rows.size(), from + size); k++) {
            JsonObject r = rows.get(k).deepCopy();
            r.remove("networks");
            r.addProperty("totalRegistros", rows.size());
            out.add(r);
        }
        return Reply.json(obj("code", 200, "message", "OK", "totalRegistros", rows.size(), "data", out));
    }

    private static int number(String v, int otherwise) {
        try {
            return v.isBlank() ? otherwise : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Doctors of the member's network in a country, filtered by region, name, specialty, zone and coupons. */
    static Reply doctors(Call c) {
        Data d = c.data;
        String country = c.s("asPais");
        JsonObject m = d.member(c.s("asCarne"), country);
        if (m == null) return Reply.json(obj("code", 404, "message", "Asegurado no encontrado", "totalRegistros", 0, "data", new JsonArray()));
        JsonArray networks = d.plan(m).getAsJsonArray("setOfProviders");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : d.doctors) {
            JsonObject r = e.getAsJsonObject();
            boolean coupons = !c.s("asAceptaCupones").equalsIgnoreCase("SI") || s(r, "aceptaCupon").equals("SI");
            if (s(r, "paisProveedor").equals(country) && inNetworks(r, networks) && coupons
                    && like(r, "departamentoClinica1", c.s("asRegion")) && like(r, "nombreCompleto", c.s("asNombreProveedor"))
                    && (like(r, "especialidades", c.s("asEspecialidad")) || like(r, "subespecialidades", c.s("asEspecialidad")))
                    && like(r, "zonaClinica1", c.s("asZona"))) {
                rows.add(r);
            }
        }
        return page(rows, number(c.s("anPagina"), 1), number(c.s("anItemsPorPagina"), 50));
    }

    /** Provider locations of one type in the member's network, filtered by region, name and zone, paged. */
    static Reply providers(Call c) {
        Data d = c.data;
        String country = c.s("countryCode");
        JsonObject m = d.member(c.s("memberCardNumber"), country);
        if (m == null) return Reply.json(obj("code", 404, "message", "Asegurado no encontrado", "totalRegistros", 0, "data", new JsonArray()));
        JsonArray networks = d.plan(m).getAsJsonArray("setOfProviders");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : d.providers) {
            JsonObject r = e.getAsJsonObject();
            if (s(r, "paisProveedor").equals(country) && s(r, "tipoProveedor").equals(c.s("providerType")) && inNetworks(r, networks)
                    && like(r, "region", c.s("providerRegion")) && like(r, "nombreProveedor", c.s("providerName"))
                    && like(r, "zona", c.s("providerZone"))) {
                rows.add(r);
            }
        }
        return page(rows, number(c.s("page"), 1), number(c.s("itemsPerPage"), 50));
    }

    /** Every specialty named by the directory's doctors, with how many doctors practise it. */
    static Reply specialities(Call c) {
        Map<String, Integer> count = new TreeMap<>();
        for (JsonElement e : c.data.doctors) {
            JsonObject r = e.getAsJsonObject();
            for (String sp : (s(r, "especialidades") + "," + s(r, "subespecialidades")).split(",")) {
                if (!sp.isBlank()) count.merge(sp.trim(), 1, Integer::sum);
            }
        }
        JsonArray out = new JsonArray();
        int id = 1;
        for (Map.Entry<String, Integer> e : count.entrySet()) {
            out.add(obj("specialtyId", id++, "specialtyName", e.getKey(), "cantidadProveedores", String.valueOf(e.getValue())));
        }
        return Reply.json(out);
    }

    static String participationText(JsonObject row, String currency) {
        return row.has("copay") ? "Copago " + currency + " " + Data.amount(d(row, "copay")) : "Coaseguro " + i(row, "coinsurance") + "%";
    }

    /** What the member pays at a provider: the plan's copays for the provider type, or the out-of-network refund. */
    static JsonObject participation(Data d, String country, String card, String type, String code) {
        JsonObject m = d.member(card, country);
        if (m == null) return InsuredAccess.error(601, "604", "Asegurado no encontrado");
        JsonObject plan = d.plan(m);
        boolean inNetwork = false;
        for (JsonObject r : d.directoryRows(code, type)) inNetwork |= inNetworks(r, plan.getAsJsonArray("setOfProviders"));
        JsonArray list = new JsonArray();
        if (!inNetwork) {
            list.add(obj("type", "Fuera de red", "description", "Reembolso del " + i(plan, "outOfNetworkRefund") + "% según tarifario"));
        } else {
            JsonArray rows = plan.getAsJsonObject("participation").getAsJsonArray(type);
            if (rows == null) return obj("code", 702, "message", "Sin participación para este tipo de proveedor");
            for (JsonElement e : rows) {
                list.add(obj("type", s(e.getAsJsonObject(), "type"), "description", participationText(e.getAsJsonObject(), d.currency(m))));
            }
        }
        return obj("code", 701, "message", "OK", "resultInsuredPartipation", obj("success", list));
    }

    // ---- rankings ----

    /** One answer's score: its stars weighted by the template's question weights. */
    private static double score(Data d, JsonObject answer) {
        JsonObject t = d.template(i(answer, "providerType"));
        JsonObject stars = answer.getAsJsonObject("stars");
        double sum = 0, weights = 0;
        for (JsonElement q : t.getAsJsonArray("questions")) {
            String id = s(q.getAsJsonObject(), "idQuestionProv");
            if (stars.has(id) && stars.get(id).getAsInt() > 0) {
                sum += stars.get(id).getAsInt() * d(q.getAsJsonObject(), "weight");
                weights += d(q.getAsJsonObject(), "weight");
            }
        }
        return weights == 0 ? 0 : sum / weights;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static Reply ranking(Call c) {
        Data d = c.data;
        Map<String, double[]> totals = new LinkedHashMap<>();
        for (JsonElement e : d.answers) {
            JsonObject a = e.getAsJsonObject();
            double[] t = totals.computeIfAbsent(s(a, "providerCode") + "_" + s(a, "providerType"), k -> new double[2]);
            t[0] += score(d, a);
            t[1]++;
        }
        List<Map.Entry<String, double[]>> list = new ArrayList<>(totals.entrySet());
        list.sort((x, y) -> Double.compare(y.getValue()[0] / y.getValue()[1], x.getValue()[0] / x.getValue()[1]));
        JsonArray out = new JsonArray();
        int position = 1;
        for (Map.Entry<String, double[]> e : list) {
            String[] key = e.getKey().split("_");
            out.add(obj("_id", position, "_partition", c.s("partition").isEmpty() ? "5" : c.s("partition"),
                    "omegaCode", Integer.parseInt(key[0]), "omegaType", Integer.parseInt(key[1]),
                    "score", round(e.getValue()[0] / e.getValue()[1]), "totalSurveys", (int) e.getValue()[1],
                    "position", position++, "state", 1));
        }
        return Reply.json(obj("code", 700, "message", "OK", "lstProvidersRankingOrm", out));
    }

    /** Stars and survey count of one provider (sent as "country-code"), with the average of each question. */
    static Reply rankingDetail(Call c) {
        Data d = c.data;
        String code = c.f("provider").substring(c.f("provider").lastIndexOf('-') + 1), type = c.s("providerType");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : d.answers) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "providerCode").equals(code) && (type.isEmpty() || s(a, "providerType").equals(type))) mine.add(a);
        }
        int providerType = number(type, mine.isEmpty() ? 1 : i(mine.get(0), "providerType"));
        JsonObject t = d.template(providerType);
        if (t == null) return Reply.json(obj("code", "702", "message", "Sin encuesta para este tipo de proveedor"));
        double total = 0;
        for (JsonObject a : mine) total += score(d, a);
        JsonArray questions = new JsonArray();
        for (JsonElement q : t.getAsJsonArray("questions")) {
            String id = s(q.getAsJsonObject(), "idQuestionProv");
            double sum = 0;
            int n = 0;
            for (JsonObject a : mine) {
                JsonObject stars = a.getAsJsonObject("stars");
                if (stars.has(id)) {
                    sum += stars.get(id).getAsInt();
                    n++;
                }
            }
            questions.add(obj("idQuestionProv", Integer.parseInt(id), "question", s(q.getAsJsonObject(), "qustion"),
                    "promedioRespuestas", n == 0 ? 0.0 : round(sum / n)));
        }
        String stars = String.format(Locale.US, "%.1f", mine.isEmpty() ? 0 : total / mine.size());
        return Reply.json(obj("code", "701", "message", "OK", "responseDetalle", obj(
                "detalle", obj("providerCode", code, "stars", stars, "totalEncuestas", String.valueOf(mine.size())),
                "listQuestion", questions)));
    }

    // ---- drugs ----

    private static int hours(Data d, int unit) {
        JsonArray u = d.config.getAsJsonObject("timeUnits").getAsJsonArray(String.valueOf(unit));
        return u == null ? 0 : u.get(2).getAsInt();
    }

    private static String unitName(Data d, int unit, double amount) {
        JsonArray u = d.config.getAsJsonObject("timeUnits").getAsJsonArray(String.valueOf(unit));
        return u == null ? "" : u.get(amount == 1 ? 0 : 1).getAsString();
    }

    /** Units a prescription needs: dose times the number of intakes over the duration. */
    static int prescribedUnits(Data d, JsonObject rx) {
        double every = d(rx, "periodicidad") * hours(d, i(rx, "idUnidadPeriodicidad"));
        double during = d(rx, "duracion") * hours(d, i(rx, "idUnidadDuracion"));
        if (every <= 0 || during <= 0) return 0;
        return (int) Math.ceil(d(rx, "dosis") * Math.ceil(during / every));
    }

    private static JsonObject catalogEntry(JsonObject pharmacy, String field, String value) {
        for (JsonElement e : pharmacy.getAsJsonArray("catalog")) {
            JsonObject it = e.getAsJsonObject();
            if (s(it, field).equals(value) && i(it, "outOfStock") == 0) return it;
        }
        return null;
    }

    private static JsonObject drugLine(Data d, JsonObject pharmacy, JsonObject item, JsonObject rx, boolean original) {
        JsonObject master = d.drug(s(item, "mdpDrugCode")), prescribed = d.drug(s(rx, "mdpDrugCode"));
        int units = prescribedUnits(d, rx), perPackage = i(item, "unitsPerPackage");
        int dispatch = (int) Math.ceil(units / (double) perPackage);
        double pkg = d(item, "packagePrice"), unit = pkg / perPackage;
        String dose = s(rx, "dosis") + " " + s(master, "unidadDosis") + (d(rx, "dosis") == 1 ? "" : "s") + " cada " + s(rx, "periodicidad")
                + " " + unitName(d, i(rx, "idUnidadPeriodicidad"), d(rx, "periodicidad")) + " durante " + s(rx, "duracion")
                + " " + unitName(d, i(rx, "idUnidadDuracion"), d(rx, "duracion"));
        return obj("idProvider", s(pharmacy, "providerCode"), "providerCode", s(pharmacy, "providerCode"),
                "providerName", s(pharmacy, "providerName"), "mdpDrugCode", s(item, "mdpDrugCode"),
                "providerDrugCode", s(item, "providerDrugCode"), "providerDrugName", s(item, "providerDrugName"),
                "packagePrice", pkg, "unitPrice", round(unit), "isActive", 1, "outOfStock", 0, "validDrug", 1,
                "strTotalPackagePrice", money(pkg * dispatch), "strTotalUnitPrice", money(unit * units),
                "dosis", s(rx, "dosis"), "unidadDosis", s(master, "unidadDosis"), "idUnidadDosis", i(master, "idUnidadDosis"),
                "periodicidad", s(rx, "periodicidad"), "unidadPeriodicidad", unitName(d, i(rx, "idUnidadPeriodicidad"), 2),
                "idUnidadPeriodicidad", i(rx, "idUnidadPeriodicidad"), "duracion", s(rx, "duracion"),
                "unidadDuracion", unitName(d, i(rx, "idUnidadDuracion"), 2), "idUnidadDuracion", i(rx, "idUnidadDuracion"),
                "stgDosisCompleta", dose, "mdpDrugCodeOriginal", s(rx, "mdpDrugCode"), "mdpDrugCodeOriginalName", s(prescribed, "name"),
                "tipoMedicamento", original ? 1 : 2, "totalUnits", String.valueOf(units), "totalUnitsDispatch", String.valueOf(dispatch));
    }

    private static boolean purchased(Data d, String number) {
        for (JsonObject p : d.records.getOrDefault("purchases", List.of())) if (s(p, "authorization").equals(number)) return true;
        return false;
    }

    /** An authorization of the member that can still be bought: type M, status AU or FE, not yet purchased. */
    private static Object buyable(Data d, String country, String number) {
        JsonObject a = d.authorization(country + "-" + number);
        if (a == null) return "Autorización no encontrada";
        if (!s(a, "type").equals("M") || !(s(a, "status").equals("AU") || s(a, "status").equals("FE"))) {
            return "La autorización no está disponible para compra de medicamentos";
        }
        if (purchased(d, s(a, "number"))) return "Los medicamentos de esta autorización ya fueron solicitados";
        return a;
    }

    /**
     * Pharmacies of the authorization's country that stock its drugs (original=true) or their generics, those
     * covering more of the prescription first, then the cheaper.
     */
    static Reply drugsByAuthorization(Call c) {
        Data d = c.data;
        Object found = buyable(d, c.f("param_countryCode"), c.f("auth_number"));
        if (found instanceof String) return Reply.json(obj("operationStatus", 627, "operationDescription", found));
        JsonObject a = (JsonObject) found;
        if (!Data.cardNumberPart(s(a, "card")).equals(c.s("cardNumberInsured"))) {
            return Reply.json(obj("operationStatus", 627, "operationDescription", "La autorización no pertenece al asegurado"));
        }
        boolean original = !c.f("param_original").equalsIgnoreCase("false");
        JsonObject plan = d.plan(d.member(s(a, "card"), ""));
        List<JsonObject> offers = new ArrayList<>();
        for (JsonElement e : d.pharmacies) {
            JsonObject ph = e.getAsJsonObject();
            if (!s(ph, "countryCode").equals(s(a, "card").split("-")[0])) continue;
            JsonArray lines = new JsonArray();
            double total = 0, totalUnit = 0;
            for (JsonElement r : a.getAsJsonArray("drugs")) {
                JsonObject rx = r.getAsJsonObject(), item = null;
                if (original) item = catalogEntry(ph, "mdpDrugCode", s(rx, "mdpDrugCode"));
                else for (JsonElement g : d.drug(s(rx, "mdpDrugCode")).getAsJsonArray("generics")) {
                    if (item == null) item = catalogEntry(ph, "mdpDrugCode", g.getAsString());
                }
                if (item == null) continue;
                JsonObject line = drugLine(d, ph, item, rx, original);
                total += Double.parseDouble(s(line, "strTotalPackagePrice"));
                totalUnit += Double.parseDouble(s(line, "strTotalUnitPrice"));
                lines.add(line);
            }
            if (lines.size() == 0) continue;
            JsonObject offer = obj("providerCode", s(ph, "providerCode"), "idProvider", s(ph, "providerCode"),
                    "providerName", s(ph, "providerName"), "totalPackagePrice", round(total), "totalUnitPrice", round(totalUnit));
            plan.getAsJsonObject("pharmacy").entrySet().forEach(x -> offer.add(x.getKey(), x.getValue()));
            offer.add("lstDrug", lines);
            offers.add(offer);
        }
        if (offers.isEmpty()) return Reply.json(obj("operationStatus", 627, "operationDescription", "Ninguna farmacia tiene existencia"));
        offers.sort((x, y) -> x.getAsJsonArray("lstDrug").size() != y.getAsJsonArray("lstDrug").size()
                ? y.getAsJsonArray("lstDrug").size() - x.getAsJsonArray("lstDrug").size()
                : Double.compare(d(x, "totalPackagePrice"), d(y, "totalPackagePrice")));
        return Reply.json(obj("operationStatus", 700, "operationDescription", "OK", "totalProvidersFound", offers.size(),
                "drugsByProvider", arr(offers)));
    }

    /** A purchase of an authorization's drugs at one pharmacy; every line must be a prescribed drug or its generic. */
    static Reply purchase(Call c) {
        Data d = c.data;
        JsonObject body = c.json;
        Object found = buyable(d, s(body, "countryCode"), s(body, "authorizationNumber"));
        if (found instanceof String) return Reply.json(obj("operationStatus", 627, "operationDescription", found));
        JsonObject a = (JsonObject) found;
        JsonObject order = body.getAsJsonObject("drugsByProvider");
        JsonObject ph = order == null ? null : d.pharmacy(s(order, "providerCode"));
        if (ph == null) return Reply.json(obj("operationStatus", 628, "operationDescription", "Farmacia no válida"));
        if (s(body, "fullAddress").isBlank() || s(body, "phoneNumber").isBlank()) {
            return Reply.json(obj("operationStatus", 629, "operationDescription", "Indique la dirección y el teléfono de entrega"));
        }
        double total = 0;
        JsonArray lines = order.getAsJsonArray("lstDrug");
        if (lines == null || lines.size() == 0) return Reply.json(obj("operationStatus", 629, "operationDescription", "No hay medicamentos en la solicitud"));
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = catalogEntry(ph, "providerDrugCode", s(line, "providerDrugCode"));
            JsonObject rx = null;
            for (JsonElement r : a.getAsJsonArray("drugs")) {
                String prescribed = s(r.getAsJsonObject(), "mdpDrugCode");
                if (item != null && (prescribed.equals(s(item, "mdpDrugCode"))
                        || d.drug(prescribed).getAsJsonArray("generics").contains(item.get("mdpDrugCode")))) {
                    rx = r.getAsJsonObject();
                }
            }
            if (rx == null) {
                return Reply.json(obj("operationStatus", 630, "operationDescription", "Medicamento no autorizado: " + s(line, "providerDrugName")));
            }
            int allowed = (int) Math.ceil(prescribedUnits(d, rx) / d(item, "unitsPerPackage"));
            int qty = i(line, "totalUnitsDispatch");
            if (qty < 1 || qty > allowed) {
                return Reply.json(obj("operationStatus", 631, "operationDescription", "Cantidad no permitida para " + s(item, "providerDrugName")));
            }
            total += qty * d(item, "packagePrice");
        }
        String id = "PC-" + String.format("%05d", d.next());
        String currency = d.currency(d.member(s(a, "card"), ""));
        d.record("purchases", obj("purchaseId", id, "authorization", s(a, "number"), "providerCode", s(ph, "providerCode"),
                "lstDrug", lines.deepCopy(), "total", money(total), "fullAddress", s(body, "fullAddress"),
                "phoneNumber", s(body, "phoneNumber"), "email", s(body, "email"), "invoiceName", s(body, "invoiceName"),
                "cardNumber", s(body, "cardNumber")));
        return Reply.json(obj("operationStatus", 700, "operationDescription",
                "Solicitud " + id + " registrada. Total " + currency + " " + Data.amount(total), "purchaseId", id, "total", money(total)));
    }

    /** The preferred pharmacy of a policy (the body is the bare policy number). */
    static Reply preferredPharmacy(Call c) {
        JsonObject plan = c.data.plans.getAsJsonObject(c.text.trim().replace("\"", ""));
        JsonObject ph = plan == null ? null : c.data.pharmacy(s(plan, "preferredPharmacy"));
        if (ph == null) return Reply.json(obj("internalCode", 404, "message", "Póliza sin farmacia preferida"));
        return Reply.json(obj("internalCode", 700, "message", "OK", "data",
                obj("providerCode", s(ph, "providerCode"), "providerName", s(ph, "providerName"))));
    }

    /** How many packages of a drug a prescription allows, capped by the units the authorization dispatches. */
    static Reply dose(Call c) {
        Data d = c.data;
        JsonObject body = c.json, rx = body.getAsJsonObject("prescription");
        JsonObject ph = d.pharmacy(s(body, "idProvider"));
        JsonObject item = ph == null ? null : catalogEntry(ph, "providerDrugCode", s(body, "idDrug"));
        if (item == null || rx == null) return Reply.json(obj("code", 404, "message", "Medicamento no encontrado en la farmacia"));
        JsonObject asRx = obj("dosis", d(rx, "cantDosis"), "periodicidad", d(rx, "cantCada"), "idUnidadPeriodicidad", i(rx, "tipoCada"),
                "duracion", d(rx, "cantDurante"), "idUnidadDuracion", i(rx, "tipoDurante"));
        int units = prescribedUnits(d, asRx);
        if (units <= 0) return Reply.json(obj("code", 400, "message", "Prescripción incompleta"));
        int packages = (int) Math.ceil(units / d(item, "unitsPerPackage"));
        int cap = i(body, "totalUnits");
        int allowed = cap > 0 ? Math.max(1, Math.min(cap, packages)) : packages;
        return Reply.json(obj("code", 700, "message", "OK", "totalUnitsAllowed", allowed, "unitsRequired", units,
                "packagesRequired", packages));
    }

    /** The wallet pass link of a card (the card is the end of the path). */
    static Reply wallet(Call c, String card) {
        Data d = c.data;
        JsonObject m = d.member(card, "");
        if (m == null) return Reply.json(obj("code", 404, "message", "Carné no encontrado"));
        String pass = "PASS-" + Data.digits(s(m, "card"));
        d.record("wallet", obj("card", s(m, "card"), "passId", pass));
        return Reply.json(obj("code", 200, "message", "OK", "data", obj("walletURL", c.base + "/wallet/save/" + pass, "passId", pass)));
    }
}
