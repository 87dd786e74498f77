// Stand-in server: the task services on mobilews.example: the Tasks list, GetTask, ApplyAction and UpdateTask.
// Tasks come from stubs/data/tasks.tsv (held by the Assignee's badge), people from ec-staff.tsv (read by
// Correspondence); actions and updates change the rows in memory.

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tasks implements StandIn.Area {
    /** The state each action leaves; every action but Start closes the task. */
    static final Map<String, String> STATES =
            Map.of("Start", "In Progress", "Complete", "Completed", "Approve", "Approved", "Decline", "Declined");
    static final List<String> PRIORITIES = List.of("High", "Normal", "Low");

    static List<Map<String, String>> tasks;

    @Override
    public void register(Map<String, StandIn.Service> routes, Data data) throws Exception {
        tasks = data.table("tasks.tsv");
        // N30 GetApplicationsItems (Task)
        routes.put("mobilews.example/1.0/ec.asmx#GetApplicationsItems", Tasks::list);
        String t = "mobilews.example/1.0/tasks.asmx#";
        // N31 ApplyAction
        routes.put(t + "ApplyAction", Tasks::apply);
        // N32 GetTask
        routes.put(t + "GetTask", Tasks::get);
        // N33 UpdateTask
        routes.put(t + "UpdateTask", Tasks::update);
    }

    static boolean open(Map<String, String> task, String badge) {
        return task.get("Status").equals("Open") && task.get("Assignee").equals(badge);
    }

    static synchronized int openCount(String badge) {
        return (int) tasks.stream().filter(t -> open(t, badge)).count();
    }

    static Map<String, String> pending(String badge, String taskID) {
        for (Map<String, String> task : tasks) if (open(task, badge) && task.get("TaskID").equals(taskID)) return task;
        return null;
    }

    static synchronized Reply list(Request r) {
        String badge = Correspondence.badge(r.param("SessionKey"));
        List<Xml> rows = new ArrayList<>();
        for (Map<String, String> task : tasks) {
            if (open(task, badge) && r.param("ApplicationName").trim().equalsIgnoreCase("Task")) {
                rows.add(Xml.el("ApplicationItem", Xml.el("ID", task.get("TaskID")),
                        Xml.el("ReferenceNumber", task.get("ReferenceNumber")), Xml.el("Date", task.get("Date")),
                        Xml.el("Subject", task.get("Subject")), Xml.el("AssigneeID", task.get("Assignee")), Xml.el("Url")));
            }
        }
        return Reply.response(r, Xml.el("GetApplicationsItemsResult", rows));
    }

    static synchronized Reply get(Request r) {
        Map<String, String> task = pending(Correspondence.badge(r.param("SessionKey")), r.param("TaskID"));
        if (task == null) return Reply.response(r, Xml.el("GetTaskResult"));
        List<Xml> actions = new ArrayList<>();
        for (String action : Correspondence.split(task.get("Actions"), ",")) actions.add(Xml.el("string", action));
        return Reply.response(r, Xml.el("GetTaskResult", Xml.el("Body", task.get("Body")),
                Xml.el("Duedate", task.get("DueDate")), Xml.el("Subject", task.get("Subject")),
                Xml.el("Pritority", task.get("Priority")), Xml.el("ActionStr", task.get("ActionStr")),
                Xml.el("Requester", Correspondence.name(task.get("Requester"))),
                Xml.el("Assignee", Correspondence.name(task.get("Assignee"))), Xml.el("Actions", actions)));
    }

    static synchronized Reply apply(Request r) {
        String badge = Correspondence.badge(r.param("SessionKey"));
        if (badge == null) return Reply.fault("soap:Client", "Unknown session key");
        Map<String, String> task = pending(badge, r.param("TaskID"));
        String action = r.param("Action");
        if (task == null) return result(r, "Task " + r.param("TaskID") + " is not pending for you.");
        List<String> actions = Correspondence.split(task.get("Actions"), ",");
        if (!actions.contains(action) || !STATES.containsKey(action)) {
            return result(r, "'" + action + "' cannot be applied to " + task.get("ReferenceNumber") + ".");
        }
        if (action.equals("Decline") && r.param("Comments").trim().isEmpty()) {
            return result(r, "Please provide a Comment to decline " + task.get("ReferenceNumber") + ".");
        }
        task.put("ActionStr", STATES.get(action));
        task.put("Comments", r.param("Comments"));
        actions.remove(action);
        task.put("Actions", String.join(",", actions));
        if (!action.equals("Start")) task.put("Status", "Closed");
        return result(r, "true");
    }

    static synchronized Reply update(Request r) {
        String badge = Correspondence.badge(r.param("SessionKey"));
        if (badge == null) return Reply.fault("soap:Client", "Unknown session key");
        Map<String, String> task = pending(badge, r.param("TaskID"));
        if (task == null) return result(r, "Task " + r.param("TaskID") + " is not pending for you.");
        Map<String, String> assignee = Correspondence.person(r.param("Assignee").trim());
        if (assignee == null) return result(r, "Unknown assignee '" + r.param("Assignee") + "'.");
        if (!PRIORITIES.contains(r.param("Priority"))) return result(r, "Priority must be High, Normal or Low.");
        try {
            LocalDate.parse(r.param("DueDate").trim(), Correspondence.DATE);
        } catch (Exception e) {
            return result(r, "Due date must be dd/MM/yyyy.");
        }
        task.put("Assignee", assignee.get("Badge"));
        task.put("Priority", r.param("Priority"));
        task.put("DueDate", r.param("DueDate").trim());
        return result(r, "true");
    }

    static Reply result(Request r, String text) {
        return Reply.response(r, Xml.el(r.method + "Result", text));
    }
}
