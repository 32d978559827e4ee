/*
 * Carries one server-configured ad or entry item: picture, title, start and end validity strings,
 * priority, per-platform origin ids and paths, a target URL, and lists of custom contents and
 * project ids. Most members are plain accessors. Two getters work differently: they derive a value
 * and write it back into the field. getType turns numeric type codes into names, and getUrl fills
 * the %phonenumber% placeholder from the user info held by the ConfigStore singleton. isHideNavbar
 * is computed from isShowTitle, and the class is Serializable so an instance can be stored or
 * passed whole.
 */
package cn.rallador.app.c.dto;

import android.text.TextUtils;

import cn.rallador.app.c.manager.ConfigStore;

import java.io.Serializable;
import java.util.ArrayList;

public class AdConfigBean implements Serializable {
    private String routerInfo;

    public String getRouterInfo() {
        return routerInfo;
    }

    public void setRouterInfo(String routerInfo) {
        this.routerInfo = routerInfo;
    }

    private long advertAreaId;
    private String advertPicture;
    private String androidOriginID;
    private String androidPath;
    private String customContent;
    /**
     * Kept as a plain string. Nothing in this class parses it or compares it with the current
     * time.
     */
    private String endValidTime;
    private long id;
    private String iosOriginID;
    private String iosPath;
    private int isDefault;
    /**
     * Read by isHideNavbar, where 0 means the navigation bar is hidden.
     */
    private int isShowTitle;
    private int launch;
    private String model;
    private int priorityLevel;
    private String startValidTime;
    private int status;
    private int subscriber;
    private String title;
    private int triggerMode;
    /**
     * Holds either the raw server code or, once getType has run, the name it was mapped to.
     * toString prints whichever is stored at that moment.
     */
    private String type;
    private String updateTime;
    /**
     * May contain the %phonenumber% placeholder until getUrl substitutes it in place.
     */
    private String url;
    private String checkUrl;
    private String programVersion;
    private String path;
    private String args;


    private ArrayList<String> customContents;
    private ArrayList<Long> projectIds;

    public long getAdvertAreaId() {
        return advertAreaId;
    }

    public void setAdvertAreaId(long advertAreaId) {
        this.advertAreaId = advertAreaId;
    }

    public String getAdvertPicture() {
        return advertPicture;
    }

    public void setAdvertPicture(String advertPicture) {
        this.advertPicture = advertPicture;
    }

    public String getAndroidOriginID() {
        return androidOriginID;
    }

    public void setAndroidOriginID(String androidOriginID) {
        this.androidOriginID = androidOriginID;
    }

    public String getAndroidPath() {
        return androidPath;
    }

    public void setAndroidPath(String androidPath) {
        this.androidPath = androidPath;
    }

