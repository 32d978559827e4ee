/*
 * Describes a full product entry, adding to the base fields a device type, timestamps, category
 * ids and an optional base_info list of variant entries. toSplitProductConfigs expands one entry
 * into one ProductConfig per variant. It clones this object for each variant and overlays that
 * variant's non-null fields, so the type and category data carry into every result.
 */
package cn.aldevia.smarthome_v2_android.configs.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductConfig extends BaseProductConfig implements Serializable, Cloneable{

    /**
     * type : see ProductConfigDeviceType
     * create_time :
     * update_time :
     * category_id : "ceiling_light"
     * full_category_id : "ceiling_light"
     * base_info : [{...}, {...}, ...]
     */
    private static final long serialVersionUID = -34262947308633740L;
    private String type;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("full_category_id")
    private String fullCategoryId;
    @SerializedName("base_info")
    private List<BaseProductConfig> baseInfo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getFullCategoryId() {
        return fullCategoryId;
    }

    public void setFullCategoryId(String fullCategoryId) {
        this.fullCategoryId = fullCategoryId;
    }

    public List<BaseProductConfig> getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(List<BaseProductConfig> baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Appends to holder instead of returning a list, so callers can gather many configs into one
     * list. With no variants, this object itself is added, not a copy. With two base_info entries,
     * two clones are added; each keeps this config's type and category ids and still points at the
     * same baseInfo list.
     */
    public void toSplitProductConfigs(List<ProductConfig> holder) {
        if (baseInfo == null || baseInfo.isEmpty()) {
            holder.add(this);
            return;
        }
        // Object.clone throws CloneNotSupportedException only for classes that do not implement
        // Cloneable, and this class chain implements it.
        try {
            for (BaseProductConfig item : baseInfo) {
                ProductConfig clone = clone();
                clone.copyBaseInfo(item);
                holder.add(clone);
            }
        } catch (CloneNotSupportedException ignored) {
        }
    }

    /**
     * super.clone has already copied these Strings and made separate copies of guide, imgs and
     * attach. The setters reassign the same values, and baseInfo stays shared with the original.
     */
    @Override
    protected ProductConfig clone() throws CloneNotSupportedException {
        ProductConfig config = (ProductConfig) super.clone();
        config.setType(type);
        config.setCreateTime(createTime);
        config.setUpdateTime(updateTime);
        config.setCategoryId(categoryId);
        config.setFullCategoryId(fullCategoryId);
        return config;
    }
}
