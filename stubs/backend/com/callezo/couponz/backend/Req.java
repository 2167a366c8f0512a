/*
 * Part of the stand-in REST backend (see Backend): one request, read into its path under /api/v1, query,
 * JSON body or multipart parts, and the Api-token headers.
 */
package com.callezo.couponz.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class Req {
    private static final Pattern DISPOSITION = Pattern.compile("(name|filename)=\"([^\"]*)\"");

    final String method;
    final String path;
    final HttpUrl url;
    final List<String> tokens;
    JsonObject json = new JsonObject();
    final Map<String, String> fields = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    String[] args = new String[0];

    Req(RecordedRequest r) {
        method = r.getMethod();
        url = r.getRequestUrl();
        String p = url.encodedPath().replaceAll("/+", "/");
        if (p.startsWith("/api/v1")) p = p.substring("/api/v1".length());
        path = p.replaceAll("^/|/$", "");
        tokens = r.getHeaders().values("Api-token");
        byte[] body = r.getBody().readByteArray();
        MediaType type = r.getHeader("Content-Type") == null ? null : MediaType.parse(r.getHeader("Content-Type"));
        if (type != null && "multipart".equals(type.type()) && type.parameter("boundary") != null) {
            readParts(body, type.parameter("boundary"));
        } else if (body.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(body, "UTF-8"));
                if (e.isJsonObject()) json = e.getAsJsonObject();
            } catch (Exception ignored) {
                // not JSON: the endpoints that take a body all send JSON or multipart
            }
        }
    }

    private void readParts(byte[] body, String boundary) {
        try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String name = null, filename = null;
                Matcher m = DISPOSITION.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                while (m.find()) {
                    if (m.group(1).equals("name")) name = m.group(2); else filename = m.group(2);
                }
                byte[] data = part.body().readByteArray();
                if (name == null) continue;
                if (filename != null) {
                    files.put(name, data);
                    String t = part.headers().get("Content-Type");
                    fileTypes.put(name, t == null ? "image/jpeg" : t);
                } else {
                    fields.put(name, unquote(new String(data, "UTF-8")));
                }
            }
        } catch (IOException e) {
            throw Fail.invalid("Unreadable multipart body");
        }
    }

    /** Retrofit's Gson converter sends String parts JSON-quoted. */
    private static String unquote(String v) {
        if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
            try {
                return JsonParser.parseString(v).getAsString();
            } catch (Exception ignored) {
                return v;
            }
        }
        return v;
    }

    /** Matches e.g. "users/x/confirm_user_with_sms_code" (x stands for one segment); the segments go to args. */
    boolean is(String m, String pattern) {
        if (!method.equals(m)) return false;
        String[] want = pattern.split("/"), have = path.split("/");
        if (want.length != have.length) return false;
        List<String> found = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("x")) found.add(have[i]);
            else if (!want[i].equals(have[i])) return false;
        }
        args = found.toArray(new String[0]);
        return true;
    }

    int arg(int i) {
        try {
            return Integer.parseInt(args[i]);
        } catch (NumberFormatException e) {
            throw Fail.notFound("Resource " + args[i]);
        }
    }

    String query(String name) {
        return url.queryParameter(name);
    }

    List<String> queries(String name) {
        return url.queryParameterValues(name);
    }

    double queryDouble(String name, double fallback) {
        String v = query(name);
        try {
            return v == null || v.isEmpty() ? fallback : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    int queryInt(String name, int fallback) {
        return (int) queryDouble(name, fallback);
    }

    /** A body value: top-level JSON key, multipart field, or the key inside a {"user": {...}} wrapper. */
    String str(String key) {
        String v = Db.str(json, key);
        if (v == null) v = fields.get(key);
        if (v == null && json.has("user") && json.get("user").isJsonObject()) v = Db.str(json.getAsJsonObject("user"), key);
        if (v == null) v = fields.get("user[" + key + "]");
        return v;
    }

    int num(String key, int fallback) {
        return (int) dbl(key, fallback);
    }

    double dbl(String key, double fallback) {
        String v = str(key);
        try {
            return v == null || v.isEmpty() ? fallback : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw Fail.invalid("Invalid " + key + ": " + v);
        }
    }
}
