// Stand-in server: the HR self-service (ERP) state shared by the Erp and ErpWorklist areas. Read once at start
// from stubs/data: staff and their leave figures (erp-employees.tsv), lists of values (erp-lov.tsv), absence
// types (erp-absence-types.tsv), recorded leaves (erp-leaves.tsv), notifications (erp-notifications.tsv),
// attachments (erp-attachments.tsv, files in erp-files/), payslip lines (erp-payslip.tsv), settings
// (erp.properties). Sessions, the leaves requested in the app, the workflow's notifications and the uploads
// are kept in memory for the run.

import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;

public class ErpStore {
    /** Dates as the app writes them ("5-Mar-2026", also read as "05-MAR-2026"), and time stamps. */
    static final DateTimeFormatter DAY = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("d-MMM-yyyy").toFormatter(Locale.ENGLISH);
    static final DateTimeFormatter STAMP = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("d-MMM-yyyy HH:mm").toFormatter(Locale.ENGLISH);
    static final String DRAFT = "Draft", PENDING = "Pending Approval", APPROVED = "Approved", REJECTED = "Rejected";

    static List<Map<String, String>> employees, lov, types, payslip;
    static Properties settings;
    /** session_id -> {user, session_token}, issued by ValidateUser. */
    static final Map<String, String[]> sessions = new HashMap<>();
    static final Map<String, List<String>> sessionTimes = new HashMap<>();
    static final TreeMap<Integer, Leave> leaves = new TreeMap<>();
    static final TreeMap<Integer, Note> notes = new TreeMap<>();
    static final TreeMap<Integer, Attachment> files = new TreeMap<>();
    static int nextLeave, nextNote, nextFile;

    /** A leave: the CreateAbsence fields as sent (or as seeded) and where it stands. */
    static class Leave {
        int id;
        String user, status = DRAFT;
        int level;
        LocalDateTime submitted;
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Entry> history = new ArrayList<>();

        String field(String name) {
            return fields.getOrDefault(name, "");
        }
        String type() {
            return field("ABSENCE_ATTENDANCE_TYPE_ID");
        }
        LocalDate start() {
            return day(field("DATE_START"));
        }
        LocalDate end() {
            return day(field("DATE_END"));
        }
    }

    /** A workflow notification: kind "A" (approval) or "F" (FYI); status OPEN, WAITING (for information) or CLOSED. */
    static class Note {
        int id;
        String to, original, from, kind, subject, status = "OPEN";
        Leave leave;
        Note parent;
        LocalDateTime sent = LocalDateTime.now();
        final List<Entry> own = new ArrayList<>();

        List<Entry> history() {
            return leave != null ? leave.history : own;
        }
        boolean infoRequest() {
            return parent != null;
        }
    }

    static class Entry {
        int noteId;
        String from, to, action, comment;
        LocalDateTime date;
    }

    static class Attachment {
        int id;
        String owner, title, description, fileName, contentType;
        byte[] content;
        Leave leave;
    }

