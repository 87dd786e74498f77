// Stand-in server: the HR self-service (ERP) worklist: the user's notifications and their details, the actions
// on them (approve, reject, OK, request and answer more information, reassign), the user searches, the
// tracking list of the user's requests, past leaves with their details, and attachment downloads. The four
// lists the app's newer screens call (worklist, tracking, past leaves, attachment) sit at the Constants
// paths on erpmobileapp.example, the host of their neighbouring calls, and answer any request method.

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ErpWorklist implements StandIn.Area {
    static final String APP = "erpmobileapp.example/orabpel/default/";

    @Override
    public void register(Map<String, StandIn.Service> routes, Data data) throws Exception {
        ErpStore.load(data);
        ErpStore.route(routes, APP + "KFSHGetAbsenceNotificatioinList/2.0", this::notificationList);
        ErpStore.route(routes, APP + "KFSHHrTrackingList/1.0", this::tracking);
        ErpStore.route(routes, APP + "KFSHGetPastLeaveList/1.0", this::pastLeaves);
        ErpStore.route(routes, APP + "KFSHGetAttachment/1.0", this::download);
        ErpStore.route(routes, APP + "KFSHGetNotDetails/1.1#GetNotDetailsREQ", this::notificationDetail);
        ErpStore.route(routes, APP + "KFSHGetPastLeaveDetail/1.0#GetPastleaveDetailREQ", this::pastLeaveDetail);
        ErpStore.route(routes, APP + "KFSHGetAllRoles/1.0#GetAllRolesREQ", this::allRoles);
        ErpStore.route(routes, "erp-gateway.example/orabpel/default/KFSHGetAllRoles/1.0#GetAllRolesREQ", this::allRoles);
        ErpStore.route(routes, "erp-gateway.example/orabpel/default/KFSHRMIUserRetrival/1.0#ReqInfoUsersREQ", this::workflowUsers);
        ErpStore.route(routes, "backend.example/orabpel/default/KFSHNotificationAction/2.0#NotificationResponseREQ", this::respond);
        ErpStore.route(routes, "backend.example/orabpel/default/KFSHNotificationActionForRMI/2.0#NotificationReqInfoREQ", this::requestInfo);
        ErpStore.route(routes, "backend.example/orabpel/default/KFSHReassignAction/2.0#ReassignActionREQ", this::reassign);
    }

    static Reply reply(Request r, List<Xml> leading, List<Xml> items) {
        List<Xml> out = new ArrayList<>(leading);
        out.addAll(items);
        return Reply.response(r, out.toArray(new Xml[0]));
    }

    // NOTIFICATION_LIST_URI: the user's open notifications, newest first, after 6 leading values
    Reply notificationList(Request r, String user) {
        List<Xml> items = new ArrayList<>();
        long due = Long.parseLong(ErpStore.settings.getProperty("due_days", "7"));
        for (ErpStore.Note n : ErpStore.notes.values()) {
            if (!n.status.equals("OPEN") || !n.to.equals(user)) continue;
            items.add(0, Xml.el("Notification", Xml.el("NotificationId", n.id), Xml.el("FromUserName", ErpStore.name(n.from)),
                    Xml.el("ToUserName", ErpStore.name(n.to)), Xml.el("Subject", n.subject), Xml.el("BeginDate", n.sent.format(ErpStore.STAMP)),
                    Xml.el("DueDate", n.sent.plusDays(due).format(ErpStore.STAMP)), Xml.el("RecipientRole", n.to), Xml.el("EndDate"),
                    Xml.el("FromRole", n.from), Xml.el("MessageType", "HRSSA"),
                    Xml.el("MessageName", n.infoRequest() ? "HR_REQUEST_INFO" : n.kind.equals("A") ? "HR_ABSENCE_APPROVAL" : "HR_FYI"),
                    Xml.el("OriginalRecipientRole", n.original), Xml.el("NotificationError")));
        }
        return reply(r, List.of(Xml.el("p_result", "0"), Xml.el("p_error_msg"), Xml.el("p_count", items.size()),
                Xml.el("p_user_name", user), Xml.el("p_out_extra1"), Xml.el("p_out_extra2")), items);
    }

    // E04 GetNotDetails: the notification's leave (or subject), action flag, history and attachments
    Reply notificationDetail(Request r, String user) {
        ErpStore.Note n = ErpStore.notes.get(ErpStore.integer(r.param("notification_id")));
        boolean visible = n != null && (user.equals(n.to) || user.equals(n.original) || user.equals(n.from)
                || n.leave != null && n.leave.user.equals(user));
        if (!visible) return detailReply(r, List.of(Xml.el("p_result", "1"),
                Xml.el("p_error_msg", "Notification " + r.param("notification_id") + " not found")), null, List.of());
        boolean mine = n.status.equals("OPEN") && n.to.equals(user);
        List<Xml> head = new ArrayList<>(List.of(Xml.el("p_result", "0"), Xml.el("p_error_msg"), Xml.el("p_not_id", n.id),
                ErpStore.el("p_appr_type_flag", mine ? n.kind : ""), Xml.el("Subject", n.subject),
                ErpStore.el("leave_balance", n.leave == null ? "" : ErpStore.format(ErpStore.balance(n.leave.user, LocalDate.now())))));
        if (n.leave == null) head.add(Xml.el("ATTRIBUTE_CATEGORY", n.subject)); // the screen's heading
        return detailReply(r, head, n.leave, n.history());
    }

    // E05 GetPastleaveDetail: one of the user's leaves (or one they approve), with its history and attachments
    Reply pastLeaveDetail(Request r, String user) {
        ErpStore.Leave l = ErpStore.leaves.get(ErpStore.integer(r.param("Attribute_id")));
        if (l == null || !ErpStore.canSee(user, l)) return detailReply(r, List.of(Xml.el("p_result", "1"),
                Xml.el("p_error_msg", "Leave " + r.param("Attribute_id") + " not found")), null, List.of());
        return detailReply(r, List.of(Xml.el("p_result", "0"), Xml.el("p_error_msg")), l, l.history);
    }

    /**
     * The leave's fields under the names CreateAbsence took them (the detail screen looks them up by the
     * asset table's names), then action_arrayRESP and attachment_arrayRESP, each holding one Sub of rows.
     */
    Reply detailReply(Request r, List<Xml> head, ErpStore.Leave l, List<ErpStore.Entry> history) {
        List<Xml> out = new ArrayList<>(head);
        if (l != null) {
            Map<String, String> fields = new LinkedHashMap<>();
            // the form's pick-list fields were sent as values: show their meanings
            l.fields.forEach((k, v) -> fields.put(k, k.matches("Attribute\\d+|ABS_INFORMATION\\d+") ? ErpStore.meaning(v, l.user) : v));
            boolean hours = "H".equals(ErpStore.type(l.type()).get("unit"));
            fields.put("P_H_OR_D", hours ? "H" : "D");
            if (hours) fields.put("ABSENCE_HOURS", fields.remove("ABSENCE_DAYS"));
            fields.put("out_extra1", l.field("replace_by")); // the screen reads Replaced By from out_extra1
            fields.put("ABSENCE_STATUS", l.status);
            fields.forEach((k, v) -> out.add(ErpStore.el(k, v)));
        }
        List<Xml> rows = new ArrayList<>();
        for (ErpStore.Entry e : history) {
            rows.add(Xml.el("HistoryRow", Xml.el("H_SEQUENCE", rows.size() + 1), ErpStore.el("H_NOTIFICATION_ID", e.noteId == 0 ? "" : e.noteId),
                    ErpStore.el("H_FROM_ROLE", e.from), ErpStore.el("H_FROM_USER", ErpStore.name(e.from)), ErpStore.el("H_TO_ROLE", e.to),
                    ErpStore.el("H_TO_USER", ErpStore.name(e.to)), Xml.el("H_ACTION", e.action), ErpStore.el("H_COMMENT", e.comment),
                    Xml.el("H_ACTION_DATE", e.date.format(ErpStore.STAMP))));
        }
        out.add(Xml.el("action_arrayRESP", Xml.el("action_arrayRESPSub", rows)));
        List<Xml> files = new ArrayList<>();
        for (ErpStore.Attachment a : ErpStore.files.values()) {
            if (l != null && a.leave == l) {
                files.add(Xml.el("AttachmentRow", ErpStore.el("title", a.title), ErpStore.el("description", a.description),
                        Xml.el("file_name", a.fileName), ErpStore.el("file_content_type", a.contentType), Xml.el("file_id", a.id)));
            }
        }
        out.add(Xml.el("attachment_arrayRESP", Xml.el("attachment_arrayRESPSub", files)));
        return Reply.response(r, out.toArray(new Xml[0]));
    }

    // KFSHHrTrackingList: the user's submitted requests, newest first, with who holds them, after 3 leading values
    Reply tracking(Request r, String user) {
        List<ErpStore.Leave> mine = submitted(user, Comparator.comparing((ErpStore.Leave l) -> l.submitted).reversed());
        List<Xml> items = new ArrayList<>();
        for (ErpStore.Leave l : mine) {
            ErpStore.Note holder = l.status.equals(ErpStore.PENDING) ? ErpStore.holder(l) : null;
            items.add(Xml.el("HrRequest", Xml.el("Seq", items.size() + 1), Xml.el("AbsenceName", l.field("ATTRIBUTE_CATEGORY")),
                    Xml.el("DateFrom", l.field("DATE_START")), Xml.el("DateTo", l.field("DATE_END")), Xml.el("ItemKey", l.id),
                    Xml.el("SubmitDate", l.submitted.format(ErpStore.STAMP)), Xml.el("Status", l.status),
                    ErpStore.el("PendingApprover", holder == null ? "" : ErpStore.name(holder.to)),
                    ErpStore.el("PendingDays", holder == null ? "" : ChronoUnit.DAYS.between(holder.sent, LocalDateTime.now())),
                    Xml.el("ErrorMessage")));
        }
        return reply(r, List.of(Xml.el("p_result", "0"), Xml.el("p_error_msg"), Xml.el("p_count", items.size())), items);
    }

    // PAST_LEAVE_URI: the user's leaves, latest start first; only items (parsingForPastLeaveList starts at 0)
    Reply pastLeaves(Request r, String user) {
        List<Xml> items = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (ErpStore.Leave l : submitted(user, Comparator.comparing(ErpStore.Leave::start).reversed())) {
            String state = l.status.equals(ErpStore.REJECTED) ? "Cancelled" : l.status.equals(ErpStore.PENDING) ? "Awaiting Approval"
                    : l.end().isBefore(today) ? "Taken" : l.start().isAfter(today) ? "Planned" : "In Progress";
            boolean hours = "H".equals(ErpStore.type(l.type()).get("unit"));
            items.add(Xml.el("PastLeave", Xml.el("ABSENCE_ID", l.id), Xml.el("START_DATE", l.field("DATE_START")),
                    Xml.el("END_DATE", l.field("DATE_END")), Xml.el("ABSENCE_TYPE", l.field("ATTRIBUTE_CATEGORY")),
                    Xml.el("ABSENCE_CATEGORY", ErpStore.type(l.type()).get("category")),
                    Xml.el("ABSENCE_DAYS", l.field("ABSENCE_DAYS") + (hours ? " Hours" : "")), Xml.el("APPROVAL_STATUS", l.status),
                    Xml.el("ABSENCE_STATUS", state)));
        }
        return reply(r, List.of(), items);
    }

    static List<ErpStore.Leave> submitted(String user, Comparator<ErpStore.Leave> order) {
        return ErpStore.leaves.values().stream().filter(l -> l.user.equals(user) && !l.status.equals(ErpStore.DRAFT)).sorted(order).toList();
    }

    // DOWNLOAD_ATTACHMENT_URI: a stored file's content (Base64) for its owner and whoever sees its request
    Reply download(Request r, String user) {
        ErpStore.Attachment a = ErpStore.files.get(ErpStore.integer(r.param("file_id")));
        boolean ok = a != null && (a.owner.equals(user) || a.leave != null && ErpStore.canSee(user, a.leave));
        return Reply.response(r, Xml.el("result", ok ? "0" : "1"), ErpStore.el("error_msg", ok ? "" : "Attachment " + r.param("file_id") + " not found"),
                ErpStore.el("file_id", ok ? a.id : ""), ErpStore.el("file_name", ok ? a.fileName : ""),
                ErpStore.el("file_content_type", ok ? a.contentType : ""), ErpStore.el("file_data", ok ? Base64.getEncoder().encodeToString(a.content) : ""));
    }

    // E06 / E20 GetAllRoles: the staff whose user name or name contains findtext (not the user)
    Reply allRoles(Request r, String user) {
        String text = r.param("findtext").trim().toUpperCase();
        List<Xml> items = new ArrayList<>();
        for (Map<String, String> e : ErpStore.employees) {
            if (!e.get("user").equals(user) && (e.get("user").contains(text) || e.get("name").toUpperCase().contains(text))) {
                items.add(Xml.el("UserItem", Xml.el("UserDisplay", e.get("name")), Xml.el("UserName", e.get("user"))));
            }
        }
        return reply(r, List.of(Xml.el("result", "0"), Xml.el("error_msg"), Xml.el("count", items.size())), items);
    }

    // E19 ReqInfoUsersRetrieval: the people in the notification's workflow (requester, senders, approvers so far)
    Reply workflowUsers(Request r, String user) {
        ErpStore.Note n = ErpStore.notes.get(ErpStore.integer(r.param("NotificationId")));
        Set<String> people = new LinkedHashSet<>();
        if (n != null && (user.equals(n.to) || n.leave != null && ErpStore.canSee(user, n.leave))) {
            if (n.leave != null) people.add(n.leave.user);
            people.add(n.from);
            for (ErpStore.Entry e : n.history()) {
                people.add(e.from);
                people.add(e.to);
            }
        }
        List<Xml> items = new ArrayList<>();
        for (String p : people) {
            if (!p.equals(user) && ErpStore.employee(p) != null) {
                items.add(Xml.el("UserItem", Xml.el("UserDisplay", ErpStore.name(p)), Xml.el("UserName", p)));
            }
        }
        return reply(r, List.of(Xml.el("result", n == null ? "1" : "0"), ErpStore.el("error_msg", n == null ? "Notification not found" : ""),
                Xml.el("count", items.size()), ErpStore.el("NotificationId", r.param("NotificationId"))), items);
    }

    /** NotificationId (under the request's own key) and Result "0", or "1" with the reason. */
    static Reply actionReply(Request r, String key, String error) {
        System.out.println("ERP " + r.method + " " + r.param(key) + (error == null ? " done" : " refused: " + error));
        return Reply.response(r, ErpStore.el(key, r.param(key)), Xml.el("Result", error == null ? "0" : "1"), ErpStore.el("error_msg", error));
    }

    static ErpStore.Note openFor(String user, String id) {
        ErpStore.Note n = ErpStore.notes.get(ErpStore.integer(id));
        return n != null && n.status.equals("OPEN") && n.to.equals(user) ? n : null;
    }

    // E21 NotificationResponse: APPROVED moves a leave on to its next approver (or approves it), REJECTED
    // ends it, OK closes an FYI; the requester hears of the outcome
    Reply respond(Request r, String user) {
        ErpStore.Note n = openFor(user, r.param("NotificationId"));
        String action = r.param("Result").trim(), comment = r.param("Comments").trim();
        boolean decision = action.equals("APPROVED") || action.equals("REJECTED");
        String error = n == null ? "Notification " + r.param("NotificationId") + " is not open in your worklist"
                : action.equals("OK") ? (n.kind.equals("F") ? null : "This notification needs your approval")
                : !decision ? "Unknown action " + action
                : !n.kind.equals("A") || n.infoRequest() ? "This notification cannot be " + action.toLowerCase()
                : action.equals("REJECTED") && comment.isEmpty() ? "Please enter the reason for the rejection" : null;
        if (error != null) return actionReply(r, "NotificationId", error);
        n.status = "CLOSED";
        ErpStore.Leave l = n.leave;
        List<String> chain = l == null ? List.of() : ErpStore.approvers(l.user);
        if (action.equals("OK") || l == null) {
            ErpStore.record(n.history(), n.id, user, n.from, action.equals("OK") ? "Acknowledge" : action.equals("APPROVED") ? "Approve" : "Reject", comment, LocalDateTime.now());
        } else if (action.equals("REJECTED")) {
            ErpStore.record(l.history, n.id, user, l.user, "Reject", comment, LocalDateTime.now());
            l.status = ErpStore.REJECTED;
            ErpStore.tellRequester(l, user, "rejected");
        } else if (++l.level < chain.size()) {
            ErpStore.record(l.history, n.id, user, chain.get(l.level), "Approve", comment, LocalDateTime.now());
            ErpStore.sendForApproval(l);
        } else {
            ErpStore.record(l.history, n.id, user, l.user, "Approve", comment, LocalDateTime.now());
            l.status = ErpStore.APPROVED;
            ErpStore.tellRequester(l, user, "approved");
        }
        return actionReply(r, "NotificationId", error);
    }

    // E22 / E23 NotificationReqInfo: with a ReqInfoUser (RMI) the approval waits while that user gets a
    // "More Information Requested" notification; without one (SUBMIT) that user's answer sends it back
    Reply requestInfo(Request r, String user) {
        ErpStore.Note n = openFor(user, r.param("NotificationId"));
        String to = r.param("ReqInfoUser").trim().toUpperCase(), comment = r.param("RespondComments").trim();
        String error = n == null ? "Notification " + r.param("NotificationId") + " is not open in your worklist"
                : to.isEmpty() ? (!n.infoRequest() ? "Nobody asked you for information on this notification"
                        : comment.isEmpty() ? "Please enter your answer" : null)
                : !n.kind.equals("A") || n.infoRequest() ? "More information can be requested on an approval only"
                : ErpStore.employee(to) == null || to.equals(user) ? "Please choose another user" : null;
        if (error == null && to.isEmpty()) {
            n.status = "CLOSED";
            n.parent.status = "OPEN";
            ErpStore.record(n.history(), n.id, user, n.parent.to, "Answer", comment, LocalDateTime.now());
        } else if (error == null) {
            n.status = "WAITING";
            ErpStore.Note q = ErpStore.send(to, user, "A", "More Information Requested: " + n.subject, n.leave, n);
            ErpStore.record(n.history(), q.id, user, to, "Request Information", comment, q.sent);
        }
        return actionReply(r, "NotificationId", error);
    }

    // E24 ReassignAction: the notification moves to the chosen user; a delegate ("D") acts for the original
    // recipient, a transfer ("T") makes the new user its owner
    Reply reassign(Request r, String user) {
        String key = r.has("notificationId") ? "notificationId" : "NotificationId";
        ErpStore.Note n = openFor(user, r.param(key));
        String to = r.param("toUsername").trim().toUpperCase(), flag = r.param("operationFlag").trim();
        String error = n == null ? "Notification " + r.param(key) + " is not open in your worklist"
                : ErpStore.employee(to) == null || to.equals(user) ? "Please choose another user"
                : r.param("comments").isBlank() ? "Please enter a comment"
                : !flag.equals("D") && !flag.equals("T") ? "Unknown reassign type " + flag : null;
        if (error == null) {
            n.to = to;
            if (flag.equals("T")) n.original = to;
            ErpStore.record(n.history(), n.id, user, to, flag.equals("T") ? "Transfer" : "Delegate", r.param("comments").trim(), LocalDateTime.now());
        }
        return actionReply(r, key, error);
    }
}
