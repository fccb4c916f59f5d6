/*
 * Part of the backend stand-in (see Backend.java): the in-memory store, tables of rows (JSON objects
 * with string values) seeded from seed.json, with lookups by column values and inserts that number
 * the new row's "id".
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    private static final Type TABLES = new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, String>>>>() {
    }.getType();

    private Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();

    Store() {
        load();
    }

    void load() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            tables = new Gson().fromJson(in, TABLES);
        } catch (Exception e) {
            throw new IllegalStateException("backend seed.json", e);
        }
    }

    /** The whole table (made empty when it is new). */
    public List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    /** The rows whose columns hold the given values: rows("users", "mobile", "9876543210"). */
    public List<Map<String, String>> rows(String table, String... columnValues) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : table(table)) {
            boolean match = true;
            for (int i = 0; i < columnValues.length; i += 2) {
                match &= columnValues[i + 1].equals(row.get(columnValues[i]));
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row that matches, or null. */
    public Map<String, String> first(String table, String... columnValues) {
        List<Map<String, String>> found = rows(table, columnValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds the row, numbering its "id" after the highest in the table, and returns it. */
    Map<String, String> insert(String table, Map<String, String> row) {
        int max = 0;
        for (Map<String, String> r : table(table)) {
            max = Math.max(max, Integer.parseInt(r.getOrDefault("id", "0")));
        }
        Map<String, String> added = new LinkedHashMap<>(row);
        added.put("id", String.valueOf(max + 1));
        table(table).add(added);
        return added;
    }
}