    static synchronized void load(Data data) throws Exception {
        if (settings != null) return;
        settings = data.settings("erp.properties");
        employees = data.table("erp-employees.tsv");
        lov = data.table("erp-lov.tsv");
        types = data.table("erp-absence-types.tsv");
        payslip = data.table("erp-payslip.tsv");
        for (Map<String, String> row : data.table("erp-leaves.tsv")) {
            Leave l = new Leave();
            l.id = Integer.parseInt(row.get("ABSENCE_ID"));
            l.user = row.get("user");
            l.status = row.get("status");
            l.level = Integer.parseInt(row.get("level"));
            l.submitted = LocalDateTime.parse(row.get("submitted"), STAMP);
            row.forEach((k, v) -> {
                if (k.equals(k.toUpperCase()) && !k.equals("ABSENCE_ID") && !v.isEmpty()) l.fields.put(k, v);
            });
            l.fields.put("ATTRIBUTE_CATEGORY", typeName(l.type()));
            leaves.put(l.id, l);
            // the seeded history: submitted, then approved by the approvers before its current level
            List<String> chain = approvers(l.user);
            int acted = l.status.equals(APPROVED) ? chain.size() : l.status.equals(REJECTED) ? 0 : l.level;
            record(l.history, 0, l.user, chain.isEmpty() ? "" : chain.get(0), "Submit", l.field("COMMENTS"), l.submitted);
            for (int i = 0; i < acted; i++) {
                record(l.history, 0, chain.get(i), i + 1 < chain.size() ? chain.get(i + 1) : l.user, "Approve", "", l.submitted);
            }
            if (l.status.equals(REJECTED)) record(l.history, 0, chain.get(0), l.user, "Reject", row.get("reason"), l.submitted);
        }
        for (Map<String, String> row : data.table("erp-notifications.tsv")) {
            Note n = new Note();
            n.id = Integer.parseInt(row.get("id"));
            n.to = n.original = row.get("to");
            n.from = row.get("from");
            n.kind = row.get("kind");
            n.subject = row.get("subject");
            n.status = row.get("status");
            n.sent = LocalDateTime.parse(row.get("sent"), STAMP);
            n.leave = row.get("absence_id").isEmpty() ? null : leaves.get(Integer.parseInt(row.get("absence_id")));
            n.parent = row.get("parent").isEmpty() ? null : notes.get(Integer.parseInt(row.get("parent")));
            if (n.leave == null || !row.get("comment").isEmpty()) {
                record(n.history(), n.id, n.from, n.to, n.infoRequest() ? "Request Information" : "Sent", row.get("comment"), n.sent);
            }
            notes.put(n.id, n);
        }
        for (Map<String, String> row : data.table("erp-attachments.tsv")) {
            Attachment a = new Attachment();
            a.id = Integer.parseInt(row.get("file_id"));
            a.leave = leaves.get(Integer.parseInt(row.get("absence_id")));
            a.owner = a.leave.user;
            a.title = row.get("title");
            a.description = row.get("description");
            a.fileName = row.get("file_name");
            a.contentType = row.get("content_type");
            a.content = Files.readAllBytes(data.file("erp-files/" + a.fileName).toPath());
            files.put(a.id, a);
        }
        nextLeave = leaves.isEmpty() ? 1 : leaves.lastKey() + 1;
        nextNote = notes.isEmpty() ? 1 : notes.lastKey() + 1;
        nextFile = files.isEmpty() ? 1 : files.lastKey() + 1;
    }

    // ---- routes and sessions

    interface UserService {
        Reply handle(Request r, String user) throws Exception;
    }

    /** Registers a service that runs for the request's HR user, one request at a time; noSession answers the rest. */
    static void route(Map<String, StandIn.Service> routes, String key, StandIn.Service noSession, UserService s) {
        routes.put(key, r -> {
            synchronized (ErpStore.class) {
                String user = user(r);
                return user == null ? noSession.handle(r) : s.handle(r, user);
            }
        });
    }

    /** As above; a request without a valid session gets the SESFAULT that sends the app back to its launcher. */
    static void route(Map<String, StandIn.Service> routes, String key, UserService s) {
        route(routes, key, r -> Reply.fault("soap:Client.SESFAULT", "Your HR session has expired, please sign in again"), s);
    }

