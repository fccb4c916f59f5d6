/*
 * Part of the backend stand-in (see Backend.java): institutes and their dashboard (today's timeline).
 */
package backend;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Institutes {
    private Institutes() {
    }

    static void register(Backend b) {
        b.route("get_todayTimeline.php", request -> {
            // Today's classes of the institute for the class (std), each "0" upcoming, "1" ongoing or
            // "2" completed by the time now; the counts of its tests, of the classes today and of the
            // classes the user was marked present in.
            String code = request.param("institute_code");
            String now = LocalTime.now().toString().substring(0, 5);
            List<Map<String, String>> timeline = new ArrayList<>();
            for (Map<String, String> row : b.store.rows("timeline", "institute_code", code, "std_id", request.param("std_id"))) {
                Map<String, String> item = new LinkedHashMap<>(row);
                item.put("is_running", now.compareTo(row.get("to_time")) >= 0 ? "2" : now.compareTo(row.get("from_time")) >= 0 ? "1" : "0");
                timeline.add(item);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("All_data", timeline);
            answer.put("total_test", String.valueOf(b.store.rows("tests", "institute_code", code, "std_id", request.param("std_id")).size()));
            answer.put("total_class", String.valueOf(timeline.size()));
            answer.put("present_class", String.valueOf(b.store.rows("attendance", "institute_code", code, "user_id", request.param("user_id")).size()));
            return answer;
        });
    }
}
