// Stand-in server: the HR self-service (ERP) sign-in, balances, lists of values, leave request, attachments
// and payslip (Oracle BPEL style: https://{host}/orabpel/default/{Service}/{ver}, SOAPAction "process").
// ValidateUser issues the session_id~session_token pair every later call must carry; the state and the
// data files are ErpStore's. The worklist side (notifications, actions, tracking, past leaves) is ErpWorklist.

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Erp implements StandIn.Area {
    static final String BPEL = "/orabpel/default/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("H:mm");
    /** Request keys every ERP call carries; the rest of a CreateAbsence request are the leave's fields. */
    static final List<String> COMMON = List.of("language", "os", "device", "username", "user_name", "session_id",
            "session_token", "OPERATION_FLAG", "TRANS_ID", "in_extra1", "in_extra2", "in_extra3");

    @Override
    public void register(Map<String, StandIn.Service> routes, Data data) throws Exception {
        ErpStore.load(data);
        routes.put("erpmobileapp.example" + BPEL + "KFSHValidateUser/1.1#ValidateUserREQ", r -> {
            synchronized (ErpStore.class) {
                return validateUser(r);
            }
        });
        // E02 reads no SESFAULT (its own fault handling shows SECURITYFAULT texts); E18 goes through CallWebService
        ErpStore.route(routes, "erpmobileapp.example" + BPEL + "KFSHGetEntitlementData/1.0#LeaveBalanceREQ",
                r -> Reply.fault("soap:Client.SECURITYFAULT", "Your HR session has expired, please sign in again"), this::leaveBalance);
        ErpStore.route(routes, "mobile-gateway.example" + BPEL + "KFSHGetEntitlementData/1.0#LeaveBalanceREQ", this::leaveBalance);
        // E25 runs as the app goes to the background: without a session it gets Result 1, not a fault that opens the launcher
        ErpStore.route(routes, "hr-portal.example" + BPEL + "KFSHUploadUserSesssionData/1.0#UploadUserSesssionDataREQ",
                r -> Reply.response(r, Xml.el("Result", "1"), Xml.el("error_msg", "No HR session")), this::sessionTimes);
        // the session times kept for a user, one "start - end" a line: GET https://hr-portal.example/session-times?user=U10001
        routes.put("hr-portal.example/session-times", r -> {
            synchronized (ErpStore.class) {
                List<String> times = ErpStore.sessionTimes.getOrDefault(r.query.getOrDefault("user", ""), List.of());
                return Reply.text("text/plain; charset=utf-8", String.join("\n", times));
            }
        });
        ErpStore.route(routes, "erpmobileapp.example" + BPEL + "KFSHGetDepedentLovData/1.0#DepLovListREQ", this::dependentLov);
        ErpStore.route(routes, "erp-mobile.example" + BPEL + "KFSHGetLovData/1.0#LovListREQ", this::lov);
        ErpStore.route(routes, "app.example" + BPEL + "KFSHGetLovData/1.0#LovListREQ", this::lov);
        ErpStore.route(routes, "erp-mobile.example" + BPEL + "KFSHDisplayDayOrHour/1.0#GetDateOrHourREQ", this::dayOrHour);
        ErpStore.route(routes, "erp-mobile.example" + BPEL + "KFSHGetDurationData/1.0#LeaveCalculateDaysREQ", this::calculateDays);
        ErpStore.route(routes, "erp-mobile.example" + BPEL + "KFSHGetDefaultValue/1.0#GetDefaultValueREQ", this::defaultValue);
        ErpStore.route(routes, "erp-mobile.example" + BPEL + "KFSHCreateAbsence/1.0#CreateAbsenceREQ", this::createAbsence);
        ErpStore.route(routes, "erp.example" + BPEL + "KFSHAttachDocuments/1.0#AttachDocumentsREQ", this::attachDocuments);
        ErpStore.route(routes, "erp-mobile.example" + BPEL + "KFSHGetPaySlip/2.2#GetPaySlipREQ", this::paySlip);
    }

    // E01 ValidateUser: a known HR user whose p_pass is the AES of the user name gets a session
    Reply validateUser(Request r) {
        String user = r.param("p_user_name").trim().toUpperCase();
        Map<String, String> e = ErpStore.employee(user);
        String error = user.isEmpty() ? "Please enter the user name"
                : e == null ? "User " + user + " is not registered in HR self-service"
                : !user.equals(decrypt(r.param("p_pass"))) ? "Invalid HR credentials for " + user : null;
        String session = error == null ? ErpStore.newSession(user) : "";
        System.out.println("ERP ValidateUser " + user + (error == null ? " -> session " + session.split("~")[0] : " -> " + error));
        return Reply.response(r, Xml.el("p_result", error == null ? "0" : "1"), ErpStore.el("p_error_msg", error),
                ErpStore.el("p_out_extra1", e == null ? "" : e.get("name")), ErpStore.el("p_out_extra2", session), Xml.el("p_out_extra3"));
    }

    static String decrypt(String base64) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ErpStore.settings.getProperty("p_pass_key").getBytes("UTF-8"), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(base64.trim())), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    // E02 / E18 LeaveBalance: entitlement and tickets as of effective_date (today when not sent)
    Reply leaveBalance(Request r, String user) {
        LocalDate asOf = r.has("effective_date") ? ErpStore.day(r.param("effective_date")) : LocalDate.now();
        if (asOf == null) {
            return Reply.response(r, Xml.el("result", "1"), Xml.el("error_msg", "Invalid effective date " + r.param("effective_date")));
        }
        return Reply.response(r, Xml.el("result", "0"), Xml.el("error_msg"),
                Xml.el("entitle_days", ErpStore.format(ErpStore.balance(user, asOf))), Xml.el("out_extra1", ErpStore.tickets(user)),
                Xml.el("out_extra2", ErpStore.openCount(user)), ErpStore.el("out_extra3", ErpStore.employee(user).get("country")));
    }

    // E25 UploadUserSesssionData: the app's session start and end times, kept per user and logged
    Reply sessionTimes(Request r, String user) {
        String times = r.param("startTime") + " - " + r.param("endTime");
        ErpStore.sessionTimes.computeIfAbsent(user, k -> new ArrayList<>()).add(times);
        System.out.println("ERP session times of " + user + ": " + times + " (" + r.param("app_ver") + ")");
        return Reply.response(r, Xml.el("Result", "0"), Xml.el("error_msg"));
    }

    // E07 / E14 / E16 LovList: a lookup code's values; rows may belong to one employee or, filtered by
    // in_extra1, to a parent's meaning (the professional-leave countries of a travel type)
    Reply lov(Request r, String user) {
        String code = r.param("absence_lov_name").trim(), parent = r.param("in_extra1").trim();
        // the five dependent fields of the annual leave pick from the same list
        String listed = code.matches("DEPENDENT[1-5]_LOV_ANNUAL_LEAVE") ? "DEPENDENT_LOV_ANNUAL_LEAVE" : code;
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : ErpStore.lov) {
            String pc = row.get("parent_code"), pv = row.get("parent_value");
            boolean visible = pc.isEmpty() || (pc.equals("EMPLOYEE") ? pv.equals(user) : parent.isEmpty() || pv.equalsIgnoreCase(parent));
            if (row.get("code").equals(listed) && visible) rows.add(row);
        }
        return lovReply(r, listed, rows);
    }

    // E03 DepLovList: the values of a list that depend on the value chosen in its parent list
    Reply dependentLov(Request r, String user) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : ErpStore.lov) {
            if (row.get("code").equals(r.param("absence_lov_name").trim()) && row.get("parent_code").equals(r.param("dep_absence_lov").trim())
                    && row.get("parent_value").equals(r.param("dep_lov_value").trim())) rows.add(row);
        }
        return lovReply(r, r.param("absence_lov_name"), rows);
    }

    /** One leading result (parsingForLov skips index 0), then the values. */
    Reply lovReply(Request r, String code, List<Map<String, String>> rows) {
        boolean known = ErpStore.lov.stream().anyMatch(row -> row.get("code").equals(code.trim()));
        List<Xml> out = new ArrayList<>(List.of(Xml.el("result", known ? "0" : "1")));
        for (Map<String, String> row : rows) {
            out.add(Xml.el("LovItem", Xml.el("LookupValue", row.get("value")), Xml.el("LookupMeaning", row.get("meaning")),
                    ErpStore.el("DefaultValue", row.get("default")), Xml.el("Seq", row.get("seq"))));
        }
        return Reply.response(r, out.toArray(new Xml[0]));
    }

    // E08 GetDateOrHour: whether an absence type is taken in days ("D") or hours ("H")
    Reply dayOrHour(Request r, String user) {
        Map<String, String> type = ErpStore.type(r.param("absence_type_id").trim());
        return Reply.response(r, Xml.el("result", type == null ? "1" : "0"),
                ErpStore.el("error_msg", type == null ? "Unknown absence type " + r.param("absence_type_id") : ""),
                ErpStore.el("day_or_hour", type == null ? "" : type.get("unit")));
    }

    // E09 LeaveCalculateDays: the duration between the dates (and times), and the rest days next to them
    Reply calculateDays(Request r, String user) {
        Map<String, String> type = ErpStore.type(r.param("p_absence_type_id").trim());
        LocalDate start = ErpStore.day(r.param("date_start")), end = ErpStore.day(r.param("date_end"));
        String error = type == null ? "Please select the absence type" : start == null || end == null ? "Please enter the start and end dates"
                : end.isBefore(start) ? "End Date must be after Start Date" : null;
        String duration = error == null ? duration(type, start, end, r.param("time_start"), r.param("time_end")) : null;
        if (error == null && duration == null) error = "Please enter the start and end time, the end after the start";
        String[] rest = error == null ? restDays(start, end) : new String[4];
        return Reply.response(r, Xml.el("result", error == null ? "0" : "1"), ErpStore.el("error_msg", error),
                ErpStore.el("absence_duration", duration), ErpStore.el("out_extra1", rest[0]), ErpStore.el("out_extra2", rest[1]),
                ErpStore.el("out_extra3", rest[2]), ErpStore.el("out_extra4", rest[3]));
    }

    /** Calendar days, both ends included; for an hourly type the hours from start date+time to end date+time. */
    static String duration(Map<String, String> type, LocalDate start, LocalDate end, String timeStart, String timeEnd) {
        if (!"H".equals(type.get("unit"))) return String.valueOf(ChronoUnit.DAYS.between(start, end) + 1);
        try {
            long minutes = ChronoUnit.MINUTES.between(start.atTime(LocalTime.parse(timeStart.trim(), TIME)),
                    end.atTime(LocalTime.parse(timeEnd.trim(), TIME)));
            return minutes > 0 ? ErpStore.format(minutes / 60.0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The weekend days right before the start and right after the end: pre start, pre end, post start, post end. */
    static String[] restDays(LocalDate start, LocalDate end) {
        String[] rest = new String[4];
        LocalDate d = start.minusDays(1);
        if (ErpStore.weekend(d)) {
            rest[1] = d.format(ErpStore.DAY);
            while (ErpStore.weekend(d.minusDays(1))) d = d.minusDays(1);
            rest[0] = d.format(ErpStore.DAY);
        }
        d = end.plusDays(1);
        if (ErpStore.weekend(d)) {
            rest[2] = d.format(ErpStore.DAY);
            while (ErpStore.weekend(d.plusDays(1))) d = d.plusDays(1);
            rest[3] = d.format(ErpStore.DAY);
        }
        return rest;
    }

    // E10 / E12 GetDefaultValue: the unpaid leave's visa sponsor (E10) and the annual leave's ticket (E12)
    Reply defaultValue(Request r, String user) {
        Map<String, String> e = ErpStore.employee(user);
        boolean expatriate = !e.get("country").equalsIgnoreCase("SAUDI ARABIA");
        String[] out = new String[3];
        String error = null;
        if (r.param("TYPE").equals("VISA_SPONSERED_BY_KFSH_UNPAID_LEAVE")) {
            out[0] = expatriate ? "Yes" : "No";
        } else if (r.param("TYPE").equals("TICKET_AMOUNT_ANNUAL_LEAVE")) {
            // a family contract pays a ticket for each dependent too
            long travellers = r.param("IN1").equals("FAMILY_STATUS") ? 1 + ErpStore.lov.stream().filter(row ->
                    row.get("code").equals("DEPENDENT_LOV_ANNUAL_LEAVE") && row.get("parent_value").equals(user)).count() : 1;
            boolean ticket = expatriate && r.param("IN2").equalsIgnoreCase("Yes");
            out[0] = String.valueOf(ticket ? travellers * (long) ErpStore.number(e.get("ticket_amount")) : 0);
            out[1] = e.get("point_of_origin");
            out[2] = e.get("ticket_class");
        } else {
            error = "Unknown default value type " + r.param("TYPE");
        }
        return Reply.response(r, Xml.el("result", error == null ? "0" : "1"), ErpStore.el("error_msg", error),
                ErpStore.el("out1", out[0]), ErpStore.el("out2", out[1]), ErpStore.el("out3", out[2]), Xml.el("out4"), Xml.el("out5"));
    }

    // E11 CreateAbsence: "N" validates the form and keeps it as a draft under a new TRANS_ID (with the user's
    // unsubmitted uploads); another flag with a draft's TRANS_ID (the review screen's submit) records it
    Reply createAbsence(Request r, String user) {
        String flag = r.param("OPERATION_FLAG").trim();
        ErpStore.Leave draft = r.param("TRANS_ID").isBlank() ? null : ErpStore.leaves.get(ErpStore.integer(r.param("TRANS_ID")));
        String error = !r.param("TRANS_ID").isBlank() && (draft == null || !draft.user.equals(user)) ? "Unknown request " + r.param("TRANS_ID")
                : draft != null && !draft.status.equals(ErpStore.DRAFT) ? "Request " + draft.id + " was already submitted"
                : !flag.equals("N") && draft == null ? "Please send the request's TRANS_ID to submit it"
                : check(r, user, draft);
        if (error != null) return createReply(r, "1", error, null);
        if (draft == null) {
            draft = new ErpStore.Leave();
            draft.id = ErpStore.nextLeave++;
            draft.user = user;
            ErpStore.leaves.put(draft.id, draft);
        }
        draft.fields.clear();
        for (Map.Entry<String, List<String>> p : r.params.entrySet()) {
            if (!COMMON.contains(p.getKey()) && p.getValue().get(0) != null && !p.getValue().get(0).isBlank()) {
                draft.fields.put(p.getKey(), p.getValue().get(0).trim());
            }
        }
        draft.fields.put("ATTRIBUTE_CATEGORY", ErpStore.typeName(draft.type()));
        for (ErpStore.Attachment a : ErpStore.files.values()) {
            if (a.owner.equals(user) && (a.leave == null || a.leave.status.equals(ErpStore.DRAFT))) a.leave = draft;
        }
        if (flag.equals("N")) return createReply(r, "0", "", draft);
        draft.status = ErpStore.PENDING;
        draft.level = 0;
        draft.submitted = LocalDateTime.now();
        ErpStore.Note n = ErpStore.sendForApproval(draft);
        ErpStore.record(draft.history, n.id, user, n.to, "Submit", draft.field("COMMENTS"), draft.submitted);
        System.out.println("ERP leave " + draft.id + " of " + user + " submitted, notification " + n.id + " to " + n.to);
        return createReply(r, "0", "Your request " + draft.id + " has been submitted for approval to " + ErpStore.name(n.to), draft);
    }

    /** The error in a leave request's fields, or null when they can be recorded. */
    String check(Request r, String user, ErpStore.Leave self) {
        Map<String, String> type = ErpStore.type(r.param("ABSENCE_ATTENDANCE_TYPE_ID").trim());
        LocalDate start = ErpStore.day(r.param("DATE_START")), end = ErpStore.day(r.param("DATE_END"));
        if (type == null) return "Please select a valid absence type";
        if (start == null || end == null) return "Please enter the start and end dates";
        if (end.isBefore(start)) return "End Date must be after Start Date";
        String duration = duration(type, start, end, r.param("TIME_START"), r.param("TIME_END"));
        if (duration == null) return "Please enter the start and end time, the end after the start";
        if (ErpStore.number(r.param("ABSENCE_DAYS")) != ErpStore.number(duration)) {
            return "The duration from " + r.param("DATE_START") + " to " + r.param("DATE_END") + " is " + duration + ", please calculate it again";
        }
        for (ErpStore.Leave l : ErpStore.leaves.values()) {
            if (l != self && l.user.equals(user) && ErpStore.booked(l) && !l.start().isAfter(end) && !l.end().isBefore(start)) {
                return "You already have " + l.field("ATTRIBUTE_CATEGORY") + " from " + l.field("DATE_START") + " to " + l.field("DATE_END");
            }
        }
        double balance = ErpStore.balance(user, LocalDate.now());
        if ("Y".equals(type.get("deducts")) && ErpStore.number(duration) > balance) {
            return "Your balance of " + ErpStore.format(balance) + " days does not cover " + duration + " days";
        }
        return ErpStore.approvers(user).isEmpty() ? "No approver is defined for you, please contact HR" : null;
    }

    /** Eight leading values (parsingForApproverList starts at index 8), then the approvers in order. */
    Reply createReply(Request r, String result, String message, ErpStore.Leave leave) {
        List<Xml> out = new ArrayList<>(List.of(Xml.el("result", result), ErpStore.el("error_msg", message),
                ErpStore.el("TRANS_ID", leave == null ? "" : leave.id), ErpStore.el("ABSENCE_DAYS", leave == null ? "" : leave.field("ABSENCE_DAYS")),
                ErpStore.el("STATUS", leave == null ? "" : leave.status), Xml.el("out_extra1"), Xml.el("out_extra2"), Xml.el("out_extra3")));
        List<String> chain = leave == null ? List.of() : ErpStore.approvers(leave.user);
        for (int i = 0; i < chain.size(); i++) {
            out.add(Xml.el("ApproverItem", Xml.el("LineNumber", i + 1), Xml.el("Approver", ErpStore.name(chain.get(i))),
                    Xml.el("ApproverType", i == 0 ? "Supervisor" : "Next Level Manager"), Xml.el("OrderNumber", i + 1),
                    Xml.el("ApproverCategory", "Approver")));
        }
        return Reply.response(r, out.toArray(new Xml[0]));
    }

    // E17 AttachDocuments: "I" keeps an upload for the user's request being filled in, "D" removes it
    Reply attachDocuments(Request r, String user) {
        String flag = r.param("operation_flag").trim(), error = null;
        ErpStore.Attachment a = null;
        if (flag.equals("I")) {
            byte[] content = null;
            try {
                content = Base64.getMimeDecoder().decode(r.param("file_data"));
            } catch (IllegalArgumentException e) {
                error = "The file could not be read";
            }
            if (error == null && (content.length == 0 || r.param("file_name").isBlank())) error = "Please select a file";
            if (error == null) {
                a = new ErpStore.Attachment();
                a.id = ErpStore.nextFile++;
                a.owner = user;
                a.title = r.param("title").trim();
                a.description = r.param("p_description").trim();
                a.fileName = r.param("file_name").trim();
                a.contentType = java.net.URLConnection.guessContentTypeFromName(a.fileName);
                a.content = content;
                ErpStore.files.put(a.id, a);
            }
        } else if (flag.equals("D")) {
            a = ErpStore.files.get(ErpStore.integer(r.param("document_id")));
            error = a == null || !a.owner.equals(user) ? "Attachment " + r.param("document_id") + " not found"
                    : a.leave != null && !a.leave.status.equals(ErpStore.DRAFT) ? "The request of this attachment was already submitted" : null;
            if (error == null) ErpStore.files.remove(a.id);
        } else {
            error = "Unknown operation " + flag;
        }
        return Reply.response(r, Xml.el("p_result", error == null ? "0" : "1"), ErpStore.el("error_msg", error),
                ErpStore.el("document_id", error == null ? a.id : ""), ErpStore.el("file_name", error == null ? a.fileName : ""));
    }

    // E15 GetPaySlip: the user's earnings and deductions of one payroll run (a KFSH_PAYSLIP value)
    Reply paySlip(Request r, String user) {
        List<Xml> lines = new ArrayList<>();
        for (Map<String, String> row : ErpStore.payslip) {
            if (row.get("employee").equals(user) && row.get("action_id").equals(r.param("p_assignment_act_id").trim())) {
                lines.add(Xml.el("PayslipLine", Xml.el("earn_deduct", row.get("earn_deduct")), Xml.el("element", row.get("element")),
                        Xml.el("amount", row.get("amount"))));
            }
        }
        String error = lines.isEmpty() ? "No payslip " + r.param("p_assignment_act_id") + " for " + user : null;
        List<Xml> out = new ArrayList<>(List.of(Xml.el("result", error == null ? "0" : "1"), ErpStore.el("error_msg", error),
                Xml.el("in_extra1", ErpStore.name(user)), ErpStore.el("p_assignment_act_id", r.param("p_assignment_act_id")),
                Xml.el("currency", "SAR"), Xml.el("line_count", lines.size())));
        out.addAll(lines);
        return Reply.response(r, out.toArray(new Xml[0]));
    }
}
