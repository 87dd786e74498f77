// Stand-in server: the on-call services (oncall-service.example /3.0/oncall.asmx): a branch's departments,
// a department's services and who is on call for a service. Data: stubs/data/oncall-departments.tsv,
// oncall-services.tsv, oncall-staff.tsv (the people, by badge) and oncall-schedule.tsv (who covers which service).
// The lists are read by position (id, name) and by name (the schedule fields); an unknown session key gets a fault.

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnCall implements StandIn.Area {
    List<Map<String, String>> departments, services, staff, schedule;

    @Override
    public void register(Map<String, StandIn.Service> routes, Data data) throws Exception {
        departments = data.table("oncall-departments.tsv");
        services = data.table("oncall-services.tsv");
        staff = data.table("oncall-staff.tsv");
        schedule = data.table("oncall-schedule.tsv");
        String oncall = "oncall-service.example/3.0/oncall.asmx#";
        // N19 GetOnCallDepartments: the departments of BranchID
        routes.put(oncall + "GetOnCallDepartments",
                session(r -> list(r, "OnCallDepartment", departments, "branch", "BranchID")));
        // N20 GetOnCallServices: the services of DepartmentID
        routes.put(oncall + "GetOnCallServices",
                session(r -> list(r, "OnCallService", services, "department", "DepartmentID")));
        // N21 GetOnCallSchedule: who is on call for ServiceID
        routes.put(oncall + "GetOnCallSchedule", session(this::schedule));
    }

    /** The service, for session keys that Identity issued; a SOAP fault for any other. */
    static StandIn.Service session(StandIn.Service service) {
        return r -> Identity.user(r.param("SessionKey")) == null
                ? Reply.fault("soap:Client", "Invalid session key") : service.handle(r);
    }

    /** {method}Result holding one {item}(ID, Name) per row whose column equals the parameter. */
    Reply list(Request r, String item, List<Map<String, String>> rows, String column, String param) {
        List<Xml> items = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (row.get(column).equals(r.param(param).trim())) {
                items.add(Xml.el(item, Xml.el("ID", row.get("id")), Xml.el("Name", row.get("name"))));
            }
        }
        return Reply.response(r, Xml.el(r.method + "Result", items));
    }

    Reply schedule(Request r) {
        List<Xml> items = new ArrayList<>();
        for (Map<String, String> row : schedule) {
            if (!row.get("service").equals(r.param("ServiceID").trim())) continue;
            Map<String, String> p = Data.find(staff, "badge", row.get("badge"));
            // An empty value is an empty element (read as "anyType{}"); a person with no mobile has no Mobile.
            items.add(Xml.el("OnCallSchedule", Xml.el("Name", p.get("name")), Xml.el("Badge", p.get("badge")),
                    Xml.el("Priority", row.get("priority")), Xml.el("Rank", p.get("rank")),
                    Xml.el("Area", row.get("area")), Xml.el("MCD", p.get("mcd")),
                    p.get("mobile").isEmpty() ? null : Xml.el("Mobile", p.get("mobile")), Xml.el("Ext", p.get("ext"))));
        }
        return Reply.response(r, Xml.el("GetOnCallScheduleResult", items));
    }
}
