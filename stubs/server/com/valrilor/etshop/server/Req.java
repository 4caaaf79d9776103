// Shop server replacement: one request (query, form and multipart fields merged) with its session.
package com.valrilor.etshop.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public final String method;
    public final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final List<Upload> files = new ArrayList<>();
    final Session session;

    /** A multipart part with a file name. */
    public static class Upload {
        public String field;
        public String name;
        public byte[] bytes;
    }

    Req(String method, String path, String query, String contentType, byte[] body, Session session) {
        this.method = method;
        this.path = path;
        this.session = session;
        parseForm(query, true);
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(contentType.substring(contentType.indexOf("boundary=") + 9), body);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), false);
        }
    }

    private void parseForm(String s, boolean query) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k, query), decode(v, query));
        }
    }

    private static String decode(String s, boolean query) {
        try {
            // a query keeps a literal '+' (the app joins query strings without encoding)
            return URLDecoder.decode(query ? s.replace("+", "%2B") : s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(String boundary, byte[] body) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String value = part.substring(end + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String field = attr(head, "name");
            String fileName = attr(head, "filename");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                Upload u = new Upload();
                u.field = field;
                u.name = fileName;
                u.bytes = bytes;
                files.add(u);
            } else if (field != null) {
                params.put(field, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + name.length() + 3;
        return new String(head.substring(start, head.indexOf('"', start)).getBytes(StandardCharsets.ISO_8859_1),
                StandardCharsets.UTF_8);
    }

    /** A query, form or multipart field; null if absent. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public List<Upload> files() {
        return files;
    }

    public Session session() {
        return session;
    }

    /** The logged-in member, or null. */
    public Member member() {
        return session.memberId == null ? null : Members.byId(session.memberId);
    }

    public Member requireMember() throws ApiError {
        Member m = member();
        if (m == null) {
            throw new ApiError(1, "请先登录");
        }
        return m;
    }

    /** Checks and uses up the form token (_token) that getToken issued to this session. */
    public void requireToken() throws ApiError {
        String t = param("_token");
        if (t == null || !session.tokens.remove(t)) {
            throw new ApiError(1, "非法请求");
        }
    }
}
