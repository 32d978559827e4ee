/*
 * Holds one product's description as mapped from JSON by Gson: its id and name, the projects it
 * targets, how its device is subscribed, and nested guide, image and attachment blocks, each held
 * by a nested static class. copyBaseInfo overlays another entry's non-null fields onto this one.
 * clone copies the guide, imgs and attach blocks so they can be changed on a copy without touching
 * the original. Equality and hashing go by id alone.
 */
package cn.aldevia.smarthome_v2_android.configs.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class BaseProductConfig implements Serializable, Cloneable {
    /**
     * id :
     * name :
     * target_project : [...]
     * subscribed_type : {method:"", params: ""}
     * description :
     * source :
     * guide : {"intro_text": "", "intro_img": ""}
     * imgs : {"offline": "path1","open":"path1", "close": "path2", "product_icon": "path0"}
     * attach : {"ali_pkey": "xxxxxxxxxx"},
     */

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Read from the JSON key target_project. Both copyBaseInfo and clone pass on this same list
     * reference, so a change to the list shows through every object holding it.
     */
    @SerializedName("target_project")
    private List<String> targetProject;
    /**
     * Read from the JSON key subscribed_type, an object with method and params strings. The Java
     * name differs from the key, so the annotation is what keeps it bound.
     */
    @SerializedName("subscribed_type")
    private SubscribedMode subscribedMode;
    private String description;
    private String source;
    private Guide guide;
    private Imgs imgs;
    private Attach attach;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getTargetProject() {
        return targetProject;
    }

    public void setTargetProject(List<String> targetProject) {
        this.targetProject = targetProject;
    }

    public SubscribedMode getSubscribedMode() {
        return subscribedMode;
    }

    public void setSubscribedMode(SubscribedMode subscribedMode) {
        this.subscribedMode = subscribedMode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Guide getGuide() {
        return guide;
    }

    public void setGuide(Guide guide) {
        this.guide = guide;
    }

    public Imgs getImgs() {
        return imgs;
    }

    public void setImgs(Imgs imgs) {
        this.imgs = imgs;
    }

    public Attach getAttach() {
        return attach;
    }

    public void setAttach(Attach attach) {
        this.attach = attach;
    }

    /**
     * Overlays item onto this object. id is always taken, even when item's id is null, while every
     * other field is taken only when item's value is non-null. For example, if this has name
     * "Lamp" and item has id "p2" and name null, the result has id "p2" and name "Lamp".
     * References are assigned as they are, so lists and nested objects become shared with item.
     */
    public void copyBaseInfo(BaseProductConfig item) {
        setId(item.getId());
        if (item.getName() != null) {
            setName(item.getName());
        }
        if (item.getTargetProject() != null) {
            setTargetProject(item.getTargetProject());
        }
        if (item.getSubscribedMode() != null) {
            setSubscribedMode(item.getSubscribedMode());
        }
        if (item.getDescription() != null) {
            setDescription(item.getDescription());
        }
        if (item.getSource() != null) {
            setSource(item.getSource());
        }
        if (item.getGuide() != null) {
            setGuide(item.getGuide());
        }
        if (item.getImgs() != null) {
            setImgs(item.getImgs());
        }
        if (item.getAttach() != null) {
            setAttach(item.getAttach());
        }
    }

    public static class Guide implements Serializable, Cloneable {
        /**
         * intro_text :
         * intro_img :
         */
        private static final long serialVersionUID = 7580330270783618645L;
        @SerializedName("intro_text")
        private String introText;
        @SerializedName("intro_img")
        private List<String> introImg;

        public String getIntroText() {
            return introText;
        }

        public void setIntroText(String introText) {
            this.introText = introText;
        }

        public List<String> getIntroImg() {
            return introImg;
        }

        public void setIntroImg(List<String> introImg) {
            this.introImg = introImg;
        }

        /**
         * Object.clone copies the fields one by one. introText is an immutable String, but the
         * introImg list is the same instance in the original and the copy.
         */
        @Override
        protected Guide clone() throws CloneNotSupportedException {
            return (Guide) super.clone();
        }
    }

    public static class Imgs implements Serializable, Cloneable {
        /**
         * offline : path1
         * open : path1
         * close : path2
         * product_icon : path0
         */
        private static final long serialVersionUID = -8297904177647725085L;
        private String offline;
        @SerializedName("product_icon")
        private String productIcon;
        private String close;
        private String open;

        public String getOffline() {
            return offline;
        }

        public void setOffline(String offline) {
            this.offline = offline;
        }

        public String getProductIcon() {
            return productIcon;
        }

        public void setProductIcon(String productIcon) {
            this.productIcon = productIcon;
        }

        public String getClose() {
            return close;
        }

        public void setClose(String close) {
            this.close = close;
        }

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        /**
         * All four fields are immutable Strings, so the copy made by Object.clone can be changed
         * without affecting the original.
         */
        @Override
        protected Imgs clone() throws CloneNotSupportedException {
            return (Imgs) super.clone();
        }
    }

    public static class Attach implements Serializable, Cloneable {
        /**
         * ali_pkey : xxxxxxxxxx
         */
        private static final long serialVersionUID = -6111143399452079104L;
        @SerializedName("ali_pkey")
        private String aliPkey;
        private String params;

        public String getAliPkey() {
            return aliPkey;
        }

        public void setAliPkey(String aliPkey) {
            this.aliPkey = aliPkey;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        @Override
        protected Attach clone() throws CloneNotSupportedException {
            return (Attach) super.clone();
        }
    }

    public static class SubscribedMode implements Serializable, Cloneable {
        @SerializedName("method")
        private String method;
        @SerializedName("params")
        private String params;

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }
    }

    /**
     * Starts from Object.clone's field-by-field copy, then swaps in separate copies of guide, imgs
     * and attach when they are present; a null block stays null. Strings need no copy.
     * targetProject and subscribedMode keep pointing at the original's instances.
     */
    @Override
    protected BaseProductConfig clone() throws CloneNotSupportedException {
        BaseProductConfig copiedObject = (BaseProductConfig) super.clone();
        if (guide != null) {
            copiedObject.guide = guide.clone();
        }
        if (imgs != null) {
            copiedObject.imgs = imgs.clone();
        }
        if (attach != null) {
            copiedObject.attach = attach.clone();
        }
        return copiedObject;
    }

    /**
     * Two configs are equal when their runtime classes match exactly and their ids match, with two
     * null ids counting as equal. Other fields are ignored, and a ProductConfig never equals a
     * plain BaseProductConfig with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BaseProductConfig that = (BaseProductConfig) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {

        // Hashes only id to match equals, so configs sharing an id count as one entry in hash sets
        // and as one key in maps.
        return Objects.hash(id);
    }
}
