// Shop server replacement: the endpoint registry (path -> handler per method; the host is ignored).
package com.valrilor.etshop.server;

import java.util.HashMap;
import java.util.Map;

public class Routes {
    static final Map<String, Handler> MAP = new HashMap<>();

    public static void get(String path, Handler h) {
        MAP.put("GET " + path, h);
    }

    public static void post(String path, Handler h) {
        MAP.put("POST " + path, h);
    }

    public static void any(String path, Handler h) {
        MAP.put("ANY " + path, h);
    }

    static Handler find(String method, String path) {
        Handler h = MAP.get(method + " " + path);
        return h != null ? h : MAP.get("ANY " + path);
    }
}
