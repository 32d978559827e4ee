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

    /** One topic with a housekeeping category and one product in it, as the mall back end holds them. */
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

        Map<String, Object> sku = new LinkedHashMap<>();
        sku.put("marketPrice", "129.00");
        sku.put("salePrice", "99.00");
        List<Object> skus = new ArrayList<>();
        skus.add(sku);
        Map<String, Object> feature = new LinkedHashMap<>();
        feature.put("featureValue", "两小时");
        List<Object> features = new ArrayList<>();
        features.add(feature);
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("id", "P8");
        product.put("categoryId", "C8");
        product.put("spuName", "日常保洁");
        product.put("salePrice", "99.00");
        product.put("mobileDetail", "<p>两小时上门保洁</p>");
        product.put("proSkuList", skus);
        product.put("proSkuFeatureValueList", features);
        AppRoutes.list(server, "app.mall.products").add(product);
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
