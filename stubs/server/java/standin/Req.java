/*
 * Turns one HttpExchange into plain maps in its constructor, reading the whole body once so that
 * the parsers and text() work on the byte array instead of the stream. Parameters are filled in
 * order, query string first and then body, so a body value replaces a query value of the same
 * name. The Content-Type picks the body parser; multipart is checked first, and a body whose first
 * byte is '{' is tried as JSON whatever its type. Absent parameters and cookies read as empty
 * strings through p, has and cookie.
 */
package standin;

/*
 * Stand-in for the app's remote servers, which can't be reached here: one HTTP request as the
 * stand-in server reads it. Parameters are merged from the query string, a form-urlencoded body,
 * the fields of a multipart body, and the top-level fields of a JSON object body, since the app
 * sends the same kind of parameter in all four ways (see ../shared/ENDPOINTS.md §3).
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Req {
    /** One file part of a multipart body. */
    record Part(String fileName, byte[] data) {}

    final HttpExchange ex;
    final String method, host, path;
    final byte[] body;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Part> files = new LinkedHashMap<>();
    final Map<String, String> cookies = new LinkedHashMap<>();

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String h = header("Host");
        host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        path = ex.getRequestURI().getRawPath();
        body = ex.getRequestBody().readAllBytes();
        parseUrlEncoded(ex.getRequestURI().getRawQuery());
        String type = header("Content-Type") == null ? "" : header("Content-Type").toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) parseMultipart(header("Content-Type"));
        else if (type.contains("json") || (body.length > 0 && body[0] == '{')) parseJson();
        else if (type.contains("x-www-form-urlencoded")) parseUrlEncoded(text());
        String cookie = header("Cookie");
        if (cookie != null) for (String c : cookie.split(";")) {
            int eq = c.indexOf('=');
            if (eq > 0) cookies.put(c.substring(0, eq).trim(), unquote(c.substring(eq + 1).trim()));
        }
    }

    String header(String name) { return ex.getRequestHeaders().getFirst(name); }
    String text() { return new String(body, StandardCharsets.UTF_8); }
    String p(String name) { return params.getOrDefault(name, ""); }
    boolean has(String name) { return !p(name).isEmpty(); }
    String cookie(String name) { return cookies.getOrDefault(name, ""); }

    static String unquote(String v) {
        return v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
    }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    private void parseJson() {
        try {
            JsonElement e = JsonParser.parseString(text());
            if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> params.put(en.getKey(),
                    en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString()));
        } catch (RuntimeException ignored) { /* not JSON after all: the raw body stays readable */ }
    }

    private void parseMultipart(String contentType) {
        int b = contentType.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (b < 0) return;
        String boundary = Req.unquote(contentType.substring(b + 9).split(";")[0].trim());
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null || head.toLowerCase(Locale.ROOT).contains("application/octet-stream")) {
                    files.put(name, new Part(fileName == null ? name : fileName, data));
                } else params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
