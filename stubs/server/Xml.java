// Stand-in server: a small XML element builder for replies; text is escaped, an element with no
// children and no text is written empty (the app's SOAP client reads it as "anyType{}").

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Xml {
    final String name;
    String namespace;
    final List<Object> content = new ArrayList<>();

    /** children: Xml elements, collections of them, or values written as text (null is skipped). */
    public static Xml el(String name, Object... children) {
        Xml x = new Xml(name);
        for (Object c : children) x.add(c);
        return x;
    }

    Xml(String name) {
        this.name = name;
    }

    public Xml add(Object child) {
        if (child instanceof Collection) {
            for (Object c : (Collection<?>) child) add(c);
        } else if (child != null) {
            content.add(child);
        }
        return this;
    }

    public Xml ns(String namespace) {
        this.namespace = namespace;
        return this;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("<").append(name);
        if (namespace != null && !namespace.isEmpty()) b.append(" xmlns=\"").append(escape(namespace)).append('"');
        if (content.isEmpty()) return b.append("/>").toString();
        b.append('>');
        for (Object c : content) b.append(c instanceof Xml ? c.toString() : escape(String.valueOf(c)));
        return b.append("</").append(name).append('>').toString();
    }
}
