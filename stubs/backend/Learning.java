/*
 * Part of the backend stand-in (see Backend.java): the learning centre. Its slider, and the notes of a date
 * ("dd-MM-yyyy"). A note row holds its date, or "days_ago" for a note dated that many days before today (the
 * seed's notes of today and yesterday).
 */
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Learning {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private Learning() {
    }

    static void register(Backend b) {
        b.route("get_lerning_slider.php", request -> Map.of("success", "1", "sliders", b.store.table("learning_sliders")));
        b.route("get_lerning_info.php", request -> {
            List<Map<String, String>> notes = new ArrayList<>();
            for (Map<String, String> row : b.store.table("learning_notes")) {
                String date = row.containsKey("days_ago") ? LocalDate.now().minusDays(Long.parseLong(row.get("days_ago"))).format(DATE) : row.get("date");
                if (date.equals(request.param("select_date"))) {
                    notes.add(row);
                }
            }
            return Map.of("success", notes.isEmpty() ? "0" : "1", "center_info", notes);
        });
    }
}
