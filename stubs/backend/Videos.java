/*
 * Part of the backend stand-in (see Backend.java): subject videos. A subject's topics and their videos, a video's
 * details for the user (bought or not, the wallet), likes, purchases, the videos a user opened (continue watching)
 * and the user's lists (bought, continue, liked).
 * A paid video (is_paid "1") is the user's to play only once purchase.php has recorded the user's purchase of it.
 */
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Videos {
    private Videos() {
    }

    static void register(Backend b) {
        b.route("video.php", request -> {
            // The subject's topics, each with its videos; the subject's videos the user opened, when there are any.
            List<Map<String, Object>> topics = new ArrayList<>();
            int count = 0;
            for (Map<String, String> topic : b.store.rows("topics", "sub_id", request.param("sub_id"), "institute_code", request.param("institute_code"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("topic_id", topic.get("id"));
                item.put("topic", topic.get("topic"));
                item.put("banner", topic.get("banner"));
                item.put("institute_code", topic.get("institute_code"));
                List<Map<String, String>> videos = items(b.store.rows("videos", "topic_id", topic.get("id")));
                item.put("video_data", videos);
                count += videos.size();
                topics.add(item);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("total_chapter", String.valueOf(topics.size()));
            answer.put("tota_video", String.valueOf(count));
            answer.put("All_data", topics);
            List<Map<String, String>> opened = new ArrayList<>();
            for (Map<String, String> video : opened(b, request.param("user_id"))) {
                if (video.get("sub_id").equals(request.param("sub_id"))) {
                    opened.add(video);
                }
            }
            if (!opened.isEmpty()) {
                answer.put("continue_video", opened);
            }
            return answer;
        });
        b.route("get_video_detail.php", request ->
                Map.of("success", "1", "video_data", items(b.store.rows("videos", "topic_id", request.param("topic_id")))));
        b.route("get_video.php", request -> {
            // Opening a video the user may play puts it first in the user's continue watching.
            String user = request.param("user_id");
            Map<String, String> video = b.store.first("videos", "id", request.param("id"));
            if (video != null && !user.isEmpty() && playable(b, video, user)) {
                b.store.table("video_views").removeIf(row -> user.equals(row.get("user_id")) && video.get("id").equals(row.get("video_id")));
                b.store.insert("video_views", Map.of("user_id", user, "video_id", video.get("id")));
            }
            return detail(b, video, user);
        });
        b.route("get_purchase_video.php", request ->
                detail(b, b.store.first("videos", "id", request.param("id")), request.param("user_id")));
        b.route("fav_video.php", request -> {
            String user = request.param("user_id");
            String id = request.param("video_id");
            if (user.isEmpty() || b.store.first("videos", "id", id) == null || b.store.first("video_likes", "user_id", user, "video_id", id) != null) {
                return Map.of("success", "0");
            }
            b.store.insert("video_likes", Map.of("user_id", user, "video_id", id));
            return Map.of("success", "1");
        });
        b.route("CheckLike.php", request -> Map.of("success",
                b.store.first("video_likes", "user_id", request.param("user_id"), "video_id", request.param("video_id")) == null ? "0" : "1"));
        b.route("Likes.php", request ->
                Map.of("success", "1", "Like", String.valueOf(b.store.rows("video_likes", "video_id", request.param("video_id")).size())));
        b.route("purchase.php", request -> {
            String user = request.param("user_id");
            Map<String, String> video = b.store.first("videos", "id", request.param("video_id"));
            if (user.isEmpty() || video == null || !"1".equals(video.get("is_paid"))) {
                return Map.of("success", "0");
            }
            if (b.store.first("purchases", "user_id", user, "video_id", video.get("id")) == null) {
                b.store.insert("purchases", Map.of("user_id", user, "video_id", video.get("id"), "rs", request.param("rs"),
                        "title", request.param("title"), "created", LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))));
            }
            return Map.of("success", "1");
        });
        b.route("get_subscribe_video.php", request -> {
            // My videos: the bought ones (also as slides, with the day bought), continue watching and the liked ones.
            String user = request.param("user_id");
            List<Map<String, String>> slides = new ArrayList<>();
            for (Map<String, String> purchase : b.store.rows("purchases", "user_id", user)) {
                Map<String, String> slide = item(b.store.first("videos", "id", purchase.get("video_id")));
                slide.put("created", purchase.get("created"));
                slides.add(slide);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("success", "1");
            answer.put("video_slider", slides);
            answer.put("continue_video", opened(b, user));
            answer.put("All_data", mine(b, "purchases", user));
            answer.put("All_fav_video", mine(b, "video_likes", user));
            return answer;
        });
        b.route("get_subscribe_allvideo.php", request -> Map.of("success", "1", "All_data", mine(b, "purchases", request.param("user_id"))));
        b.route("all_continue_subVideo.php", request -> Map.of("success", "1", "continue_video", opened(b, request.param("user_id"))));
        b.route("get_fav_allvideo.php", request -> Map.of("success", "1", "All_data", mine(b, "video_likes", request.param("user_id"))));
    }

    /** Whether the user may play the video: it is free, or the user bought it. */
    static boolean playable(Backend b, Map<String, String> video, String user) {
        return !"1".equals(video.get("is_paid")) || b.store.first("purchases", "user_id", user, "video_id", video.get("id")) != null;
    }

    /** A video's details for the user: bought or not, the subject's name, the class and the wallet (the user's points). */
    private static Map<String, String> detail(Backend b, Map<String, String> video, String user) {
        if (video == null) {
            return Map.of("success", "0");
        }
        Map<String, String> answer = item(video);
        answer.put("is_subscribe", "1".equals(video.get("is_paid")) && playable(b, video, user) ? "1" : "0");
        answer.put("name", b.store.first("subjects", "id", video.get("sub_id")).get("subject"));
        answer.put("std", Accounts.std(b.store, video.get("std_id")));
        answer.put("total_rs", String.valueOf(Accounts.points(b, user)));
        return answer;
    }

    /** The user's rows in the table (purchases, likes, views) in the order they were made, each with its video. */
    private static List<Map<String, String>> mine(Backend b, String table, String user) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : b.store.rows(table, "user_id", user)) {
            Map<String, String> item = item(b.store.first("videos", "id", row.get("video_id")));
            item.put("id", row.get("id"));
            list.add(item);
        }
        return list;
    }

    /** The videos the user opened, the latest first. */
    private static List<Map<String, String>> opened(Backend b, String user) {
        List<Map<String, String>> list = mine(b, "video_views", user);
        Collections.reverse(list);
        return list;
    }

    private static List<Map<String, String>> items(List<Map<String, String>> videos) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> video : videos) {
            list.add(item(video));
        }
        return list;
    }

    /** A video as the lists give it: its row, with its id also under "video_id". */
    private static Map<String, String> item(Map<String, String> video) {
        Map<String, String> item = new LinkedHashMap<>(video);
        item.put("video_id", video.get("id"));
        return item;
    }
}
