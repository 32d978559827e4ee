package cn.aldevia.user;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.aldevia.base.XLinkAgent;
import cn.aldevia.component.Communication;
import cn.aldevia.mine.MineAppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The house list, the house events and the page display, from the smart-home entry and its Mine page (the page
 * the registered IMineFragmentService gives, shown with the page display the shell adapter registers).
 */
public class HouseJobsTest extends MineAppTest {

    /** The estate office's owner record of a house, carrying the owner's phone. */
    private void ownerRecord(String phone, String houseId) {
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("id", "review-" + phone);
        review.put("house_id", houseId);
        review.put("phone", phone);
        review.put("status", 2);
        cloud().certificates.put("review-" + phone, review);
    }

    @Test
    public void house_list_ownerCodeListsHisHouseAndAcknowledgesIt() {
        String phone = "13910000041";
        estate();
        ownerRecord(phone, "h201");
        openMinePage(phone);
        clickRow("rv_mine", "业主认证");
        app.click("btn_owner_identify_verify");
        type("et_owner_identify_verify_code", cloud().smsCodes.get(phone));
        app.click("btn_owner_identify_submit");
        assertTrue(served("/v3/realty-master-data/houses/user"));
        assertTrue(shown(), text("tv_owner_house_match_result").contains("阿尔德花园-一区-1栋-1单元-2层-201"));
        // the house is told to the server as seen, so it is not offered as new again
        assertTrue(served("PUT /v3/realty-master-data/owners/house/push/callback"));
        assertEquals(Boolean.TRUE, estate().get("h201").get("push_ack_" + UserInfo.getCurrentUserInfo().getUserId()));
    }

    /**
     * In this build's owner-match mode no button reaches it (the Mine page asks for the owner's houses only after a
     * house certificate or a cloud member notice): called as MinePresenterImpl calls it when the house list changed.
     */
    @Test
    public void app_houseEvents_houseListChangeReloadsTheSmartHomePage() throws Exception {
        openSmartHome("13910000042");
        assertTrue(app.screen().contains("您还没有家庭"));
        // the same user creates a home on another phone
        cloud("POST", "/v2/home/home-create-home", XLinkAgent.getInstance().getUserManager().getToken(), "{\"name\":\"四二的家\"}");
        Communication.getInstance().onRefreshHouseList(1);
        app.settle();
        assertTrue(app.screen(), app.screen().contains("四二的家"));
    }

    @Test
    public void app_pageDisplay_minePullToRefreshShowsTheNewName() throws Exception {
        openMinePage("13910000043");
        cloud().users.get(Integer.valueOf(UserInfo.getCurrentUserInfo().getUserId())).put("nickname", "四三");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) app.find("refresh_mine");
        refresh.setRefreshing(true); // the user pulls the page down
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        app.settle();
        assertEquals("四三", text("tv_mine_user_name"));
        assertFalse(refresh.isRefreshing());
    }
}
