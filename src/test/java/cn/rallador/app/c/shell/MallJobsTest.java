/*
 * Drives the service mall screens end to end and checks what each screen shows and which page or
 * web URL it hands over to. The @Before method adds to AppRoutes lists one topic with three
 * categories, a housekeeping product, a dated trip product and an article. Each test then enters
 * home with its own phone and community and taps through from the service tab. The order
 * confirmation, order list and contact editor are started directly with an Intent, after
 * enterHome, so they run in the same signed-in state. Assertions read the screen dump, the current
 * activity, view text found by id, toasts, the clipboard and the server's request log.
 */
package cn.rallador.app.c.shell;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.widget.TextView;

import com.privonia.modules.engine.activity.XEngineWebActivity;

import android.content.Intent;

import org.robolectric.shadows.ShadowToast;

import cn.rallador.app.c.view.activity.servemall.MallAddressListActivity;
import cn.rallador.app.c.view.activity.servemall.MallArticleDetailActivity;
import cn.rallador.app.c.view.activity.servemall.MallModifyContactActivity;
import cn.rallador.app.c.view.activity.servemall.MallMyOrderDetailActivity;
import cn.rallador.app.c.view.activity.servemall.MallMyOrderListActivity;
import cn.rallador.app.c.view.activity.servemall.MallPlaceOrderActivity;
import cn.rallador.app.c.view.activity.servemall.SelectTravelDateActivity;
import cn.rallador.app.c.view.activity.servemall.MallArticleListActivity;
import cn.rallador.app.c.view.activity.servemall.MallProductDetailActivity;
import cn.rallador.app.c.view.activity.servemall.MallProductListActivity;
import standin.AppRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs of the service mall from the "服务" tab. */
public class MallJobsTest extends ShellTest {

