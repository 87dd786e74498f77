// Stand-in server: the appointments chain: an employee's patients (findDependents, mobile.hospital.example),
// one patient's appointments (findAppointments, igm.clinic.example) and "send the appointment as SMS"
// (sendAppt.jsp, www.hospital.example). Data: stubs/data/patients.tsv (MRN, name, the employee's badge,
// relation; "self" is the employee) and appointments.tsv. List replies carry a count before the items
// (the app reads from index 1); items hold the fields named by resultField.

import java.time.LocalDateTime;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Patients implements StandIn.Area {
    static final String[] HIJRI_MONTHS = {"Muharram", "Safar", "Rabi al-Awwal", "Rabi al-Thani", "Jumada al-Ula",
            "Jumada al-Akhirah", "Rajab", "Shaban", "Ramadan", "Shawwal", "Dhu al-Qadah", "Dhu al-Hijjah"};
    /** The appointment SMS requests accepted in this run: appointment id, employee, MRN. */
    static final List<String> smsRequests = new CopyOnWriteArrayList<>();

    List<Map<String, String>> patients, appointments;

    @Override
    public void register(Map<String, StandIn.Service> routes, Data data) throws Exception {
        patients = data.table("patients.tsv");
        appointments = data.table("appointments.tsv");
        // N07 findDependents: the employee (alias = badge) and dependents, with MRNs and has-appointment flags
        routes.put("mobile.hospital.example/CoreWebServices/PatientsService#findDependents", this::dependents);
        // N23 findAppointments: the appointments of one MRN
        routes.put("igm.clinic.example/CoreWebServices/AppointmentsService#findAppointments", this::appointments);
        // N17 sendAppt.jsp: send one appointment's details to the patient by SMS
        routes.put("www.hospital.example/wps/PA_1_UTOC9B1A0OM5D0IR5A6H5G1005/faces/sendAppt.jsp",
                this::sendAppointment);
    }

    Reply dependents(Request r) {
        String badge = r.param("alias").trim();
        List<Xml> items = new ArrayList<>();
        Map<String, String> employee = null;
        for (Map<String, String> p : patients) {
            if (p.get("badge").equals(badge) && p.get("relation").equals("self")) employee = p;
        }
        if (employee != null) {
            Map<String, String> values = new LinkedHashMap<>();
            values.put("englishEmployeeFullFormattedName", employee.get("name"));
            values.put("employeeMRN", employee.get("mrn"));
            values.put("employeeHasAppointment", String.valueOf(hasAppointment(employee.get("mrn"))));
            for (Map<String, String> p : patients) {
                if (!p.get("badge").equals(badge) || p == employee) continue;
                Map<String, String> pair = new LinkedHashMap<>(values);
                pair.put("englishDependentFullFormattedName", p.get("name"));
                pair.put("dependentMRN", p.get("mrn"));
                pair.put("dependentHasAppointment", String.valueOf(hasAppointment(p.get("mrn"))));
                items.add(Xml.el("dependent", fields(r, pair, List.of())));
            }
            // an employee with no dependents is one item without dependent fields
            if (items.isEmpty()) items.add(Xml.el("dependent", fields(r, values, List.of())));
        }
        return list(r, items);
    }

    boolean hasAppointment(String mrn) {
        return Data.find(appointments, "mrn", mrn) != null;
    }

    Reply appointments(Request r) {
        DateTimeFormatter hijri = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");
        List<Xml> items = new ArrayList<>();
        for (Map<String, String> a : appointments) {
            if (!a.get("mrn").equals(r.param("mrn").trim())) continue;
            LocalDateTime at = LocalDateTime.parse(a.get("datetime"));
            HijrahDate h = HijrahDate.from(at);
            Map<String, String> values = new LinkedHashMap<>();
            values.put("englishFullName", Data.find(patients, "mrn", a.get("mrn")).get("name"));
            values.put("englishReferringSource", a.get("referring_source"));
            values.put("mrn", a.get("mrn"));
            values.put("englishProviderName", a.get("provider"));
            values.put("englishVisitType", a.get("visit_type"));
            values.put("englishSpecialty", a.get("specialty"));
            values.put("englishPlace", a.get("place"));
            values.put("englishBuilding", a.get("building"));
            values.put("visitArabicHijriDateTime", hijri.format(h.atTime(at.toLocalTime())));
            values.put("phoneNumber", a.get("phone"));
            values.put("visitEnglishGregorianDateTime", at.toString());
            values.put("englishFacility", a.get("facility"));
            values.put("scheduledAppointmentId", a.get("id"));
            // the visit day and Hijri date parts come with every appointment
            values.put("visitEnglishDay", at.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            values.put("visitHijriDate", String.valueOf(h.get(ChronoField.DAY_OF_MONTH)));
            values.put("visitEnglishHijriMonthName", HIJRI_MONTHS[h.get(ChronoField.MONTH_OF_YEAR) - 1]);
            values.put("visitHijriYear", String.valueOf(h.get(ChronoField.YEAR)));
            items.add(Xml.el("appointment", fields(r, values,
                    List.of("visitEnglishDay", "visitHijriDate", "visitEnglishHijriMonthName", "visitHijriYear"))));
        }
        return list(r, items);
    }

    /** The values whose names the request lists as resultField (all when it lists none), and those always sent. */
    static List<Xml> fields(Request r, Map<String, String> values, List<String> always) {
        List<String> wanted = r.params.getOrDefault("resultField", List.of());
        List<Xml> fields = new ArrayList<>();
        values.forEach((name, value) -> {
            if (wanted.isEmpty() || wanted.contains(name) || always.contains(name)) fields.add(Xml.el(name, value));
        });
        return fields;
    }

    /** {method}Response: the item count, then the items. */
    static Reply list(Request r, List<Xml> items) {
        return Reply.soap(Xml.el(r.method + "Response", Xml.el("resultCount", items.size()), items).ns(r.namespace));
    }

    Reply sendAppointment(Request r) {
        String id = r.query.getOrDefault("appointmentID", ""), employee = r.query.getOrDefault("empID", "");
        String mrn = r.query.getOrDefault("MRN", "");
        Map<String, String> a = Data.find(appointments, "id", id);
        Map<String, String> patient = Data.find(patients, "mrn", mrn);
        if (a == null || !a.get("mrn").equals(mrn) || employee.isEmpty()
                || !patient.get("badge").equals(employee.substring(1))) {
            return Reply.text("text/html; charset=utf-8", "No such appointment for this patient");
        }
        smsRequests.add(id + "\t" + employee + "\t" + mrn);
        System.out.println("appointment SMS: appointment " + id + " of MRN " + mrn + " for " + employee);
        return Reply.text("text/html; charset=utf-8",
                "The Request was Recived: appointment " + id + " will be sent by SMS to the patient's mobile number");
    }
}
