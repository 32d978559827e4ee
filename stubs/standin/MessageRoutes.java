/*
 * Stand-in for the smart-home cloud's home event messages (not the real backend): the "message notice" list of
 * the message module (IHomeApi postHomeGetEventMessages / postHomeGetEventMessageCount / putHomeSetEventMessageRead).
 * The messages are computed from the cloud stand-in's state: every home invitation addressed to the caller
 * (CloudRoutes Db.invites) is one event message, its status the invitation's (0 open, 1 accepted, 2 refused);
 * the read marks each user set are kept in s.store "cloud.eventRead.<uid>".
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageRoutes {
    private final StandInServer s;

    private MessageRoutes(StandInServer s) {
        this.s = s;
    }

    public static void register(StandInServer s) {
        MessageRoutes r = new MessageRoutes(s);
        s.on("POST", "/v2/home/home-get-event-messages", req -> {
            synchronized (r.db()) {
                List<Map<String, Object>> all = r.messages(r.uid(req));
                JsonObject b = req.json();
                int offset = b.has("offset") ? b.get("offset").getAsInt() : 0;
                int limit = b.has("limit") ? b.get("limit").getAsInt() : all.size();
                List<Map<String, Object>> page = new ArrayList<>();
                for (int i = offset; i < all.size() && page.size() < limit; i++) page.add(all.get(i));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("count", all.size());
                m.put("list", page);
                return m;
            }
        });
        s.on("POST", "/v2/home/home-get-event-message-count", req -> {
            synchronized (r.db()) {
                JsonElement want = isRead(req.json());
                int n = 0;
                for (Map<String, Object> m : r.messages(r.uid(req))) {
                    if (want == null || want.getAsBoolean() == (Boolean) m.get("is_read")) n++;
                }
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("count", n);
                return out;
            }
        });
        s.on("PUT", "/v2/home/home-set-event-message-read", req -> {
            synchronized (r.db()) {
                int uid = r.uid(req);
                JsonObject b = req.json();
                Set<String> read = r.read(uid);
                if (b.has("is_read_all") && !b.get("is_read_all").isJsonNull() && b.get("is_read_all").getAsBoolean()) {
                    for (Map<String, Object> m : r.messages(uid)) read.add((String) m.get("id"));
                } else if (b.has("message_ids") && b.get("message_ids").isJsonArray()) {
                    for (JsonElement e : b.getAsJsonArray("message_ids")) read.add(e.getAsString());
                }
                return "";
            }
        });
    }

    /** The query's {"is_read":{"$eq":x}} filter value, or null. */
    private static JsonElement isRead(JsonObject b) {
        if (!b.has("query") || !b.get("query").isJsonObject()) return null;
        JsonElement f = b.getAsJsonObject("query").get("is_read");
        if (f == null) return null;
        if (f.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : f.getAsJsonObject().entrySet()) return e.getValue();
            return null;
        }
        return f;
    }

    private CloudRoutes.Db db() {
        return (CloudRoutes.Db) s.store.get("cloud");
    }

    /** The caller by the Access-Token header, or 403 as the cloud answers. */
    private int uid(StandInServer.Request req) {
        String token = req.header("Access-Token");
        Integer id = token == null ? null : db().tokens.get(token);
        if (id == null) throw new CloudRoutes.ApiError(4031003, "无效的接口访问凭证");
        return id;
    }

    @SuppressWarnings("unchecked")
    private Set<String> read(int uid) {
        return (Set<String>) s.store.computeIfAbsent("cloud.eventRead." + uid, k -> new HashSet<String>());
    }

    /** The caller's event messages, newest first: one per home invitation addressed to the caller. */
    private List<Map<String, Object>> messages(int uid) {
        Set<String> read = read(uid);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> inv : db().invites.values()) {
            if (!Integer.valueOf(uid).equals(inv.get("invitee_id"))) continue;
            Map<String, Object> inviter = db().users.get(((Number) inv.get("inviter_id")).intValue());
            String id = (String) inv.get("id");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("home_id", inv.get("home_id"));
            m.put("title", Boolean.TRUE.equals(inv.get("transfer")) ? "家庭管理员转让" : "家庭邀请");
            m.put("content", (inviter == null ? "" : inviter.get("nickname")) + "邀请你加入家庭“" + inv.get("home_name") + "”");
            m.put("create_date", inv.get("create_time"));
            m.put("is_read", read.contains(id));
            m.put("associate_id", inv.get("invite_id"));
            m.put("status", inv.get("status"));
            out.add(0, m);
        }
        return out;
    }
}
