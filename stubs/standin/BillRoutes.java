/*
 * Stand-in routes of the bill module's backends (not the real gateways): the bill gateway (bill list,
 * detail, pay order, refund, status update), the merchant pay gateway (api/wc/orderPay/*: scan pay, card
 * swipe, pay result, receipt) and the H5 pages the cashiers and the wallet load (indexSdk.html,
 * indexSdk_B.html, the wallet at "/"). The pages' bridge messages are written into each button's
 * data-message attribute (a WebView under Robolectric runs no script: a test hands that text to the
 * page's "cashRegister" interface). Billing answers unpaid: an order stays at status 10 and every close
 * message carries orderStatus 10 (not 90); a pay result the client reports is kept on its transaction and
 * pays nothing. The wallet page's script reads the customer (businessCstNo) from its hash route and shows
 * the balance the account overview answers (AppRoutes, app.balance).
 * Store keys: bill.bills [bill: id, billNo, memberId, houseNo, airDefenseNo, billType, billTypeName,
 * status, refundStatus (once refunded), payableAmount, showInfo, showInfoExt, businessCreateTime, billCloseTime,
 * platMerCstNo, tradeMerCstNo, orderFlowNo, paymentChannel, refundList] (put by tests, see addBill),
 * bill.orders {orderNo: order}, bill.trx {chlTrxId: merchant transaction}, bill.updates [status updates].
 */
