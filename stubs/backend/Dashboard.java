/*
 * Part of the backend stand-in (see Backend.java): the institute dashboard's tools. Announcements, the chat
 * with the institute, attendance by QR code and its monthly calendar, tests with their marks and solutions,
 * and fees with their payments, instalments and receipts.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Dashboard {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private Dashboard() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("get_announcement.php", request -> answer("Announcement", s.rows("announcements", "institute_code", request.param("institute_code"))));
        b.route("get_chatData.php", request -> answer("chat_list", s.rows("chat", "user_id", request.param("user_id"), "institute_code", request.param("institute_code"))));
        b.route("add_chatdata.php", request -> {
            // The user's own messages are user_type "1"; the institute's answers are "2".
            if (request.param("msg").isEmpty() || s.first("user_institutes", "user_id", request.param("user_id"), "institute_code", request.param("institute_code")) == null) {
                return Map.of("success", "0");
            }
            s.insert("chat", row("user_id", request.param("user_id"), "institute_code", request.param("institute_code"), "user_type", "1",
                    "msg", request.param("msg"), "created", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a"))));
            return answer("chat_list", s.rows("chat", "user_id", request.param("user_id"), "institute_code", request.param("institute_code")));
        });
        b.route("institute_atandance.php", request -> {
            // The QR code names a class of today's timeline: "1" marks the member present, "2" when already
            // marked today, "0" when the class is not of the member's institute and class (std).
            String code = request.param("institute_code");
            String user = request.param("user_id");
            String today = LocalDate.now().format(DAY);
            if (s.first("user_institutes", "user_id", user, "institute_code", code) == null
                    || s.first("timeline", "id", request.param("timeline_id"), "institute_code", code, "std_id", request.param("std_id"), "sub_id", request.param("sub_id")) == null) {
                return Map.of("success", "0");
            }
            if (s.first("attendance", "user_id", user, "timeline_id", request.param("timeline_id"), "date", today) != null) {
                return Map.of("success", "2");
            }
            s.insert("attendance", row("institute_code", code, "std_id", request.param("std_id"), "sub_id", request.param("sub_id"), "user_id", user,
                    "timeline_id", request.param("timeline_id"), "title", request.param("timeline_title"), "is_present", request.param("is_present"), "date", today));
            return Map.of("success", "1");
        });
        b.route("get_attendence.php", request -> {
            // Per subject of the user's institutes' timelines: every day of the month up to today had its
            // class; a day is present when the user was marked in that subject's class.
            String user = request.param("user_id");
            YearMonth month = YearMonth.of(Integer.parseInt(request.param("year")), Integer.parseInt(request.param("month")));
            Map<String, Map<String, Object>> subjects = new LinkedHashMap<>();
            for (Map<String, String> member : s.rows("user_institutes", "user_id", user)) {
                for (Map<String, String> class_ : s.rows("timeline", "institute_code", member.get("institute_code"), "std_id", member.get("std_id"))) {
                    String key = class_.get("institute_code") + "/" + class_.get("sub_id");
                    if (subjects.containsKey(key)) {
                        continue;
                    }
                    List<Map<String, String>> days = new ArrayList<>();
                    int total = 0;
                    int present = 0;
                    for (int d = 1; d <= month.lengthOfMonth(); d++) {
                        String date = month.atDay(d).format(DAY);
                        boolean held = !month.atDay(d).isAfter(LocalDate.now());
                        boolean marked = held && s.first("attendance", "user_id", user, "institute_code", class_.get("institute_code"), "sub_id", class_.get("sub_id"), "date", date) != null;
                        total += held ? 1 : 0;
                        present += marked ? 1 : 0;
                        days.add(row("date", date, "class_available", held ? "1" : "0", "is_present", marked ? "1" : "0"));
                    }
                    Map<String, Object> subject = new LinkedHashMap<>();
                    subject.put("subject", class_.get("subject"));
                    subject.put("total_days", String.valueOf(total));
                    subject.put("total_present", String.valueOf(present));
                    subject.put("total_absent", String.valueOf(total - present));
                    subject.put("attendance_data", days);
                    subjects.put(key, subject);
                }
            }
            return answer("Attendance_detail", new ArrayList<>(subjects.values()));
        });
        b.route("test_detail.php", request -> {
            // The subjects in which the user has marks, with how many of their tests are marked.
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> subject : s.rows("subjects", "institute_code", request.param("institute_code"), "std_id", request.param("std_id"))) {
                int marked = marks(s, subject, request.param("user_id")).size();
                if (marked > 0) {
                    found.add(subject(subject, marked));
                }
            }
            return answer("test_detail", found);
        });
        b.route("testdetails_sub_marks.php", request -> {
            Map<String, String> subject = s.first("subjects", "id", request.param("sub_id"), "institute_code", request.param("institute_code"));
            return answer("test_detail", subject == null ? List.of() : marks(s, subject, request.param("user_id")));
        });
        b.route("test_detail_std.php", request -> {
            // The subjects of the class (std) that have tests with a solution.
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> subject : s.rows("subjects", "institute_code", request.param("institute_code"), "std_id", request.param("std_id"))) {
                int solved = solutions(s, request.param("institute_code"), subject.get("id"), request).size();
                if (solved > 0) {
                    found.add(subject(subject, solved));
                }
            }
            return answer("test_detail", found);
        });
        b.route("test_detailData.php", request -> answer("All_test_solution_data", solutions(s, request.param("institute_code"), request.param("sub_id"), request)));
        b.route("solution.php", request -> {
            // The solution of a test, as a one-page PDF naming it.
            Map<String, String> test = s.first("tests", "id", request.param("id"));
            String text = test == null ? "" : test.get("session") + " " + test.get("test_date");
            return ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 100]/Contents 4 0 R/Resources<</Font<</F1<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>>>>>>>endobj\n"
                    + "4 0 obj<</Length " + (30 + text.length()) + ">>stream\nBT /F1 12 Tf 20 50 Td (" + text + ") Tj ET\nendstream endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n")
                    .getBytes(StandardCharsets.ISO_8859_1);
        });
        b.route("get_user_details.php", request -> {
            // The member's profile in the institute and its fees: the amount due, the payments received and
            // what is left to pay. A member with no fee record has an amount of "0".
            Map<String, String> member = s.first("user_institutes", "user_id", request.param("user_id"), "institute_code", request.param("institute_code"));
            Map<String, String> user = s.first("users", "id", request.param("user_id"));
            if (member == null || user == null) {
                return Map.of("success", "0", "amount", "0");
            }
            Map<String, String> fees = s.first("fees_management", "user_id", member.get("user_id"), "institute_code", member.get("institute_code"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("success", "1");
            answer.put("name", user.get("name"));
            if (!user.get("image").isEmpty()) {
                answer.put("image", user.get("image"));
            }
            answer.put("mo_no", user.get("mo_no"));
            answer.put("std", Accounts.std(s, member.get("std_id")));
            List<String> subjects = new ArrayList<>();
            for (Map<String, String> subject : s.rows("subjects", "institute_code", member.get("institute_code"), "std_id", member.get("std_id"))) {
                subjects.add(subject.get("subject"));
            }
            answer.put("sub", String.join(", ", subjects));
            answer.put("usercode", member.get("user_code"));
            answer.put("password", member.get("password"));
            answer.put("amount", "0");
            if (fees != null) {
                for (String key : new String[]{"amount", "discount", "father_name", "father_mo_no", "mother_name", "mother_mo_no"}) {
                    answer.put(key, fees.get(key));
                }
                List<Map<String, String>> payments = s.rows("fees_payments", "fees_id", fees.get("id"));
                int paid = 0;
                for (Map<String, String> payment : payments) {
                    paid += Integer.parseInt(payment.get("amt"));
                }
                answer.put("fees_management_id", fees.get("id"));
                answer.put("fees_structure_details", payments);
                answer.put("total_pennding", String.valueOf(Integer.parseInt(fees.get("amount")) - paid));
            }
            return answer;
        });
        b.route("insert_fees_management_details.php", request -> {
            // A payment received (after the billing service took it): it lowers what is left to pay.
            Map<String, String> fees = s.first("fees_management", "id", request.param("fees_id"));
            if (fees == null || !request.param("initial_amt").matches("[0-9]+") || Integer.parseInt(request.param("initial_amt")) == 0) {
                return Map.of("success", "0");
            }
            s.insert("fees_payments", row("fees_id", fees.get("id"), "amt", request.param("initial_amt"), "user_pay_date", request.param("received_date")));
            return Map.of("success", "1");
        });
        b.route("get_installment_detail.php", request -> answer("install_data", instalments(s, request.param("fees_id"))));
        b.route("add_receipt.php", request -> {
            // The receipt of an unpaid instalment: the instalment is paid, and its amount is a payment received.
            Map<String, String> instalment = s.first("installments", "id", request.param("install_id"), "is_paid", "0");
            if (instalment == null) {
                return Map.of("success", "0");
            }
            instalment.putAll(row("is_paid", "1", "payment_type", request.param("payment_type"), "received_date", request.param("pay_date"),
                    "recipt_no", request.param("recipt_no"), "collect_by", request.param("collect_by"), "receipt", request.param("receipt")));
            s.insert("fees_payments", row("fees_id", instalment.get("fees_id"), "amt", instalment.get("amt"), "user_pay_date", request.param("pay_date")));
            return answer("install_data", instalments(s, instalment.get("fees_id")));
        });
    }

    /** The tests of the subject that the user has marks in, each with the marks. */
    private static List<Map<String, String>> marks(Store s, Map<String, String> subject, String user) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> test : s.rows("tests", "institute_code", subject.get("institute_code"), "std_id", subject.get("std_id"), "sub_id", subject.get("id"))) {
            Map<String, String> mark = s.first("marks", "test_id", test.get("id"), "user_id", user);
            if (mark != null) {
                Map<String, String> item = subject(subject, 0);
                item.putAll(row("session", test.get("session"), "test_date", test.get("test_date"), "total_marks", test.get("total_marks"), "obtained_marks", mark.get("obtained_marks")));
                found.add(item);
            }
        }
        return found;
    }

    /** The tests of the subject that have a solution, each with the address it is fetched from. */
    private static List<Map<String, String>> solutions(Store s, String code, String subject, Request request) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> test : s.rows("tests", "institute_code", code, "sub_id", subject, "solution", "1")) {
            found.add(row("session", test.get("session"), "session_date", test.get("test_date"), "random_num", test.get("id"), "solution", request.folder + "solution.php?id=" + test.get("id")));
        }
        return found;
    }

    private static Map<String, String> subject(Map<String, String> subject, int tests) {
        return row("sub_id", subject.get("id"), "subject", subject.get("subject"), "institute_code", subject.get("institute_code"), "total_test", String.valueOf(tests));
    }

    private static List<Map<String, String>> instalments(Store s, String fees) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> instalment : s.rows("installments", "fees_id", fees)) {
            Map<String, String> item = new LinkedHashMap<>(instalment);
            item.put("install_id", instalment.get("id"));
            found.add(item);
        }
        return found;
    }

    private static Map<String, Object> answer(String list, List<?> rows) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", "1");
        answer.put(list, rows);
        return answer;
    }

    private static Map<String, String> row(String... keyValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put(keyValues[i], keyValues[i + 1]);
        }
        return row;
    }
}
