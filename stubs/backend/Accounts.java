/*
 * Part of the backend stand-in (see Backend.java): accounts. Sign-in by mobile number, the check whether a
 * mobile number is taken, sign-up, the home data (the classes to pick from) and a user's total points.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class Accounts {
    private Accounts() {
    }

    static void register(Backend b) {
        b.route("login.php", request -> {
            Map<String, String> user = b.store.first("users", "mo_no", request.param("mo_no"));
            if (user == null) {
                return Map.of("success", "0");
            }
            user.put("device_id", request.param("device_id"));
            user.put("token", request.param("token"));
            return answer(user);
        });
        b.route("mobile_no_verification.php", request ->
                Map.of("success", b.store.first("users", "mo_no", request.param("mo_no")) == null ? "0" : "1"));
        b.route("regi.php", request -> {
            Map<String, String> user = new LinkedHashMap<>();
            for (String key : new String[]{"name", "mo_no", "email", "dob", "std_id", "device_id", "token"}) {
                user.put(key, request.param(key));
            }
            Map<String, String> standard = b.store.first("standards", "id", request.param("std_id"));
            user.put("std", standard == null ? "" : standard.get("std"));
            return answer(b.store.insert("users", user));
        });
        b.route("homedata.php", request -> {
            // The home data: each area adds the lists its screens read from homedata.php.
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("success", "1");
            home.put("standard", b.store.table("standards"));
            return home;
        });
        b.route("get_total_point.php", request -> {
            int total = 0;
            for (Map<String, String> row : b.store.rows("points", "user_id", request.param("user_id"))) {
                total += Integer.parseInt(row.get("point"));
            }
            return Map.of("success", "1", "total_point", String.valueOf(total));
        });
    }

    /** The user's row with success "1", as login.php and regi.php answer. */
    private static Map<String, String> answer(Map<String, String> user) {
        Map<String, String> answer = new LinkedHashMap<>(user);
        answer.put("success", "1");
        return answer;
    }
}
