package com.valrilor.etshop.server;

import java.util.HashMap;
import java.util.Map;

/**
 * Test support: the server fails a path (HTTP 500, the app's onError) as a broken server or network would,
 * until the returned handle is closed.
 */
public final class ServerFaults {

    private ServerFaults() {
    }

    public static AutoCloseable failing(String path) {
        Map<String, Handler> saved = new HashMap<>();
        synchronized (Db.LOCK) {
            for (String method : new String[]{"GET ", "POST ", "ANY "}) {
                Handler h = Routes.MAP.get(method + path);
                if (h != null) {
                    saved.put(method + path, h);
                    Routes.MAP.put(method + path, r -> {
                        throw new IllegalStateException("failing " + path);
                    });
                }
            }
        }
        if (saved.isEmpty()) {
            throw new IllegalArgumentException("no route " + path);
        }
        return () -> {
            synchronized (Db.LOCK) {
                Routes.MAP.putAll(saved);
            }
        };
    }
}
