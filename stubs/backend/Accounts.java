/*
 * Part of the backend stand-in (see Backend.java): accounts. Sign-in by mobile number, the check whether a
 * mobile number is taken, sign-up, the home data (the classes to pick from, the tips), a user's points (total,
 * earned and redeemed), the profile with its edits, institute passwords and two photos, and referral codes.
 * file.php serves the kept files (table "files": the photos sent, the tips' pictures) by name.
 */
package backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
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
            user.put("std", std(b.store, request.param("std_id")));
            Map<String, String> added = b.store.insert("users", user);
            // The new user's own referral code (the name's first letters and the id), not yet used, as seeded users have.
            String letters = request.param("name").replaceAll("[^A-Za-z]", "").toUpperCase();
            added.put("referCode", String.format("%s%03d", letters.substring(0, Math.min(4, letters.length())),
                    Integer.parseInt(added.get("id"))));
            added.put("referStatus", "0");
            return answer(added);
        });
        b.route("homedata.php", request -> {
            // The home data: each area adds the lists its screens read from homedata.php.
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("success", "1");
            home.put("standard", b.store.table("standards"));
            List<Map<String, String>> tips = new ArrayList<>();
            for (Map<String, String> tip : b.store.table("tips")) {
                Map<String, String> item = new LinkedHashMap<>(tip);
                item.put("image", request.folder + "file.php?name=" + tip.get("image")); // kept in "files"
                tips.add(item);
            }
            home.put("goverment_jobs", tips);
            return home;
        });
        b.route("get_total_point.php", request ->
                Map.of("success", "1", "total_point", String.valueOf(points(b, request.param("user_id")))));
        b.route("get_point_history.php", request -> history(b, request.param("user_id"), false));
        b.route("get_point_history_redeem.php", request -> history(b, request.param("user_id"), true));
        b.route("all_data.php", request -> {
            Map<String, String> user = b.store.first("users", "id", request.param("user_id"));
            if (user == null) {
                return Map.of("success", "0");
            }
            // The profile, and the institutes the user is in with the user's institute password.
            Map<String, Object> answer = new LinkedHashMap<>(answer(user));
            answer.put("instituteList", institutes(b.store, user.get("id")));
            for (String photo : new String[]{"image", "image2"}) {
                if ("".equals(user.get(photo))) {
                    answer.remove(photo); // no photo yet: no address
                }
            }
            return answer;
        });
        b.route("edit_profile.php", request -> {
            Map<String, String> user = b.store.first("users", "id", request.param("id"));
            if (user == null) {
                return Map.of("success", "0");
            }
            for (String key : new String[]{"name", "email", "location", "dob", "gender", "city", "std_id",
                    "father_mo_no", "father_name", "mother_mo_no", "mother_name"}) {
                user.put(key, request.param(key));
            }
            user.put("std", std(b.store, request.param("std_id")));
            Map<String, String> answer = answer(user);
            answer.put("std_name", user.get("std"));
            return answer;
        });
        b.route("edit_organization.php", request -> {
            Map<String, String> user = b.store.first("users", "id", request.param("id"));
            if (user == null) {
                return Map.of("success", "0");
            }
            for (String key : new String[]{"school_clg", "board", "coaching_id"}) {
                user.put(key, request.param(key));
            }
            return answer(user);
        });
        b.route("user_institude.php", request -> {
            // A new institute password (the one the institute login checks).
            Map<String, String> member = b.store.first("user_institutes", "user_id", request.param("user_id"),
                    "institute_code", request.param("institute_code"));
            if (member == null || request.param("password").isEmpty()) {
                return Map.of("success", "0");
            }
            member.put("password", request.param("password"));
            return Map.of("success", "1");
        });
        // The two photos: the wide one ("image") and the square one ("image2"), each a multipart part "image".
        b.route("registration_image.php", request -> photo(b, request, "image"));
        b.route("registration_image2.php", request -> photo(b, request, "image2"));
        b.route("file.php", request -> {
            Map<String, String> file = b.store.first("files", "name", request.param("name"));
            return file == null ? Map.of("success", "0") : Base64.getDecoder().decode(file.get("data"));
        });
        b.route("use_refercode.php", request -> {
            // A friend's code links the user to the friend; an unknown code or the user's own answers "2".
            Map<String, String> user = b.store.first("users", "id", request.param("user_id"));
            Map<String, String> friend = b.store.first("users", "referCode", request.param("referCode"));
            if (user == null || "1".equals(user.get("referStatus"))) {
                return Map.of("success", "0");
            }
            if (friend == null || friend == user) {
                return Map.of("success", "2");
            }
            user.put("referStatus", "1");
            user.put("referUsername", friend.get("name"));
            user.put("referBy", friend.get("id"));
            return Map.of("success", "1", "refer_username", friend.get("name"));
        });
    }

    /** The user's points earned, or redeemed, as the points history answers them. */
    private static Map<String, Object> history(Backend b, String user, boolean redeemed) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : b.store.rows("points", "user_id", user)) {
            if ("1".equals(row.get("redeem")) == redeemed) {
                rows.add(row);
            }
        }
        return Map.of("success", "1", "transaction", rows);
    }

    /** Keeps the uploaded photo, serves it at file.php and puts that address on the user's row under the column. */
    private static Map<String, String> photo(Backend b, Request request, String column) {
        Map<String, String> user = b.store.first("users", "id", request.param("id"));
        byte[] bytes = request.file("image");
        if (user == null || bytes == null) {
            return Map.of("success", "0");
        }
        String name = column + "-" + user.get("id") + "-" + (b.store.table("files").size() + 1) + ".jpg";
        b.store.insert("files", Map.of("name", name, "data", Base64.getEncoder().encodeToString(bytes)));
        user.put(column, request.folder + "file.php?name=" + name);
        return Map.of("success", "1", "file_path", user.get(column));
    }

    /** The institutes the user is in (user_institutes), each with the user's class there and institute password. */
    static List<Map<String, String>> institutes(Store s, String user) {
        List<Map<String, String>> institutes = new ArrayList<>();
        for (Map<String, String> member : s.rows("user_institutes", "user_id", user)) {
            Map<String, String> institute = s.first("institutes", "institute_code", member.get("institute_code"));
            if (institute == null) {
                continue;
            }
            institute = new LinkedHashMap<>(institute);
            institute.put("institute_password", member.get("password"));
            institute.put("std", std(s, member.get("std_id")));
            institutes.add(institute);
        }
        return institutes;
    }

    /** The name of the class (standard) with the id, or "". */
    static String std(Store s, String id) {
        Map<String, String> standard = s.first("standards", "id", id);
        return standard == null ? "" : standard.get("std");
    }

    /** The user's points: earned less redeemed (rows with redeem "1"). */
    static int points(Backend b, String user) {
        int total = 0;
        for (Map<String, String> row : b.store.rows("points", "user_id", user)) {
            total += ("1".equals(row.get("redeem")) ? -1 : 1) * Integer.parseInt(row.get("point"));
        }
        return total;
    }

    /** The user's row with success "1", as login.php and regi.php answer. */
    private static Map<String, String> answer(Map<String, String> user) {
        Map<String, String> answer = new LinkedHashMap<>(user);
        answer.put("success", "1");
        return answer;
    }
}
