// Stand-in server: the My Info attendance services (EmployeeAttendanceService): the profile from
// stubs/data/staff.tsv, and the day's punch in / punch out per badge, kept in memory for the run.
// doPunch answers on apps.hospital.example (the hospital network, anyone) and on systems.hospital.example,
// where only staff whose telework column says "telework" may punch.

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Attendance implements StandIn.Area {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-uuuu");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    /** "badge dd-MM-yyyy" -> {punch in time, punch out time} (null until punched). */
    static final Map<String, LocalTime[]> punches = new ConcurrentHashMap<>();

    List<Map<String, String>> staff;

    @Override
    public void register(Map<String, StandIn.Service> routes, Data data) throws Exception {
        staff = data.table("staff.tsv");
        String service = "/AttendanceWS/EmployeeAttendanceService#";
        // N13 getEmployeeInfo (My Info profile)
        routes.put("systems.hospital.example" + service + "getEmployeeInfo", this::employeeInfo);
        // N14 checkStatus (My Info: today's punches)
        routes.put("systems.hospital.example" + service + "checkStatus", this::checkStatus);
        // N15 doPunch (punch in "1" / punch out "3"): teleworkers' host and the hospital network's host
        routes.put("systems.hospital.example" + service + "doPunch", r -> doPunch(r, true));
        routes.put("apps.hospital.example" + service + "doPunch", r -> doPunch(r, false));
    }

    Reply employeeInfo(Request r) {
        Map<String, String> person = Data.find(staff, "employeeNumber", r.param("badge"));
        Xml info = Xml.el("return");
        if (person != null) {
            for (String field : new String[] {"englishFullName", "arabicFullName", "emailAddress", "employeeNumber",
                    "englishJobTitle", "workExtensionNumber", "shortCode", "englishDepartment", "leaveBalance", "telework"}) {
                if (!person.get(field).isEmpty()) info.add(Xml.el(field, person.get(field)));
            }
            if (!person.get("businessMobileNumber").isEmpty()) info.add(Xml.el("hospitalMobile", person.get("businessMobileNumber")));
        }
        return Reply.response(r, info);
    }

    Reply checkStatus(Request r) {
        LocalDate day;
        try {
            day = LocalDate.parse(r.param("date"), DAY);
        } catch (Exception e) {
            return Reply.fault("soap:Client", "date must be dd-MM-yyyy: " + r.param("date"));
        }
        LocalTime[] p = punches.getOrDefault(r.param("badge") + " " + DAY.format(day), new LocalTime[2]);
        String status = p[1] != null ? "OUT" : p[0] != null ? "IN" : "NONE";
        // MyInfo reads the two punch records at children 3 and 4, each by its "message"
        return Reply.response(r, Xml.el("return", Xml.el("badge", r.param("badge")), Xml.el("date", DAY.format(day)),
                Xml.el("status", status),
                Xml.el("punchIn", Xml.el("message", p[0] == null ? "No punch in recorded" : "Punch in: " + TIME.format(p[0]))),
                Xml.el("punchOut", Xml.el("message", p[1] == null ? "No punch out recorded" : "Punch out: " + TIME.format(p[1])))));
    }

    Reply doPunch(Request r, boolean remote) {
        String type = r.param("punchType");
        if (!type.equals("1") && !type.equals("3")) return Reply.fault("soap:Client", "punchType must be 1 or 3");
        Map<String, String> person = Data.find(staff, "employeeNumber", r.param("badge"));
        String message;
        if (person == null) {
            message = "Badge " + r.param("badge") + " is not registered for attendance.";
        } else if (remote && !person.get("telework").equals("telework")) {
            message = "Punching from outside the hospital needs a valid <b>TELEWORK REQUEST</b>; none is active for badge "
                    + r.param("badge") + ".";
        } else {
            LocalTime now = LocalTime.now();
            LocalTime[] p = punches.computeIfAbsent(r.param("badge") + " " + DAY.format(LocalDate.now()), k -> new LocalTime[2]);
            if (type.equals("1") && p[0] != null) {
                message = "You have already punched in today at " + TIME.format(p[0]) + ".";
            } else if (type.equals("3") && p[0] == null) {
                message = "You have not punched in today; punch in first.";
            } else {
                p[type.equals("1") ? 0 : 1] = now;
                message = (type.equals("1") ? "Punch in" : "Punch out") + " recorded for <b>"
                        + Xml.escape(person.get("englishFullName")) + "</b> at " + TIME.format(now) + ".";
            }
        }
        return Reply.response(r, Xml.el("return", Xml.el("responseMessage", message)));
    }
}
