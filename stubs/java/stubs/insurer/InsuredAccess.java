// Stand-in for the insurer's "insured-access" service (login, OTP, registration and profile, insured status,
// renewal, digital card, insurability letter, benefits, authorizations, deductible, coupons, notifications,
// participation, hospital discharge notice, questionnaires, ranking detail, document upload), its answers
// service for questionnaires and the app registration/session/FCM API. Paths and field names are the ones the
// sync settings (SettingsApps) give the app.
package stubs.insurer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.insurer.InsurerServer.Call;
import stubs.insurer.InsurerServer.Part;
import stubs.insurer.InsurerServer.Reply;

import static stubs.insurer.Data.arr;
import static stubs.insurer.Data.b;
import static stubs.insurer.Data.d;
import static stubs.insurer.Data.dmy;
import static stubs.insurer.Data.i;
import static stubs.insurer.Data.obj;
import static stubs.insurer.Data.s;
import static stubs.insurer.Data.today;

final class InsuredAccess {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter NOTIFICATION_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");

    private InsuredAccess() {
    }

    static Reply route(Call c, String path) throws Exception {
        Data d = c.data;
        String key = null;
        for (Map.Entry<String, String> e : d.settings.entrySet()) {
            boolean method = e.getKey().startsWith("method_") || e.getKey().equals("mathod_pushbyparam")
                    || e.getKey().equals("hospitalDischarges") || e.getKey().equals("provider_questionary");
            if (method && d.method(e.getKey()).equals(path)) key = e.getKey();
        }
        if (path.equals("v1/getPushNotificationsByParam")) key = "mathod_pushbyparam";
        if (path.equals("v2/updatePushNotification")) key = "method_updateNotification";
        if (key == null) return Reply.notFound("Método no encontrado: " + path);
        boolean optional = key.equals("method_registered") || key.equals("method_rankingDoctors");
        if (!key.equals("provider_questionary")) {
            Reply denied = InsurerServer.token(c, !optional);
            if (denied != null) return denied;
        }
        switch (key) {
            case "method_loginToken": return login(c);
            case "method_otp": return otp(c);
            case "method_registered": return register(c);
            case "method_url_insured_state": return status(c);
            case "method_url_renewed": return renewal(c);
            case "method_cart_renewed": return Documents.renewalCard(c);
            case "method_digitalPolicyCardNumber": return Documents.cardImage(c);
            case "method_insurability": return Documents.insurability(c);
            case "method_benefit": return benefits(c);
            case "method_authorization": return authorizations(c);
            case "method_deductible": return deductible(c);
            case "method_coupons": return couponsAvailable(c);
            case "method_findInsuredCoupon": return insuredCoupons(c);
            case "method_participation":
                return Reply.json(Services.participation(d, c.f("param_policyCountryCode"), c.f("param_policyCardNumber"),
                        c.f("param_providerType"), c.f("param_providerCode")));
            case "hospitalDischarges": return discharge(c);
            case "provider_questionary": return questionary(c);
            case "method_rankingDoctors": return Services.rankingDetail(c);
            case "method_url_pdf_forms": return upload(c);
            case "mathod_pushbyparam": return notifications(c);
            case "method_updateNotification": return updateNotification(c);
            default: return Reply.notFound("Método sin servicio: " + key);
        }
    }

    static JsonObject error(int code, String errorCode, String message) {
        return obj("code", code, "message", message, "result", obj("error", obj("code", errorCode, "message", message)));
    }

