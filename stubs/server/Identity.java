// Stand-in server: the sign-in services (ws.hospital.example /3.0/identity.asmx and the second key on
// mobile.hospital.example /1.0/ad.asmx). Users and passwords come from stubs/data/users.tsv, the
// supported-version setting from stubs/data/settings.properties. Session keys are issued here and kept
// for the run; other areas ask user(sessionKey) whose session a key is.

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Identity implements StandIn.Area {
    static final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** ASP.NET_SessionId cookie -> user waiting for the second key. */
    static final Map<String, String> pending = new ConcurrentHashMap<>();

    List<Map<String, String>> users;
    Properties settings;

    /** The user name a session key was issued to, or null. */
    public static String user(String sessionKey) {
        return sessionKey == null ? null : sessions.get(sessionKey);
    }

    static String newSession(String user) {
        String key = UUID.randomUUID().toString();
        sessions.put(key, user);
        return key;
    }

    @Override
    public void register(Map<String, StandIn.Service> routes, Data data) throws Exception {
        users = data.table("users.tsv");
        settings = data.settings("settings.properties");
        String identity = "ws.hospital.example/3.0/identity.asmx#";
        routes.put(identity + "Authenticate", this::authenticate);
        routes.put(identity + "IsSupported", r -> Reply.response(r,
                Xml.el("IsSupportedResult", settings.getProperty("supported", "true"))));
        routes.put(identity + "IsAuthenticated", r -> Reply.response(r,
                Xml.el("IsAuthenticatedResult", user(r.param("SessionKey")) != null)));
        routes.put("mobile.hospital.example/1.0/ad.asmx#SecondKeyAuthentication", this::secondKey);
    }

    Reply authenticate(Request r) {
        Map<String, String> user = Data.find(users, "username", r.param("Username").trim());
        boolean ok = user != null && user.get("password").equals(r.param("Password"));
        boolean second = ok && !user.get("second_key").isEmpty();
        String sessionKey = ok && !second ? newSession(user.get("username")) : "";
        String msg = !ok ? "Invalid username or password" : second ? "Please enter your second key" : "Welcome";
        Reply reply = Reply.response(r, Xml.el("AuthenticateResult",
                Xml.el("Result", ok), Xml.el("SessionKey", sessionKey), Xml.el("Msg", msg),
                Xml.el("RequireSecondKeyAuthentication", second)));
        if (second) {
            String cookie = UUID.randomUUID().toString().replace("-", "");
            pending.put(cookie, user.get("username"));
            reply.headers.put("Set-Cookie", "ASP.NET_SessionId=" + cookie + "; path=/; HttpOnly");
        }
        return reply;
    }

    Reply secondKey(Request r) {
        String cookie = r.header("Cookie");
        String waiting = cookie == null ? null : pending.get(cookie.replaceFirst("^.*ASP\\.NET_SessionId=", "").split(";")[0]);
        Map<String, String> user = waiting == null ? null : Data.find(users, "username", waiting);
        boolean ok = user != null && user.get("username").equalsIgnoreCase(r.param("Username").trim())
                && user.get("second_key").equals(r.param("Key").trim());
        return Reply.response(r, Xml.el("SecondKeyAuthenticationResult",
                Xml.el("Result", ok), ok ? Xml.el("SessionKey", newSession(waiting)) : null));
    }
}
