// Stand-in for ksoap2's SoapPrimitive: a reply element that holds text; toString() is that text.
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String value;

    SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
