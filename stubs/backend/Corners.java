/*
 * Part of the backend stand-in (see Backend.java): the edu corner. Its slider, its corners (videos), and what
 * each user watched, which makes the user's continue-watching row (latest first).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Corners {
    private Corners() {
    }

    static void register(Backend b) {
        b.route("get_corners.php", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("success", "1");
            answer.put("edukeeda_corners_slider", b.store.table("corner_sliders"));
            answer.put("edukeeda_corners", b.store.table("corners"));
            answer.put("continue_video", watched(b, request.param("user_id")));
            return answer;
        });
        b.route("get_corner_alldata.php", request -> Map.of("success", "1", "edukeeda_corners", b.store.table("corners")));
        b.route("all_continue_cornervideo.php", request -> Map.of("success", "1", "continue_video", watched(b, request.param("user_id"))));
        b.route("watch_corner_video.php", request -> {
            // video_id is the corner's id; watching it again moves it to the front of the row.
            if (b.store.first("corners", "id", request.param("video_id")) == null) {
                return Map.of("success", "0");
            }
            b.store.table("corner_watched").removeAll(b.store.rows("corner_watched", "user_id", request.param("user_id"), "video_id", request.param("video_id")));
            b.store.insert("corner_watched", Map.of("user_id", request.param("user_id"), "video_id", request.param("video_id")));
            return Map.of("success", "1");
        });
    }

    /** The corners the user watched, the latest first. */
    private static List<Map<String, String>> watched(Backend b, String user) {
        List<Map<String, String>> corners = new ArrayList<>();
        for (Map<String, String> row : b.store.rows("corner_watched", "user_id", user)) {
            corners.add(0, b.store.first("corners", "id", row.get("video_id")));
        }
        return corners;
    }
}
