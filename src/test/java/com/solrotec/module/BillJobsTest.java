/*
 * Drives the bill screens end to end under Robolectric. Each test logs in through the inherited
 * shell helpers and seeds bills into the test server's store with BillRoutes.addBill. It then
 * reaches the list through a route registered under app.actions and asserts on screens, toasts,
 * dialogs and the stored bill records. Cashier pages are WebViews, so their buttons are pressed by
 * reading the loaded HTML for the button's data-message and posting that message to the
 * cashRegister bridge, as the page's script would. The refund and B-cashier tests skip the screens
 * and call BillManager directly after init.
 */
package com.solrotec.module;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvatia.sdllpay.activity.ShowWalletActivity;
import com.lorvatia.sdllpay.activity.YinlianWebActivity;
import com.solrotec.module.constant.AppConstant;
import com.solrotec.payproject.DetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.rallador.app.c.shell.ShellTest;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.view.activity.HomeActivity;
import standin.AppRoutes;
import standin.BillRoutes;
import wfc.activity.WFCActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bill list, detail and API, the C cashier, Alipay, WeChat, UnionPay, the wallet,
 * the B cashier and printing: from the launcher, logged in, through the server-configured bill route.
 */
public class BillJobsTest extends ShellTest {

    /** Logs in with bills of type 1 waiting and opens them from the my page. */
    private void openBills(String phone, String... billNos) {
        // Every bill is type 1 with an amount of 120.5, which the list shows as ¥120.50. The
        // description carries the bill number, so the rows can be told apart.
        for (String billNo : billNos) {
            BillRoutes.addBill(server, phone, billNo, 1, 120.5, "物业费 " + billNo);
        }
        openMyBills(phone);
    }

    /**
     * Logs in, picks a community, and taps "我的账单" on the my tab, which the server's button config
     * routes to the bills ("yjzdbill", all statuses, all types, 2C cashier).
     */
    private void openMyBills(String phone) {
        // args is JSON held inside a string value. billStatus 0 and billType 0 select every status
        // and type, and payType false selects the 2C cashier.
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("type", "yjzdbill");
        route.put("name", "我的账单");
        route.put("args", "{\"billStatus\":\"0\",\"billType\":\"0\",\"payType\":false}");
        // The route is put in the server's config before enterHome, so it is already there when
        // the app logs in and reads its button config.
        AppRoutes.map(server, "app.actions").put("mine_bill", route);
        // substring(7) keeps the last four digits of an 11-digit phone number. For example,
        // 13990000012 gives 账单小区0012, so each test gets its own community name.
        enterHome(phone, "账单小区" + phone.substring(7));
        app.click("ll_tab_4");
        app.click("ll_my_bill");
    }

