/*
 * Holds the parsed category, product and device-rule configuration in one shared instance and
 * answers lookups against it. setProductConfigs also fills a product-id-to-category-id map.
 * setDeviceRuleConfigs splits each category's rules into "major" and "minor" lists keyed by
 * category id. The by-product-id rule lookups chain those two maps, so both setters must have run
 * before they return lists. Product lookups scan the list in order and return the first match or
 * null. Neither setter clears its maps, so keys from an earlier call stay until a later call
 * writes the same key.
 */
package cn.aldevia.smarthome_v2_android.configs;

import android.text.TextUtils;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.configs.entities.CategoryConfig;
import cn.aldevia.smarthome_v2_android.configs.entities.DeviceRuleConfig;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductConfigHelper {

    private List<ProductConfig> mProductConfigs = new ArrayList<>();
    private DeviceRuleConfig mDeviceRuleConfigs;
    private CategoryConfig mCategoryConfig;
    /**
     * Product id to category id, written by setProductConfigs; a later product with the same id
     * overwrites the earlier entry.
     */
    private Map<String, String> mIdMap = new HashMap<>();
    /**
     * Category id to that category's rules whose type is "major"; the minor map below is the same
     * for "minor".
     */
    private Map<String, List<DeviceRuleConfig.Rules>> mMajorRulesMap = new HashMap<>();
    private Map<String, List<DeviceRuleConfig.Rules>> mMinorRulesMap = new HashMap<>();
    private ProductConfigHelper() {
    }

    /**
     * The holder class is initialised only on the first getInstance call, so the instance is
     * created lazily, and JVM class initialisation creates it once even across threads.
     */
    private static class SingletonHolder {
        private static final ProductConfigHelper INSTANCE = new ProductConfigHelper();
    }

    public static ProductConfigHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public List<CategoryConfig.ProductCategories> getCategoryConfigs() {
        // Returns null rather than an empty list until a category config has been set.
        return mCategoryConfig != null ? mCategoryConfig.getProductCategories() : null;
    }

    public void setCategoryConfigs(CategoryConfig categoryConfig) {
        mCategoryConfig = categoryConfig;
    }

    public List<ProductConfig> getProductConfigs() {
        return mProductConfigs;
    }

    /**
     * Finds a config only if the product list holds an entry whose id is exactly "unknown";
     * otherwise null.
     */
    public ProductConfig getUnknownProductConfig() {
        return getProductConfigByProductId("unknown");
    }

    /**
     * 指定的 productConfig 的订阅参数里是否包含指定的 field
     * @param productConfig products.json 里面获取到的相关字段
     * @param field 指定某一个字段
     */
    public boolean isProductConfigHasParams(ProductConfig productConfig, String field) {
        // A null or empty field, or missing subscribed mode or params, gives false; otherwise the
        // answer is contains on the params value.
        if (productConfig != null && !TextUtils.isEmpty(field)
                && productConfig.getSubscribedMode() != null
                && productConfig.getSubscribedMode().getParams() != null
                && productConfig.getSubscribedMode().getParams().contains(field)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isProductConfigUsingMethod(ProductConfig productConfig, String method) {
        // Unlike the params check, method is not tested for emptiness before contains is applied
        // to the configured method value.
        if (productConfig != null
                && productConfig.getSubscribedMode() != null
                && productConfig.getSubscribedMode().getMethod() != null
                && productConfig.getSubscribedMode().getMethod().contains(method)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gives an empty list when nothing matches and null only when no product list is set;
     * TextUtils.equals treats two nulls as equal, so a null categoryId selects products with no
     * category id.
     */
    public List<ProductConfig> getProductConfigsByCategoryId(String categoryId) {
        List<ProductConfig> configs = null;
        if (mProductConfigs != null) {
            configs = new ArrayList<>();
            for (ProductConfig config : mProductConfigs) {
                if (TextUtils.equals(config.getCategoryId(), categoryId)) {
                    configs.add(config);
                }
            }
        }
        return configs;
    }

    public ProductConfig getProductConfigByProductKey(String productKey) {
        if (mProductConfigs != null) {
            for (ProductConfig products : mProductConfigs) {
                // productKey must be non-null, because equals is called on it as soon as a product
                // with an attach is reached.
                if (products.getAttach() != null && productKey.equals(products.getAttach().getAliPkey())) {
                    return products;
                }
            }
        }
        return null;
    }

    public ProductConfig getProductConfigByProductId(String productId) {
        // A null productId gives null without scanning; otherwise the first product with an equal
        // id wins.
        if (mProductConfigs != null && productId != null) {
            for (ProductConfig products : mProductConfigs) {
                if (productId.equals(products.getId())) {
                    return products;
                }
            }
        }
        return null;
    }

    public String getAliPkey(String productId) {
        ProductConfig productConfig = getProductConfigByProductId(productId);
        return productConfig != null && productConfig.getAttach() != null
                ? productConfig.getAttach().getAliPkey() : null;
    }

    /**
     * products may be null, as parseJson returns on failure; the map is then left as it was.
     */
    public void setProductConfigs(List<ProductConfig> products) {
        this.mProductConfigs = products;
        if (mProductConfigs != null) {
            for (ProductConfig products1 : mProductConfigs) {
                mIdMap.put(products1.getId(), products1.getCategoryId());
            }
        }
    }

    public DeviceRuleConfig getDeviceConfigs() {
        return mDeviceRuleConfigs;
    }

    public void setDeviceRuleConfigs(DeviceRuleConfig deviceRuleConfigs) {
        this.mDeviceRuleConfigs = deviceRuleConfigs;
        // Each listed category gets fresh major and minor lists that replace any earlier entries
        // for its id. Rules of any other type are dropped.
        if (deviceRuleConfigs != null && deviceRuleConfigs.getProductCategories() != null) {
            for (DeviceRuleConfig.ProductCategories category : deviceRuleConfigs.getProductCategories()) {
                String categoryId = category.getCategoryId();
                List<DeviceRuleConfig.Rules> majorList = new ArrayList<>();
                List<DeviceRuleConfig.Rules> minorList = new ArrayList<>();
                // getRules must be non-null for every category, and the string switch below needs
                // a non-null rule type.
                for (DeviceRuleConfig.Rules rule : category.getRules()) {
                    String ruleType = rule.getRuleType();
                    switch (ruleType) {
                        case "major":
                            majorList.add(rule);
                            break;
                        case "minor":
                            minorList.add(rule);
                            break;
                    }
                }
                mMajorRulesMap.put(categoryId, majorList);
                mMinorRulesMap.put(categoryId, minorList);
            }
        }
    }

    /**
     * 根据 categoryId 获取相关信息详情
     */
    public CategoryConfig.ProductCategories getCategoryConfigByCategoryId(String categoryId) {
        if (categoryId != null) {
            if (mCategoryConfig != null && mCategoryConfig.getProductCategories() != null) {
                for (CategoryConfig.ProductCategories categories : mCategoryConfig.getProductCategories()) {
                    if (StringUtil.equals(categoryId, categories.getId())) {
                        return categories;
                    }
                }
            }
        }
        return null;
    }

    public List<CategoryConfig.Group> getCategoryConfigGroups() {
        return mCategoryConfig != null ? mCategoryConfig.getGroups() : null;
    }

    public String getCategoryIdByProductId(String productId) {
        // Null when the id never appeared in a list passed to setProductConfigs.
        return productId == null ? null : mIdMap.get(productId);
    }

    public List<DeviceRuleConfig.Rules> getMajorRulesByProductId(String productId) {
        // Example: product "p1" mapped to category "c1" returns the major list for "c1". An
        // unmapped product yields a null category id, and getMajorRulesByCategoryId returns null
        // for it at once.
        return productId == null ? null : getMajorRulesByCategoryId(getCategoryIdByProductId(productId));
    }

    public List<DeviceRuleConfig.Rules> getMinorRulesMapByProductId(String productId) {
        return productId == null ? null : getMinorRulesByCategoryId(getCategoryIdByProductId(productId));
    }

    public List<DeviceRuleConfig.Rules> getMajorRulesByCategoryId(String categoryId) {
        return categoryId == null ? null : mMajorRulesMap.get(categoryId);
    }

    public List<DeviceRuleConfig.Rules> getMinorRulesByCategoryId(String categoryId) {
        return categoryId == null ? null : mMinorRulesMap.get(categoryId);
    }

    /**
     * 根据 propertyId 获取指定规则详情
     */
    public DeviceRuleConfig.Rules getRuleByPropertyId(List<DeviceRuleConfig.Rules> ruleList, String propertyId) {
        // ruleList and propertyId must be non-null; the first rule with an equal property id is
        // returned.
        for (DeviceRuleConfig.Rules rule : ruleList) {
            if (propertyId.equals(rule.getPropertyId())) {
                return rule;
            }
        }
        return null;
    }
}