    static String newSession(String user) {
        String id = String.valueOf(100000 + sessions.size() + 1), token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, new String[] {user, token});
        return id + "~" + token;
    }

    /** The HR user of the request's session_id / session_token, or null when they were not issued together. */
    static String user(Request r) {
        String[] s = sessions.get(r.param("session_id"));
        return s != null && s[1].equals(r.param("session_token")) ? s[0] : null;
    }

    static Map<String, String> employee(String user) {
        return user == null ? null : Data.find(employees, "user", user.trim());
    }

    static String name(String user) {
        Map<String, String> e = employee(user);
        return e == null ? user : e.get("name");
    }

    /** The leave approvers: the supervisor chain upward, at most approval_levels of them. */
    static List<String> approvers(String user) {
        List<String> chain = new ArrayList<>();
        int levels = Integer.parseInt(settings.getProperty("approval_levels", "2"));
        for (Map<String, String> e = employee(employee(user).get("supervisor")); e != null && chain.size() < levels
                && !chain.contains(e.get("user")) && !e.get("user").equals(user); e = employee(e.get("supervisor"))) {
            chain.add(e.get("user"));
        }
        return chain;
    }

    static long openCount(String user) {
        return notes.values().stream().filter(n -> n.status.equals("OPEN") && n.to.equals(user)).count();
    }

    // ---- leave figures

    static LocalDate day(String text) {
        try {
            return LocalDate.parse(text.trim(), DAY);
        } catch (Exception e) {
            return null;
        }
    }

    static String format(double value) {
        return new java.math.BigDecimal(value).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static Map<String, String> type(String id) {
        return Data.find(types, "type_id", id);
    }

    static String typeName(String id) {
        for (Map<String, String> row : lov) {
            if (row.get("code").equals("ABSENCE_TYPE_LOV_ALL") && row.get("value").equals(id)) return row.get("meaning");
        }
        return "";
    }

    /** The meaning of a list value the user could pick (values mean the same in every list), or the value itself. */
    static String meaning(String value, String user) {
        for (Map<String, String> row : lov) {
            if (row.get("value").equals(value) && !row.get("code").equals("ABSENCE_TYPE_LOV_ALL") && !row.get("code").equals("KFSH_PAYSLIP")
                    && (!row.get("parent_code").equals("EMPLOYEE") || row.get("parent_value").equals(user))) return row.get("meaning");
        }
        return value;
    }

    static boolean booked(Leave l) {
        return l.status.equals(PENDING) || l.status.equals(APPROVED);
    }

    /**
     * Annual entitlement as of a date: the opening balance at balance_date, plus the monthly accrual for each
     * whole month from then to the date, less the days of every booked (pending or approved) leave of a
     * deducting type that starts on or after balance_date.
     */
    static double balance(String user, LocalDate asOf) {
        Map<String, String> e = employee(user);
        LocalDate from = day(e.get("balance_date"));
        double b = number(e.get("opening_balance")) + number(e.get("accrual_per_month")) * ChronoUnit.MONTHS.between(from, asOf);
        for (Leave l : leaves.values()) {
            if (l.user.equals(user) && booked(l) && "Y".equals(type(l.type()).get("deducts")) && !l.start().isBefore(from)) {
                b -= number(l.field("ABSENCE_DAYS"));
            }
        }
        return b;
    }

    /** Tickets left: the yearly tickets less the booked annual leaves since balance_date that requested one. */
    static int tickets(String user) {
        Map<String, String> e = employee(user);
        int t = (int) number(e.get("ticket_balance"));
        for (Leave l : leaves.values()) {
            if (l.user.equals(user) && booked(l) && l.type().equals("63") && l.field("Attribute16").equalsIgnoreCase("Yes")
                    && !l.start().isBefore(day(e.get("balance_date")))) t--;
        }
        return t;
    }

    static boolean weekend(LocalDate d) {
        return settings.getProperty("weekend", "FRIDAY,SATURDAY").contains(d.getDayOfWeek().name());
    }

    // ---- workflow

    static void record(List<Entry> history, int noteId, String from, String to, String action, String comment, LocalDateTime date) {
        Entry e = new Entry();
        e.noteId = noteId;
        e.from = from;
        e.to = to;
        e.action = action;
        e.comment = comment == null ? "" : comment;
        e.date = date;
        history.add(e);
    }

    static Note send(String to, String from, String kind, String subject, Leave leave, Note parent) {
        Note n = new Note();
        n.id = nextNote++;
        n.to = n.original = to;
        n.from = from;
        n.kind = kind;
        n.subject = subject;
        n.leave = leave;
        n.parent = parent;
        notes.put(n.id, n);
        return n;
    }

    static String leaveTitle(Leave l) {
        return l.field("ATTRIBUTE_CATEGORY") + " request of " + name(l.user) + " (" + l.user + ") from "
                + l.field("DATE_START") + " to " + l.field("DATE_END");
    }

    /** Sends the leave to the approver at its current level. */
    static Note sendForApproval(Leave l) {
        return send(approvers(l.user).get(l.level), l.user, "A", leaveTitle(l), l, null);
    }

    /** Tells the requester how the leave ended. */
    static void tellRequester(Leave l, String actor, String outcome) {
        send(l.user, actor, "F", "Your " + leaveTitle(l).replaceFirst(" of .*? from ", " from ") + " has been " + outcome, l, null);
    }

    /** Who may see a leave, its details and its files: the requester and anyone its notifications went to. */
    static boolean canSee(String user, Leave l) {
        if (l.user.equals(user)) return true;
        for (Note n : notes.values()) {
            if (n.leave == l && (user.equals(n.to) || user.equals(n.original) || user.equals(n.from))) return true;
        }
        return false;
    }

    /** The open notification that holds a pending leave (the approver's, or an information request's). */
    static Note holder(Leave l) {
        Note found = null;
        for (Note n : notes.values()) {
            if (n.leave == l && n.kind.equals("A") && n.status.equals("OPEN")) found = n;
        }
        return found;
    }

    static int integer(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /** An element with the value as text, or empty (read as "") when the value is empty. */
    static Xml el(String name, Object value) {
        return value == null || value.toString().isEmpty() ? Xml.el(name) : Xml.el(name, value);
    }
}
