// Stand-in for ksoap2's Transport: the service URL, the timeout and the debug dumps shared by transports.
package org.ksoap2.transport;

public abstract class Transport {
    protected String url;
    protected int timeout;
    // When true, requestDump and responseDump keep the XML sent and the body received by the last call.
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public Transport(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
