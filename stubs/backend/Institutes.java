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
        b.route("get_institute.php", request -> {
            // The institutes that teach the class (std_id): those with subjects for it.
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> row : b.store.table("institutes")) {
                if (!b.store.rows("subjects", "institute_code", row.get("institute_code"), "std_id", request.param("std_id")).isEmpty()) {
                    list.add(row);
                }
            }
            return Map.of("success", "1", "institute", list);
        });
        b.route("subject.php", request -> page(b, request, ""));
        b.route("subject11.php", request -> page(b, request, request.param("user_id")));
        b.route("subscribe_institute.php", request -> subscribe(b, request));
        b.route("subscribe_institute11.php", request -> subscribe(b, request));
        b.route("institute_login.php", request -> {
            Map<String, String> login = b.store.first("user_institutes", "institute_code", request.param("institute_code"),
                    "user_id", request.param("user_id"), "user_code", request.param("userCode"), "password", request.param("password"));
            Map<String, String> institute = b.store.first("institutes", "institute_code", request.param("institute_code"));
            if (login == null || institute == null) {
                return Map.of("success", "0");
            }
            return Map.of("success", "1", "institute_code", institute.get("institute_code"),
                    "image", institute.get("institute_image"), "name", institute.get("institute_name"));
        });
        // The user's institutes (the user_institutes rows), each with its class and the institute login's password.
        b.route("get_selectedinstitute.php", request ->
                Map.of("success", "1", "instituteList", Accounts.institutes(b.store, request.param("user_id"))));
        b.route("get_gallary_category.php", request ->
                Map.of("success", "1", "gallery_category", b.store.rows("gallery_categories", "institute_code", request.param("institute_code"))));
        b.route("get_gallrymul_image.php", request -> Map.of("success", "1", "gallery_img",
                b.store.rows("gallery_images", "institute_code", request.param("institute_code"), "cat_id", request.param("cat_id"))));
    }

    /** An institute's page: its subjects for the class and the videos the user may play (free, or bought). */
    private static Map<String, Object> page(Backend b, Request request, String user) {
        String code = request.param("institute_code");
        List<Map<String, String>> videos = new ArrayList<>();
        for (Map<String, String> video : b.store.rows("videos", "institute_code", code, "std_id", request.param("std_id"))) {
            if (Videos.playable(b, video, user)) {
                videos.add(video);
            }
        }
        return Map.of("success", "1", "subject_data", b.store.rows("subjects", "institute_code", code, "std_id", request.param("std_id")),
                "video_data", videos);
    }

    private static Map<String, String> subscribe(Backend b, Request request) {
        String user = request.param("user_id");
        String code = request.param("institute_code");
        if (user.isEmpty() || b.store.first("institutes", "institute_code", code) == null) {
            return Map.of("success", "0");
        }
        if (b.store.first("institute_subscriptions", "user_id", user, "institute_code", code) == null) {
            b.store.insert("institute_subscriptions", Map.of("user_id", user, "institute_code", code));
        }
        return Map.of("success", "1");
    }
}
