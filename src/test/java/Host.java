import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import matrix.db.Context;
import matrix.db.Store;

/** Runs programs through the example's call path on the sample data, with extra data lines after it. */
final class Host {
    private Host() {
    }

    static List<String> run(String extraLines, String... words) throws Exception {
        return HostExample.run(context(extraLines), words);
    }

    /** A connection to the sample data, for several calls in a row. */
    static Context context(String extraLines) throws Exception {
        return new Context(Store.parse(Files.readString(Path.of("stubs/sample.data")) + "\n" + extraLines));
    }

    /** The id of each printed row. */
    static List<String> ids(List<String> lines) {
        List<String> ids = new ArrayList<>();
        for (String line : lines) {
            Matcher id = Pattern.compile("[{ ]id=([^,}]+)").matcher(line);
            ids.add(id.find() ? id.group(1) : line);
        }
        return ids;
    }

    /** The value of column n (from 1) in each printed row. */
    static List<String> column(List<String> lines, int n) {
        List<String> values = new ArrayList<>();
        for (String line : lines) {
            values.add(line.split(" \\| ", -1)[n]);
        }
        return values;
    }
}
