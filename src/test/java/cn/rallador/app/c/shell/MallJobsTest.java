package cn.rallador.app.c.shell;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.AppRoutes;

import static org.junit.Assert.assertTrue;

/** Jobs of the service mall from the "服务" tab. */
public class MallJobsTest extends ShellTest {

    /** One topic with a housekeeping category, as the mall back end holds it. */
    @Before
    public void mallData() {
        if (!AppRoutes.list(server, "app.mall.topics").isEmpty()) return;
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("name", "家政保洁");
        category.put("classType", 0);
        category.put("classId", "C8");
        category.put("businessType", "3");
        List<Object> categories = new ArrayList<>();
        categories.add(category);
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("topicName", "邻里购");
        topic.put("classSetting", "DEFAULT");
        topic.put("tplTopicClassDtoList", categories);
        AppRoutes.list(server, "app.mall.topics").add(topic);
    }

    private void openMall(String phone, String community) {
        enterHome(phone, community);
        app.click("ll_tab_1");
    }

    @Test
    public void mall_tab_topicShowsItsCategories() {
        openMall("13980000041", "肆拾壹号花园");
        assertTrue(app.screen(), app.screen().contains("\"邻里购\""));
        assertTrue(app.screen(), app.screen().contains("\"家政保洁\""));
    }
}
