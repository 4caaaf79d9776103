// Shop server replacement: the accounts (empty at start: users register). Guarded by Db.LOCK.
package com.valrilor.etshop.server;

import java.util.ArrayList;
import java.util.List;

public class Members {
    public static final List<Member> ALL = new ArrayList<>();
    private static int nextId = 1;

    public static Member byId(Integer id) {
        synchronized (Db.LOCK) {
            for (Member m : ALL) {
                if (id != null && m.id == id) {
                    return m;
                }
            }
            return null;
        }
    }

    public static Member byName(String name) {
        synchronized (Db.LOCK) {
            for (Member m : ALL) {
                if (name != null && name.equals(m.name)) {
                    return m;
                }
            }
            return null;
        }
    }

    public static Member byPhone(String phone) {
        synchronized (Db.LOCK) {
            for (Member m : ALL) {
                if (phone != null && phone.equals(m.phone)) {
                    return m;
                }
            }
            return null;
        }
    }

    /** Gives the member the next id and keeps it. */
    public static Member add(Member m) {
        synchronized (Db.LOCK) {
            m.id = nextId++;
            ALL.add(m);
            return m;
        }
    }

    public static void remove(Member m) {
        synchronized (Db.LOCK) {
            ALL.remove(m);
        }
    }
}
