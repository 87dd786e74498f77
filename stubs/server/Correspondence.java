// Stand-in server: the EC system's services: the Home counts, the Correspondence, Service Desk and BPM lists,
// an EC item's actions, pages, assignee search and ApplyAction, and the item pages that BPM rows open.
// Items come from stubs/data/ec-items.tsv (one row per assignment of an item to a holder's badge), staff from
// ec-staff.tsv, required procedures from ec-procedures.tsv, page images from ec-pages/<ID>-<n>.png.
// ApplyAction changes the rows (and adds rows for assignees) in memory.

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Correspondence implements StandIn.Area {
    static final List<String> APPLICATIONS =
            List.of("Correspondence", "Committee", "ServiceDesk", "PatientReferral", "BPM", "Fax");
    static final Map<String, String> DONE = Map.of("Sign", "Signed", "Initial", "Initialed", "Acknowledge", "Acknowledged");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    static List<Map<String, String>> staff, items, procedures;
    static Data data;
    static int lastAssigneeID;

    @Override
    public void register(Map<String, StandIn.Service> routes, Data data) throws Exception {
        Correspondence.data = data;
        staff = data.table("ec-staff.tsv");
        items = data.table("ec-items.tsv");
        procedures = data.table("ec-procedures.tsv");
        for (Map<String, String> item : items) lastAssigneeID = Math.max(lastAssigneeID, Integer.parseInt(item.get("AssigneeID")));
        // N04 ApplicationsCount
        routes.put("ws.hospital.example/1.0/EC.asmx#ApplicationsCount", Correspondence::count);
        // N09 (Correspondence), N06 (Service Desk), N22 (BPM) GetApplicationsItems
        routes.put("mobilews.hospital.example/1.0/EC.asmx#GetApplicationsItems", Correspondence::list);
        routes.put("mobile.hospital.example/1.0/ec.asmx#GetApplicationsItems", Correspondence::list);
        routes.put("mobilews.clinic.example/1.0/ec.asmx#GetApplicationsItems", Correspondence::list);
        String ec = "service.example/1.0/EC.asmx#";
        // N25 GetECActions
        routes.put(ec + "GetECActions", Correspondence::actions);
        // N26 GetPages
        routes.put(ec + "GetPages", Correspondence::pages);
        // N27 Search
        routes.put(ec + "Search", Correspondence::search);
        // N28 ApplyAction
        routes.put(ec + "ApplyAction", Correspondence::apply);
        // N35 the page at an item's Url (BPMDetails opens it with ?SessionKey=)
        for (Map<String, String> item : items) {
            if (!item.get("Url").isEmpty()) routes.put(route(item.get("Url")), Correspondence::page);
        }
    }

    static String route(String url) {
        URI u = URI.create(url);
        return u.getHost() + u.getPath();
    }

    /** The badge of a session's user, or null when the session key was not issued. */
    static String badge(String sessionKey) {
        String user = Identity.user(sessionKey);
        Map<String, String> person = user == null ? null : Data.find(staff, "Username", user);
        return person == null ? null : person.get("Badge");
    }

    /** The staff member with this badge, display name or user name, or null. */
    static Map<String, String> person(String who) {
        if (who.isEmpty()) return null;
        Map<String, String> p = Data.find(staff, "Badge", who);
        if (p == null) p = Data.find(staff, "DisplayName", who);
        return p != null ? p : Data.find(staff, "Username", who);
    }

    static String name(String badge) {
        Map<String, String> p = Data.find(staff, "Badge", badge);
        return p == null ? badge : p.get("DisplayName");
    }

    static List<String> split(String list, String separator) {
        List<String> out = new ArrayList<>();
        for (String s : list.split(separator)) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    static boolean open(Map<String, String> item, String badge) {
        return item.get("Status").equals("Open") && item.get("Holder").equals(badge);
    }

    /** The open assignment (AssigneeID, of item memoID when given) the user holds, or null. */
    static Map<String, String> pending(String badge, String assigneeID, String memoID) {
        for (Map<String, String> item : items) {
            if (open(item, badge) && item.get("AssigneeID").equals(assigneeID)
                    && (memoID == null || item.get("ID").equals(memoID))) return item;
        }
        return null;
    }

    static synchronized Reply count(Request r) {
        String badge = badge(r.param("SessionKey"));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String application : APPLICATIONS) counts.put(application, 0);
        for (Map<String, String> item : items) {
            if (open(item, badge)) counts.computeIfPresent(item.get("Application"), (k, n) -> n + 1);
        }
        counts.put("Task", Tasks.openCount(badge));
        List<Xml> result = new ArrayList<>();
        counts.forEach((k, n) -> result.add(Xml.el(k, n)));
        result.add(Xml.el("TotalCount", counts.values().stream().mapToInt(Integer::intValue).sum()));
        return Reply.response(r, Xml.el("ApplicationsCountResult", result));
    }

    static synchronized Reply list(Request r) {
        String badge = badge(r.param("SessionKey"));
        List<Xml> rows = new ArrayList<>();
        for (Map<String, String> item : items) {
            if (open(item, badge) && item.get("Application").equalsIgnoreCase(r.param("ApplicationName").trim())) {
                rows.add(Xml.el("ApplicationItem", Xml.el("ID", item.get("ID")),
                        Xml.el("ReferenceNumber", item.get("ReferenceNumber")), Xml.el("Date", item.get("Date")),
                        Xml.el("Subject", item.get("Subject")), Xml.el("AssigneeID", item.get("AssigneeID")),
                        Xml.el("Url", item.get("Url")), Xml.el("ActionStr", item.get("ActionStr"))));
            }
        }
        return Reply.response(r, Xml.el("GetApplicationsItemsResult", rows));
    }

    static synchronized Reply actions(Request r) {
        String badge = badge(r.param("SessionKey"));
        if (badge == null) return Reply.fault("soap:Client", "Unknown session key");
        Map<String, String> item = pending(badge, r.param("AssigneeID"), r.param("OfficeMemoID"));
        List<Xml> actions = new ArrayList<>();
        for (String action : item == null ? List.<String>of() : split(item.get("Actions"), ",")) {
            actions.add(Xml.el("ECAction", Xml.el("ActionStr", action),
                    Xml.el("TextRequired", action.equals("Assign") || action.equals("RequestOpinion")),
                    Xml.el("AssignmentComment", item.get("AssignmentComment")),
                    Xml.el("AssignmentRequiredProcedure", item.get("AssignmentProcedure")),
                    Xml.el("CommuniqueList", communique(item, badge)),
                    Xml.el("AssignRequiredProcedureList", procedures(action, "Assign")),
                    Xml.el("OpinionRequiredProcedureList", procedures(action, "RequestOpinion"))));
        }
        return Reply.response(r, Xml.el("GetECActionsResult", actions));
    }

    /** The people on an item other than the user: its sender and the holders of its assignments. */
    static List<Xml> communique(Map<String, String> item, String badge) {
        Set<String> badges = new LinkedHashSet<>(List.of(item.get("From")));
        for (Map<String, String> other : items) if (other.get("ID").equals(item.get("ID"))) badges.add(other.get("Holder"));
        badges.remove(badge);
        List<Xml> people = new ArrayList<>();
        for (String b : badges) {
            Map<String, String> p = Data.find(staff, "Badge", b);
            if (p != null) people.add(Xml.el("Communique", Xml.el("AssignUserID", p.get("AssignUserID")),
                    Xml.el("DisplayName", p.get("DisplayName"))));
        }
        return people;
    }

    /** The required procedures of list ("Assign" or "RequestOpinion") when the action is that one. */
    static List<Xml> procedures(String action, String list) {
        List<Xml> out = new ArrayList<>();
        for (Map<String, String> p : procedures) {
            if (action.equals(list) && p.get("Action").equals(list)) out.add(Xml.el("string", p.get("Procedure")));
        }
        return out;
    }

    static synchronized Reply pages(Request r) throws Exception {
        String badge = badge(r.param("SessionKey"));
        Map<String, String> item = null;
        for (Map<String, String> i : items) {
            if (i.get("AssigneeID").equals(r.param("AssigneeID")) && i.get("Holder").equals(badge)) item = i;
        }
        List<Xml> pages = new ArrayList<>();
        for (int n = 1; item != null; n++) {
            File page = data.file("ec-pages/" + item.get("ID") + "-" + n + ".png");
            if (!page.exists()) break;
            pages.add(Xml.el("base64Binary", Base64.getEncoder().encodeToString(Files.readAllBytes(page.toPath()))));
        }
        return Reply.response(r, Xml.el("GetPagesResult", pages));
    }

    static Reply search(Request r) {
        String badge = badge(r.param("SessionKey"));
        if (badge == null) return Reply.fault("soap:Client", "Unknown session key");
        String key = r.param("SearchKey").trim().toLowerCase();
        List<Xml> found = new ArrayList<>();
        for (Map<String, String> p : staff) {
            String text = (p.get("DisplayName") + " " + p.get("Badge") + " " + p.get("JobTitle")).toLowerCase();
            if (!p.get("Badge").equals(badge) && text.contains(key)) {
                found.add(Xml.el("Contact", Xml.el("AssignUserID", p.get("AssignUserID")), Xml.el("Badge", p.get("Badge")),
                        Xml.el("DisplayName", p.get("DisplayName")), Xml.el("JobTitle", p.get("JobTitle"))));
            }
        }
        return Reply.response(r, Xml.el("SearchResult", found));
    }

    static synchronized Reply apply(Request r) {
        String badge = badge(r.param("SessionKey"));
        if (badge == null) return Reply.fault("soap:Client", "Unknown session key");
        Map<String, String> item = pending(badge, r.param("AssigneeID"), r.param("OfficeMemoID"));
        String action = r.param("Action");
        if (item == null) return applied(r, "This item is no longer pending for you.");
        String ref = item.get("ReferenceNumber");
        if (!split(item.get("Actions"), ",").contains(action)) return applied(r, "'" + action + "' is not an action of " + ref + ".");
        if (!action.equals("Assign") && !action.equals("RequestOpinion")) {
            item.put("Status", DONE.getOrDefault(action, action + " done"));
            return applied(r, ref + ": " + item.get("Status").toLowerCase() + ".");
        }
        List<Map<String, String>> to = new ArrayList<>();
        for (String id : split(r.param("AssignedUsersID"), ";")) {
            Map<String, String> p = Data.find(staff, "AssignUserID", id);
            if (p == null) return applied(r, "Unknown assignee " + id + "; " + ref + " was not changed.");
            to.add(p);
        }
        if (to.isEmpty()) return applied(r, "At least one assignee is required; " + ref + " was not changed.");
        List<String> names = new ArrayList<>();
        for (Map<String, String> p : to) {
            names.add(p.get("DisplayName"));
            boolean holds = false;
            for (Map<String, String> other : items) holds |= other.get("ID").equals(item.get("ID")) && open(other, p.get("Badge"));
            if (holds) continue;
            Map<String, String> row = new LinkedHashMap<>(item);
            row.put("AssigneeID", String.valueOf(++lastAssigneeID));
            row.put("Holder", p.get("Badge"));
            row.put("From", badge);
            row.put("Date", LocalDate.now().format(DATE));
            row.put("ActionStr", action.equals("Assign") ? "For Action" : "For Opinion");
            row.put("Actions", action.equals("Assign") ? "Acknowledge,Assign,RequestOpinion" : "Acknowledge");
            row.put("AssignmentComment", r.param("Text"));
            row.put("AssignmentProcedure", r.param("RequiredProcedure"));
            items.add(row);
        }
        item.put("Status", action.equals("Assign") ? "Assigned" : "Opinion requested");
        return applied(r, action.equals("Assign") ? ref + " assigned to " + String.join(", ", names) + "."
                : "Opinion on " + ref + " requested from " + String.join(", ", names) + ".");
    }

    static Reply applied(Request r, String text) {
        return Reply.response(r, Xml.el("ApplyActionResult", text));
    }

    static synchronized Reply page(Request r) {
        Map<String, String> item = null;
        for (Map<String, String> i : items) if (!i.get("Url").isEmpty() && route(i.get("Url")).equals(r.route())) item = i;
        String badge = badge(r.query.get("SessionKey"));
        if (badge == null || !item.get("Holder").equals(badge)) {
            Reply reply = Reply.text("text/html; charset=utf-8", "<html><body><p>This item is not available to you;"
                    + " please sign in again.</p></body></html>");
            reply.status = 403;
            return reply;
        }
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(Xml.escape(item.get("ReferenceNumber"))).append("</title></head><body><h3>")
                .append(Xml.escape(item.get("ReferenceNumber"))).append("</h3><table>");
        for (String[] f : new String[][] {{"Subject", item.get("Subject")}, {"Application", item.get("Application")},
                {"Date", item.get("Date")}, {"From", name(item.get("From"))}, {"Assigned to", name(badge)},
                {"Status", item.get("ActionStr")}}) {
            html.append("<tr><th align=\"left\">").append(f[0]).append("</th><td>").append(Xml.escape(f[1])).append("</td></tr>");
        }
        return Reply.text("text/html; charset=utf-8", html.append("</table></body></html>").toString());
    }
}
