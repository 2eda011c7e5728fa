/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * The backend's in-memory data: the tables of seed.json (users, areas, groups, points, cars,
 * work orders, messages, ...), each a list of JSON objects that handlers read and change, plus
 * the state of a run: SMS codes sent, tokens handed out and images uploaded. Handlers run one at a
 * time (BackendServer locks on this object).
 */
package backend;

import backend.BackendServer.ApiException;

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

    /** The areas whose jobs bring rows of their own, in seed-<area>.json beside seed.json. */
    private static final String[] AREAS = {"district", "task", "create", "cars", "orders", "workorders", "mine"};

    /** seed.json, then each area's seed file that is there, its rows added to the tables. */
    static Data fromSeed() throws IOException {
        Data data = new Data(read("/backend/seed.json"));
        for (String area : AREAS) {
            if (Data.class.getResource("/backend/seed-" + area + ".json") != null) {
                for (Map.Entry<String, JsonElement> t : read("/backend/seed-" + area + ".json").entrySet()) {
                    data.table(t.getKey()).addAll(t.getValue().getAsJsonArray());
                }
            }
        }
        return data;
    }

    private static JsonObject read(String resource) throws IOException {
        try (InputStream in = Data.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("resource " + resource + " is not on the class path");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return JsonParser.parseReader(reader).getAsJsonObject();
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

    /** The row whose field equals value; a refusal (errcode "104") when there is none. */
    JsonObject require(String table, String field, String value) throws ApiException {
        JsonObject row = find(table, field, value);
        if (row == null) {
            throw new ApiException("104", "没有找到 " + value);
        }
        return row;
    }

    /**
     * A state change: the row's field goes from one of the allowed values to the new one; from
     * any other value it is refused (errcode "105").
     */
    static void changeState(JsonObject row, String field, String to, String... allowedFrom) throws ApiException {
        String now = str(row, field);
        if (allowedFrom.length > 0 && !java.util.Arrays.asList(allowedFrom).contains(now)) {
            throw new ApiException("105", "当前状态不能操作");
        }
        row.addProperty(field, to);
    }

    /** Page pageNum (from 1) of pageSize rows, as the request's pageNum and pageSize ask. */
    static <T> List<T> page(List<T> rows, Request req) throws ApiException {
        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /** The {total, size, list} page of a list, with the number of rows in all. */
    static JsonObject pageOf(int total, JsonArray list) {
        JsonObject page = new JsonObject();
        page.addProperty("total", total);
        page.addProperty("size", list.size());
        page.add("list", list);
        return page;
    }

    /** The page that the request asks for (see page) of the rows, as pageOf gives it. */
    static JsonObject pageOf(List<JsonObject> rows, Request req) throws ApiException {
        JsonArray list = new JsonArray();
        page(rows, req).forEach(list::add);
        return pageOf(rows.size(), list);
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
