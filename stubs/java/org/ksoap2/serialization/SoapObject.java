// Stand-in for ksoap2's SoapObject: an element with named children in document order, used for the request
// (method element and its parameters) and for the reply. Only the members this app calls.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    // What getPropertySafely gives for a missing child: not a SoapObject, and its toString() is null.
    private static final Object MISSING = new Object() {
        @Override
        public String toString() {
            return null;
        }
    };

    final String namespace;
    final String name;
    final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }

    /**
     * ksoap2 also sets the property's type from the value's class here; this stub keeps only the
     * name and the value, and the envelope writes every value as a string.
     */
    public SoapObject addProperty(String name, Object value) {
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName(name);
        propertyInfo.setValue(value);
        return addProperty(propertyInfo);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }

    public Object getProperty(String name) {
        int index = indexOf(name);
        if (index < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return getProperty(index);
    }

    public String getPropertyAsString(int index) {
        return getProperty(index).toString();
    }

    public String getPropertyAsString(String name) {
        return getProperty(name).toString();
    }

    public Object getPropertySafely(String name) {
        int index = indexOf(name);
        return index < 0 ? MISSING : getProperty(index);
    }

    public String getPropertySafelyAsString(String name) {
        int index = indexOf(name);
        Object value = index < 0 ? null : getProperty(index);
        return value == null ? "" : value.toString();
    }

    public boolean hasProperty(String name) {
        return indexOf(name) >= 0;
    }

    private int indexOf(String name) {
        for (int i = 0; i < properties.size(); i++) {
            if (name.equals(properties.get(i).name)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        // A null name throws NullPointerException here, while ksoap2 builds this text with "" +
        // name and so prints "null".
        StringBuilder text = new StringBuilder(name).append('{');
        for (PropertyInfo property : properties) {
            text.append(property.name).append('=').append(property.value).append("; ");
        }
        return text.append('}').toString();
    }
}
