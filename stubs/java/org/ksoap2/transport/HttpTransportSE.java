// Stand-in for ksoap2's HttpTransportSE: POSTs a SOAP 1.1 envelope with its SOAPAction over HttpURLConnection
// and reads the reply, also an XML error body (HTTP 500 with a fault), into the envelope. Only the members this
// app calls.
package org.ksoap2.transport;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpTransportSE extends Transport {

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    // timeout: connect and read timeout in milliseconds.
    public HttpTransportSE(String url, int timeout) {
        super(url, timeout);
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        call(soapAction, envelope, null);
    }

    // headers: HeaderProperty entries sent as request headers, or null. Returns the response headers, one
    // HeaderProperty per value (each Set-Cookie its own entry).
    public List call(String soapAction, SoapEnvelope envelope, List headers) throws IOException, XmlPullParserException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlSerializer writer = new KXmlSerializer();
        writer.setOutput(out, "UTF-8");
        envelope.write(writer);
        writer.flush();
        byte[] request = out.toByteArray();
        requestDump = debug ? new String(request, StandardCharsets.UTF_8) : null;
        responseDump = null;

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("User-Agent", "ksoap2");
        // A null soapAction is sent as given, while ksoap2 sends an empty quoted value ("") in its
        // place.
        connection.setRequestProperty("SOAPAction", soapAction);
        // No Accept-Encoding: gzip is asked for and no reply is unzipped, unlike ksoap2, which
        // asks for gzip and unpacks a gzipped reply.
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        if (headers != null) {
            for (Object header : headers) {
                connection.setRequestProperty(((HeaderProperty) header).getKey(), ((HeaderProperty) header).getValue());
            }
        }
        connection.setFixedLengthStreamingMode(request.length);
        try {
            try (OutputStream body = connection.getOutputStream()) {
                body.write(request);
            }
            int status = connection.getResponseCode();
            List<HeaderProperty> responseHeaders = new ArrayList<HeaderProperty>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                for (String value : header.getValue()) {
                    responseHeaders.add(new HeaderProperty(header.getKey(), value));
                }
            }
            String contentType = connection.getContentType();
            byte[] response = readAll(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            if (debug) {
                responseDump = new String(response, StandardCharsets.UTF_8);
            }
            if (status != 200 && status != 202 && (contentType == null || !contentType.contains("xml"))) {
                // This is a plain IOException, while ksoap2 throws its HttpResponseException,
                // which also carries the status code.
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            if (response.length > 0) {
                XmlPullParser parser = new KXmlParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                parser.setInput(new ByteArrayInputStream(response), null);
                envelope.parse(parser);
            }
            return responseHeaders;
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
