// Stand-in server: a reply, and the SOAP 1.1 envelopes and faults the app's callers read.

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {
    public int status = 200;
    public String contentType = "text/xml; charset=utf-8";
    public byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public static Reply bytes(String contentType, byte[] body) {
        Reply r = new Reply();
        r.contentType = contentType;
        r.body = body;
        return r;
    }

    public static Reply text(String contentType, String body) {
        return bytes(contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    /** A SOAP reply whose body holds the given element. */
    public static Reply soap(Xml content) {
        return text("text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + content + "</soap:Body></soap:Envelope>");
    }

    /** The usual .NET-style reply: {method}Response in the request's namespace, holding the children. */
    public static Reply response(Request request, Xml... children) {
        return soap(Xml.el(request.method + "Response", (Object[]) children).ns(request.namespace));
    }

    public static Reply fault(String code, String message) {
        Reply r = soap(Xml.el("soap:Fault", Xml.el("faultcode", code), Xml.el("faultstring", message)));
        r.status = 500;
        return r;
    }

    static Reply notFound(Request request) {
        Reply r = fault("soap:Client", "No service at " + request.route() + " for '" + request.method + "'");
        r.status = request.method.isEmpty() ? 404 : 500;
        return r;
    }
}