package standin;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BillRoutes {
    private static final String B = "/app/bill";
    private static final int PAGE_SIZE = 10;
    private static final AtomicInteger SEQ = new AtomicInteger(1000);

    public static void register(StandInServer s) {
        // --- bill gateway ---------------------------------------------------------------------
        s.on("POST", B + "/getBillList", r -> {
            JsonObject q = r.json();
            String status = str(q, "status");
            String billType = str(q, "billType");
            String memberId = str(q, "memberId");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> bill : bills(s)) {
                if (!memberId.isEmpty() && !memberId.equals(bill.get("memberId"))) continue;
                if (!status.isEmpty() && !"0".equals(status) && !status.equals(bill.get("status"))) continue;
                if (!billType.isEmpty() && !"0".equals(billType) && !billType.equals(String.valueOf(bill.get("billType")))) continue;
                found.add(bill);
            }
            int pageNo = Math.max(1, parseInt(str(q, "pageNo"), 1));
            int from = Math.min(found.size(), (pageNo - 1) * PAGE_SIZE);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("total", found.size());
            page.put("current", pageNo);
            page.put("pages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            page.put("records", found.subList(from, Math.min(found.size(), from + PAGE_SIZE)));
            return answer(true, "成功", page);
        });
        s.onPrefix("GET", B + "/getBillById/", r -> {
            Map<String, Object> bill = billBy(s, "id", r.path.substring((B + "/getBillById/").length()));
            if (bill == null) return answer(false, "账单不存在", null);
            Map<String, Object> m = answer(true, "成功", null);
            m.remove("data");
            m.put("bill", bill);
            m.put("detail", bill.get("detail"));
            m.put("refundList", bill.getOrDefault("refundList", new ArrayList<>()));
            return m;
        });
        s.on("POST", B + "/payment/pay", r -> {
            String billNoArray = r.param("billNoArray");
            if (billNoArray == null || billNoArray.isEmpty()) return answer(false, "账单号不能为空", null);
            List<Map<String, Object>> payBills = new ArrayList<>();
            for (String billNo : billNoArray.split(",")) {
                Map<String, Object> bill = billBy(s, "billNo", billNo.trim());
                if (bill == null || !"10".equals(bill.get("status"))) return answer(false, "账单" + billNo + "不可支付", null);
                payBills.add(bill);
            }
            String orderNo = "PO" + SEQ.incrementAndGet();
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderNo", orderNo);
            order.put("billNos", billNoArray);
            order.put("orderSource", r.param("orderSource"));
            order.put("status", "10");
            double amount = 0;
            for (Map<String, Object> bill : payBills) {
                amount += ((Number) bill.get("payableAmount")).doubleValue();
                bill.put("orderFlowNo", orderNo);
            }
            order.put("amount", String.format(Locale.US, "%.2f", amount));
            store(s, "bill.orders").put(orderNo, order);
            return answer(true, "成功", orderNo);
        });
        s.on("POST", B + "/payment/refund", r -> {
            String refundOrderNo = r.param("refundOrderNo");
            Map<String, Object> bill = billBy(s, "orderFlowNo", refundOrderNo);
            if (bill == null) bill = billBy(s, "billNo", refundOrderNo);
            if (bill == null || !"90".equals(bill.get("status"))) return answer(false, "该账单不可退款", null);
            Map<String, Object> refund = new LinkedHashMap<>();
            refund.put("billRefundNo", "RF" + SEQ.incrementAndGet());
            refund.put("refundOrderNo", refundOrderNo);
            refund.put("refundAmount", bill.get("payableAmount"));
            refund.put("refundChannel", bill.get("paymentChannel"));
            refund.put("businessCreateTime", now());
            refund.put("status", 60);
            @SuppressWarnings("unchecked")
            List<Object> refunds = (List<Object>) bill.computeIfAbsent("refundList", k -> new ArrayList<>());
            refunds.add(0, refund);
            bill.put("refundStatus", "60");
            return answer(true, "退款申请成功", refund.get("billRefundNo"));
        });
        s.on("POST", B + "/updateBillStatusByBillNo", r -> {
            String billNoArray = r.param("billNoArray");
            String status = r.param("status");
            int n = 0;
            for (String billNo : (billNoArray == null ? "" : billNoArray).split(",")) {
                Map<String, Object> bill = billBy(s, "billNo", billNo.trim());
                if (bill != null && status != null && !"90".equals(status)) {
                    bill.put("status", status);
                    n++;
                }
            }
            list(s, "bill.updates").add(billNoArray + ":" + status);
            return answer(n > 0, n > 0 ? "成功" : "账单不存在", n);
        });

        // --- merchant pay gateway (signed JSON bodies; answers {"data": "<json text>"}) ---------
        s.on("POST", "/api/wc/orderPay/microPay", r -> merchantPay(s, r, "扫码付"));
        s.on("POST", "/api/wc/orderPay/swipePay", r -> merchantPay(s, r, "刷卡"));
        s.on("POST", "/api/wc/orderPay/payResult", r -> {
            JsonObject q = r.json();
            if (!q.has("sign")) return gateway("-1", "验签失败", null);
                Map<String, Object> trx = trx(s, str(q, "chlTrxId"));
            if (trx == null) return gateway("-1", "交易不存在", null);
            trx.put("payStatus", str(q, "payStatus"));
            return gateway("0", "成功", new LinkedHashMap<>());
        });
        s.on("POST", "/api/wc/orderPay/receiptInfo", r -> {
            JsonObject q = r.json();
            if (!q.has("sign")) return gateway("-1", "验签失败", null);
                Map<String, Object> order = order(s, str(q, "orderNo"));
            if (order == null) return gateway("-1", "订单不存在", null);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("info", "商户号:" + str(q, "tradeMerCstNo") + "*终端号:" + str(q, "terminalNo") + "*订单号:"
                    + order.get("orderNo") + "*金额:" + order.get("amount") + "*状态:" + order.get("status"));
            return gateway("0", "成功", data);
        });

        // --- H5 pages ---------------------------------------------------------------------------
        s.on("GET", "/pages/indexSdk.html", r -> cashierPage(s, r, false));
        s.on("GET", "/pages/indexSdk_B.html", r -> cashierPage(s, r, true));
        s.on("GET", "/pages/orderStatus", r -> {
                Map<String, Object> order = order(s, r.param("orderNo"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderNo", r.param("orderNo"));
            m.put("orderStatus", order == null ? "70" : order.get("status"));
            return m;
        });
        s.on("GET", "/", r -> page("我的钱包", "<p>钱包余额 ¥<span id=\"balance\"></span></p>"
                + button("关闭", "{\"method\":\"closeCashRegister\",\"orderStatus\":\"\",\"isCancel\":\"1\"}")
                + "<script>var q=new URLSearchParams(location.hash.split('?')[1]||'');"
                + "fetch('/times/times-bff/account/api-c/overview?businessCstNo='+encodeURIComponent(q.get('businessCstNo')||''),"
                + "{method:'POST'}).then(function(r){return r.json()}).then(function(o){"
                + "document.getElementById('balance').textContent=Number(o.data.availBalance).toFixed(2)})</script>"));
    }

    /** Adds a waiting bill (status 10) for a member and returns it; tests call this to give the app bills. */
    public static Map<String, Object> addBill(StandInServer s, String memberId, String billNo, int billType,
                                              double payableAmount, String showInfo) {
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("id", String.valueOf(SEQ.incrementAndGet()));
        bill.put("billNo", billNo);
        bill.put("memberId", memberId);
        bill.put("billType", billType);
        bill.put("billTypeName", typeName(billType));
        bill.put("status", "10");
        bill.put("payableAmount", payableAmount);
        bill.put("couponAmount", 0);
        bill.put("showInfo", showInfo);
        bill.put("showInfoExt", "");
        bill.put("businessCreateTime", now());
        bill.put("billCloseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 24 * 3600_000L)));
        bill.put("platMerCstNo", "PLAT" + memberId);
        bill.put("tradeMerCstNo", "TRADE" + memberId);
        bill.put("paymentChannel", "");
        bills(s).add(bill);
        return bill;
    }

    private static Object merchantPay(StandInServer s, StandInServer.Request r, String kind) {
        JsonObject q = r.json();
        if (!q.has("sign")) return gateway("-1", "验签失败", null);
        String orderNo = str(q, "orderNo");
        Map<String, Object> order = order(s, orderNo);
        if (order == null || !"10".equals(order.get("status"))) return gateway("-1", "订单不可支付", null);
        String chlTrxId = "CHL" + SEQ.incrementAndGet();
        Map<String, Object> trx = new LinkedHashMap<>();
        trx.put("chlTrxId", chlTrxId);
        trx.put("orderNo", orderNo);
        trx.put("kind", kind);
        trx.put("paySource", str(q, "paySource"));
        trx.put("payStatus", "10");
        store(s, "bill.trx").put(chlTrxId, trx);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("trxAmt", order.get("amount"));
        data.put("chlTrxId", chlTrxId);
        data.put("payData", "[{\"merchantNo\":\"" + str(q, "tradeMerCstNo") + "\",\"amount\":\"" + order.get("amount") + "\"}]");
        return gateway("0", "成功", data);
    }

    private static String cashierPage(StandInServer s, StandInServer.Request r, boolean merchant) {
        String orderNo = r.param("orderNo");
        Map<String, Object> order = order(s, orderNo);
        if (order == null) {
            return page("收银台", "<p>订单不存在</p>" + button("返回", close("70", "1")));
        }
        String status = String.valueOf(order.get("status"));
        StringBuilder body = new StringBuilder("<p id=\"orderNo\">订单号 " + orderNo + "</p><p id=\"amount\">¥"
                + order.get("amount") + "</p>");
        if (merchant) {
            body.append(button("扫码支付", "{\"method\":\"openScan\"}"))
                    .append(button("刷卡支付", "{\"method\":\"openPayCard\"}"))
                    .append(button("打印小票", "{\"method\":\"printSmallTicket\"}"));
        } else {
            String aliPayData = "app_id=standin&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + orderNo
                    + "&total_amount=" + order.get("amount");
            String weChatPayData = "{\"appid\":\"standin\",\"partnerid\":\"standin\",\"prepayid\":\"" + orderNo
                    + "\",\"noncestr\":\"" + orderNo + "\",\"timestamp\":\"" + (System.currentTimeMillis() / 1000)
                    + "\",\"package\":\"Sign=WXPay\",\"sign\":\"standin\"}";
            String unionHtml = "<html><body><p>银联支付 " + orderNo + "</p>" + button("返回商户", close("70", "0"))
                    + "</body></html>";
            body.append(button("支付宝支付", json("openAliPay", "payData", aliPayData)))
                    .append(button("微信支付", json("openWeChatPay", "payData", weChatPayData)))
                    .append(button("银联支付", json("openUnionPay", "htmlString", unionHtml)));
        }
        body.append(button("完成", close(status, "0"))).append(button("取消支付", close(status, "1")));
        // the page's own calls: updateOrderStatus(orderNo) after a pay plug-in returns closes with the
        // order's status; returnApp() (back key) closes as cancelled
        body.append("<script>function post(m){cashRegister.postMessage(m)}"
                + "function updateOrderStatus(no){fetch('/pages/orderStatus?orderNo='+encodeURIComponent(no))"
                + ".then(function(r){return r.json()}).then(function(o){post(JSON.stringify({method:'closeCashRegister',"
                + "orderStatus:String(o.orderStatus),isCancel:'0'}))})}"
                + "function returnApp(){post(" + quoteJs(close(status, "1")) + ")}</script>");
        return page("收银台", body.toString());
    }

    private static String close(String orderStatus, String isCancel) {
        return "{\"method\":\"closeCashRegister\",\"orderStatus\":\"" + orderStatus + "\",\"isCancel\":\"" + isCancel + "\"}";
    }

    private static String json(String method, String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("method", method);
        o.addProperty(key, value);
        return o.toString();
    }

    private static String button(String label, String message) {
        return "<button data-message=\"" + escape(message) + "\" onclick=\"post(this.dataset.message)\">" + label + "</button>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                + "<script>function post(m){cashRegister.postMessage(m)}</script></head><body>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String quoteJs(String s) {
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    private static Map<String, Object> gateway(String status, String message, Object data) {
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("status", status);
        inner.put("message", message);
        inner.put("data", data);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", StandInServer.GSON.toJson(inner));
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> store(StandInServer s, String key) {
        return (Map<String, Object>) s.store.computeIfAbsent(key, k -> new ConcurrentHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(StandInServer s, String key) {
        return (List<Object>) s.store.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> order(StandInServer s, String orderNo) {
        return orderNo == null ? null : (Map<String, Object>) store(s, "bill.orders").get(orderNo);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> trx(StandInServer s, String chlTrxId) {
        return (Map<String, Object>) store(s, "bill.trx").get(chlTrxId);
    }

    private static Map<String, Object> answer(boolean ok, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", ok ? 1 : 0);
        m.put("success", ok);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> bills(StandInServer s) {
        return (List<Map<String, Object>>) (List<?>) list(s, "bill.bills");
    }

    private static Map<String, Object> billBy(StandInServer s, String key, String value) {
        if (value == null) return null;
        for (Map<String, Object> bill : bills(s)) {
            if (value.equals(String.valueOf(bill.get(key)))) return bill;
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String typeName(int billType) {
        String[] names = {"全部", "物业缴费", "月保续费", "临停缴费", "临时缴费", "商城购物", "预缴费", "旅游", "家政", "拎包", "押金"};
        return billType >= 0 && billType < names.length ? names[billType] : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
