/*
 * Part of the backend stand-in (see Backend.java): quizzes. Topics (table quiz_topics: category quiz_cat_id "1" test
 * series, "2" practice, "3" examination, "4" cricket; user_type "1" open to all or "2" an institute's, with its
 * institute_code; status "0" for a single attempt) and their questions (quiz_questions, in order). A quiz sent
 * back is kept as a report (quiz_reports) with one detail row per question (quiz_report_details: the user's
 * answer and bookmark, by the question's place in the quiz). Whether a topic is taken, the results, the report
 * card and the bookmarked questions are worked out from those.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Quizzes {
    private static final String[] CATEGORIES = {"Test", "PracticeTest", "Exam", "CK"};

    private Quizzes() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("get_quiz_catyegory.php", request -> topics(s, request.param("user_id"), s.rows("quiz_topics",
                "std_id", request.param("std_id"), "user_type", request.param("user_type"),
                "institute_code", request.param("institute_code"), "quiz_cat_id", request.param("quiz_cat_id")), false));
        b.route("get_quiz_catyegory_new_in.php", request -> topics(s, request.param("user_id"), s.rows("quiz_topics",
                "std_id", request.param("std_id"), "user_type", request.param("user_type"),
                "institute_code", request.param("institute_code")), false));
        // The report card's topics: those of the category that the user has taken.
        b.route("ReportQuiz.php", request -> topics(s, request.param("user_id"), s.rows("quiz_topics",
                "std_id", request.param("std_id"), "user_type", request.param("user_type"),
                "institute_code", request.param("institute_code"), "quiz_cat_id", request.param("quiz_cat_id")), true));
        // The topics whose bookmarks can be looked at, after an entry that stands for all of them.
        b.route("get_quiz_title.php", request -> {
            List<Map<String, String>> titles = new ArrayList<>();
            titles.add(Map.of("id", "0", "title", "All"));
            for (Map<String, String> topic : s.rows("quiz_topics", "std_id", request.param("std_id"), "user_type", request.param("user_type"))) {
                titles.add(Map.of("id", topic.get("id"), "title", topic.get("title")));
            }
            return Map.of("success", "1", "quiz_category", titles);
        });
        b.route("get_quiz.php", request -> {
            Map<String, String> topic = s.first("quiz_topics", "id", request.param("title_id"),
                    "user_type", request.param("user_type"), "institute_code", request.param("institute_code"));
            List<Map<String, String>> questions = topic == null ? List.of() : s.rows("quiz_questions", "title_id", topic.get("id"));
            return Map.of("success", questions.isEmpty() ? "0" : "1", "quiz", questions);
        });
        b.route("add_report.php", request -> {
            Map<String, String> report = new LinkedHashMap<>();
            for (String key : new String[]{"user_id", "institute_code", "title_id", "title_name", "total_no_question",
                    "total_current_ans", "total_wrong_ans", "not_attend_question", "time", "point", "status"}) {
                report.put(key, request.param(key));
            }
            report.put("created", LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
            return Map.of("success", "1", "id", s.insert("quiz_reports", report).get("id"));
        });
        // The answers of the report just stored, in the quiz's order.
        b.route("add_report_detail.php", request -> {
            List<Map<String, String>> answers = new Gson().fromJson(request.text(), new TypeToken<List<Map<String, String>>>() {
            }.getType());
            for (int i = 0; i < answers.size(); i++) {
                Map<String, String> detail = new LinkedHashMap<>(answers.get(i));
                Map<String, String> report = latest(s, detail.get("user_id"), detail.get("title_id"));
                detail.put("report_id", report == null ? "" : report.get("id"));
                detail.put("position", String.valueOf(i));
                s.insert("quiz_report_details", detail);
            }
            return Map.of("success", "1");
        });
        b.route("get_quiz_bookmark.php", request -> {
            Map<String, String> report = latest(s, request.param("user_id"), request.param("topic_id"));
            List<Map<String, String>> questions = s.rows("quiz_questions", "title_id", request.param("topic_id"));
            List<Map<String, String>> marked = new ArrayList<>();
            for (Map<String, String> detail : report == null ? List.<Map<String, String>>of()
                    : s.rows("quiz_report_details", "report_id", report.get("id"), "bookmark", "0")) {
                Map<String, String> question = questions.get(Integer.parseInt(detail.get("position")));
                Map<String, String> item = new LinkedHashMap<>();
                item.put("question", question.get("que"));
                for (String key : new String[]{"ans1", "ans2", "ans3", "ans4", "correct_ans"}) {
                    item.put(key, question.get(key));
                }
                marked.add(item);
            }
            return Map.of("success", marked.isEmpty() ? "0" : "1", "bookmark_quiz", marked);
        });
        // The result of the user's latest quiz, and of the latest attempt at one topic.
        b.route("contact_us1.php", request -> result(latest(s, request.param("user_id"), null)));
        b.route("ReportQuizResult.php", request -> result(latest(s, request.param("user_id"), request.param("title_id"))));
        // Per category: the topics taken of those the user's class has (open to all).
        b.route("reportcardstats.php", request -> {
            Map<String, String> user = s.first("users", "id", request.param("user_id"));
            Map<String, String> card = new LinkedHashMap<>();
            for (int c = 0; c < CATEGORIES.length; c++) {
                List<Map<String, String>> topics = user == null ? List.of()
                        : s.rows("quiz_topics", "std_id", user.get("std_id"), "user_type", "1", "quiz_cat_id", String.valueOf(c + 1));
                card.put(CATEGORIES[c], String.valueOf(taken(s, request.param("user_id"), topics).size()));
                card.put("Total" + CATEGORIES[c], String.valueOf(topics.size()));
            }
            card.put("success", "1");
            return card;
        });
        // The hub's counts: the topics the user's class has, those completed (every question answered in the
        // latest attempt) and those given up (some left unanswered).
        b.route("quiz_topic.php", request -> {
            Map<String, String> user = s.first("users", "id", request.param("user_id"));
            List<Map<String, String>> topics = user == null ? List.of() : s.rows("quiz_topics", "std_id", user.get("std_id"), "user_type", "1");
            int completed = 0;
            List<Map<String, String>> taken = taken(s, request.param("user_id"), topics);
            for (Map<String, String> topic : taken) {
                completed += "0".equals(latest(s, request.param("user_id"), topic.get("id")).get("not_attend_question")) ? 1 : 0;
            }
            return Map.of("success", "1", "total_test", String.valueOf(topics.size()),
                    "complated", String.valueOf(completed), "giveup", String.valueOf(taken.size() - completed));
        });
    }

    /** The topics as the app's cards read them, with the user's quiz_taken; only the taken ones if asked. */
    private static Map<String, Object> topics(Store s, String user, List<Map<String, String>> rows, boolean takenOnly) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : rows) {
            int questions = s.rows("quiz_questions", "title_id", row.get("id")).size();
            boolean taken = latest(s, user, row.get("id")) != null;
            if (takenOnly && !taken) {
                continue;
            }
            Map<String, String> topic = new LinkedHashMap<>(row);
            topic.put("quiz", questions > 0 ? "1" : "0");
            topic.put("total_que", String.valueOf(questions));
            topic.put("quiz_taken", taken ? "1" : "0");
            list.add(topic);
        }
        return Map.of("success", list.isEmpty() ? "0" : "1", "quiz_category", list);
    }

    private static List<Map<String, String>> taken(Store s, String user, List<Map<String, String>> topics) {
        List<Map<String, String>> taken = new ArrayList<>();
        for (Map<String, String> topic : topics) {
            if (latest(s, user, topic.get("id")) != null) {
                taken.add(topic);
            }
        }
        return taken;
    }

    /** The user's latest report, of one topic or (topic null) of any. */
    private static Map<String, String> latest(Store s, String user, String topic) {
        List<Map<String, String>> reports = topic == null ? s.rows("quiz_reports", "user_id", user)
                : s.rows("quiz_reports", "user_id", user, "title_id", topic);
        return reports.isEmpty() ? null : reports.get(reports.size() - 1);
    }

    private static Map<String, String> result(Map<String, String> report) {
        if (report == null) {
            return Map.of("success", "0", "correct", "0", "incorrect", "0", "question", "0");
        }
        return Map.of("success", "1", "correct", report.get("total_current_ans"), "incorrect", report.get("total_wrong_ans"),
                "question", report.get("total_no_question"));
    }
}
