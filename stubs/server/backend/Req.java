// Stand-in for the app's backend: one parsed request (form-encoded, multipart or raw bytes), PHP-style.
package backend;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The fields of one request. Keys stay as sent ("tags[0]"); list() and map() read PHP bracket arrays. */
final class Req {
    /** An uploaded file part. */
    static final class Upload {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String method;
    /** The path with any "/mobile143" prefix removed, for instance "/accesscontrol.php". */
    final String path;
    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    final byte[] body;
    /** Set by the server once the credentials are checked. */
    Store.Account account;

    Req(String method, String path, String query, String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        this.body = body;
        if (query != null) {
            parseForm(query);
        }
        String type = contentType == null ? "" : contentType.toLowerCase();
        String boundary = boundaryOf(contentType);
        if (boundary == null && body.length > 2 && body[0] == '-' && body[1] == '-') {
            // A multipart body sent with a form content type (MobileInterceptor rewrites the header):
            // the first line names the boundary.
            int end = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (end > 2) {
                boundary = new String(body, 2, end - 2, StandardCharsets.ISO_8859_1);
            }
        }
        if (boundary != null) {
            parseMultipart(boundary);
        } else if (type.isEmpty() || type.startsWith("application/x-www-form-urlencoded") || type.startsWith("text/")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    private static String boundaryOf(String contentType) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            return null;
        }
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                return part.substring(9).replace("\"", "");
            }
        }
        return null;
    }

    private void parseForm(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            put(key, value);
        }
    }

    private void put(String key, String value) {
        if (key.endsWith("[]")) {
            // "name[]" gets the next free index, as PHP does.
            String base = key.substring(0, key.length() - 2);
            key = base + "[" + list(base).size() + "]";
        }
        // A key sent twice (mobile, platform) keeps its first value.
        fields.putIfAbsent(key, value);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                // The closing delimiter; what follows it ("&mobile=1&platform=android") is form text.
                String rest = new String(body, start + 2, body.length - start - 2, StandardCharsets.UTF_8).trim();
                parseForm(rest);
                return;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                return;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                return;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // the CRLF before the delimiter
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            String partType = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    files.put(name, new Upload(fileName, partType, data));
                } else {
                    String value = new String(data, StandardCharsets.UTF_8);
                    if (partType != null && partType.contains("json") && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                        value = value.substring(1, value.length() - 1); // a String part sent through the Gson converter
                    }
                    put(name, value);
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        String marker = " " + param + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + param + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int end = headers.indexOf('"', i + marker.length());
        return end < 0 ? null : headers.substring(i + marker.length(), end);
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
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

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    boolean has(String key) {
        return fields.containsKey(key);
    }

    /** The value, or null when the key is absent. */
    String str(String key) {
        return fields.get(key);
    }

    /** The first key of the list that is present and not blank, or def. */
    String any(String def, String... keys) {
        for (String key : keys) {
            String value = fields.get(key);
            if (value != null && !value.trim().isEmpty()) {
                return value;
            }
        }
        return def;
    }

    String str(String key, String def) {
        String value = fields.get(key);
        return value == null ? def : value;
    }

    int integer(String key, int def) {
        return Store.toInt(fields.get(key), def);
    }

    /** The values of name[0], name[1], ... (or name[x] in key order when the indexes are not numeric). */
    List<String> list(String name) {
        List<String> values = new ArrayList<>(map(name).values());
        return values;
    }

    /** The entries name[key]=value, keyed by what stands between the first brackets (numeric keys in order). */
    Map<String, String> map(String name) {
        Map<String, String> result = new TreeMap<>(Req::compareKeys);
        String prefix = name + "[";
        for (Map.Entry<String, String> e : fields.entrySet()) {
            String key = e.getKey();
            if (key.startsWith(prefix) && key.indexOf(']') == key.length() - 1) {
                result.put(key.substring(prefix.length(), key.length() - 1), e.getValue());
            }
        }
        return result;
    }

    /** Rows of name[i][field]=value, as a map per index, in index order. */
    List<Map<String, String>> rows(String name) {
        Map<String, Map<String, String>> rows = new TreeMap<>(Req::compareKeys);
        String prefix = name + "[";
        for (Map.Entry<String, String> e : fields.entrySet()) {
            String key = e.getKey();
            if (!key.startsWith(prefix)) {
                continue;
            }
            int close = key.indexOf(']', prefix.length());
            if (close < 0 || close + 1 >= key.length() || key.charAt(close + 1) != '[' || !key.endsWith("]")) {
                continue;
            }
            String index = key.substring(prefix.length(), close);
            String field = key.substring(close + 2, key.length() - 1);
            rows.computeIfAbsent(index, k -> new LinkedHashMap<>()).put(field, e.getValue());
        }
        return new ArrayList<>(rows.values());
    }

    private static int compareKeys(String a, String b) {
        boolean na = a.matches("-?\\d+");
        boolean nb = b.matches("-?\\d+");
        if (na && nb) {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        }
        return na ? -1 : nb ? 1 : a.compareTo(b);
    }
}
