package com.solrotec.module;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.sdllpay.WalletManager;
import com.lorvatia.sdllpay.activity.ShowWalletActivity;
import com.lorvatia.sdllpay.activity.YinlianWebActivity;
import com.solrotec.module.constant.AppConstant;
import com.solrotec.payproject.DetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.rallador.app.c.router.RouterWrapper;
import cn.rallador.app.c.run.AppTest;
import standin.BillRoutes;
import wfc.activity.WFCActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs bill.list, bill.detail, bill.api, pay.cashier.c, pay.alipay, pay.wechat, pay.unionpay, pay.wallet,
 * pay.cashier.b, pay.print: from the launcher, logged in, through the server-configured bill route.
 */
public class BillJobsTest extends AppTest {

    /** Logs in and opens the bills the way a configured "yjzdbill" button does. */
    private void openBills(String phone, String... billNos) {
        loginBySms(phone);
        for (String billNo : billNos) {
            BillRoutes.addBill(server, phone, billNo, 1, 120.5, "物业费 " + billNo);
        }
        cn.rallador.app.c.utils.Utils.resetLastClickTime(); // the button is tapped a while after login
        RouterWrapper.openTargetRouter(app.current(), "", "yjzdbill", "", "",
                "{\"billStatus\":\"0\",\"billType\":\"0\",\"payType\":false}", "", "", false);
        app.settle();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> bill(String billNo) {
        for (Object o : (List<Object>) server.store.get("bill.bills")) {
            Map<String, Object> b = (Map<String, Object>) o;
            if (billNo.equals(b.get("billNo"))) return b;
        }
        throw new AssertionError("no bill " + billNo);
    }

    /** The message the cashier page's button with that label posts to the app's bridge. */
    private static String pageMessage(WebView web, String label) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            String html = out.toString(StandardCharsets.UTF_8.name());
            Matcher m = Pattern.compile("data-message=\"([^\"]*)\"[^>]*>" + Pattern.quote(label) + "<").matcher(html);
            if (!m.find()) throw new AssertionError("no button " + label + " on " + url + ":\n" + html);
            return m.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        }
    }

    /** What the page does when the user taps that button: the bridge gets its message. */
    private void tapOnPage(String label) throws Exception {
        WebView web = (WebView) app.find("showWb");
        Object bridge = ((ShadowWebView) shadowOf(web)).getJavascriptInterface("cashRegister");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, pageMessage(web, label));
        app.settle();
    }

    @Test
    public void bill_list_showsTheMembersBillsFromTheRoute() {
        openBills("13990000001", "B-1001", "B-1002");
        assertTrue(app.current() instanceof WFCActivity);
        assertTrue(served("/app/bill/getBillList"));
        RecyclerView list = (RecyclerView) app.find("rv");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("¥120.50", ((TextView) app.find("tv_billAmount")).getText().toString());
    }

    @Test
    public void bill_detail_opensFromTheList() {
        openBills("13990000002", "B-2001");
        app.click("line");
        assertTrue(app.current() instanceof DetailActivity);
        assertTrue(served("/app/bill/getBillById/" + bill("B-2001").get("id")));
    }

    @Test
    public void pay_cashier_c_cancelLeavesTheBillUnpaid() throws Exception {
        openBills("13990000003", "B-3001");
        app.click("btn_goPay");
        assertTrue(served("/app/bill/payment/pay"));
        assertTrue(app.current() instanceof com.lorvatia.sdllpay.activity.ShowCashierActivity);
        Activity cashier = app.current();
        tapOnPage("取消支付");
        assertTrue(cashier.isFinishing());
        assertTrue(served("/app/bill/updateBillStatusByBillNo"));
        assertEquals("10", bill("B-3001").get("status"));
    }

    @Test
    public void pay_alipay_standInAnswersUnpaidAndThePageIsAskedForTheOrder() throws Exception {
        openBills("13990000004", "B-4001");
        app.click("btn_goPay");
        WebView web = (WebView) app.find("showWb");
        tapOnPage("支付宝支付");
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertNotNull(js);
        assertTrue(js, js.startsWith("javascript:updateOrderStatus("));
        assertEquals("10", bill("B-4001").get("status"));
    }

    @Test
    public void pay_wechat_withoutTheWeChatAppNothingIsPaid() throws Exception {
        openBills("13990000005", "B-5001");
        app.click("btn_goPay");
        Activity cashier = app.current();
        tapOnPage("微信支付");
        assertTrue(app.current() == cashier);
        assertEquals("10", bill("B-5001").get("status"));
    }

    @Test
    public void pay_unionpay_opensTheUnionPayForm() throws Exception {
        openBills("13990000006", "B-6001");
        app.click("btn_goPay");
        tapOnPage("银联支付");
        assertTrue(app.current().getClass().getName(), app.current() instanceof YinlianWebActivity);
    }

    @Test
    public void pay_wallet_opensTheWalletPage() {
        loginBySms("13990000007");
        AtomicReference<JSONObject> result = new AtomicReference<>();
        WalletManager.getInstance().init(app.current(), cn.rallador.app.c.net.NetResource.BASE_WALLET_C_URL);
        WalletManager.getInstance().launchWallet("{\"businessCstNo\":\"13990000007\"}", result::set);
        app.settle();
        assertTrue(app.current() instanceof ShowWalletActivity);
        String url = shadowOf((WebView) app.find("showWb")).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url()));
    }

    @Test
    public void bill_api_refundOfAnUnpaidBillIsRefused() {
        loginBySms("13990000008");
        BillRoutes.addBill(server, "13990000008", "B-8001", 1, 10, "物业费");
        BillManager.getInstance().init(app.current(), cn.rallador.app.c.net.NetResource.BASE_BILL_URL,
                cn.rallador.app.c.net.NetResource.BASE_PAY_C_URL);
        AtomicReference<JSONObject> result = new AtomicReference<>();
        BillManager.getInstance().refundBills("B-8001", result::set);
        for (int i = 0; i < 40 && result.get() == null; i++) app.settle();
        assertTrue(served("/app/bill/payment/refund"));
        // refused: status -1
        assertEquals(-1, result.get().optInt("status"));
    }

    @Test
    public void pay_cashier_b_unsignedSwipeNeverReachesThePosAndCancelGivesUnpaid() throws Exception {
        loginBySms("13990000009");
        BillRoutes.addBill(server, "13990000009", "B-9001", 1, 66, "物业费");
        BillManager.getInstance().init(app.current(), cn.rallador.app.c.net.NetResource.BASE_BILL_URL,
                cn.rallador.app.c.net.NetResource.BASE_PAY_B_URL);
        AtomicReference<JSONObject> result = new AtomicReference<>();
        BillManager.getInstance().payBills("13990000009", "B-9001", "13990000009", "PLAT13990000009",
                "TRADE13990000009", AppConstant.payType_2b, result::set);
        app.settle();
        Activity cashier = app.current();
        assertTrue(cashier.getClass().getName(), cashier instanceof com.lorvatia.sdllpaymer.activity.ShowCashierActivity);
        // the gateway key of this build is a placeholder, so the signed swipe request fails before it is
        // sent and the POS app is never asked
        tapOnPage("刷卡支付");
        assertTrue(app.current() == cashier);
        tapOnPage("取消支付");
        assertTrue(cashier.isFinishing());
        assertEquals(0, result.get().optInt("status"));
        assertEquals("10", bill("B-9001").get("status"));
    }
    @Test
    public void pay_print_receiptAsksThePosForItsTerminalFirst() throws Exception {
        loginBySms("13990000010");
        BillRoutes.addBill(server, "13990000010", "B-10001", 1, 8, "物业费");
        BillManager.getInstance().init(app.current(), cn.rallador.app.c.net.NetResource.BASE_BILL_URL,
                cn.rallador.app.c.net.NetResource.BASE_PAY_B_URL);
        BillManager.getInstance().payBills("13990000010", "B-10001", "13990000010", "PLAT13990000010",
                "TRADE13990000010", AppConstant.payType_2b, result -> { });
        app.settle();
        Activity cashier = app.current();
        tapOnPage("打印小票");
        // the POS app (a stand-in that closes at once) is asked for its terminal; with no terminal id and the
        // placeholder signing key the receipt request is never sent
        assertTrue(app.started.contains("cn.pingan.national.bankcard.cardinfolink.MainActivity"));
        assertTrue(app.current() == cashier);
        assertTrue(!served("/api/wc/orderPay/receiptInfo"));
    }
}
