// Shop server replacement: one cookie session (logged-in member, form tokens, picture captcha).
package com.valrilor.etshop.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Session {
    static final Map<String, Session> ALL = new HashMap<>();

    public final String id = UUID.randomUUID().toString().replace("-", "");
    /** null when logged out. */
    public Integer memberId;
    /** Form tokens issued by getToken and not used yet. */
    public final Set<String> tokens = new HashSet<>();
    /** Code of the last picture captcha drawn for this session. */
    public String captcha;
    /** The code of the last captcha drawn for any session (tests type it in). */
    public static volatile String lastCaptcha;
    /** Free slots for area handlers (e.g. a pending step of a form). */
    public final Map<String, Object> attrs = new HashMap<>();

    static Session get(String id) {
        Session s = id == null ? null : ALL.get(id);
        if (s == null) {
            s = new Session();
            ALL.put(s.id, s);
        }
        return s;
    }
}
