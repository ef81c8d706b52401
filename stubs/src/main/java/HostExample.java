/*
 * The example that plays the host's part: it loads a data file into the stand-in Store, calls
 * program:method with the packed key=value arguments and prints the result, an element a line. Each
 * further program:method is a column of the table that the first one's rows make: its key=value words are
 * its settings (expression_businessobject and expression_relationship go to the column itself), and it is
 * called with objectList (the rows, after a root row for the objectId when there is one), columnMap and
 * paramList (the first program's arguments). Then a line is printed a row: the row, then " | " and each
 * column's value.
 *
 *   HostExample <data file> <program:method> [key=value ...] [<program:method> [setting=value ...] ...]
 */
import com.dassault_systemes.vplm.FLNavUtils.FLUtils;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.framework.ui.ProgramCallable;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import matrix.db.Context;
import matrix.db.Store;
import matrix.util.MatrixException;

public class HostExample {
    public static void main(String[] args) throws Exception {
        if (args.length < 2 || args[1].contains("=")) {
            System.err.println("usage: HostExample <data file> <program:method> [key=value ...] [<program:method> [setting=value ...] ...]");
            System.exit(2);
        }
        Context context = new Context(Store.load(Path.of(args[0])));
        for (String line : run(context, Arrays.copyOfRange(args, 1, args.length))) {
            System.out.println(line);
        }
    }

    public static List<String> run(Context context, String... words) throws MatrixException {
        List<String> programs = new ArrayList<>();
        List<Map<String, Object>> arguments = new ArrayList<>();
        for (String word : words) {
            int eq = word.indexOf('=');
            if (eq < 0) {
                programs.add(word);
                arguments.add(new HashMap<>());
            } else {
                arguments.get(arguments.size() - 1).put(word.substring(0, eq), word.substring(eq + 1));
            }
        }
        Map<String, Object> paramList = arguments.get(0);
        Object result = FLUtils.invokeJPO(context, programs.get(0), paramList, ProgramCallable.class);
        List<String> lines = new ArrayList<>();
        if (programs.size() == 1) {
            for (Object element : result instanceof List ? (List<?>) result : Arrays.asList(result)) {
                lines.add(element instanceof Map ? new TreeMap<>((Map<?, ?>) element).toString() : String.valueOf(element));
            }
            return lines;
        }
        MapList rows = new MapList();
        if (paramList.containsKey("objectId")) {
            rows.add(new HashMap<>(Map.of("id", paramList.get("objectId"), "level", "0", "Root Node", "true")));
        }
        if (result != null) {
            rows.addAll((MapList) result);
        }
        for (Map<?, ?> row : rows) {
            lines.add(new TreeMap<>(row).toString());
        }
        for (int c = 1; c < programs.size(); c++) {
            Map<String, Object> settings = arguments.get(c);
            Map<String, Object> columnMap = new HashMap<>();
            for (String expression : new String[] { "expression_businessobject", "expression_relationship" }) {
                if (settings.containsKey(expression)) {
                    columnMap.put(expression, settings.remove(expression));
                }
            }
            columnMap.put("settings", settings);
            List<?> values = (List<?>) FLUtils.invokeJPO(context, programs.get(c), Map.of("objectList", rows, "columnMap", columnMap, "paramList", paramList), ProgramCallable.class);
            for (int r = 0; r < lines.size(); r++) {
                lines.set(r, lines.get(r) + " | " + (r < values.size() ? values.get(r) : ""));
            }
        }
        return lines;
    }
}
