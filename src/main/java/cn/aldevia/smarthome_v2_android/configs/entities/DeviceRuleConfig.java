/*
 * Gson model of the display rules. Each product category id maps to rules, and each rule names a
 * property and holds states to be matched against that property's value. Gson fills the fields
 * from the JSON keys given in @SerializedName. Nothing here changes them afterwards, since there
 * are no setters.
 */
package cn.aldevia.smarthome_v2_android.configs.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Display rules per category (times_rules.json): which property drives a device card's icon ("major")
 * or text ("minor"), and the states (compare + value) that pick an icon tag or a text and colour.
 */
public class DeviceRuleConfig {
    @SerializedName("product_categories")
    private List<ProductCategories> productCategories;

    public List<ProductCategories> getProductCategories() {
        return productCategories;
    }

    /**
     * categoryId is the key that ties these rules to one product category.
     */
    public static class ProductCategories {
        @SerializedName("category_id")
        private String categoryId;
        private List<Rules> rules;

        public String getCategoryId() {
            return categoryId;
        }

        public List<Rules> getRules() {
            return rules;
        }
    }

    /**
     * ruleType, showType and type are free strings, and no set of allowed values is enforced here.
     */
    public static class Rules {
        @SerializedName("property_id")
        private String propertyId;
        @SerializedName("rule_type")
        private String ruleType;
        @SerializedName("show_type")
        private String showType;
        private String type;
        /**
         * Kept as raw strings, and nothing in this class compares them to property values.
         */
        @SerializedName("skip_value")
        private List<String> skipValue;
        private List<States> states;
        /**
         * This is a primitive boolean, so a rule whose JSON lacks need_control reads as false.
         */
        @SerializedName("need_control")
        private boolean needControl;

        public String getPropertyId() {
            return propertyId;
        }

        public String getRuleType() {
            return ruleType;
        }

        public String getShowType() {
            return showType;
        }

        public String getType() {
            return type;
        }

        public List<String> getSkipValue() {
            return skipValue;
        }

        public List<States> getStates() {
            return states;
        }

        /** Whether the device card shows an on/off switch for this rule's property. */
        public boolean isNeedControl() {
            return needControl;
        }
    }

    public static class States {
        /**
         * compare and value are both kept as strings. How the comparison is done is left to the
         * code that reads them.
         */
        private String compare;
        private String value;
        @SerializedName("icon_tag")
        private String iconTag;
        @SerializedName("desc_state")
        private String descState;
        @SerializedName("desc_color")
        private String descColor;

        public String getCompare() {
            return compare;
        }

        public String getValue() {
            return value;
        }

        public String getIconTag() {
            return iconTag;
        }

        public String getDescState() {
            return descState;
        }

        public String getDescColor() {
            return descColor;
        }
    }
}
