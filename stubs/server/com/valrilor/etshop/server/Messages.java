// Shop server replacement: member messages (the server writes one when an order or refund changes).
package com.valrilor.etshop.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Messages {
    public static class Message {
        public int id;
        public String title, text, url, time;
        public boolean read;
    }

    private static final Map<Integer, List<Message>> BY_MEMBER = new HashMap<>();
    private static int nextId = 1;

    /**
     * Adds a message for the member; url links it, e.g. "/order_detail?order_id=12" or
     * "/refund_detail?refund_id=3" (the app opens the order or refund named after the '=').
     */
    public static Message add(int memberId, String title, String text, String url) {
        synchronized (Db.LOCK) {
            Message m = new Message();
            m.id = nextId++;
            m.title = title;
            m.text = text;
            m.url = url == null ? "" : url;
            m.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            list(memberId).add(0, m);
            return m;
        }
    }

    /** The member's messages, newest first (live list). */
    public static List<Message> list(int memberId) {
        return BY_MEMBER.computeIfAbsent(memberId, k -> new ArrayList<>());
    }

    static void register() {
        Routes.post("/api/get_user_list", r -> {
            r.requireToken();
            List<Message> all = list(r.requireMember().id);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Message m : UserApi.page(all, r.intParam("curpage", 1), r.intParam("page", 10))) {
                Map<String, Object> row = new HashMap<>();
                row.put("id", m.id);
                row.put("message_url", m.url);
                row.put("r_state", m.read ? 1 : 2);
                row.put("avatar", "/uploads/avatar/system.png");
                row.put("message_title", m.title);
                row.put("send_time", m.time);
                row.put("message_txt", m.text);
                rows.add(row);
            }
            return UserApi.listData(rows);
        });
        Routes.get("/api/read_msg", r -> {
            find(r).read = true;
            return Reply.ok("success", null);
        });
        Routes.post("/api/del_msg", r -> {
            r.requireToken();
            Message m = find(r);
            list(r.requireMember().id).remove(m);
            return Reply.ok("删除成功", null);
        });
    }

    private static Message find(Req r) throws ApiError {
        int id = r.intParam("id", r.intParam("t_id", 0));
        for (Message m : list(r.requireMember().id)) {
            if (m.id == id) {
                return m;
            }
        }
        throw new ApiError(1, "消息不存在");
    }
}