    public String getCustomContent() {
        return customContent;
    }

    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }

    public String getEndValidTime() {
        return endValidTime;
    }

    public void setEndValidTime(String endValidTime) {
        this.endValidTime = endValidTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIosOriginID() {
        return iosOriginID;
    }

    public void setIosOriginID(String iosOriginID) {
        this.iosOriginID = iosOriginID;
    }

    public String getIosPath() {
        return iosPath;
    }

    public void setIosPath(String iosPath) {
        this.iosPath = iosPath;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsShowTitle() {
        return isShowTitle;
    }

    public void setIsShowTitle(int isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    public int getLaunch() {
        return launch;
    }

    public void setLaunch(int launch) {
        this.launch = launch;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public String getStartValidTime() {
        return startValidTime;
    }

    public void setStartValidTime(String startValidTime) {
        this.startValidTime = startValidTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(int subscriber) {
        this.subscriber = subscriber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTriggerMode() {
        return triggerMode;
    }

    public void setTriggerMode(int triggerMode) {
        this.triggerMode = triggerMode;
    }

    private boolean hideNavbar;

    public void setHideNavbar(boolean hideNavbar) {
        this.hideNavbar = hideNavbar;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public void setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
    }

    /**
     * Not a pure getter: a recognised code is replaced in the field itself. The first call stores
     * the name, and later calls see that name, which matches none of the codes, so it is returned
     * as is. Null or empty values and codes other than "0" to "4" come back unchanged. Example:
     * type "2" returns "microapp", and the field now also holds "microapp".
     */
    public String getType() {

        // 将服务端的数字类型码转换为对应的类型名
        if (!TextUtils.isEmpty(type)){
            if (type.equals("0")){
                type="h5";
            }else if (type.equals("2")){
                type="microapp";
            }else if (type.equals("3")){
                type="uni";
            }else if (type.equals("1")){
                type="native";
            }else if (type.equals("4")){
                // Code "4" maps to an empty string. On later calls TextUtils.isEmpty is true, so
                // the empty value is returned without further checks.
                type="";
            }
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Replaces every %phonenumber% occurrence, since String.replace handles all matches. The
     * replacement is the phone number from ConfigStore's current user info, or nothing when that
     * number is empty, and the result is saved back into url. After the first call the placeholder
     * is gone, so a phone number set later is not picked up unless setUrl restores the template.
     * Example: "a?m=%phonenumber%" with an empty phone becomes "a?m=".
     */
    public String getUrl() {
        if (!TextUtils.isEmpty(url))
            if (url.contains("%phonenumber%")) {
                // The user info is fetched twice: once for the emptiness check and once for the
                // value that is inserted.
                if (!TextUtils.isEmpty(ConfigStore.getInstance().getUserInfo().getPhone())) {
                    url = url.replace("%phonenumber%", ConfigStore.getInstance().getUserInfo().getPhone());
                } else {
                    url = url.replace("%phonenumber%", "");
                }

            }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<String> getCustomContents() {
        return customContents;
    }

    public void setCustomContents(ArrayList<String> customContents) {
        this.customContents = customContents;
    }

    public ArrayList<Long> getProjectIds() {
        return projectIds;
    }

    public void setProjectIds(ArrayList<Long> projectIds) {
        this.projectIds = projectIds;
    }

    public String getProgramVersion() {
        return programVersion;
    }

    public void setProgramVersion(String programVersion) {
        this.programVersion = programVersion;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    /**
     * Derived solely from isShowTitle: 0 gives true, while 1 or any other value gives false. The
     * value passed to setHideNavbar does not enter this result.
     */
    public boolean isHideNavbar() {
        return isShowTitle == 0 ? true : false;
    }

    private String pageConfig;

    public String getPageConfig() {
        return pageConfig;
    }

    public void setPageConfig(String pageConfig) {
        this.pageConfig = pageConfig;
    }

    /**
     * Reads fields directly, not through getType or getUrl. Type may therefore show a raw code,
     * and url may still hold the placeholder, if those getters have not run yet.
     */
    @Override
    public String toString() {
        return "AdConfigBean{" +
                "advertAreaId=" + advertAreaId +
                ", advertPicture='" + advertPicture + '\'' +
                ", androidOriginID=" + androidOriginID +
                ", androidPath='" + androidPath + '\'' +
                ", customContent='" + customContent + '\'' +
                ", endValidTime='" + endValidTime + '\'' +
                ", id=" + id +
                ", iosOriginID=" + iosOriginID +
                ", iosPath='" + iosPath + '\'' +
                ", isDefault=" + isDefault +
                ", isShowTitle=" + isShowTitle +
                ", launch=" + launch +
                ", model='" + model + '\'' +
                ", priorityLevel=" + priorityLevel +
                ", startValidTime='" + startValidTime + '\'' +
                ", status=" + status +
                ", subscriber=" + subscriber +
                ", title='" + title + '\'' +
                ", triggerMode=" + triggerMode +
                ", type='" + type + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", url='" + url + '\'' +
                ", programVersion='" + programVersion + '\'' +
                ", path='" + path + '\'' +
                ", args='" + args + '\'' +
                ", customContents=" + customContents +
                ", projectIds=" + projectIds +
                '}';
    }
}
