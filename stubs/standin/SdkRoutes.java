/*
 * Stand-in routes (not the real backend) for the XLink cloud API paths that only the device SDK
 * (cn.aldevia.sdk, through cn.aldevia.restful.api.app.DeviceApi) calls: unsubscribe, devices' online
 * state, per-user subscription info (pairing id/key), device sharing, and the cloud's answer to the SDK's MQTT
 * subscribe request (a device's ticket, see subscribe). Users, tokens and devices are the
 * estate stand-in's (s.store "cloud", CloudRoutes.Db); what the SDK adds is kept in s.store "sdk.info"
 * ("uid/deviceId" -> pairing) and "sdk.shares" (invite code -> share).
 * Paths under /v2/user/ share that prefix with the estate stand-in's routes: each hands the paths it does
 * not serve on (StandInServer.NEXT).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdkRoutes {
    private static final Pattern USER_PATH = Pattern.compile("/v2/user/(\\d+)/(unsubscribe|devices_online|subscribe/info/(\\d+)|subscribe/infos)");

    public static void register(StandInServer s) {
        s.onPrefix("*", "/v2/user/", r -> {
            Matcher m = USER_PATH.matcher(r.path);
            if (!m.matches()) return StandInServer.NEXT;
            synchronized (db(s)) {
                return user(s, r, Integer.parseInt(m.group(1)), m.group(2), m.group(3));
            }
        });

        s.on("POST", "/v2/share/device", r -> {
            synchronized (db(s)) {
                int uid = caller(s, r);
                JsonObject b = r.json();
                Map<String, Object> d = device(s, b.get("device_id").getAsInt());
                if (!subscribers(d).contains(uid)) throw error(403, 4031005, "没有设备的管理权限");
                Map<String, Object> invitee = null;
                String account = str(b, "user");
                for (Map<String, Object> u : db(s).users.values()) {
                    if (account != null && (account.equals(u.get("phone")) || account.equals(u.get("email")))) invitee = u;
                }
                if (invitee == null) throw error(404, 4041011, "用户不存在");
                String code = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                Map<String, Object> share = new LinkedHashMap<>();
                share.put("invite_code", code);
                share.put("device_id", d.get("id"));
                share.put("from_id", uid);
                share.put("to_id", invitee.get("id"));
                share.put("authority", str(b, "authority"));
                share.put("state", "pending");
                shares(s).put(code, share);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("invite_code", code);
                return out;
            }
        });
        for (String act : new String[]{"accept", "deny", "cancel"}) {
            s.on("POST", "/v2/share/device/" + act, r -> {
                synchronized (db(s)) {
                    int uid = caller(s, r);
                    Map<String, Object> share = share(s, str(r.json(), "invite_code"));
                    boolean fromMe = ((Number) share.get("from_id")).intValue() == uid;
                    boolean toMe = ((Number) share.get("to_id")).intValue() == uid;
                    if (!"pending".equals(share.get("state"))) throw error(400, 4001038, "分享已处理");
                    if (act.equals("cancel") ? !fromMe : !toMe) throw error(403, 4031004, "没有权限");
                    if (act.equals("accept")) {
                        List<Integer> subs = subscribers(device(s, ((Number) share.get("device_id")).intValue()));
                        if (!subs.contains(uid)) subs.add(uid);
                    }
                    share.put("state", act);
                    return "";
                }
            });
        }
        s.onPrefix("DELETE", "/v2/share/device/delete/", r -> {
            synchronized (db(s)) {
                int uid = caller(s, r);
                String code = r.path.substring("/v2/share/device/delete/".length());
                Map<String, Object> share = share(s, code);
                if (((Number) share.get("from_id")).intValue() != uid && ((Number) share.get("to_id")).intValue() != uid) {
                    throw error(403, 4031004, "没有权限");
                }
                shares(s).remove(code);
                return "";
            }
        });
    }

    private static Object user(StandInServer s, StandInServer.Request r, int uid, String what, String deviceId) {
        if (caller(s, r) != uid) throw error(403, 4031003, "无效的接口访问凭证");
        JsonObject b = r.json();
        switch (what) {
            case "unsubscribe": {
                if (!r.method.equals("POST")) break;
                Map<String, Object> d = device(s, b.get("device_id").getAsInt());
                if (!subscribers(d).remove(Integer.valueOf(uid))) throw error(400, 4001034, "用户没有订阅该设备");
                info(s).remove(uid + "/" + d.get("id"));
                return "";
            }
            case "devices_online": {
                if (!r.method.equals("POST")) break;
                List<Object> out = new ArrayList<>();
                for (JsonElement e : b.getAsJsonArray("devices")) {
                    Map<String, Object> d = db(s).devices.get(e.getAsInt());
                    if (d == null || !subscribers(d).contains(uid)) continue;
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("id", d.get("id"));
                    o.put("mac", d.get("mac"));
                    o.put("product_id", d.get("product_id"));
                    o.put("online", Boolean.TRUE.equals(d.get("is_online")));
                    out.add(o);
                }
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("devices", out);
                return res;
            }
            case "subscribe/infos": {
                if (!r.method.equals("POST")) break;
                List<Object> list = new ArrayList<>();
                JsonArray ids = b.has("device_list") ? b.getAsJsonArray("device_list") : new JsonArray();
                for (JsonElement e : ids) {
                    Object pairing = info(s).get(uid + "/" + e.getAsInt());
                    if (pairing != null) list.add(deviceInfo(e.getAsInt(), pairing));
                }
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("count", list.size());
                res.put("list", list);
                return res;
            }
            default: {
                int id = Integer.parseInt(deviceId);
                Map<String, Object> d = device(s, id);
                if (!subscribers(d).contains(uid)) throw error(400, 4001034, "用户没有订阅该设备");
                String key = uid + "/" + id;
                if (r.method.equals("POST")) {
                    JsonObject pairing = b.has("pairing") && b.get("pairing").isJsonObject() ? b.getAsJsonObject("pairing") : new JsonObject();
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("id", str(pairing, "id"));
                    p.put("key", str(pairing, "key"));
                    info(s).put(key, p);
                    return deviceInfo(id, p);
                }
                if (r.method.equals("GET")) {
                    Object p = info(s).get(key);
                    if (p == null) throw error(404, 4041017, "数据不存在");
                    return deviceInfo(id, p);
                }
                if (r.method.equals("PUT")) {
                    // body: the keys to drop from the info
                    for (JsonElement k : JsonParser.parseString(r.body).getAsJsonArray()) {
                        if ("pairing".equals(k.getAsString())) info(s).remove(key);
                    }
                    return "";
                }
            }
        }
        throw error(404, 4041001, "URL找不到: " + r.method + " " + r.path);
    }

    // ------------------------------------------------------------------ subscribe by ticket (MQTT $f -> $g)

    /** The 4-byte ticket the cloud issues a device (its record is made on first contact, as CloudRoutes makes one). */
    public static byte[] deviceTicket(StandInServer s, String mac, String pid) {
        synchronized (db(s)) {
            Map<String, Object> d = find(s, mac, pid);
            if (d == null) d = db(s).newDevice(pid, mac, mac);
            byte[] ticket = new byte[4];
            new java.security.SecureRandom().nextBytes(ticket);
            d.put("ticket", cn.aldevia.sdk.common.ByteUtil.bytesToHex(ticket));
            return ticket;
        }
    }

    /**
     * A user's subscribe request (SubscribeRequestPacket on "$f"): with the ticket the cloud issued the device, the
     * user joins its subscribers and the pairing is kept as its subscribe info; the answer (SubscribeResponsePacket,
     * ret 1 ok / 2 refused) carries the device id, the ticket and that pairing.
     */
    public static byte[] subscribe(StandInServer s, int uid, byte[] request) {
        cn.aldevia.sdk.core.java.model.cloud.SubscribeRequestPacket req = cn.aldevia.sdk.core.java.model.ModelActionManager
                .parseBytes(cn.aldevia.sdk.core.java.model.cloud.SubscribeRequestPacket.class, request);
        cn.aldevia.sdk.core.java.model.cloud.SubscribeResponsePacket res = new cn.aldevia.sdk.core.java.model.cloud.SubscribeResponsePacket();
        res.msgId = req.msgId;
        res.ret = 2;
        res.ticket = req.ticket; // the answer carries the asked ticket (4 bytes, as the SDK reads it)
        synchronized (db(s)) {
            Map<String, Object> d = find(s, cn.aldevia.sdk.common.ByteUtil.bytesToHex(req.mac), new String(req.pid, java.nio.charset.StandardCharsets.UTF_8));
            if (d != null && db(s).users.containsKey(uid) && cn.aldevia.sdk.common.ByteUtil.bytesToHex(req.ticket).equals(d.get("ticket"))) {
                res.ret = 1;
                res.deviceId = ((Number) d.get("id")).intValue();
                if (!subscribers(d).contains(uid)) subscribers(d).add(uid);
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("id", String.valueOf(req.pairingId & 0xffff));
                p.put("key", cn.aldevia.sdk.common.ByteUtil.bytesToHex(req.pairingKey));
                info(s).put(uid + "/" + res.deviceId, p);
                res.pairingId = req.pairingId;
                res.pairingKey = req.pairingKey;
                res.pairingKeyLen = req.pairingKeyLen;
            }
        }
        return cn.aldevia.sdk.core.java.model.ModelActionManager.packetModel2Bytes(res);
    }

    private static Map<String, Object> find(StandInServer s, String mac, String pid) {
        for (Map<String, Object> d : db(s).devices.values()) {
            if (mac.equalsIgnoreCase(String.valueOf(d.get("mac"))) && pid.equals(d.get("product_id"))) return d;
        }
        return null;
    }

    private static Map<String, Object> deviceInfo(int id, Object pairing) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("device_id", id);
        o.put("pairing", pairing);
        return o;
    }

    // ------------------------------------------------------------------ helpers

    private static CloudRoutes.Db db(StandInServer s) {
        return (CloudRoutes.Db) s.store.get("cloud");
    }

    /** The user of the Access-Token header, or 403 as the cloud answers. */
    private static int caller(StandInServer s, StandInServer.Request r) {
        String token = r.header("Access-Token");
        if (token == null || token.isEmpty()) throw error(403, 4031002, "禁止访问，需要接口访问凭证");
        Integer id = db(s).tokens.get(token);
        if (id == null) throw error(403, 4031003, "无效的接口访问凭证");
        return id;
    }

    private static Map<String, Object> device(StandInServer s, int id) {
        Map<String, Object> d = db(s).devices.get(id);
        if (d == null) throw error(404, 4041008, "设备不存在");
        return d;
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> subscribers(Map<String, Object> d) {
        return (List<Integer>) d.get("subscribers");
    }

    private static Map<String, Object> share(StandInServer s, String code) {
        Map<String, Object> share = shares(s).get(code);
        if (share == null) throw error(404, 4041022, "分享记录不存在");
        return share;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> shares(StandInServer s) {
        return (Map<String, Map<String, Object>>) s.store.computeIfAbsent("sdk.shares", k -> new ConcurrentHashMap<String, Map<String, Object>>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> info(StandInServer s) {
        return (Map<String, Object>) s.store.computeIfAbsent("sdk.info", k -> new ConcurrentHashMap<String, Object>());
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static StandInServer.HttpError error(int status, int code, String msg) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("msg", msg);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return new StandInServer.HttpError(status, o.toString());
    }
}
