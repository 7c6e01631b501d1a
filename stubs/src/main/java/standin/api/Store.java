// API stand-in: in-memory tables of JSON rows loaded from seed files, users, tokens and codes (replaces the real API server's database).
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/** Tables are live lists: rows a handler changes stay changed for the server's lifetime. */
public final class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Appends the rows of classpath /standin/api/seed/AREA.json ({"table":[{row},...],...}). */
    public synchronized void load(String area) {
        String resource = "/standin/api/seed/" + area + ".json";
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("no seed file " + resource);
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                List<JsonObject> rows = table(entry.getKey());
                for (JsonElement row : entry.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject().deepCopy());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The table's rows (an empty table is created on first use). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** First row whose field equals value (compared as text, so 3 matches "3"), or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) if (matches(row, field, value)) return row;
        return null;
    }

    /** Rows of the table whose field equals value, in table order. */
    public synchronized List<JsonObject> where(String table, String field, Object value) {
        return filter(table(table), field, value);
    }

    /** Rows of the list whose field equals value. */
    public static List<JsonObject> filter(List<JsonObject> rows, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (rows) {
            for (JsonObject row : rows) if (matches(row, field, value)) out.add(row);
        }
        return out;
    }

    /** Gives the row the next int id in idField (largest + 1), appends it and returns it. */
    public synchronized JsonObject insert(String table, String idField, JsonObject row) {
        List<JsonObject> rows = table(table);
        int max = 0;
        for (JsonObject r : rows) {
            if (r.has(idField) && !r.get(idField).isJsonNull()) max = Math.max(max, r.get(idField).getAsInt());
        }
        row.addProperty(idField, max + 1);
        rows.add(row);
        return row;
    }

    /** Removes the rows whose field equals value; true if any was removed. */
    public synchronized boolean remove(String table, String field, Object value) {
        return table(table).removeIf(row -> matches(row, field, value));
    }

    /** One page of the list: page is 1-based, size <= 0 means 10; past the end gives an empty list. */
    public static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        if (size <= 0) size = 10;
        if (page < 1) page = 1;
        synchronized (rows) {
            long from = (long) (page - 1) * size;
            if (from >= rows.size()) return new ArrayList<>();
            return new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + size)));
        }
    }

    /** Current time as the API writes times: "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- users and tokens (table "users", token kept in the row's "token" field) ----

    /** The user holding this token, or null for a missing, unknown or replaced token. */
    public synchronized JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        return find("users", "token", token);
    }

    /** Gives the user a new random token (the earlier one stops working) and returns it. */
    public synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        return token;
    }

    // ---- verification codes ----

    /** Makes a new 4-digit code for the phone (replacing an earlier one) and writes it to the log. */
    public synchronized String newCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("[api] verification code for " + phone + ": " + code);
        return code;
    }

    /** True if code is the last code made for the phone. */
    public synchronized boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    private static boolean matches(JsonObject row, String field, Object value) {
        JsonElement element = row.get(field);
        if (element == null || element.isJsonNull()) return value == null;
        if (value == null || element instanceof JsonArray || element instanceof JsonObject) return false;
        return Objects.equals(element.getAsString(), String.valueOf(value));
    }
}
