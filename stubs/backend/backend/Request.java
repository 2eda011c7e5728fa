/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * One request as the handlers read it: the app sends most parameters in the query string
 * (@QueryMap on POST), some in a form body (@FieldMap) and the image as a multipart part, so the
 * parameters of all three are read into one map.
 */
package backend;

import backend.BackendServer.ApiException;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads one HTTP exchange into a single parameter map. The query string is parsed first, then a
 * form-encoded or multipart body, so a body field overwrites a query field of the same name;
 * multipart parts that carry a filename go to files instead. Handlers read parameters through
 * three methods. param trims each value and turns a blank one into null. required and intParam
 * raise code 103. user maps the token to a user id through data.tokens and raises 999 when the
 * token is unknown, belongs to another userId or names no stored user.
 */
final class Request {

    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final List<FilePart> files = new ArrayList<>();
    /** "http://<host the app called>/", for URLs the app will fetch again. */
    final String baseUrl;
    private final Data data;

    Request(HttpExchange exchange, Data data) throws IOException {
        this.data = data;
        this.method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath();
        this.path = URLDecoder.decode(rawPath == null ? "/" : rawPath, "UTF-8");
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        this.baseUrl = "http://" + host + "/";
        parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && body.length > 0) {
            String type = contentType.toLowerCase(Locale.ROOT);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                parseMultipart(body, boundary(contentType));
            }
        }
    }

    /** The parameter, or null when it is absent or blank. */
    String param(String name) {
        String value = params.get(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    String param(String name, String fallback) {
        String value = param(name);
        return value == null ? fallback : value;
    }

    int intParam(String name, int fallback) throws ApiException {
        String value = param(name);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiException("103", name + " 不是数字: " + value);
        }
    }

    String required(String name) throws ApiException {
        String value = param(name);
        if (value == null) {
            throw new ApiException("103", "缺少参数 " + name);
        }
        return value;
    }

    /**
     * The logged-in user the token names (BaseParamMap sends userId and token; the image upload
     * sends UserID and CusToken). A missing or unknown token, or one handed out to another user
     * than userId, answers "999", on which the app logs out.
     */
    JsonObject user() throws ApiException {
        String token = param("token", param("CusToken"));
        String userId = token == null ? null : data.tokens.get(token);
        String claimed = param("userId", param("UserID"));
        if (userId == null || (claimed != null && !claimed.equals(userId))) {
            throw new ApiException("999", "登录已失效，请重新登录");
        }
        JsonObject user = data.find("users", "id", userId);
        if (user == null) {
            throw new ApiException("999", "登录已失效，请重新登录");
        }
        return user;
    }

    private void parseUrlEncoded(String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        return null;
    }

    /** Splits the body on "--boundary"; a part with a filename is a file, else a parameter. */
    private void parseMultipart(byte[] body, String boundary) {
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break; // closing delimiter
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            if (filename != null) {
                files.add(new FilePart(name, filename, partContentType(headers), content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                continue;
            }
            for (String piece : line.split(";")) {
                String p = piece.trim();
                if (p.startsWith(key + "=")) {
                    String v = p.substring(key.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static String partContentType(String headers) {
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                return line.substring("content-type:".length()).trim();
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One uploaded file of a multipart body. */
    static final class FilePart {
        final String name;
        final String filename;
        final String contentType;
        final byte[] bytes;

        FilePart(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
