// Stand-in for ksoap2's SoapEnvelope: writes and reads the SOAP 1.1 <Envelope> with its <Header> and <Body>;
// the body itself is left to SoapSerializationEnvelope. Only the members this app uses.
package org.ksoap2;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public abstract class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public Object bodyIn;
    public Object bodyOut;
    public Element[] headerOut;

    // Only SOAP 1.1 (VER11) is written and read, the one version this app uses.
    public SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", XSI);
        writer.setPrefix("d", XSD);
        writer.setPrefix("c", ENC);
        writer.setPrefix("v", ENV);
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Header");
        if (headerOut != null) {
            for (Element element : headerOut) {
                element.write(writer);
            }
        }
        writer.endTag(ENV, "Header");
        writer.startTag(ENV, "Body");
        writeBody(writer);
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
    }

    // The parser must be namespace aware and stand before the document.
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        if (parser.getName().equals("Header") && ENV.equals(parser.getNamespace())) {
            // The header's content is skipped and none of it is kept, unlike ksoap2, which reads
            // it into headerIn.
            for (int depth = parser.getDepth(); parser.getEventType() != XmlPullParser.END_TAG || parser.getDepth() > depth; ) {
                parser.next();
            }
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        parseBody(parser);
        parser.require(XmlPullParser.END_TAG, ENV, "Body");
        parser.nextTag();
        parser.require(XmlPullParser.END_TAG, ENV, "Envelope");
    }

    protected abstract void writeBody(XmlSerializer writer) throws IOException;

    // Starts on <Body> and ends on </Body>.
    protected abstract void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException;
}
