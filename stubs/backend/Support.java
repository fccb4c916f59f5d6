/*
 * Part of the backend stand-in (see Backend.java): help and support. The help topics, a user's conversation
 * on a topic (the user's own messages have user_type "1", the support team's "2"), the terms and conditions
 * and the contact details.
 */
package backend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

final class Support {
    private Support() {
    }

    static void register(Backend b) {
        b.route("get_help_and_support.php", request -> Map.of("success", "1", "help_and_support", b.store.table("help_topics")));
        b.route("get_help_query_data.php", request -> conversation(b, request));
        b.route("add_help_query_data.php", request -> {
            if (b.store.first("help_topics", "id", request.param("help_and_support_id")) != null && !request.param("msg").isEmpty()) {
                Map<String, String> message = new LinkedHashMap<>();
                message.put("user_id", request.param("user_id"));
                message.put("help_and_support_id", request.param("help_and_support_id"));
                message.put("user_type", "1");
                message.put("msg", request.param("msg"));
                message.put("created", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")));
                b.store.insert("help_messages", message);
            }
            return conversation(b, request);
        });
        b.route("terms_condition.php", request -> answer(b.store.first("terms")));
        b.route("contact_us.php", request -> answer(b.store.first("contact")));
    }

    /** The messages of the user's conversation on the topic, oldest first. */
    private static Map<String, Object> conversation(Backend b, Request request) {
        return Map.of("success", "1", "chat_list",
                b.store.rows("help_messages", "user_id", request.param("user_id"), "help_and_support_id", request.param("help_and_support_id")));
    }

    private static Map<String, String> answer(Map<String, String> row) {
        Map<String, String> answer = row == null ? new LinkedHashMap<>() : new LinkedHashMap<>(row);
        answer.put("success", row == null ? "0" : "1");
        return answer;
    }
}
