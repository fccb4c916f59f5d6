/*
 * Part of the backend stand-in (see Backend.java): an institute's assignments and notes for a class, public
 * (user_type "1", from the learning centre) or its own (user_type "2", from its dashboard): the subjects, a
 * subject's latest five items each with its PDFs, and the answers students send for assignments.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Assignments {
    private Assignments() {
    }

    static void register(Backend b) {
        for (String path : new String[]{"subjectlist_assignment.php", "subjectlist_assignment_p.php", "subjectlist_notes.php"}) {
            b.route(path, request -> Map.of("success", "1",
                    "subject", b.store.rows("subjects", "institute_code", request.param("institute_code"), "std_id", request.param("std_id"))));
        }
        b.route("assignment_top5.php", request -> items(b, "assignments", request));
        b.route("assignment_top51.php", request -> items(b, "assignments", request));
        b.route("notes_top5.php", request -> items(b, "notes", request));
        b.route("upload_assignment.php", request -> {
            Map<String, String> assignment = b.store.first("assignments", "id", request.param("assignment_id"),
                    "institute_code", request.param("institute_code"));
            if (assignment == null || request.param("user_id").isEmpty() || request.param("pdf").trim().isEmpty()) {
                return Map.of("success", "0");
            }
            b.store.insert("assignment_answers", Map.of("institute_code", request.param("institute_code"),
                    "user_id", request.param("user_id"), "assignment_id", request.param("assignment_id"), "pdf", request.param("pdf")));
            return Map.of("success", "1");
        });
    }

    /** The subject's latest five items of the type (table) with their PDFs (table + "_pdfs", by item_id). */
    private static Map<String, Object> items(Backend b, String table, Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, String> row : b.store.rows(table, "institute_code", request.param("institute_code"),
                "std_id", request.param("std_id"), "sub_id", request.param("sub_id"), "user_type", request.param("user_type"))) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (String key : new String[]{"id", "title", "description", "created"}) {
                item.put(key, row.get(key));
            }
            List<Map<String, String>> pdfs = new ArrayList<>();
            for (Map<String, String> pdf : b.store.rows(table + "_pdfs", "item_id", row.get("id"))) {
                pdfs.add(Map.of("pdf_id", pdf.get("id"), "pdf", pdf.get("pdf")));
            }
            item.put("pdf", pdfs);
            items.add(0, item);
        }
        return Map.of("success", "1", "All_data", items.subList(0, Math.min(5, items.size())));
    }
}
