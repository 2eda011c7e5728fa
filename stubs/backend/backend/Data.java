/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * The backend's in-memory data: the tables of seed.json (users, areas, groups, points, cars,
 * work orders, messages, ...), each a list of JSON objects that handlers read and change, plus
 * the state of a run: SMS codes sent, tokens handed out and images uploaded. Handlers run one at a
 * time (BackendServer locks on this object).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Data {

    private final JsonObject tables;
    /** mobile -> the SMS code sent to it and not yet used. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** token -> id of the user it was handed out to. */
    final Map<String, String> tokens = new HashMap<>();
    /** stored file name ("img3.jpg") -> the uploaded image. */
    final Map<String, Image> images = new HashMap<>();

    private Data(JsonObject tables) {
        this.tables = tables;
    }

    static Data fromSeed() throws IOException {
        try (InputStream in = Data.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IOException("resource /backend/seed.json is not on the class path");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new Data(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** The table of that name; an absent one starts empty. */
    JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    /** The rows whose field, read as text, equals value. */
    List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (value != null && value.equals(str(row, field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** One more than the largest numeric value of the field in the table. */
    long nextId(String table, String field) {
        long max = 0;
        for (JsonElement e : table(table)) {
            String v = str(e.getAsJsonObject(), field);
            try {
                max = Math.max(max, Long.parseLong(v));
            } catch (NumberFormatException | NullPointerException ignored) {
                // ids that are not numbers take no part
            }
        }
        return max + 1;
    }

    /** The field as text; null when absent or JSON null. */
    static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<String> strings(JsonObject row, String field) {
        List<String> values = new ArrayList<>();
        JsonElement e = row.get(field);
        if (e != null && e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) {
                values.add(v.getAsString());
            }
        }
        return values;
    }

    /** An uploaded file as the image host keeps it. */
    static final class Image {
        final String contentType;
        final byte[] bytes;

        Image(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