    /** One topic with a housekeeping category, as the mall back end holds it. */
    @Before
    public void mallData() {
        // Returns when the topic list already holds data. Running this before every test against
        // the same lists therefore seeds the topic, the products and the article once, instead of
        // adding duplicates that would repeat rows on screen.
        if (!AppRoutes.list(server, "app.mall.topics").isEmpty()) return;
        // The tests that tap these entries show the split: classType 0 categories (家政保洁, 周边游) open
        // a product list and classType 1 (社区资讯) opens the article list. businessType 3 comes back
        // in the housekeeping order URL, and 4 comes back as businessTypeId in the tourism URL.
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("name", "家政保洁");
        category.put("classType", 0);
        // classId is what products name as their categoryId: P81 sits under C8 and P82 under C10.
        // A category's list is expected to show the products carrying its id.
        category.put("classId", "C8");
        category.put("businessType", "3");
        List<Object> categories = new ArrayList<>();
        categories.add(category);
        Map<String, Object> news = new LinkedHashMap<>();
        news.put("name", "社区资讯");
        news.put("classType", 1);
        news.put("classId", "C9");
        news.put("businessType", "3");
        categories.add(news);
        Map<String, Object> trips = new LinkedHashMap<>();
        trips.put("name", "周边游");
        trips.put("classType", 0);
        trips.put("classId", "C10");
        trips.put("businessType", "4");
        categories.add(trips);
        // The topic name and its category list under tplTopicClassDtoList are what
        // mall_tab_topicShowsItsCategories expects on the service tab.
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("topicName", "邻里购");
        topic.put("classSetting", "DEFAULT");
        topic.put("tplTopicClassDtoList", categories);
        AppRoutes.list(server, "app.mall.topics").add(topic);
        // This single feature ties SKU81 to P81. Its value 2小时 is the choice the spec sheet offers
        // for tapping, and the detail page shows it as 2小时x1.
        Map<String, Object> feature = new LinkedHashMap<>();
        feature.put("featureId", "F1");
        feature.put("featureName", "时长");
        feature.put("featureValue", "2小时");
        feature.put("skuId", "SKU81");
        feature.put("spuId", "P81");
        List<Object> features = new ArrayList<>();
        features.add(feature);
        // The 99.00 sale price is what the housekeeping URL passes on as salePrice. The 120.00
        // market price is asserted nowhere here.
        Map<String, Object> sku = new LinkedHashMap<>();
        sku.put("marketPrice", "120.00");
        sku.put("salePrice", "99.00");
        sku.put("proSkuFeatureValueList", features);
        List<Object> skus = new ArrayList<>();
        skus.add(sku);
        // skuName is passed through unchanged into the order URL. The same one-entry feature list
        // is set on both the product and its SKU.
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("id", "P81");
        product.put("categoryId", "C8");
        product.put("spuCode", "SPU81");
        product.put("spuName", "金牌保洁");
        product.put("skuName", "金牌保洁2小时");
        product.put("salePrice", "99.00");
        product.put("proSkuList", skus);
        product.put("proSkuFeatureValueList", features);
        AppRoutes.list(server, "app.mall.products").add(product);
        List<Object> tripSkus = new ArrayList<>();
        // one SKU per travel day: its date feature carries the adult SKU, the second feature the child SKU
        String[][] tripRows = {{"2027-01-15", "SKU82A", "SKU82C", "300.00"}, {"2027-01-16", "SKU82B", "SKU82D", "150.00"}};
        // Each row holds a day, an adult SKU, a child SKU and a price. The first row yields the
        // 15th at ￥300 with SKU82A and SKU82C, which the travel tests tap or preselect and then
        // find in the URL. The second row yields the 16th at ￥150.
        for (String[] r : tripRows) {
            List<Object> values = new ArrayList<>();
            // Both features of a day carry spuId P82. F2 holds the day as its value and F3 a fixed
            // child label. Their skuIds are what the tourism URL sends as adultSkuId and
            // childSkuId.
            for (String[] f : new String[][]{{"F2", "出行日期", r[0], r[1]}, {"F3", "儿童票", "儿童", r[2]}}) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("featureId", f[0]);
                v.put("featureName", f[1]);
                v.put("featureValue", f[2]);
                v.put("skuId", f[3]);
                v.put("spuId", "P82");
                values.add(v);
            }
            Map<String, Object> s = new LinkedHashMap<>();
            // Sale and market price are equal, so a calendar cell has one price to show, e.g. ￥300
            // under the 15.
            s.put("salePrice", r[3]);
            s.put("marketPrice", r[3]);
            s.put("proSkuFeatureValueList", values);
            tripSkus.add(s);
        }
        // Filed under C10, so it is listed under 周边游. Its product-level salePrice equals the first
        // day's price.
        Map<String, Object> trip = new LinkedHashMap<>();
        trip.put("id", "P82");
        trip.put("categoryId", "C10");
        trip.put("spuName", "东部华侨城一日游");
        trip.put("salePrice", "300.00");
        trip.put("proSkuList", tripSkus);
        AppRoutes.list(server, "app.mall.products").add(trip);
        // readNum is the counter the detail test expects the visit to raise by one. virtualReadNum
        // and the reader avatar list are seeded but not asserted.
        Map<String, Object> article = new LinkedHashMap<>();
        article.put("id", "A81");
        article.put("title", "邻里好物推荐");
        article.put("publishUserName", "物业小八");
        article.put("contentDetail", "<p>本周好物</p>");
        article.put("readNum", 5);
        article.put("virtualReadNum", 10);
        List<Object> readers = new ArrayList<>();
        readers.add(server.url() + "/img/reader81.png");
        article.put("neighborUrlList", readers);
        // goodList points at P81 with businessType 3, so the article detail is expected to show
        // 金牌保洁 as its linked product.
        Map<String, Object> good = new LinkedHashMap<>();
        good.put("goodsId", "P81");
        good.put("businessType", "3");
        List<Object> goods = new ArrayList<>();
        goods.add(good);
        article.put("goodList", goods);
        AppRoutes.list(server, "app.mall.articles").add(article);
    }

    /**
     * ll_tab_1 is the tab that ShellJobsTest asserts shows ServeMallPageFragment. It is tapped
     * after enterHome has signed in and chosen the community.
     */
    private void openMall(String phone, String community) {
        enterHome(phone, community);
        app.click("ll_tab_1");
    }

    @Test
    public void mall_product_list_categoryShowsItsProducts() {
        openMall("13988000001", "八十一号花园");
        clickText("家政保洁");
        assertTrue(app.screen(), app.current() instanceof MallProductListActivity);
        // served looks the product list path up in the request log, so the check proves the list
        // screen fetched its rows.
        assertTrue(served("/api/product/list"));
        // The screen dump quotes each text value, so matching with the quotes requires 金牌保洁 as a
        // whole text. A longer name such as 金牌保洁2小时 would not satisfy it.
        assertTrue(app.screen(), app.screen().contains("\"金牌保洁\""));
    }

    @Test
    public void mall_product_detail_showsTheProductOfTheRow() {
        openMall("13988000002", "八十二号花园");
        clickText("家政保洁");
        clickText("金牌保洁");
        assertTrue(app.screen(), app.current() instanceof MallProductDetailActivity);
        assertTrue(server.log.contains("POST /api/product"));
        assertEquals("金牌保洁", ((TextView) app.find("txt_name")).getText().toString());
        // 2小时x1 joins the SKU's only feature value with the quantity, which starts at one.
        assertEquals("2小时x1", ((TextView) app.find("txt_sku_feature")).getText().toString());
        // the share icon: a sheet of 取消 and 分享到微信 only (none of them on the page)
        assertTrue(app.screen(), !app.screen().contains("#tv_disiss"));
        ((com.privonia.modules.engine.view.XEngineNavBar2) app.find("nav_service_mall_product_detail")).getRightIv().performClick();
        app.settle();
        // Everything from the Popup: marker on is the popup's share of the dump. Requiring exactly
        // five lines there keeps a sheet with an extra entry from passing.
        String sheet = app.screen().substring(app.screen().indexOf("Popup:"));
        assertTrue(sheet, sheet.contains("#tv_disiss \"取消\"") && sheet.contains("\"分享到微信\"") && sheet.split("\n").length == 5);
    }

    @Test
    public void mall_product_detail_productTakenDownRefusesToBuy() {
        openMall("13988000012", "九十二号花园");
        // P83 has no SKUs and no price. It is added after the mall opens but before its category
        // is tapped, so the list's first load includes it as the second row.
        Map<String, Object> gone = new LinkedHashMap<>();
        gone.put("id", "P83");
        gone.put("categoryId", "C8");
        gone.put("spuName", "限时擦窗");
        AppRoutes.list(server, "app.mall.products").add(gone);
        clickText("家政保洁");
        AppRoutes.list(server, "app.mall.products").remove(gone); // taken down while the list is shown
        ((androidx.recyclerview.widget.RecyclerView) app.find("rv_content")).scrollToPosition(1); // the user scrolls to it
        app.settle();
        // The list still holds the row from its earlier load, so the detail page opens. Only the
        // buy action reports the product as gone, with the toast, and the app stays on the detail
        // page.
        clickText("限时擦窗");
        assertTrue(app.screen(), app.current() instanceof MallProductDetailActivity);
        app.click("txt_buy_now");
        assertEquals("商品不存或已下架", ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen(), app.current() instanceof MallProductDetailActivity);
    }

    @Test
    public void mall_sku_buyNowOpensTheHousekeepingOrderPage() {
        openMall("13988000003", "八十三号花园");
        clickText("家政保洁");
        clickText("金牌保洁");
        // The first buy tap opens the spec sheet. Choosing 2小时 and tapping buy again confirms the
        // choice, which the 已选 line shows.
        app.click("txt_buy_now");
        clickText("2小时");
        assertTrue(app.screen(), app.screen().contains("\"已选  2小时 x1\""));
        app.click("txt_buy_now");
        assertTrue(app.screen(), app.current() instanceof XEngineWebActivity);
        // The handed-over URL is expected to carry id, businessType, the community id (AS followed
        // by the phone), sale price, SKU id and name, channel, token and, last, the quantity.
        // Checking it in two fragments leaves the token value itself unchecked.
        String url = app.current().getIntent().getStringExtra(XEngineWebActivity.EXTRA_URL);
        assertTrue(url, url.contains("/housekeep/submitHouse?id=P81&businessType=3&projectCommunityId=AS13988000003&salePrice=99.00"));
        assertTrue(url, url.contains("&skuId=SKU81&skuName=金牌保洁2小时&channel=app&token=") && url.endsWith("&productNum=1"));
    }

    @Test
    public void mall_sku_sheetShownWhenTheScreenIsRecreatedKeepsTheProduct() {
        openMall("13988000016", "九十六号花园");
        clickText("家政保洁");
        clickText("金牌保洁");
        app.click("txt_buy_now");
        // the system recreates the screen (a rotation) while the sheet is shown
        app.recreate();
        // the sheet is still up with the product's spec and price
        assertEquals("时长", ((TextView) app.find("txt_sku_label")).getText().toString());
        assertEquals("99.00", ((TextView) app.find("txt_real_price")).getText().toString());
    }

    @Test
    public void mall_travel_date_pickedDayAndPeopleOpenTheTourismPage() {
        openMall("13988000011", "九十一号花园");
        clickText("周边游");
        clickText("东部华侨城一日游");
        app.click("txt_buy_now");
        assertTrue(app.screen(), app.current() instanceof SelectTravelDateActivity);
        // Both seeded days fall in one month, so the calendar is expected to open on that month's
        // heading.
        assertTrue(app.screen(), app.screen().contains("\"2027年01月\""));
        // A day cell's text is the day number, a newline and the price with its decimals dropped,
        // so 300.00 on the 15th reads 15, newline, ￥300.
        clickText("15\n￥300");
        // the page starts at one adult and no child, and shows so
        assertEquals("0", ((TextView) ((android.view.ViewGroup) app.find("amount_view_child")).getChildAt(1)).getText().toString());
        app.click("txt_buy_now");
        assertTrue(app.screen(), app.current() instanceof XEngineWebActivity);
        String url = app.current().getIntent().getStringExtra(XEngineWebActivity.EXTRA_URL);
        // The leading parameters run in alphabetical order and the SKU ids, day, channel and token
        // follow after spuName. Prices lose their decimals: 300.00 becomes adultPrices=300.
        assertTrue(url, url.contains("adultNum=1&adultPrices=300&businessTypeId=4&childNum=0&"));
        assertTrue(url, url.contains("&childPrices=150&id=P82&projectCommunityId=AS13988000011&spuName=东部华侨城一日游"));
        assertTrue(url, url.contains("&adultSkuId=SKU82A&adultTime=2027-01-15&childSkuId=SKU82C&channel=app&token="));
    }

    @Test
    public void mall_travel_date_eachDayShowsItsPriceAndThePreselectedDayBooks() {
        openMall("13988000015", "九十五号花园");
        clickText("周边游");
        clickText("东部华侨城一日游");
        app.click("txt_buy_now");
        // Finding the 16th's cell at ￥150 shows that each day carries its own SKU's price rather
        // than the product's 300.00.
        assertTrue(app.screen(), findText(app.current().getWindow().getDecorView(), "16\n￥150") != null);
        // the first day stands picked: buying without a tap books that day
        app.click("txt_buy_now");
        assertTrue(app.screen(), app.current() instanceof XEngineWebActivity);
        String url = app.current().getIntent().getStringExtra(XEngineWebActivity.EXTRA_URL);
        // Buying without a tap gives the same adult SKU and day as tapping the first day does in
        // the test above.
        assertTrue(url, url.contains("adultNum=1&adultPrices=300&") && url.contains("&adultSkuId=SKU82A&adultTime=2027-01-15&childSkuId=SKU82C&"));
    }

    @Test
    public void mall_article_list_categoryShowsItsArticles() {
        openMall("13988000004", "八十四号花园");
        clickText("社区资讯");
        assertTrue(app.screen(), app.current() instanceof MallArticleListActivity);
        assertTrue(app.screen(), app.screen().contains("\"邻里好物推荐\""));
        assertTrue(app.screen(), app.screen().contains("\"物业小八\""));
    }

    @Test
    public void mall_article_detail_showsTheArticleAndCountsTheVisit() {
        openMall("13988000005", "八十五号花园");
        clickText("社区资讯");
        // readNum is read from the first article entry before and after the visit. The detail
        // screen's visit request is expected to raise it by exactly one, e.g. from 5 to 6.
        Object before = AppRoutes.list(server, "app.mall.articles").get(0);
        int read = ((Number) ((Map<?, ?>) before).get("readNum")).intValue();
        clickText("邻里好物推荐");
        assertTrue(app.screen(), app.current() instanceof MallArticleDetailActivity);
        assertEquals("邻里好物推荐", ((TextView) app.find("article_title")).getText().toString());
        // The visit is posted with the article id A81 in the path.
        assertTrue(server.log.contains("POST /times/servicemall/mall/content/A81/1"));
        assertEquals(read + 1, ((Number) ((Map<?, ?>) before).get("readNum")).intValue());
        // The linked product row shows P81's name, looked up from the article's goodList.
        assertEquals("金牌保洁", ((TextView) app.find("item_product_detail_main_content_tv")).getText().toString());
    }

    /** Two saved addresses of the user on the mall back end, the second one the default. */
    private void addresses(String phone) {
        // The list is keyed by phone, so each test has its own address book. The early return
        // keeps a second call from doubling the two rows.
        List<Object> list = AppRoutes.list(server, "app.addresses." + phone);
        if (!list.isEmpty()) return;
        // Each row is id, isDefault flag, receiver, street address and district. Only AD2 has flag
        // 1, so it is the address the order page is expected to show first.
        String[][] rows = {{"AD1", "0", "李四", "龙华大道1号", "龙华区"}, {"AD2", "1", "张三", "深南大道8号", "福田区"}};
        for (String[] r : rows) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", r[0]);
            a.put("isDefault", Integer.parseInt(r[1]));
            a.put("receiverName", r[2]);
            a.put("mobile", phone);
            a.put("provinceName", "广东省");
            a.put("cityName", "深圳市");
            a.put("countryName", r[4]);
            a.put("address", r[3]);
            // addressFull runs province, city, district and street together, e.g. 广东省深圳市龙华区龙华大道1号.
            // That is the text the address-list test taps the row by.
            a.put("addressFull", "广东省深圳市" + r[4] + r[3]);
            list.add(a);
        }
    }

    /** Nothing in the program opens the order confirmation; it is started the way a caller would. */
    private void openPlaceOrder(String phone, String community) {
        // The addresses are seeded before enterHome, so they are already in place when the order
        // page loads the address list.
        addresses(phone);
        enterHome(phone, community);
        app.start(new Intent(context(), MallPlaceOrderActivity.class));
    }

    @Test
    public void mall_order_place_showsTheDefaultAddress() {
        openPlaceOrder("13988000006", "八十六号花园");
        assertTrue(app.screen(), app.current() instanceof MallPlaceOrderActivity);
        assertTrue(served("/api/user/getAddressList"));
        // txt_address_pc holds province, city and district of the default AD2 row. The name line
        // joins the receiver and the phone with two spaces.
        assertEquals("广东省深圳市福田区", ((TextView) app.find("txt_address_pc")).getText().toString());
        assertEquals("深南大道8号", ((TextView) app.find("txt_address_detail")).getText().toString());
        assertEquals("张三  13988000006", ((TextView) app.find("txt_address_name_phone")).getText().toString());
    }

    @Test
    public void mall_order_place_withoutAnAddressAsksForOne() {
        // No addresses are seeded for this phone. The page is expected to show the add-address
        // prompt, and the dump has no #layout_address line.
        enterHome("13988000014", "九十四号花园");
        app.start(new Intent(context(), MallPlaceOrderActivity.class));
        assertTrue(app.screen(), app.screen().contains("\"请添加收货地址\"") && !app.screen().contains("#layout_address\n"));
    }

    @Test
    public void mall_address_pickedAddressGoesToTheOrder() {
        openPlaceOrder("13988000007", "八十七号花园");
        // layout_address_view opens the address list. Tapping AD1's full address returns to the
        // order page with that row in place of the default.
        app.click("layout_address_view");
        assertTrue(app.screen(), app.current() instanceof MallAddressListActivity);
        clickText("广东省深圳市龙华区龙华大道1号");
        assertTrue(app.screen(), app.current() instanceof MallPlaceOrderActivity);
        assertEquals("龙华大道1号", ((TextView) app.find("txt_address_detail")).getText().toString());
        assertEquals("李四  13988000007", ((TextView) app.find("txt_address_name_phone")).getText().toString());
    }

    @Test
    public void mall_address_sureReturnsTheCheckedAddress() {
        openPlaceOrder("13988000013", "九十三号花园");
        app.click("layout_address_view");
        app.click("txt_sure"); // the order's default address is the checked one
        assertTrue(app.screen(), app.current() instanceof MallPlaceOrderActivity);
        assertEquals("张三  13988000013", ((TextView) app.find("txt_address_name_phone")).getText().toString());
    }

    /** Nothing in the program opens the order list; it is started the way a caller would. */
    private void openOrderList(String phone, String community) {
        // Signs in first, so the order list starts in the same state as the other screens.
        enterHome(phone, community);
        app.start(new Intent(context(), MallMyOrderListActivity.class));
    }

    @Test
    public void mall_order_list_showsTheStateTabsAndOrders() {
        openOrderList("13988000008", "八十八号花园");
        assertTrue(app.screen(), app.current() instanceof MallMyOrderListActivity);
        String screen = app.screen();
        // Each of the five state tabs must appear as a whole quoted text in the one dump taken
        // above.
        for (String tab : new String[]{"待支付", "已支付", "进行中", "已完成", "已取消"}) assertTrue(screen, screen.contains("\"" + tab + "\""));
        assertTrue(screen, screen.contains("【聚划算】家庭清洁钟点工 日常保洁 秒杀价拍回家"));
    }

    @Test
    public void mall_order_detail_rowOpensTheDetailAndCopiesTheOrderNo() {
        openOrderList("13988000009", "八十九号花园");
        // tv_item_button on the first order row opens that order's detail.
        app.click("tv_item_button");
        assertTrue(app.screen(), app.current() instanceof MallMyOrderDetailActivity);
        app.click("item_order_no_copy_tv");
        // The copy is read back from the system clipboard service, together with the toast that
        // confirms it.
        android.content.ClipboardManager clip = (android.content.ClipboardManager) context().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("220909090", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mall_contact_showsTheEditScreen() {
        // nothing in the program opens it; started the way a caller would
        enterHome("13988000010", "九十号花园");
        app.start(new Intent(context(), MallModifyContactActivity.class));
        assertTrue(app.screen(), app.current() instanceof MallModifyContactActivity);
        // The title is compared with the app's own string resource, so a change to the resource
        // text does not break the test.
        assertTrue(app.screen(), app.screen().contains("\"" + context().getString(cn.rallador.app.c.R.string.service_mall_modify_contact_title) + "\""));
    }

    @Test
    public void mall_tab_topicShowsItsCategories() {
        // Uses the mall data seeded by the @Before method and checks that the tab lists the topic
        // name next to one of its categories.
        openMall("13980000041", "肆拾壹号花园");
        assertTrue(app.screen(), app.screen().contains("\"邻里购\""));
        assertTrue(app.screen(), app.screen().contains("\"家政保洁\""));
    }
}
