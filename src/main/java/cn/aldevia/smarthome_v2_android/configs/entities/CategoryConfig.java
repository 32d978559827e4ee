/*
 * Gson model of the category config: groups, and product categories that each list the ids of the
 * groups they belong to.
 */
package cn.aldevia.smarthome_v2_android.configs.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Product categories (times_category.json): the category groups and the categories shown in each. */
public class CategoryConfig {
    private List<Group> groups;
    @SerializedName("product_categories")
    private List<ProductCategories> productCategories;

    public List<Group> getGroups() {
        return groups;
    }

    public List<ProductCategories> getProductCategories() {
        return productCategories;
    }

    public static class Group {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ProductCategories {
        private String id;
        @SerializedName("category_id")
        private String categoryId;
        private String name;
        /**
         * Links a category to Group entries by their id strings. It is null when the JSON has no
         * such key.
         */
        @SerializedName("group_ids")
        private List<String> groupIds;

        public String getId() {
            return id;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public List<String> getGroupIds() {
            return groupIds;
        }
    }
}
