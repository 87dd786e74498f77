// Stand-in server: the staff directory (findEmployees on the two WorkforceService hosts), the employee
// photos (GetEmployeePhoto GETs) and the e-Badge / e-ESC Membership pages, from stubs/data/staff.tsv
// (columns named after the service's fields) and stubs/data/photos/<badge>.png.

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Staff implements StandIn.Area {
    List<Map<String, String>> staff;
    final Map<String, byte[]> photos = new HashMap<>();

    @Override
    public void register(Map<String, StandIn.Service> routes, Data data) throws Exception {
        staff = data.table("staff.tsv");
        File[] files = data.file("photos").listFiles((dir, name) -> name.endsWith(".png"));
        for (File f : files == null ? new File[0] : files) {
            photos.put(f.getName().replace(".png", ""), Files.readAllBytes(f.toPath()));
        }
        // N16 findEmployees (Directory search), N18 findEmployees (ManageContacts)
        routes.put("systems.hospital.example/CoreWebServices/WorkforceService#findEmployees", this::findEmployees);
        routes.put("igm.medcenter.example/CoreWebServices/WorkforceService#findEmployees", this::findEmployees);
        // N08 (on-call detail), N10 (My Info), N11 (Directory rows, profile) GetEmployeePhoto
        String photo = "/3.0/Sehaty/Resources.asmx/GetEmployeePhoto";
        routes.put("mobile.hospital.example" + photo, this::photo);
        routes.put("mobilews.hospital.example" + photo, this::photo);
        // N36 e-Badge and e-ESC Membership pages (DetailsActivity1: url + username + "?sessionKey=")
        for (Map<String, String> person : staff) {
            if (person.get("username").isEmpty()) continue;
            routes.put("mobilews.hospital.example/eBadge/" + person.get("username"), r -> page(r, person, false));
            routes.put("mobilews.hospital.example/eESC/" + person.get("username"), r -> page(r, person, true));
        }
    }

    /** Staff with the fragment in any of the asked searchFields; each answers the asked resultFields. */
    Reply findEmployees(Request r) {
        String fragment = r.param("expressionFragment").trim().toLowerCase(Locale.ROOT);
        List<String> searchFields = r.params.getOrDefault("searchField", List.of());
        List<String> resultFields = r.params.getOrDefault("resultField", List.of());
        for (String field : searchFields) if (!staff.get(0).containsKey(field)) return unknown(field);
        for (String field : resultFields) if (!staff.get(0).containsKey(field)) return unknown(field);
        if (fragment.isEmpty()) return Reply.fault("soap:Client", "expressionFragment is required");
        List<Xml> reply = new ArrayList<>();
        for (Map<String, String> person : staff) {
            if (searchFields.stream().noneMatch(f -> person.get(f).toLowerCase(Locale.ROOT).contains(fragment))) continue;
            Xml employee = Xml.el("employee");
            for (String field : resultFields) {
                if (!person.get(field).isEmpty()) employee.add(Xml.el(field, person.get(field)));
            }
            reply.add(employee);
        }
        // the callers read the employees from the second child on: the first is their count
        reply.add(0, Xml.el("resultCount", reply.size()));
        return Reply.response(r, reply.toArray(new Xml[0]));
    }

    static Reply unknown(String field) {
        return Reply.fault("soap:Client", "Unknown employee field: " + field);
    }

    /** The photo of a badge (or of the person with that username); 404 when there is none. */
    Reply photo(Request r) {
        if (Identity.user(r.query.get("sessionKey")) == null) return status(403, "text/plain", "Unknown session");
        String id = r.query.getOrDefault("badgeId", "");
        Map<String, String> person = id.isEmpty() ? null : Data.find(staff, "username", id);
        byte[] png = photos.get(person == null ? id : person.get("employeeNumber"));
        return png == null ? status(404, "text/plain", "No photo for " + id) : Reply.bytes("image/png", png);
    }

    Reply page(Request r, Map<String, String> person, boolean esc) {
        if (!person.get("username").equalsIgnoreCase(String.valueOf(Identity.user(r.query.get("sessionKey"))))) {
            return status(403, "text/html; charset=utf-8", "<html><body><p>Your session has ended, please log in again.</p></body></html>");
        }
        String badge = person.get("employeeNumber");
        String membership = person.get("escMembership").isEmpty() ? "No e-ESC membership on record"
                : "Membership: " + person.get("escMembership");
        return Reply.text("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + (esc ? "e-ESC Membership" : "e-Badge")
                + "</title></head><body style=\"font-family:sans-serif;text-align:center\">"
                + "<img src=\"/3.0/Sehaty/Resources.asmx/GetEmployeePhoto?sessionKey=" + r.query.get("sessionKey")
                + "&amp;badgeId=" + badge + "\" width=\"96\" height=\"96\">"
                + "<h2>" + Xml.escape(person.get("englishFullName")) + "</h2>"
                + "<h3 dir=\"rtl\">" + Xml.escape(person.get("arabicFullName")) + "</h3>"
                + "<p>Badge: " + Xml.escape(badge) + "</p>"
                + "<p>" + Xml.escape(person.get("englishJobTitle")) + "</p>"
                + "<p>" + Xml.escape(person.get("englishDepartment")) + "</p>"
                + (esc ? "<p><b>" + Xml.escape(membership) + "</b></p>" : "") + "</body></html>");
    }

    static Reply status(int status, String contentType, String body) {
        Reply reply = Reply.text(contentType, body);
        reply.status = status;
        return reply;
    }
}
