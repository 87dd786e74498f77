// Stand-in for ksoap2's PropertyInfo: one named child of a SoapObject (name, optional namespace, value).
package org.ksoap2.serialization;

public class PropertyInfo {
    String name;
    String namespace;
    Object value;

    public void setName(String name) {
        this.name = name;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
