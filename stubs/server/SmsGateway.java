// Stand-in server: the SMS gateway the on-call details screen sends through (plain http on port 8003).
// It decodes the message (4 hex digits per UTF-16 char), accepts it only for MOBILENO = 966 + a number and a
// non-empty message, keeps what it accepted for the run and lists it at GET /Sent, one line each.

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmsGateway implements StandIn.Area {
    static final List<String> sent = new CopyOnWriteArrayList<>();

    @Override
    public void register(Map<String, StandIn.Service> routes, Data data) {
        // N34 Send.aspx: send an SMS; the reply holds "OK" when it was accepted
        routes.put("sms.gateway.example/Send.aspx", this::send);
        // GET /Sent: the messages accepted in this run, one line each (id, number, origin, text), for tests
        routes.put("sms.gateway.example/Sent", r -> Reply.text("text/plain; charset=utf-8",
                sent.stream().map(line -> line + "\n").reduce("", String::concat)));
    }

    synchronized Reply send(Request r) {
        String mobile = r.query.getOrDefault("MOBILENO", ""), hex = r.query.getOrDefault("MESSAGE", "");
        String error = !"SMSSubmitReq".equals(r.query.get("REQUESTTYPE")) ? "unknown REQUESTTYPE"
                : !mobile.matches("966\\d+") ? "MOBILENO must be 966 followed by the mobile number"
                : hex.isEmpty() ? "empty MESSAGE"
                : !hex.matches("([0-9a-fA-F]{4})+") ? "MESSAGE must be 4 hex digits per character" : null;
        if (error != null) return Reply.text("text/plain; charset=utf-8", "ERROR: " + error);
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 4) message.append((char) Integer.parseInt(hex.substring(i, i + 4), 16));
        int id = sent.size() + 1;
        sent.add(id + "\t" + mobile + "\t" + r.query.get("ORIGIN_ADDR") + "\t"
                + message.toString().replace("\n", "\\n"));
        System.out.println("SMS " + id + " to " + mobile + ": " + message);
        return Reply.text("text/plain; charset=utf-8", "OK " + id);
    }
}
