// Stand-in for ksoap2's SoapSerializationEnvelope: writes a SoapObject as the SOAP 1.1 body (string parameters
// typed i:type="d:string", null as i:null="true"; dotNet puts the method in a default namespace) and reads the
// reply body into SoapObject / SoapPrimitive / SoapFault. Only the members this app uses.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.Vector;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    // null for no body or no children, the child itself for one child, a Vector of the children for more.
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject response = (SoapObject) bodyIn;
        if (response == null || response.getPropertyCount() == 0) {
            return null;
        }
        if (response.getPropertyCount() == 1) {
            return response.getProperty(0);
        }
        Vector<Object> children = new Vector<Object>();
        for (int i = 0; i < response.getPropertyCount(); i++) {
            children.add(response.getProperty(i));
        }
        return children;
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut == null) {
            return;
        }
        SoapObject method = (SoapObject) bodyOut;
        String namespace = dotNet ? "" : method.namespace;
        writer.startTag(namespace, method.name);
        if (dotNet) {
            writer.attribute(null, "xmlns", method.namespace);
        }
        writer.attribute(null, "id", "o0");
        writer.attribute(ENC, "root", "1");
        for (PropertyInfo property : method.properties) {
            writer.startTag(property.namespace, property.name);
            if (property.value == null) {
                writer.attribute(XSI, "null", "true");
            } else {
                // Every non-null value is typed d:string and written with toString(); ksoap2 gives
                // numbers and booleans their own XSD types, such as d:int, and writes a SoapObject
                // value as nested elements.
                writer.attribute(XSI, "type", "d:string");
                writer.text(property.value.toString());
            }
            writer.endTag(property.namespace, property.name);
        }
        writer.endTag(namespace, method.name);
    }

    @Override
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("Fault")
                && ENV.equals(parser.getNamespace())) {
            SoapFault fault = new SoapFault();
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (name.equals("faultcode")) {
                    fault.faultcode = parser.nextText();
                } else if (name.equals("faultstring")) {
                    fault.faultstring = parser.nextText();
                } else if (name.equals("faultactor")) {
                    fault.faultactor = parser.nextText();
                } else {
                    fault.detail = read(parser, "anyType");
                }
            }
            parser.require(XmlPullParser.END_TAG, ENV, "Fault");
            parser.nextTag();
            bodyIn = fault;
            return;
        }
        // The first element of the body is the reply; any further ones are read and dropped.
        while (parser.getEventType() == XmlPullParser.START_TAG) {
            Object element = read(parser, parser.getName());
            if (bodyIn == null) {
                bodyIn = element;
            }
            parser.nextTag();
        }
    }

    // Reads the element the parser stands on and ends on its end tag: text gives a SoapPrimitive, child
    // elements or no content a SoapObject named typeName, i:nil / i:null="true" gives null.
    private static Object read(XmlPullParser parser, String typeName) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        if ("true".equals(parser.getAttributeValue(XSI, "nil")) || "true".equals(parser.getAttributeValue(XSI, "null"))) {
            parser.nextTag();
            parser.require(XmlPullParser.END_TAG, namespace, name);
            return null;
        }
        Object result = new SoapObject(namespace, typeName);
        String text = null;
        if (parser.next() == XmlPullParser.TEXT) {
            text = parser.getText();
            result = new SoapPrimitive(text);
            parser.next();
        }
        if (parser.getEventType() == XmlPullParser.START_TAG) {
            if (text != null && text.trim().length() > 0) {
                throw new XmlPullParserException("text and elements mixed in <" + name + ">", parser, null);
            }
            SoapObject object = new SoapObject(namespace, typeName);
            while (parser.getEventType() != XmlPullParser.END_TAG) {
                object.addProperty(parser.getName(), read(parser, "anyType"));
                parser.nextTag();
            }
            result = object;
        }
        parser.require(XmlPullParser.END_TAG, namespace, name);
        return result;
    }
}