    /** The member's data as login and OTP validation return it under result.success. */
    static JsonObject insured(Data d, JsonObject m, boolean deviceFound) {
        JsonObject h = d.holder(m), plan = d.plan(m), country = d.country(s(m, "countryCode"));
        JsonObject company = d.config.getAsJsonObject("company");
        JsonArray set = new JsonArray();
        for (JsonElement e : plan.getAsJsonArray("setOfProviders")) set.add(obj("code", e.getAsString()));
        JsonArray dependents = new JsonArray();
        for (JsonObject f : d.family(m)) {
            if (f == m) continue;
            dependents.add(obj("policyHolderCompleteCardNumber", s(f, "card"), "policyHolderCompleteName", s(f, "name"),
                    "dependentNumber", i(f, "dependentNumber"), "birthDate", s(f, "birthDate")));
        }
        String email = s(m, "email").isEmpty() ? s(h, "email") : s(m, "email");
        String phone = s(m, "phone").isEmpty() ? s(h, "phone") : s(m, "phone");
        return obj("policyHolderCompleteCardNumber", s(m, "card"), "policyOwnerCompleteCardNumber", s(h, "card"),
                "policyHolderCompleteName", s(m, "name"), "policyHolderType", s(m, "type"),
                "policyHolderStatus", s(m, "status"), "birthDate", s(m, "birthDate"),
                "deviceFound", deviceFound, "insuredFound", true,
                "policy", s(h, "policy"), "realPolicy", s(plan, "realPolicy"), "certificate", s(h, "certificate"),
                "policyCategory", s(h, "policyCategory"), "policyCategoryPSMReference", s(plan, "psmReference"),
                "companyClass", s(h, "companyClass"), "companyName", s(h, "companyName"),
                "insuranceCompany", s(company, "name"), "insuranceCompanyId", s(company, "insuranceCompanyId"),
                "contactCode", s(company, "contactCode"), "emergencyPhoneNumber", s(country, "emergencyPhone"),
                "emergencyPhoneNumberMsg", s(country, "emergencyMsg"), "setOfProviders", set, "dependents", dependents,
                "phoneNumber", phone.isEmpty() ? null : phone, "email", email.isEmpty() ? null : email);
    }

    private static JsonObject loginMember(Call c, String cardKey, String birth) {
        String country = c.f("param_policyCountryCode");
        JsonObject m = c.data.member(c.f(cardKey), country);
        boolean same = m != null && (country.isEmpty() || country.equals(s(m, "countryCode")));
        return same && Data.sameDate(s(m, "birthDate"), birth) ? m : null;
    }

    static Reply login(Call c) {
        Data d = c.data;
        JsonObject m = loginMember(c, "param_policyCardNumber", c.f("param_birthDate"));
        String uuid = c.f("param_uuid");
        d.record("logins", obj("card", c.f("param_policyCardNumber"), "countryCode", c.f("param_policyCountryCode"),
                "birthDate", c.f("param_birthDate"), "uuid", uuid, "member", m == null ? null : s(m, "card")));
        if (m == null) return Reply.json(error(601, "604", "Los datos ingresados no coinciden con un asegurado"));
        String cardDigits = Data.digits(s(m, "card"));
        boolean app = b(m, "registeredApp"), portal = b(m, "registeredPortal");
        if (!app || !portal) {
            int code = !app && !portal ? 681 : !portal ? 615 : 679;
            return Reply.json(obj("code", code, "message", "Asegurado sin registro", "policyHolderCardNumb", cardDigits));
        }
        JsonArray devices = m.getAsJsonArray("devices");
        boolean known = devices.contains(new JsonPrimitive(uuid));
        if (b(m, "otpOnNewDevice") && !known) {
            sendOtp(d, m, "SMS");
            String phone = s(m, "phone");
            return Reply.json(obj("code", 616, "message", "Se envió un token de verificación",
                    "phonenumber", "****" + phone.substring(Math.max(0, phone.length() - 4)), "policyHolderCardNumb", cardDigits));
        }
        if (!known && !uuid.isEmpty()) devices.add(uuid);
        return Reply.json(obj("code", 701, "message", "OK", "result", obj("success", insured(d, m, known)), "policyHolderCardNumb", cardDigits));
    }

