// Stand-in for a Firebase reporter that keeps the timings it is given, one line each.
package reporting;

import java.util.ArrayList;
import java.util.List;

public final class Reporter {
    public final Timings timings = new Timings();

    public static final class Timings {
        public final List<String> records = new ArrayList<>();

        public void record(int code, long durationMillis) {
            records.add(code + ":" + durationMillis);
        }

        public void recordDetailed(int code, long durationMillis, String a, String b, String detail) {
            records.add(code + ":" + durationMillis + ":" + detail);
        }
    }
}
