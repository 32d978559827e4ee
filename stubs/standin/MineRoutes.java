/*
 * Stand-in for the cloud paths the mine module calls that CloudRoutes does not serve (not the real backend):
 * the owner join by phone (ISHHomeApi.postSpaceOwnerJoinHome). The verify code is the one the owner-review SMS
 * path sent to that phone; the owner's houses are those whose owner reviews carry that phone. State is the
 * cloud stand-in's (s.store "cloud").
 */
package standin;

import java.util.List;
import java.util.Map;

public class MineRoutes {
    private static final String OWNER_JOIN = "/v3/space/space-owner-join-home/";

    public static void register(StandInServer s) {
        s.onPrefix("POST", OWNER_JOIN, req -> {
            CloudRoutes.Db db = (CloudRoutes.Db) s.store.get("cloud");
            String[] p = req.path.substring(OWNER_JOIN.length()).split("/");
            String phone = p[0];
            String code = p.length > 1 ? p[1] : null;
            synchronized (db) {
                String token = req.header("Access-Token");
                Integer uid = token == null ? null : db.tokens.get(token);
                if (uid == null) throw CloudRoutes.fail(4031003, "无效的接口访问凭证");
                String sent = db.smsCodes.get(phone);
                if (sent == null) throw CloudRoutes.fail(4001003, "手机验证码不存在");
                if (!sent.equals(code)) throw CloudRoutes.fail(4001004, "手机验证码错误");
                db.smsCodes.remove(phone);
                int joined = 0;
                for (Map<String, Object> review : db.certificates.values()) {
                    Map<String, Object> house = db.houses.get(String.valueOf(review.get("house_id")));
                    if (house == null || !phone.equals(review.get("phone"))) continue;
                    @SuppressWarnings("unchecked") List<Integer> owners = (List<Integer>) house.get("owners");
                    if (!owners.contains(uid)) {
                        owners.add(uid);
                        joined++;
                    }
                }
                return String.valueOf(joined);
            }
        });
    }
}
