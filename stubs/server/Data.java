// Stand-in server: the data files in stubs/data, read at start. A .tsv file is a table: a header line of
// column names, then one row a line, tab-separated; lines starting with # are comments.

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Data {
    final File dir;

    Data(File dir) {
        this.dir = dir;
    }

    public File file(String name) {
        return new File(dir, name);
    }

    /** The rows of a .tsv table, each a map from column name to value (rows are mutable). */
    public List<Map<String, String>> table(String name) throws Exception {
        List<Map<String, String>> rows = new ArrayList<>();
        String[] columns = null;
        for (String line : Files.readAllLines(file(name).toPath(), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] cells = line.split("\t", -1);
            if (columns == null) {
                columns = cells;
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) row.put(columns[i], i < cells.length ? cells[i] : "");
            rows.add(row);
        }
        return rows;
    }

    public Properties settings(String name) throws Exception {
        Properties p = new Properties();
        try (var in = Files.newInputStream(file(name).toPath())) {
            p.load(in);
        }
        return p;
    }

    /** The first row whose column equals the value (ignoring case), or null. */
    public static Map<String, String> find(List<Map<String, String>> rows, String column, String value) {
        for (Map<String, String> row : rows) {
            if (row.get(column) != null && row.get(column).equalsIgnoreCase(value)) return row;
        }
        return null;
    }
}