    /** The shown tab's page of the bill list. */
    private View billPage() {
        // Lookups by id go through the shown page's fragment view, because each tab page carries
        // its own rv, tv_amount and other views with the same ids.
        ViewPager pager = (ViewPager) app.find("vp_work_bench");
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Taps the view with that id in row {@code position} of a list on the shown bill page. */
    private void tapRow(String listId, int position, String idName) {
        // Scrolling first and then idling the main looper lets the RecyclerView lay out and bind
        // the row. Without this, findViewHolderForAdapterPosition would give null for a row that
        // was off screen.
        RecyclerView list = billPage().findViewById(id(listId));
        list.scrollToPosition(position); // the user scrolls to it
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Clears the app's last-click time so that quick back-to-back taps in one test are not
        // dropped as repeats. A null idName taps the whole row, which is how the type filter rows
        // are tapped.
        Utils.resetLastClickTime();
        (idName == null ? row : row.findViewById(id(idName))).performClick();
        app.settle();
    }

    /**
     * Same click-time reset as tapRow, for views outside the list such as btn_pay and
     * img_select_all.
     */
    private void tapOnBillPage(String idName) {
        Utils.resetLastClickTime();
        billPage().findViewById(id(idName)).performClick();
        app.settle();
    }

    /**
     * Resolves an id name at run time in the app's package. getIdentifier gives 0 for a name it
     * does not know.
     */
    private static int id(String name) {
        return context().getResources().getIdentifier(name, "id", context().getPackageName());
    }

    /**
     * The total as the pay bar shows it, with the currency sign and two decimals, for example
     * ¥20.00.
     */
    private String shownTotal() {
        return ((TextView) billPage().findViewById(id("tv_amount"))).getText().toString();
    }

    /**
     * Reads the server's own record of a bill, so tests can check what the server stored (status,
     * orderFlowNo) and not only what the screen shows. A bill number the store does not hold fails
     * the test.
     */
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
        // The page is fetched again from the last loaded URL, so that URL must be reachable from
        // the test process.
        String url = shadowOf(web).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            String html = out.toString(StandardCharsets.UTF_8.name());
            // Matches a tag whose data-message attribute is followed, within the same tag, by text
            // that is exactly the label. For example, data-message="...">取消支付< matches the label
            // 取消支付.
            Matcher m = Pattern.compile("data-message=\"([^\"]*)\"[^>]*>" + Pattern.quote(label) + "<").matcher(html);
            if (!m.find()) throw new AssertionError("no button " + label + " on " + url + ":\n" + html);
            // Undoes the four entities in the attribute. &amp; is replaced last, so an escaped
            // &amp;quot; ends as the text &quot; and not as a quote character.
            return m.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        }
    }

    /** What the page does when the user taps that button: the bridge gets its message. */
    private void tapOnPage(String label) throws Exception {
        // Calls postMessage on the object the app registered as cashRegister, the same entry point
        // the page's script uses. setAccessible lets the reflective call through even when the
        // bridge class is not public.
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
        // The first tv_billAmount shows one bill's own amount, ¥120.50, not the sum of both bills.
        assertEquals("¥120.50", ((TextView) app.find("tv_billAmount")).getText().toString());
    }

    @Test
    public void bill_list_typeFilterShowsThatTypeAndSelectAllTotalsIt() {
        // One bill of type 1 (10) and two of type 2 (20.5 and 30.25). After filtering to type 2
        // and selecting all, the total is 20.5 + 30.25 = 50.75, shown as ¥50.75.
        BillRoutes.addBill(server, "13990000011", "B-11001", 1, 10, "物业费");
        BillRoutes.addBill(server, "13990000011", "B-11002", 2, 20.5, "月保 一月");
        BillRoutes.addBill(server, "13990000011", "B-11003", 2, 30.25, "月保 二月");
        openMyBills("13990000011");
        RecyclerView list = billPage().findViewById(id("rv"));
        assertEquals(3, list.getAdapter().getItemCount());
        // "全部" types: no select-all
        assertEquals(View.GONE, billPage().findViewById(id("linear_select_all")).getVisibility());
        tapRow("recy_select_bill_type", 2, null); // 月保续费
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("月保续费", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(id("tv_trade_type"))).getText().toString());
        tapOnBillPage("img_select_all");
        assertEquals("¥50.75", shownTotal());
    }

    @Test
    public void bill_list_selectedBillsAddUpAndArePaidTogether() {
        // All three bills are selected and then the third is deselected, which leaves 12.3 + 7.7 =
        // 20.00. B-12003 must keep a null orderFlowNo, which shows that only the selected bills
        // went into the order.
        BillRoutes.addBill(server, "13990000012", "B-12001", 1, 12.3, "物业费 一月");
        BillRoutes.addBill(server, "13990000012", "B-12002", 1, 7.7, "物业费 二月");
        BillRoutes.addBill(server, "13990000012", "B-12003", 1, 100, "物业费 三月");
        openMyBills("13990000012");
        // Paying with nothing selected ends at a toast before any order exists.
        tapOnBillPage("btn_pay");
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
        tapRow("rv", 0, "img_select");
        tapRow("rv", 1, "img_select");
        tapRow("rv", 2, "img_select");
        tapRow("rv", 2, "img_select"); // changed their mind
        assertEquals("¥20.00", shownTotal());
        tapOnBillPage("btn_pay");
        assertTrue(app.current() instanceof com.lorvatia.sdllpay.activity.ShowCashierActivity);
        // Both paid bills share one orderFlowNo, and the cashier's URL carries that value as
        // orderNo.
        Object orderNo = bill("B-12001").get("orderFlowNo");
        assertEquals(orderNo, bill("B-12002").get("orderFlowNo"));
        assertEquals(null, bill("B-12003").get("orderFlowNo"));
        String url = shadowOf((WebView) app.find("showWb")).getLastLoadedUrl();
        assertTrue(url, url.contains("orderNo=" + orderNo));
    }

    @Test
    public void bill_list_leftWhileItRefreshesKeepsTheAppUp() {
        openBills("13990000014", "B-14001");
        // a finger pulls the list down by half its height and lets go: the list asks again two seconds on
        View list = billPage().findViewById(id("rv"));
        View root = list.getRootView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // x is the list's horizontal centre in window coordinates, and the finger starts 10 px
        // below the list's top edge.
        float x = at[0] + list.getWidth() / 2f;
        float from = at[1] + 10;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten moves, 20 ms apart, each a twentieth of the list's height further down. They reach
        // half the height at t+200, and the finger lifts at that point at t+220.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, from + list.getHeight() / 20f * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, from + list.getHeight() / 2f, 0));
        // Only 500 ms pass, short of the two-second delay, so the back press below comes while the
        // repeated request is still pending.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        app.back(); // the user leaves before the list is asked again
        assertTrue(app.current() instanceof HomeActivity);
    }

    @Test
    public void bill_list_paidAfterLoadingMoreReloadsFromTheFirstPage() throws Exception {
        // Twelve bills, B-15010 to B-15021. The first page shows ten of them, so the other two can
        // only arrive with the next page.
        for (int i = 10; i < 22; i++) BillRoutes.addBill(server, "13990000015", "B-150" + i, 1, 10, "物业费 " + i);
        openMyBills("13990000015");
        RecyclerView list = billPage().findViewById(id("rv"));
        assertEquals(10, list.getAdapter().getItemCount());
        // scrolled to the end; the frame drawn then tells the scroll listeners, and the next page is asked for
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) app.scroll("rv");
        // Calls the tree observer's dispatchOnScrollChanged directly, in place of the drawn frame,
        // so the scroll listener sees the list at its end.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
        app.settle();
        assertEquals(12, list.getAdapter().getItemCount());
        // Row 11 is the twelfth bill, which exists only after the second page has arrived.
        tapRow("rv", 11, "btn_goPay");
        // the page, asked after a pay plug-in returns, finds the order paid and closes the cashier
        WebView web = (WebView) app.find("showWb");
        Object bridge = ((ShadowWebView) shadowOf(web)).getJavascriptInterface("cashRegister");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        // orderStatus 90 is the same value the recreated-screen test stores for a completed bill.
        // After this message the list must start over at ten rows rather than keep twelve.
        post.invoke(bridge, "{\"method\":\"closeCashRegister\",\"orderStatus\":\"90\",\"isCancel\":\"0\"}");
        app.settle();
        assertTrue(app.current() instanceof WFCActivity);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void bill_list_rowTappedBeforeTheSwitchedTypeIsAnsweredKeepsTheAppUp() {
        BillRoutes.addBill(server, "13990000017", "B-17001", 1, 10, "物业费");
        BillRoutes.addBill(server, "13990000017", "B-17002", 2, 20, "月保 一月");
        openMyBills("13990000017");
        RecyclerView types = billPage().findViewById(id("recy_select_bill_type"));
        RecyclerView list = billPage().findViewById(id("rv"));
        // the user taps 物业缴费, then at once the first row still shown, before the list is answered
        Utils.resetLastClickTime();
        // Child 1 of the type list is 物业缴费. The row tapped next still belongs to the old two-bill
        // list.
        types.getChildAt(1).performClick();
        Utils.resetLastClickTime();
        list.getChildAt(0).findViewById(id("img_select")).performClick();
        app.settle();
        // Once the answer arrives, only the type 1 bill is listed. The total stays ¥0.00, so the
        // tap on the old row counted for nothing.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("¥0.00", shownTotal());
    }

    @Test
    public void bill_list_recreatedScreenKeepsTheTabsStatus() {
        // B-16002 is stored with status 90, while B-16001 keeps the status addBill gives it (10 in
        // the other tests). So the 已完成 tab, at index 2, should list exactly one bill.
        BillRoutes.addBill(server, "13990000016", "B-16002", 1, 80, "物业费 B-16002").put("status", "90");
        openBills("13990000016", "B-16001");
        clickText("已完成");
        // the system recreates the screen (a rotation, or a return after the process was killed)
        app.recreate();
        // the restored 已完成 tab still lists its completed bill only, once, with no pay bar and no loading left up
        ViewPager pager = app.current().findViewById(id("vp_work_bench"));
        assertEquals(2, pager.getCurrentItem());
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>. This
        // finds the fragment that was restored for tab 2 instead of asking the adapter for a new
        // one.
        View page = ((androidx.fragment.app.FragmentActivity) app.current()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":2").getView();
        assertEquals(1, ((RecyclerView) page.findViewById(id("rv"))).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(id("ll_bottom")).getVisibility());
        assertFalse(app.screen(), app.screen().contains("加载中"));
    }

    @Test
    public void bill_detail_opensFromTheList() {
        openBills("13990000002", "B-2001");
        app.click("line");
        assertTrue(app.current() instanceof DetailActivity);
        // The detail is fetched by the bill's server id, not by its bill number.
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
        // Cancelling closes the cashier and reports back through updateBillStatusByBillNo, yet the
        // bill stays at status 10, unpaid.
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
        // The app answers this button by evaluating updateOrderStatus in the page, which asks the
        // page to check the order. The bill still stays at 10.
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
        // No other screen opens for 微信支付, so the same cashier activity stays in front.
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
    public void pay_unionpay_backFromTheFormAsksThePageForTheOrder() throws Exception {
        openBills("13990000013", "B-13001");
        app.click("btn_goPay");
        Activity cashier = app.current();
        tapOnPage("银联支付");
        // Backing out of the UnionPay form returns to the same cashier, which then asks its page
        // for the order status.
        app.back();
        assertTrue(app.current() == cashier);
        String js = shadowOf((WebView) app.find("showWb")).getLastEvaluatedJavascript();
        assertTrue(js, js != null && js.startsWith("javascript:updateOrderStatus("));
        assertEquals("10", bill("B-13001").get("status"));
    }

    @Test
    public void pay_wallet_myPageWalletRowOpensTheWalletForTheUser() throws Exception {
        enterHome("13990000007", "钱包小区");
        app.click("ll_tab_4");
        app.click("cl_cash");
        assertTrue(app.current() instanceof ShowWalletActivity);
        String url = shadowOf((WebView) app.find("showWb")).getLastLoadedUrl();
        // The wallet page is loaded from the test server, with the logged-in phone number passed
        // as businessCstNo.
        assertTrue(url, url.startsWith(server.url()));
        assertTrue(url, url.contains("businessCstNo=13990000007"));
        tapOnPage("关闭");
        assertTrue(app.current() instanceof HomeActivity);
    }

    @Test
    public void bill_api_refundOfAnUnpaidBillIsRefused() {
        loginBySms("13990000008");
        BillRoutes.addBill(server, "13990000008", "B-8001", 1, 10, "物业费");
        // init with the C pay URL, after which the refund is requested with no screen involved.
        BillManager.getInstance().init(app.current(), cn.rallador.app.c.net.NetResource.BASE_BILL_URL,
                cn.rallador.app.c.net.NetResource.BASE_PAY_C_URL);
        AtomicReference<JSONObject> result = new AtomicReference<>();
        BillManager.getInstance().refundBills("B-8001", result::set);
        // Settles up to 40 times until the callback has set a result, because the answer can take
        // several rounds of network and main-thread work.
        for (int i = 0; i < 40 && result.get() == null; i++) app.settle();
        assertTrue(served("/app/bill/payment/refund"));
        // refused: status -1
        assertEquals(-1, result.get().optInt("status"));
    }

    @Test
    public void pay_cashier_b_unsignedSwipeNeverReachesThePosAndCancelGivesUnpaid() throws Exception {
        loginBySms("13990000009");
        BillRoutes.addBill(server, "13990000009", "B-9001", 1, 66, "物业费");
        // init with BASE_PAY_B_URL, together with payType_2b below, makes payBills open the
        // sdllpaymer package's ShowCashierActivity.
        BillManager.getInstance().init(app.current(), cn.rallador.app.c.net.NetResource.BASE_BILL_URL,
                cn.rallador.app.c.net.NetResource.BASE_PAY_B_URL);
        AtomicReference<JSONObject> result = new AtomicReference<>();
        BillManager.getInstance().payBills("13990000009", "B-9001", "13990000009", "PLAT13990000009",
                "TRADE13990000009", AppConstant.payType_2b, result::set);
        app.settle();
        Activity cashier = app.current();
        assertTrue(cashier.getClass().getName(), cashier instanceof com.lorvatia.sdllpaymer.activity.ShowCashierActivity);
        // the gateway key of this build is the first commit's placeholder, so signing the swipe request fails
        // before it is sent: the user sees the loading dialog come and go and stays on the cashier, the POS
        // app is never asked
        tapOnPage("刷卡支付");
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.lorvatia.sdllpaymer.dialog.LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(app.current() == cashier);
        assertFalse(app.started.contains("cn.pingan.national.bankcard.cardinfolink.MainActivity"));
        assertFalse(served("/api/wc/orderPay/swipePay"));
        tapOnPage("取消支付");
        assertTrue(cashier.isFinishing());
        // On cancel, the callback reports status 0 and the stored bill stays at 10.
        assertEquals(0, result.get().optInt("status"));
        assertEquals("10", bill("B-9001").get("status"));
    }
    @Test
    public void pay_print_receiptAsksThePosForItsTerminalFirst() throws Exception {
        loginBySms("13990000010");
        BillRoutes.addBill(server, "13990000010", "B-10001", 1, 8, "物业费");
        BillManager.getInstance().init(app.current(), cn.rallador.app.c.net.NetResource.BASE_BILL_URL,
                cn.rallador.app.c.net.NetResource.BASE_PAY_B_URL);
        // The result callback is ignored here, because only the printing path is checked.
        BillManager.getInstance().payBills("13990000010", "B-10001", "13990000010", "PLAT13990000010",
                "TRADE13990000010", AppConstant.payType_2b, result -> { });
        app.settle();
        Activity cashier = app.current();
        tapOnPage("打印小票");
        // the POS app (a stand-in that closes at once, no result) is asked for its terminal; the cashier then
        // asks the gateway for the receipt (loading shown), but with the placeholder signing key the receipt
        // request is never sent
        assertTrue(app.started.contains("cn.pingan.national.bankcard.cardinfolink.MainActivity"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.lorvatia.sdllpaymer.dialog.LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(app.current() == cashier);
        assertTrue(!served("/api/wc/orderPay/receiptInfo"));
    }
}
