/*
 * Stand-in routes of the app-c community API (the "times" backend): login by SMS code, session
 * tokens, my info, member info, action config, ads, cities/communities/rooms, home feed, doors and
 * QR codes, face, service mall, app update. State lives in the server's store; lists answer what was
 * put there, sessions answer for the phone that logged in ("Authorization: Bearer <token>").
 * Store keys (map/list below): app.sms {phone: code sent}, app.users {phone: user}, app.tokens
 * {token: phone}, app.refresh {refreshToken: phone}; put by tests: app.actions {name: route}, app.accessControl {projectId: door entry},
 * app.ads / app.popAds [ad with advertAreaId], app.versions [{appCode, version, url, name, memo,
 * forceUpdate}], app.microapps [{microAppId, programVersion, sourceUrl}], app.packages {name: {file: text}}
 * (served zipped at /package/<name>), app.projects [{spaceId,
 * spaceName, address, cityName, lat, lng, storeType, storeUrl}], app.rooms.<phone> [room],
 * app.home.blocks [{type}] (app.home.blocks.<phone> for one user), app.home.icons (app.home.icons.<projectId> for one community), app.notices, app.butlers, app.activities,
 * app.messages.<phone>, app.pushRoutes {id: route json}, app.doors.<phone> [door], app.gates {door|face:
 * blocking tip}, app.mall.topics / app.mall.articles / app.mall.products, app.addresses.<phone>,
 * app.points / app.balance / app.prepay / app.receivablePoints {key: amount}, app.memberCards.<phone> [{levelId,
 * levelName, grow, rangeEnd}], app.orders.<phone> [{status: paid|delivered|received|afterSale}];
 * written by clients: app.visited.<phone> (a visited room becomes the default of app.rooms.<phone>), app.doorReports, app.faces {phone: image}, app.push
 * {registrationId: userId}, app.reports (login log, phone update, sensors), app.analytics [event the Sensors SDK uploaded].
 */
package standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppRoutes {
    private static final String T = "/times";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(StandInServer s) {
        // --- session -------------------------------------------------------------------------
        s.on("POST", T + "/pub-center/verifycode/api/v1/send", r -> {
            String phone = r.param("phoneNumber");
            if (phone == null || phone.isEmpty()) return fail(400, "手机号不能为空");
            // This stub sends no text message; the random six-digit code is only kept under the
            // phone until a correct login removes it, whereas a real verify-code service delivers
            // it by SMS.
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            map(s, "app.sms").put(phone, code);
            System.out.println("SMS to " + phone + ": 验证码 " + code); // as the text reaches the phone
            return ok(null);
        });
        s.on("POST", T + "/times-bff/bff/api-c/v1/oauth/token", r -> {
            String phone = r.param("username");
            String code = r.param("password");
            Object sent = map(s, "app.sms").get(phone);
            if (phone == null || sent == null || !sent.equals(code)) return fail(400, "验证码错误");
            map(s, "app.sms").remove(phone);
            return ok(loginData(s, phone, r.param("areaCode")));
        });
        // One-key login always fails with a 400 in this stub, whereas the real service would log
        // the user in.
        s.on("POST", T + "/times-bff/bff/api-c/v1/oauth/oneKeyoauthToken", r -> fail(400, "一键登录不可用"));
        s.on("POST", T + "/auth/oauth/token", r -> {
            String refresh = r.param("refresh_token");
            String phone = refresh == null ? null : (String) map(s, "app.refresh").remove(refresh);
            if (phone == null) return fail(401, "令牌缺失或无效");
            return ok(newToken(s, phone));
        });
        s.on("GET", T + "/c-user-center/user/api-c/v1/user/query", r -> {
            Map<String, Object> user = user(s, r);
            return user == null ? fail(401, "令牌缺失或无效") : ok(user);
        });
        s.on("POST", T + "/c-user-center/user/api-c/v1/user/update", r -> {
            Map<String, Object> user = user(s, r);
            if (user == null) return fail(401, "令牌缺失或无效");
            Map<String, Object> sent = cast(StandInServer.GSON.fromJson(r.body, Map.class));
            for (String k : new String[]{"userName", "birthday", "userImage"}) {
                if (sent.get(k) != null) user.put(k, sent.get(k));
            }
            if (num(sent.get("sex")) > 0) user.put("sex", num(sent.get("sex")));
            return ok(null);
        });
        s.on("GET", T + "/member-bff/member/api-c/v1/member/detailByPhone", r -> {
            Map<String, Object> user = user(s, r);
            if (user == null) return fail(401, "令牌缺失或无效");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("phone", r.param("phone"));
            m.put("memberId", "M" + user.get("id"));
            m.put("integral", num(map(s, "app.points").get(user.get("phone"))));
            m.put("couponNum", list(s, "app.coupons." + user.get("phone")).size());
            m.put("memberCardRelats", list(s, "app.memberCards." + user.get("phone")));
            return ok(m);
        });
        for (String p : new String[]{"/c-user-center/user/api-c/v1/login/log/add", "/c-user-center/user/api-c/v1/time/phone/update",
                "/times-bff/sensors/api-c/v1/bindSensors", "/times-bff/sensors/api-c/v1/register/result/track"}) {
            s.on("GET", T + p, r -> {
                list(s, "app.reports").add(r.path + "?" + r.query);
                return ok(null);
            });
        }
        // the analytics SDK's upload: data_list is its events as a gzipped JSON array in base64
        s.on("POST", "/sa", r -> {
            byte[] zipped = java.util.Base64.getMimeDecoder().decode(r.param("data_list"));
            try (java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(zipped))) {
                list(s, "app.analytics").addAll(StandInServer.GSON.fromJson(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8), List.class));
            }
            return "";
        });
        s.on("POST", T + "/pub-center/api/push/v1/upload/registration_id", r -> {
            map(s, "app.push").put(String.valueOf(r.param("registrationId")), String.valueOf(r.param("userId")));
            return ok(null);
        });
        // Both of these third-party login routes always fail with a 400 in this stub, whereas the
        // real service would answer them.
        s.on("GET", T + "/times-bff/login/api-c/v1/wx/login", r -> fail(400, "微信登录不可用"));
        s.on("GET", T + "/times-bff/login/api-c/v1/wx/checkPhone", r -> fail(400, "微信登录不可用"));

        // --- config, ads, update -----------------------------------------------------------
        s.on("GET", T + "/micro-app-service/api/program/v1/c/other/app_show_list", r -> ok(map(s, "app.actions")));
        s.on("GET", T + "/advert-service/advert/api-c/v1/show", r -> ok(ads(s, "app.ads", r)));
        s.on("GET", T + "/advert-service/advert/api-c/v1/popup/show", r -> ok(ads(s, "app.popAds", r)));
        s.on("GET", T + "/micro-app-service/api/app_version/v1/check_update", r -> {
            Map<String, Object> newest = null;
            for (Object o : list(s, "app.versions")) {
                Map<String, Object> v = cast(o);
                if (String.valueOf(v.get("appCode")).equals(r.param("appCode"))
                        && compare(String.valueOf(v.get("version")), r.param("appVersion")) > 0
                        && (newest == null || compare(String.valueOf(v.get("version")), String.valueOf(newest.get("version"))) > 0)) {
                    newest = v;
                }
            }
            return ok(newest);
        });

        s.on("GET", T + "/micro-app-service/api/program/v1/program/get/microapp/version", r -> {
            Map<String, Object> newest = null;
            for (Object o : list(s, "app.microapps")) {
                Map<String, Object> a = cast(o);
                if (!String.valueOf(a.get("microAppId")).equals(r.param("microAppId"))) continue;
                if (r.param("version") != null ? String.valueOf(a.get("programVersion")).equals(r.param("version"))
                        : newest == null || num(a.get("programVersion")) > num(newest.get("programVersion"))) newest = a;
            }
            return newest == null ? fail(404, "应用不存在") : ok(newest);
        });

        // the package host: a micro-app or uni-app package zipped from the files put under its name
        s.onPrefix("GET", "/package/", r -> {
            Map<String, Object> files = cast(map(s, "app.packages").get(r.path.substring("/package/".length())));
            if (files == null) throw new StandInServer.HttpError(404, "no package");
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                for (Map.Entry<String, Object> f : files.entrySet()) {
                    zip.putNextEntry(new java.util.zip.ZipEntry(f.getKey()));
                    zip.write(String.valueOf(f.getValue()).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
            return out.toByteArray();
        });

        // --- city, community, rooms ----------------------------------------------------------
        s.on("GET", T + "/space-center/space/api-c/v1/space/city-list/query_list", r -> {
            List<Object> cities = new ArrayList<>();
            for (Object o : list(s, "app.projects")) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("cityName", cast(o).get("cityName"));
                if (!cities.contains(c)) cities.add(c);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("cityList", cities);
            d.put("hostList", new ArrayList<>(cities.subList(0, Math.min(4, cities.size()))));
            return ok(d);
        });
        s.on("GET", T + "/space-center/space/api-c/v1/space/city-list/query", r -> {
            List<Object> cities = new ArrayList<>();
            for (Object o : list(s, "app.projects")) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("cityName", cast(o).get("cityName"));
                if (!cities.contains(c)) cities.add(c);
            }
            return ok(cities);
        });
        s.on("GET", T + "/space-center/space/api-c/v1/space/getProjectByName/like", r -> {
            List<Object> out = new ArrayList<>();
            String name = r.param("projectName");
            for (Object o : list(s, "app.projects")) {
                Map<String, Object> p = cast(o);
                if (String.valueOf(p.get("cityName")).equals(r.param("cityName"))
                        && (name == null || String.valueOf(p.get("spaceName")).contains(name))) out.add(p);
            }
            return ok(out);
        });
        s.on("POST", T + "/c-user-center/user/api-c/v1/project/history/add", r -> {
            Map<String, Object> user = user(s, r);
            if (user == null) return fail(401, "令牌缺失或无效");
            Map<String, Object> visited = cast(StandInServer.GSON.fromJson(r.body, Map.class));
            list(s, "app.visited." + user.get("phone")).add(visited);
            for (Object o : list(s, "app.rooms." + user.get("phone"))) {
                if (visited.get("roomId") != null) cast(o).put("isDefault", visited.get("roomId").equals(cast(o).get("roomId")) ? "1" : "0");
            }
            return ok(null);
        });
        s.on("GET", T + "/c-user-center/user/api-c/v1/customer/me/room/List", r -> {
            Map<String, Object> user = user(s, r);
            if (user == null) return fail(401, "令牌缺失或无效");
            List<Object> out = new ArrayList<>();
            for (Object o : list(s, "app.rooms." + user.get("phone"))) {
                Map<String, Object> room = cast(o);
                if (r.param("projectId") == null || String.valueOf(room.get("projectId")).equals(r.param("projectId"))) out.add(room);
            }
            return ok(out);
        });
        s.on("GET", T + "/c-user-center/user/api-c/v1/customer-room/customer", r -> {
            Map<String, Object> user = user(s, r);
            if (user == null) return fail(401, "令牌缺失或无效");
            List<Object> out = new ArrayList<>();
            for (Object o : list(s, "app.rooms." + user.get("phone"))) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("roomId", cast(o).get("roomId"));
                c.put("custRoomId", "C" + cast(o).get("roomId"));
                out.add(c);
            }
            return ok(out);
        });

        // --- home feed -----------------------------------------------------------------------
        s.on("GET", T + "/pub-center/config/api/v1/index-config/get", r -> {
            Map<String, Object> user = user(s, r);
            String own = user == null ? null : "app.home.blocks." + user.get("phone");
            return ok(list(s, own != null && s.store.containsKey(own) ? own : "app.home.blocks"));
        });
        s.on("GET", T + "/micro-app-service/api/program/v1/c/app_show_list", r -> ok(list(s,
                s.store.containsKey("app.home.icons." + r.param("projectId")) ? "app.home.icons." + r.param("projectId") : "app.home.icons")));
        s.on("GET", T + "/micro-app-service/api/program/v1/c/intelligent", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            Object access = r.param("projectId") == null ? null : map(s, "app.accessControl").get(r.param("projectId"));
            d.put("access_control", access != null ? access : map(s, "app.actions").get("access_control"));
            return ok(d);
        });
        s.on("GET", T + "/notice-service/notice/api-c/v1/queryNoticeTitles", r -> ok(list(s, "app.notices")));
        s.on("GET", T + "/times-bff/area-emp/api-c/v1/butler/show", r -> ok(list(s, "app.butlers")));
        s.on("GET", T + "/activity-service/activity/api-c/v1/activity/appC/homePage/list", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("records", list(s, "app.activities"));
            return ok(d);
        });
        s.on("GET", T + "/msg-todo-center/message/api-c/v1/un-read/query", r -> {
            Map<String, Object> user = user(s, r);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("count", user == null ? 0 : list(s, "app.messages." + user.get("phone")).size());
            return ok(d);
        });
        s.on("GET", T + "/msg-todo-center/message/api-c/v1/detial", r -> {
            Object route = map(s, "app.pushRoutes").get(r.param("id"));
            if (route == null) return fail(404, "消息不存在");
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("route", route);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("parameter", p);
            return ok(d);
        });

        // --- doors, QR code, face, gates -------------------------------------------------------
        for (String p : new String[]{"/manpass-bff/bluetooth/api-c/v1/doorway/listC", "/manpass-bff/bluetooth/api-c/v1/doorway/new/listC"}) {
            s.on("GET", T + p, r -> {
                Map<String, Object> user = user(s, r);
                return user == null ? fail(401, "令牌缺失或无效") : ok(list(s, "app.doors." + user.get("phone")));
            });
        }
        s.on("GET", T + "/times-bff/check/api-c/v1/get/customer/exist", r -> {
            Map<String, Object> user = user(s, r);
            return user == null ? fail(401, "令牌缺失或无效") : ok(!list(s, "app.rooms." + user.get("phone")).isEmpty());
        });
        for (String[] gate : new String[][]{{"/times-bff/check/api-c/v1/get/customer/can/blue/open", "door"},
                {"/times-bff/check/api-c/v1/get/customer/face", "face"}}) {
            s.on("GET", T + gate[0], r -> ok(map(s, "app.gates").get(gate[1])));
        }
        s.on("POST", T + "/manpass-bff/bluetooth/api-c/v1/report/dooropen", r -> {
            list(s, "app.doorReports").add(StandInServer.GSON.fromJson(r.body, Map.class));
            return ok(null);
        });
        s.on("GET", T + "/manpass-bff/qrcode/api-c/v1/cuser/get", r -> {
            Map<String, Object> user = user(s, r);
            if (user == null) return fail(401, "令牌缺失或无效");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("qrcode", "DOOR:" + user.get("id") + ":" + Long.toHexString(RANDOM.nextLong()));
            d.put("duration", 120);
            return ok(d);
        });
        s.on("GET", T + "/manpass-bff/face/api-c/v1/get/image", r -> {
            Map<String, Object> user = user(s, r);
            return user == null ? fail(401, "令牌缺失或无效") : ok(map(s, "app.faces").get(user.get("phone")));
        });
        s.on("GET", T + "/manpass-bff/face/api-c/v1/get/upload/address", r -> ok(s.url() + T + "/upload/face"));
        s.on("POST", T + "/manpass-bff/face/api-c/v1/save/image", r -> {
            Map<String, Object> user = user(s, r);
            if (user == null) return fail(401, "令牌缺失或无效");
            String image = r.param("imgBase64") != null ? r.param("imgBase64") : r.param("image_base64");
            if (image == null || image.isEmpty()) return fail(400, "图片为空");
            map(s, "app.faces").put(String.valueOf(user.get("phone")), image);
            return ok(null);
        });

        // --- money overview -----------------------------------------------------------------
        s.on("POST", T + "/times-bff/account/api-c/overview", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("availBalance", amount(map(s, "app.balance").get(r.param("businessCstNo"))));
            return ok(d);
        });
        s.on("GET", T + "/charge-bff/charge/api-c/v1/charge/prepay/totalByUserId", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("preTotal", amount(map(s, "app.prepay").get(r.param("userId"))));
            return ok(d);
        });
        s.on("POST", "/api/findOrderFormCountByPhone", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            for (String status : new String[]{"paid", "delivered", "received", "afterSale"}) d.put(status + "Num", 0);
            for (Object o : list(s, "app.orders." + r.param("phoneNumber"))) {
                d.computeIfPresent(cast(o).get("status") + "Num", (k, n) -> (int) n + 1);
            }
            return ok(d);
        });
        for (String p : new String[]{"/member-bff/member/api-c/v1/integral-record/receive/memberId", "/member-bff/member/api-c/v1/integral-record/receive/phone"}) {
            s.on("GET", T + p, r -> ok(String.valueOf(num(map(s, "app.receivablePoints").get(r.param(r.query.containsKey("phone") ? "phone" : "memberId"))))));
        }

        s.on("POST", T + "/times-bff/youzan/api-c/v1/youzan/login", r -> {
            Map<String, Object> user = user(s, r);
            if (user == null) return fail(401, "令牌缺失或无效");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("access_token", Long.toHexString(RANDOM.nextLong()));
            d.put("cookie_key", "open_cookie_" + user.get("id"));
            d.put("cookie_value", Long.toHexString(RANDOM.nextLong()));
            return ok(d);
        });

        // --- service mall -------------------------------------------------------------------
        s.onPrefix("POST", "/times/servicemall/mall/homePage/template/", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("tplTopicVoList", list(s, "app.mall.topics"));
            return ok(d);
        });
        s.on("POST", "/times/servicemall/mall/content/list", r -> page(list(s, "app.mall.articles"), r));
        s.onPrefix("POST", "/times/servicemall/mall/content/", r -> {
            String[] parts = r.path.substring("/times/servicemall/mall/content/".length()).split("/");
            Map<String, Object> article = find(list(s, "app.mall.articles"), "id", parts[0]);
            if (article == null) return fail(404, "文章不存在");
            if (parts.length > 1) {
                article.put("readNum", num(article.get("readNum")) + 1);
                return ok(null);
            }
            return ok(article);
        });
        s.on("POST", "/times-center-trade/mall/productCenter/getAccesstoken", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("accessToken", "mall-" + Long.toHexString(RANDOM.nextLong()));
            return ok(d);
        });
        s.on("POST", "/api/product/list", r -> {
            List<Object> out = new ArrayList<>();
            for (Object o : list(s, "app.mall.products")) {
                Map<String, Object> p = cast(o);
                if (r.param("categoryId") == null || String.valueOf(p.get("categoryId")).equals(r.param("categoryId"))) out.add(p);
            }
            return page(out, r);
        });
        s.on("POST", "/api/product", r -> {
            Map<String, Object> p = find(list(s, "app.mall.products"), "id", r.param("id"));
            return p == null ? fail(404, "商品不存在") : ok(p);
        });
        s.on("POST", "/api/user/getAddressList", r -> ok(list(s, "app.addresses." + r.param("phone"))));
    }

    // --- helpers --------------------------------------------------------------------------

    private static Map<String, Object> loginData(StandInServer s, String phone, String areaCode) {
        Map<String, Object> user = cast(map(s, "app.users").get(phone));
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("id", map(s, "app.users").size() + 1L);
            user.put("phone", phone);
            user.put("phoneAreaCode", areaCode == null ? "86" : areaCode);
            user.put("userName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            user.put("isSupplement", 0);
            map(s, "app.users").put(phone, user);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("authUserDTO", newToken(s, phone));
        d.put("userDTO", user);
        d.put("userProjectHistoryDTOS", list(s, "app.visited." + phone));
        return d;
    }

    private static Map<String, Object> newToken(StandInServer s, String phone) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        String refresh = Long.toHexString(RANDOM.nextLong());
        map(s, "app.tokens").put(token, phone);
        map(s, "app.refresh").put(refresh, phone);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("token", token);
        t.put("refreshToken", refresh);
        t.put("tokenHead", "Bearer ");
        return t;
    }

    /** The user of the request's token, or null (no or unknown token). */
    private static Map<String, Object> user(StandInServer s, StandInServer.Request r) {
        String auth = r.header("Authorization");
        if (auth == null) return null;
        String token = auth.startsWith("Bearer ") ? auth.substring(7) : auth;
        Object phone = map(s, "app.tokens").get(token);
        return phone == null ? null : cast(map(s, "app.users").get(phone));
    }

    private static List<Object> ads(StandInServer s, String key, StandInServer.Request r) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(s, key)) {
            Map<String, Object> ad = cast(o);
            if (String.valueOf(num(ad.get("advertAreaId"))).equals(r.param("advertAreaId"))) out.add(ad);
        }
        return out;
    }

    private static Object page(List<Object> all, StandInServer.Request r) {
        int size = r.param("pageSize") == null ? 10 : Math.max(1, Integer.parseInt(r.param("pageSize")));
        int num = r.param("pageNum") == null ? 1 : Math.max(1, Integer.parseInt(r.param("pageNum")));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pages", (all.size() + size - 1) / size);
        d.put("records", new ArrayList<>(all.subList(Math.min(all.size(), (num - 1) * size), Math.min(all.size(), num * size))));
        return ok(d);
    }

    private static Map<String, Object> find(List<Object> all, String key, String value) {
        for (Object o : all) {
            if (String.valueOf(cast(o).get(key)).equals(value)) return cast(o);
        }
        return null;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static long num(Object o) {
        return o == null ? 0 : o instanceof Number ? ((Number) o).longValue() : (long) Double.parseDouble(o.toString());
    }

    /** An amount of money as the store holds it, decimals kept (321.5 stays "321.5"). */
    private static String amount(Object o) {
        return o == null ? "0" : new java.math.BigDecimal(o.toString()).toPlainString();
    }

    /** A named map of the store ("app.users", "app.actions" ...), made on first use. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> map(StandInServer s, String key) {
        return (Map<String, Object>) s.store.computeIfAbsent(key, k -> new java.util.concurrent.ConcurrentHashMap<>());
    }

    /** A named list of the store ("app.projects", "app.rooms.&lt;phone&gt;" ...), made on first use. */
    @SuppressWarnings("unchecked")
    public static List<Object> list(StandInServer s, String key) {
        return (List<Object>) s.store.computeIfAbsent(key, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = StandInServer.envelope(200, "成功", data);
        m.put("message", "成功");
        return m;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = StandInServer.envelope(code, msg, null);
        m.put("message", msg);
        return m;
    }
}