    static void sendOtp(Data d, JsonObject m, String channel) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        long ttl = d.config.get("otpTtlSeconds").getAsLong();
        d.otp.put(s(m, "card"), obj("code", code, "until", System.currentTimeMillis() + ttl * 1000));
        d.record("otp", obj("card", s(m, "card"), "channel", channel,
                "to", channel.equals("SMS") ? s(m, "phone") : s(m, "email"), "code", code));
    }

    /** A six-digit token validates the code last sent; anything else asks for a new code (1 SMS, 2 e-mail). */
    static Reply otp(Call c) {
        Data d = c.data;
        JsonObject m = loginMember(c, "param_policyCardNumber", c.f("param_birthDate"));
        if (m == null) return Reply.json(error(601, "604", "Los datos ingresados no coinciden con un asegurado"));
        String token = c.f("param_token");
        if (!token.matches("\\d{6}")) {
            sendOtp(d, m, c.f("param_typeValidate").equals("2") ? "EMAIL" : "SMS");
            return Reply.json(obj("code", 701, "message", "Token enviado"));
        }
        JsonObject sent = d.otp.get(s(m, "card"));
        if (sent == null || !s(sent, "code").equals(token) || sent.get("until").getAsLong() < System.currentTimeMillis()) {
            return Reply.json(obj("code", 617, "message", "Token inválido o vencido"));
        }
        d.otp.remove(s(m, "card"));
        String uuid = c.f("param_uuid");
        JsonArray devices = m.getAsJsonArray("devices");
        if (!uuid.isEmpty() && !devices.contains(new JsonPrimitive(uuid))) devices.add(uuid);
        return Reply.json(obj("code", 701, "message", "OK", "result", obj("success", insured(d, m, true))));
    }

    /** Registration on the portal and profile edition: both send the member's contact data. */
    static Reply register(Call c) {
        Data d = c.data;
        JsonObject m = loginMember(c, "param_policyCardNumber", c.f("param_birthDate"));
        if (m == null) return Reply.json(error(601, "604", "Los datos ingresados no coinciden con un asegurado"));
        String email = c.f("param_email"), phone = c.f("param_phoneNumber"), doc = c.f("param_documentId");
        if (Data.digits(phone).length() <= 3) phone = "";
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.json(error(601, "607", "El correo electrónico no es válido"));
        }
        if (!phone.isEmpty() && Data.digits(phone).length() < 10) {
            return Reply.json(error(601, "607", "El número de teléfono no es válido"));
        }
        boolean wasComplete = b(m, "registeredApp") && b(m, "registeredPortal");
        if (!email.isEmpty()) m.addProperty("email", email);
        if (!phone.isEmpty()) m.addProperty("phone", phone);
        if (!doc.isEmpty()) m.addProperty("documentId", doc);
        m.addProperty("registeredPortal", true);
        d.record("profiles", obj("card", s(m, "card"), "email", email, "phoneNumber", phone, "documentId", doc,
                "uuid", c.f("param_uuid"), "tokenFcm", c.f("param_tokenFcm"), "registration", !wasComplete));
        if (!wasComplete && b(m, "registeredApp")) sendOtp(d, m, "SMS");
        return Reply.json(obj("code", 701, "message", "Datos actualizados", "result", obj("success",
                obj("policyHolderCompleteCardNumber", s(m, "card"), "email", s(m, "email"), "phoneNumber", s(m, "phone"),
                        "documentId", s(m, "documentId")))));
    }

    /** The app API (registerUser, FCM token, session): checks the app's keys, then records what it got. */
    static Reply appApi(Call c, String which) {
        Data d = c.data;
        JsonObject keys = d.config.getAsJsonObject("appApi");
        if (!s(keys, "securityKey").equals(c.header("securitykey")) || !s(keys, "apiKey").equals(c.header("x-api-key"))
                || c.header("customername") == null || c.header("customername").isBlank()) {
            return Reply.json(403, obj("code", 403, "message", "Credenciales de aplicación inválidas"));
        }
        Reply denied = InsurerServer.token(c, false);
        if (denied != null) return denied;
        JsonObject m = d.member(c.s("cardNumber"), "");
        switch (which) {
            case "appRegisterUser": {
                if (m == null || !Data.sameDate(s(m, "birthDate"), c.s("birthdate"))) {
                    return Reply.json(obj("code", 604, "message", "Los datos no coinciden con un asegurado"));
                }
                if (b(m, "registeredApp")) return Reply.json(obj("code", 707, "message", "El usuario ya está registrado"));
                m.addProperty("registeredApp", true);
                if (!c.s("email").isEmpty()) m.addProperty("email", c.s("email"));
                if (Data.digits(c.s("phoneNumber")).length() > 3) m.addProperty("phone", "+" + Data.digits(c.s("phoneNumber")));
                d.record("registrations", obj("card", s(m, "card"), "email", c.s("email"), "phoneNumber", c.s("phoneNumber"),
                        "documentID", c.s("documentID"), "uuid", c.s("uuid"), "customerName", c.header("customername")));
                if (b(m, "registeredPortal")) sendOtp(d, m, "SMS");
                return Reply.json(obj("code", 701, "message", "Usuario registrado"));
            }
            case "appRegisterFCM": {
                d.record("fcm", obj("cardNumber", c.s("cardNumber"), "uuid", c.s("uuid"), "tokenFCM", c.s("tokenFCM"),
                        "member", m == null ? null : s(m, "card")));
                if (m == null) return Reply.json(obj("code", 702, "message", "Asegurado no encontrado"));
                m.addProperty("tokenFCM", c.s("tokenFCM"));
                return Reply.json(obj("code", 701, "message", "Token registrado"));
            }
            default: {
                String sessionUuid = c.s("sessionUuid", "session_uuid");
                String type = c.s("sessionType", "session_type");
                JsonObject session = null;
                for (JsonObject o : d.records.getOrDefault("sessions", new ArrayList<>())) {
                    if (s(o, "sessionUuid").equals(sessionUuid)) session = o;
                }
                if (session == null) {
                    session = obj("sessionUuid", sessionUuid);
                    d.record("sessions", session);
                }
                session.addProperty("cardNumber", c.s("cardNumber"));
                session.addProperty("birthdate", c.s("birthdate"));
                session.addProperty("uuid", c.s("uuid"));
                session.addProperty("sessionType", type);
                session.addProperty("sessionTime", c.s("sessionTime", "session_time"));
                session.addProperty("appId", c.s("appId", "app_id"));
                session.addProperty("member", m == null ? "" : s(m, "card"));
                if (m != null) m.addProperty("sessionType", type);
                return Reply.json(obj("code", 701, "message", "Sesión registrada"));
            }
        }
    }

    static Reply status(Call c) {
        Data d = c.data;
        JsonObject m = d.member(c.f("param_policyCardNumber"), "");
        if (m == null || !Data.sameDate(s(m, "birthDate"), c.f("param_birthDate"))) {
            return Reply.json(error(601, "604", "Los datos no coinciden con un asegurado"));
        }
        JsonObject h = d.holder(m), plan = d.plan(m);
        String last4 = Data.digits(s(h, "card"));
        last4 = last4.substring(last4.length() - 4);
        JsonArray payments = new JsonArray();
        for (JsonElement e : h.has("payments") ? h.getAsJsonArray("payments") : new JsonArray()) {
            LocalDate paid = today().minusMonths(e.getAsInt()).withDayOfMonth(5);
            payments.add(obj("paymentDate", dmy(paid), "currency", d.currency(h), "totalAmount", Data.amount(d(plan, "premium")),
                    "factID", "FAC-" + paid.getYear() + String.format("%02d", paid.getMonthValue()) + "-" + last4));
        }
        return Reply.json(obj("code", 700, "message", "OK", "result", obj("status", s(m, "status"), "data", payments)));
    }

    /** The renewal offer with its placeholders filled in; code 709 when there is one. */
    static JsonObject renewalOffer(Data d, JsonObject m) {
        JsonObject plan = d.plan(m), ren = plan.getAsJsonObject("renewal");
        if (ren == null) return null;
        int year = today().getYear() + 1;
        double premium = d(plan, "premium");
        String text = ren.toString()
                .replace("{validity}", "01/01/" + year + " - 31/12/" + year)
                .replace("{premium}", Data.amount(premium))
                .replace("{newPremium}", Data.amount(premium * (1 + d(ren, "increase") / 100)))
                .replace("{currency}", d.currency(m));
        JsonObject offer = JsonParser.parseString(text).getAsJsonObject();
        offer.remove("increase");
        offer.addProperty("validity", "01/01/" + year + " - 31/12/" + year);
        offer.addProperty("policyHolderCompleteCardNumber", s(d.holder(m), "card"));
        return offer;
    }

    static Reply renewal(Call c) {
        Data d = c.data;
        JsonObject m = d.member(c.f("param_policyCardNumber"), c.f("param_countryCode"));
        if (m == null) return Reply.json(error(601, "604", "Asegurado no encontrado"));
        JsonObject offer = renewalOffer(d, m);
        if (offer == null) {
            return Reply.json(obj("code", 710, "message", "La póliza no tiene renovación pendiente", "resultInsuredRenewed", new JsonObject()));
        }
        return Reply.json(obj("code", 709, "message", "OK", "resultInsuredRenewed", obj("success", offer)));
    }

    static Reply benefits(Call c) {
        Data d = c.data;
        JsonObject m = d.member(c.f("param_policyCardNumber"), c.f("param_policyCountryCode"));
        if (m == null) return Reply.json(error(601, "604", "Asegurado no encontrado"));
        JsonObject plan = d.plan(m);
        String cur = d.currency(m);
        JsonArray groups = JsonParser.parseString(plan.getAsJsonArray("benefits").toString().replace("{currency}", cur)).getAsJsonArray();
        JsonArray share = new JsonArray();
        if (plan.has("deductible")) {
            share.add(obj("benefitCondition", "Deducible anual", "conditionValue", cur + " " + Data.amount(d(plan, "deductible"))));
        }
        JsonObject ph = plan.getAsJsonObject("pharmacy");
        share.add(obj("benefitCondition", "Coaseguro en medicamentos", "conditionValue", s(ph, "valorCoaseguro").split("\\.")[0] + "%"));
        for (JsonElement e : plan.getAsJsonObject("participation").getAsJsonArray("1")) {
            share.add(obj("benefitCondition", s(e.getAsJsonObject(), "type"), "conditionValue", Services.participationText(e.getAsJsonObject(), cur)));
        }
        groups.add(obj("benefitGroup", "Participación Asegurado", "detail", share));
        return Reply.json(obj("code", 701, "message", "OK", "resultBenefits", obj("success", groups)));
    }

    static JsonObject authorizationDetail(Data d, JsonObject a) {
        JsonObject types = d.config.getAsJsonObject("authorizationStatuses");
        JsonObject patient = d.member(s(a, "card"), "");
        LocalDate received = today().minusDays(i(a, "receivedDaysAgo"));
        String status = s(a, "status");
        String sent = a.has("decidedDaysAgo") ? dmy(today().minusDays(i(a, "decidedDaysAgo"))) + " 10:30" : "N/A";
        String due = a.has("dueInDays") && i(a, "dueInDays") > 0 && (status.equals("AU") || status.equals("FE"))
                ? dmy(today().plusDays(i(a, "dueInDays"))) : "N/A";
        return obj("authorizationCompleteNumber", s(a, "number"), "policyHolderCompleteName", s(patient, "name"),
                "policyHolderCompleteCardNumber", s(a, "card"), "authorizationStatus", status,
                "authorizationStatusDescription", s(types, status), "receptionDate", dmy(received), "sentDateTime", sent,
                "dueDate", due, "providerName", s(a, "provider"), "diagnosis", s(a, "diagnosis"),
                "observations", a.has("reason") ? s(a, "reason") : null);
    }

    /** The family's authorizations received in the date range, grouped by type. */
    static Reply authorizations(Call c) {
        Data d = c.data;
        JsonObject m = d.member(c.f("param_policyCardNumber"), c.f("param_policyCountryCode"));
        if (m == null) return Reply.json(error(601, "604", "Asegurado no encontrado"));
        LocalDate from = Data.date(c.f("param_toDate")), to = Data.date(c.f("param_endDate"));
        List<String> cards = new ArrayList<>();
        if (m.has("holder")) cards.add(s(m, "card"));
        else for (JsonObject f : d.family(m)) cards.add(s(f, "card"));
        Map<String, JsonArray> byType = new LinkedHashMap<>();
        for (String t : d.config.getAsJsonObject("authorizationTypes").keySet()) byType.put(t, new JsonArray());
        for (JsonElement e : d.authorizations) {
            JsonObject a = e.getAsJsonObject();
            LocalDate received = today().minusDays(i(a, "receivedDaysAgo"));
            if (!cards.contains(s(a, "card")) || from != null && received.isBefore(from) || to != null && received.isAfter(to)) continue;
            byType.get(s(a, "type")).add(authorizationDetail(d, a));
        }
        JsonArray groups = new JsonArray();
        byType.forEach((t, list) -> {
            if (list.size() > 0) {
                groups.add(obj("authorizationType", t, "authorizationTypeDescription",
                        s(d.config.getAsJsonObject("authorizationTypes"), t), "hideOption", "0", "detail", list));
            }
        });
        return Reply.json(obj("code", 701, "message", "OK", "resultAuthorizations", obj("success", groups)));
    }

    static Reply deductible(Call c) {
        Data d = c.data;
        JsonObject m = d.member(c.s("cardNumber"), c.s("country"));
        if (m == null) return Reply.json(error(601, "604", "Asegurado no encontrado"));
        JsonObject h = d.holder(m), plan = d.plan(m);
        if (!plan.has("deductible")) return Reply.json(obj("code", 702, "message", "La póliza no tiene deducible"));
        double used = 0;
        JsonArray detail = new JsonArray();
        for (JsonElement e : h.has("deductibleItems") ? h.getAsJsonArray("deductibleItems") : new JsonArray()) {
            JsonObject it = e.getAsJsonObject();
            used += d(it, "total");
            detail.add(obj("description", s(it, "description"), "date", dmy(today().minusDays(i(it, "daysAgo"))), "total", s(it, "total")));
        }
        double limit = d(plan, "deductible");
        JsonObject row = obj("reportedLimit", Data.money(limit), "balance", Data.money(Math.max(0, limit - used)),
                "used", Data.money(used), "detail", detail);
        return Reply.json(obj("code", 700, "message", "OK", "resultDeductible", arr(List.of(row))));
    }

    private static String couponState(JsonObject cp) {
        if (cp.has("usedDaysAgo")) return "Utilizado";
        return i(cp, "validDays") < 0 ? "Vencido" : "Disponible";
    }

    static Reply couponsAvailable(Call c) {
        Data d = c.data;
        JsonObject m = d.member(c.f("param_policyCardNumber"), c.f("param_policyCountryCode"));
        if (m == null) return Reply.json(error(601, "604", "Asegurado no encontrado"));
        JsonObject h = d.holder(m);
        if (!h.has("coupons")) return Reply.json(obj("code", 627, "message", "El asegurado no tiene cupones"));
        int available = 0, used = 0;
        for (JsonElement e : h.getAsJsonArray("coupons")) {
            String st = couponState(e.getAsJsonObject());
            if (st.equals("Disponible")) available++;
            if (st.equals("Utilizado")) used++;
        }
        return Reply.json(obj("code", 701, "message", "OK", "result", obj("success", obj(
                "couponsAvailable", String.valueOf(available), "couponsUsed", String.valueOf(used),
                "couponsLimit", String.valueOf(i(d.plan(m), "couponsLimit")), "limitType", "ANUAL",
                "certificate", s(h, "certificate"), "certificateMembers", String.valueOf(d.family(m).size()),
                "descriptionResult", available + " cupones disponibles", "resultCode", 0))));
    }

    static Reply insuredCoupons(Call c) {
        Data d = c.data;
        JsonObject m = d.member(c.f("param_policyCardNumber"), c.f("param_countryCode"));
        JsonObject h = m == null ? null : d.holder(m);
        if (h == null || !h.has("coupons") || h.getAsJsonArray("coupons").size() == 0) {
            return Reply.json(obj("code", 627, "message", "No hay cupones para este asegurado"));
        }
        JsonArray list = new JsonArray();
        int available = 0, used = 0;
        for (JsonElement e : h.getAsJsonArray("coupons")) {
            JsonObject cp = e.getAsJsonObject();
            String st = couponState(cp);
            if (st.equals("Disponible")) available++;
            if (st.equals("Utilizado")) used++;
            list.add(obj("title", s(cp, "title"), "dateValid", dmy(today().plusDays(i(cp, "validDays"))), "status", "Cupón " + st.toLowerCase(Locale.ROOT),
                    "token", s(cp, "token"), "url", c.base + "/coupons/" + s(cp, "token"),
                    "dateUse", cp.has("usedDaysAgo") ? dmy(today().minusDays(i(cp, "usedDaysAgo"))) : null,
                    "providerUse", cp.has("usedAt") ? s(cp, "usedAt") : null));
        }
        int code = available == 0 ? 714 : used > 0 ? 713 : 711;
        return Reply.json(obj("code", code, "message", available + " cupones disponibles", "resultInsuredCoupons", list));
    }

    static JsonObject notificationItem(Data d, JsonObject m, JsonObject n) {
        int id = i(n, "id"), type = i(n, "type");
        String description, data = "";
        LocalDateTime created;
        if (type == 1) {
            LocalDate birth = Data.date(s(m, "birthDate")), t = today();
            LocalDate last = birth.withYear(t.getYear());
            if (last.isAfter(t)) last = last.minusYears(1);
            String first = s(m, "name").split(" ")[0];
            description = "¡Feliz cumpleaños, " + first.charAt(0) + first.substring(1).toLowerCase(Locale.ROOT) + "! Te deseamos un excelente día.";
            created = last.atTime(8, 0);
        } else if (type == 3) {
            JsonObject inv = d.invitation(s(n, "invitation"));
            description = "Califica tu atención en: " + s(inv, "providerName");
            data = "Token-" + s(inv, "token");
            created = today().minusDays(i(inv, "daysAgo")).atTime(11, 0);
        } else {
            JsonObject a = d.authorization(s(n, "authorization"));
            String st = s(d.config.getAsJsonObject("authorizationStatuses"), s(a, "status")).toLowerCase(Locale.ROOT);
            description = type == 4 ? "Tu solicitud " + s(a, "number") + " fue denegada: " + s(a, "reason")
                    : "Tu autorización " + s(a, "number") + " está " + st;
            data = s(a, "number");
            created = today().minusDays(a.has("decidedDaysAgo") ? i(a, "decidedDaysAgo") : i(a, "receivedDaysAgo")).atTime(9, 15);
        }
        int state = d.notificationStates.has(String.valueOf(id)) ? d.notificationStates.get(String.valueOf(id)).getAsInt()
                : b(n, "read") ? 3 : 1;
        return obj("idPushNotificationRegister", id, "idPushNotificationType", type, "idPushNotificationState", state,
                "description", description, "data", data, "dateCreated", created.format(NOTIFICATION_DATE),
                "cardNumber", s(m, "card"));
    }

    static Reply notifications(Call c) {
        Data d = c.data;
        JsonObject m = d.member(c.s("paramValue"), c.s("idCountry"));
        if (m == null) m = d.member(c.s("paramValue"), "");
        if (m == null) return Reply.json(obj("code", 702, "message", "Asegurado no encontrado", "listPushNotificationRegister", new JsonArray()));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : m.has("notifications") ? m.getAsJsonArray("notifications") : new JsonArray()) {
            items.add(notificationItem(d, m, e.getAsJsonObject()));
        }
        items.sort((x, y) -> LocalDateTime.parse(s(y, "dateCreated"), NOTIFICATION_DATE)
                .compareTo(LocalDateTime.parse(s(x, "dateCreated"), NOTIFICATION_DATE)));
        return Reply.json(obj("code", 701, "message", "OK", "listPushNotificationRegister", arr(items)));
    }

    static Reply updateNotification(Call c) {
        Data d = c.data;
        String id = c.s("idPushNotification");
        for (JsonElement e : d.members) {
            JsonObject m = e.getAsJsonObject();
            for (JsonElement n : m.has("notifications") ? m.getAsJsonArray("notifications") : new JsonArray()) {
                if (s(n.getAsJsonObject(), "id").equals(id)) {
                    int state = Integer.parseInt(c.s("idPushNotificationStatus").isEmpty() ? "3" : c.s("idPushNotificationStatus"));
                    d.notificationStates.addProperty(id, state);
                    d.record("notificationsRead", obj("id", Integer.parseInt(id), "state", state, "card", s(m, "card")));
                    return Reply.json(obj("code", 701, "message", "OK"));
                }
            }
        }
        return Reply.json(obj("code", 702, "message", "Notificación no encontrada"));
    }

    static Reply discharge(Call c) {
        Data d = c.data;
        JsonObject m = d.member(c.f("param_policyCardNumber"), "");
        if (m == null) return Reply.json(error(601, "604", "Asegurado no encontrado"));
        if (c.f("param_providerCode").isEmpty() || Data.date(c.f("param_dischargeDate").split(" ")[0]) == null) {
            return Reply.json(error(601, "618", "Indique el hospital y la fecha de egreso"));
        }
        String id = "EG-" + String.format("%05d", d.next());
        d.record("discharges", obj("id", id, "card", s(m, "card"), "insuredName", c.f("param_insuredName"),
                "insuredHolder", c.s("insuredHolder"), "hospital", c.s("hospital"), "providerName", c.f("param_providerName"),
                "providerCode", c.f("param_providerCode"), "dischargeDate", c.f("param_dischargeDate")));
        return Reply.json(obj("code", 701, "message", "Aviso de egreso registrado", "result", obj("success", obj("idDischarge", id))));
    }

    static Reply questionary(Call c) {
        Data d = c.data;
        JsonObject inv = d.invitation(c.s("token"));
        if (inv == null) return Reply.json(obj("code", 702, "message", "La encuesta no existe."));
        if (b(inv, "answered")) return Reply.json(obj("code", 703, "message", "Esta encuesta ya fue respondida. ¡Gracias!"));
        if (i(inv, "daysAgo") > 30) return Reply.json(obj("code", 704, "message", "La encuesta ha expirado."));
        JsonObject t = d.template(i(inv, "providerType"));
        return Reply.json(obj("code", 701, "message", "OK", "data",
                arr(List.of(obj("title", t.get("title"), "questions", t.get("questions"))))));
    }

    /** Answers to a questionnaire: every required question needs 1 to 5 stars; the answer joins the rankings. */
    static Reply questionaryAnswers(Call c) {
        Data d = c.data;
        JsonObject inv = d.invitation(c.s("token"));
        if (inv == null) return Reply.json(obj("code", 702, "message", "La encuesta no existe."));
        if (b(inv, "answered")) return Reply.json(obj("code", 703, "message", "Esta encuesta ya fue respondida."));
        JsonObject stars = new JsonObject();
        JsonArray sent = c.json.getAsJsonArray("questionary");
        for (JsonElement block : sent == null ? new JsonArray() : sent) {
            JsonArray qs = block.getAsJsonObject().getAsJsonArray("questions");
            for (JsonElement q : qs == null ? new JsonArray() : qs) {
                JsonObject o = q.getAsJsonObject();
                if (o.has("starSelect")) stars.addProperty(s(o, "idQuestionProv"), i(o, "starSelect"));
            }
        }
        JsonObject t = d.template(i(inv, "providerType"));
        for (JsonElement q : t.getAsJsonArray("questions")) {
            JsonObject o = q.getAsJsonObject();
            int v = stars.has(s(o, "idQuestionProv")) ? stars.get(s(o, "idQuestionProv")).getAsInt() : 0;
            if (v < 0 || v > 5 || v == 0 && i(o, "optional") == 0) {
                return Reply.json(obj("code", 705, "message", "Responda todas las preguntas obligatorias."));
            }
        }
        inv.addProperty("answered", true);
        JsonObject answer = obj("providerCode", i(inv, "providerCode"), "providerType", i(inv, "providerType"), "stars", stars);
        d.answers.add(answer);
        d.record("answers", obj("token", s(inv, "token"), "card", s(inv, "card"), "providerCode", i(inv, "providerCode"),
                "providerType", i(inv, "providerType"), "stars", stars));
        return Reply.json(obj("code", 701, "message", "OK"));
    }

    /** A refund or pre-authorization submission (multipart, every document of it): answers 701 with the transaction id. */
    static Reply upload(Call c) {
        Data d = c.data;
        JsonObject m = d.member(c.f("param_policyCardNumber"), c.f("param_policyCountryCode"));
        if (m == null) return Reply.json(obj("code", 601, "message", "Asegurado no encontrado"));
        String type = c.f("param_type").trim();
        if (!type.equals("PRE") && !type.equals("REE")) return Reply.json(obj("code", 614, "message", "Tipo de trámite no válido"));
        List<byte[]> stored = new ArrayList<>();
        JsonArray files = new JsonArray();
        for (Part p : c.files) {
            if (p.bytes.length == 0) continue;
            stored.add(p.bytes);
            files.add(obj("partName", p.name, "fileName", p.fileName, "contentType", p.type, "size", p.bytes.length));
        }
        if (stored.isEmpty()) return Reply.json(obj("code", 614, "message", "No se recibió el documento"));
        double total;
        try {
            total = Double.parseDouble(c.f("param_total").replace(",", "").isEmpty() ? "0" : c.f("param_total").replace(",", ""));
        } catch (NumberFormatException e) {
            return Reply.json(obj("code", 614, "message", "El total no es válido"));
        }
        if (type.equals("REE") && total <= 0) return Reply.json(obj("code", 614, "message", "Indique el total de las facturas"));
        String id = c.f("param_transapp");
        if (id.isEmpty() || !d.files.containsKey(id)) {
            id = "TA" + today().format(DateTimeFormatter.BASIC_ISO_DATE) + "-" + String.format("%04d", d.next());
        }
        d.files.put(id, stored);
        d.record("uploads", obj("idTransApp", id, "card", s(m, "card"), "type", type,
                "typeAutorization", c.s("typeAutorization"), "name", c.f("param_name"), "policyOwner", c.f("param_policyOwner"),
                "comment", c.f("comment"), "portal", c.f("param_portal"), "so", c.s("SO"), "total", Data.money(total),
                "files", files));
        return Reply.json(obj("code", 701, "message", "Documento recibido", "idTransApp", id));
    }
}
