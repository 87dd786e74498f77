// Stand-in server: one request as the services read it: host, path, query, and for a SOAP post the
// method and its parameters (by local name; an element sent more than once keeps every value).

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Request {
    public final String host;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, List<String>> headers;
    public final byte[] body;
    /** The SOAP body's first element (local name, trimmed), or "" for a plain request. */
    public String method = "";
    /** The namespace of that element. */
    public String namespace = "";
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    /** The SOAP method element itself, for services that read nested elements. */
    public Element element;

    Request(HttpExchange exchange) throws Exception {
        String h = exchange.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceFirst(":\\d+$", "");
        path = exchange.getRequestURI().getPath();
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                else query.put(decode(pair), "");
            }
        }
        headers = exchange.getRequestHeaders();
        body = exchange.getRequestBody().readAllBytes();
        if ("POST".equals(exchange.getRequestMethod()) && body.length > 0) readSoap();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void readSoap() throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element envelope = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
        Element soapBody = child(envelope, "Body");
        element = soapBody == null ? null : firstElement(soapBody);
        if (element == null) throw new IllegalArgumentException("no SOAP body");
        method = element.getLocalName().trim();
        namespace = element.getNamespaceURI() == null ? "" : element.getNamespaceURI();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element e = (Element) n;
                String value = "true".equals(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"))
                        || "true".equals(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "null"))
                        ? null : e.getTextContent();
                params.computeIfAbsent(e.getLocalName().trim(), k -> new ArrayList<>()).add(value);
            }
        }
    }

    static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(n.getLocalName())) return (Element) n;
        }
        return null;
    }

    static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        return null;
    }

    /** "host/path", the key services are registered under. */
    public String route() {
        return host + path;
    }

    /** The first value of a SOAP parameter, "" when it was not sent or sent as null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.get(0) == null ? "" : values.get(0);
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    public String header(String name) {
        List<String> values = headers.get(name);
        return values == null ? null : values.get(0);
    }
}
