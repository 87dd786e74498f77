// Stand-in for ksoap2's SoapFault: a SOAP 1.1 <Fault> read from a reply. It is left in envelope.bodyIn
// and thrown by getResponse(); faultcode keeps its prefix (e.g. "soap:Server").
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;
    public String faultactor;
    // The content of <detail>, read like a body element (SoapObject or SoapPrimitive).
    public Object detail;

    @Override
    public String getMessage() {
        return faultstring;
    }
}
