/*
 * Models one house the user is linked to, as read from JSON, carried between Android components
 * through Parcel, and stored locally as the selected house or the user's house list. Each instance
 * holds location labels from project down to room plus the user's role codes, which getRoleText,
 * isWholeRent and hasHome turn into display text and flags. Static helpers keep the current house
 * and house list as JSON strings in SharedPreferences, and a process-wide map caches project
 * contact phones in memory only. generateHouseName builds a dash-joined room label once and reuses
 * it on later calls.
 */
package cn.aldevia.house;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.base.utils.SharedPreferencesUtil;
import cn.aldevia.sdk.common.StringUtil;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房屋实体类
 */
public class HouseBean implements Parcelable {
    private static final long serialVersionUID = -2322181357119386597L;
    public static final int LEVEL = 1;

    /**
     * Preference key under which saveCurrentHouseBean, getCurrentHouseBean and
     * removeCurrentHouseBean keep the selected house as one JSON string.
     */
    private static final String CURRENT_HOUSE_INFO = "CURRENT_HOUSE_INFO";
    /**
     * Preference key for the stored house list; the three list helpers must all use it so a saved
     * list can be read back and removed.
     */
    private static final String CURRENT_HOUSE_LIST = "CURRENT_HOUSE_LIST";

    /**
     * With Gson, the JSON keys houseId and houseName fill id and name, and addressUnit fills
     * unitId, so JSON written by Gson uses those keys as well.
     */
    @SerializedName("houseId")
    private String id;
    @SerializedName(value = "houseName")
    private String name;
    /**
     * Codes 1, 2 and 3 become the owner, relative and tenant labels in getRoleText; code 1 is also
     * one half of the isWholeRent test.
     */
    private int role;//1业主，2亲属，3租户
    /**
     * Zero is the value hasHome and isWholeRent test for; any other value counts as having a home.
     */
    private int homeRole;//0房间不在家庭房间内
    private boolean isSelected;
    private String topSpaceId;//顶级空间id
    private String houseFullName;//房间地址
    private String buildingName;//楼栋名称
    @SerializedName(value = "addressUnit")
    private String unitId;//单元Id
    private String unitName;//单元名称
    private String floorId;//楼层Id
    private String floorName;//楼层名称
    private int identifyStatus = 0;//绑定房屋状态
    private String projectAddress;     //项目地址
    private String projectId;
    private String projectName;
    private String areaId;
    private String areaName;
    private String buildingId;
    private String homeId;
    private boolean isTransferred;//是否处于已转让状态
    private String projectProvince;
    private String projectCity;
    private long[] projectCoordinate;
    private String talkBackDeviceUc;
    /**
     * Cache filled by generateHouseName; being transient it is skipped by default Gson
     * serialization, and writeToParcel leaves it out, so copies rebuild it on first use.
     */
    private transient String fullName;//区域+楼栋+单元+楼层+房间

    /**
     * Static, so one map serves every HouseBean in the process; it is created on first save and
     * lives only in memory, never in preferences.
     */
    private transient static Map<String, String> PROJECT_CONTACT_PHONES;//缓存项目联系电话

    public HouseBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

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

    public String getRoleText() {
        // Starts at the unknown label, so any role outside 1 to 3, such as the default 0, falls
        // through the switch unchanged.
        String result = "未知";
        switch (role) {
            case 1:
                result = "业主";
                break;
            case 2:
                result = "亲属";
                break;
            case 3:
                result = "租户";
                break;
        }
        return result;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getHomeRole() {
        return homeRole;
    }

    public void setHomeRole(int homeRole) {
        this.homeRole = homeRole;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTopSpaceId() {
        return topSpaceId;
    }

    public void setTopSpaceId(String topSpaceId) {
        this.topSpaceId = topSpaceId;
    }

    public String getHouseFullName() {
        return houseFullName;
    }

    public void setHouseFullName(String houseFullName) {
        this.houseFullName = houseFullName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public int getIdentifyStatus() {
        return identifyStatus;
    }

    public void setIdentifyStatus(int identifyStatus) {
        this.identifyStatus = identifyStatus;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public boolean isTransferred() {
        return isTransferred;
    }

    public void setTransferred(boolean transferred) {
        isTransferred = transferred;
    }

    /**
     * 是否是整租房
     *
     * @return boolean
     */
    public boolean isWholeRent() {
        // True only for owner role 1 combined with homeRole 0; for example role 3 with homeRole 0
        // gives false.
        return this.role == 1 && this.homeRole == 0;
    }

    /**
     * 是否有家庭
     *
     * @return boolean
     */
    public boolean hasHome() {
        // Any non-zero homeRole counts as having a home, negative values included.
        return this.homeRole != 0;
    }

    public String getProjectProvince() {
        return projectProvince;
    }

    public void setProjectProvince(String projectProvince) {
        this.projectProvince = projectProvince;
    }

    public String getProjectCity() {
        return projectCity;
    }

    public void setProjectCity(String projectCity) {
        this.projectCity = projectCity;
    }

    public long[] getProjectCoordinate() {
        return projectCoordinate;
    }

    public void setProjectCoordinate(long[] projectCoordinate) {
        this.projectCoordinate = projectCoordinate;
    }

    public String getTalkBackDeviceUc() {
        return talkBackDeviceUc;
    }

    public void setTalkBackDeviceUc(String talkBackDeviceUc) {
        this.talkBackDeviceUc = talkBackDeviceUc;
    }

    public static void saveProjectContactPhone(String projectId, String contactPhone) {
        // The map is built lazily here, and this is the only place that creates it, so the getter
        // and remover must handle null.
        if (PROJECT_CONTACT_PHONES == null) {
            PROJECT_CONTACT_PHONES = new HashMap<>();
        }
        // A repeated projectId replaces the earlier phone; a null projectId is accepted since
        // HashMap permits a null key.
        PROJECT_CONTACT_PHONES.put(projectId, contactPhone);
    }

    public static void removeProjectContactPhone() {
        if (PROJECT_CONTACT_PHONES != null) {
            // Clears every cached phone, not just one project's; the map object itself is kept for
            // later saves.
            PROJECT_CONTACT_PHONES.clear();
        }
    }

    public static String getProjectContactPhone(String projectId) {
        // Null comes back both before any save and when the projectId was never stored.
        if (PROJECT_CONTACT_PHONES != null) {
            return PROJECT_CONTACT_PHONES.get(projectId);
        }
        return null;
    }

    /**
     * 保存当前选定的房屋信息
     *
     * @param houseBean bean
     */
    public static void saveCurrentHouseBean(HouseBean houseBean) {
        // The whole bean is turned into JSON by JSONHelper and written under CURRENT_HOUSE_INFO,
        // replacing any earlier selection.
        String houseBeanJsonStr = JSONHelper.toJson(houseBean);
        SharedPreferencesUtil.keepShared(CURRENT_HOUSE_INFO, houseBeanJsonStr);
    }

    /**
     * 获取选定的房屋信息
     *
     * @return bean
     */
    public static HouseBean getCurrentHouseBean() {
        String userBeanJsonStr = SharedPreferencesUtil.queryValue(CURRENT_HOUSE_INFO);
        // Reads back the JSON written by saveCurrentHouseBean under the same key and parses it
        // into a HouseBean.
        return JSONHelper.fromJson(userBeanJsonStr, HouseBean.class);
    }

    /**
     * 删除当前选定的房屋信息
     */
    public static void removeCurrentHouseBean() {
        SharedPreferencesUtil.deleteValue(CURRENT_HOUSE_INFO);
    }

    /**
     * 保存当前用户的房屋列表
     *
     * @param houseList 房屋列表
     */
    public static void saveCurrentHouseList(List<HouseBean> houseList) {
        // The list is stored as one JSON array string, so saving replaces the whole previously
        // stored list.
        String houseList2JsonStr = JSONHelper.toJson(houseList);
        SharedPreferencesUtil.keepShared(CURRENT_HOUSE_LIST, houseList2JsonStr);
    }

    /**
     * 获取当前用户的房屋列表
     *
     * @return 房屋列表
     */
    public static List<HouseBean> getCurrentHouseList() {
        String houseList2JsonStr = SharedPreferencesUtil.queryValue(CURRENT_HOUSE_LIST);
        // The TypeToken keeps the element type, letting the parser build HouseBean objects rather
        // than generic maps.
        Type listType = new TypeToken<List<HouseBean>>() {
        }.getType();
        List<HouseBean> houseList = JSONHelper.fromJson(houseList2JsonStr, listType);
        // Callers always receive a list: when parsing yields null, an empty ArrayList is returned
        // instead.
        if (houseList == null) {
            houseList = new ArrayList<>();
        }
        return houseList;
    }

    /**
     * 删除当前用户的房屋列表
     */
    public static void removeCurrentHouseList() {
        SharedPreferencesUtil.deleteValue(CURRENT_HOUSE_LIST);
    }

    /**
     * 从房屋列表里面匹配该房屋详情
     *
     * @param houseList 房屋列表
     * @param houseId   房屋id
     * @return 房屋详情
     */
    public static HouseBean findHouseById(List<HouseBean> houseList, String houseId) {
        // Linear scan returning the first match; the list itself must not be null, since the
        // for-each loop would throw.
        for (HouseBean houseBean : houseList) {
            // Null entries are skipped so they cannot break the getId call.
            if (houseBean == null) continue;
            if (StringUtil.equals(houseId, houseBean.getId())) {
                return houseBean;
            }
        }
        // Null means no entry matched houseId.
        return null;
    }

    /**
     * 完整的房屋地址
     *
     * @return 地址
     */
    public String generateHouseAddress() {
        // Prefixes the project name to the room label, e.g. projectName P and label A-B1-3F-301
        // give P-A-B1-3F-301.
        return projectName + "-" + generateHouseName();
    }

    /**
     * 生成房间名称
     */
    public String generateHouseName() {
        // The label is built only while fullName is empty; after that the cached text is returned,
        // so later setter calls on the name parts do not change it.
        if (TextUtils.isEmpty(fullName)) {
            StringBuilder sb = new StringBuilder(200);
            // Area, unit and floor are optional and are skipped together with their dash when
            // empty; building and room name are always appended.
            if (!TextUtils.isEmpty(areaName)) {
                sb.append(areaName);
                sb.append('-');
            }
            // Example: area A, building B1, empty unit, floor 3F and name 301 yield A-B1-3F-301.
            sb.append(buildingName);
            sb.append('-');
            if (!TextUtils.isEmpty(unitName)) {
                sb.append(unitName);
                sb.append('-');
            }
            if (!TextUtils.isEmpty(floorName)) {
                sb.append(floorName);
                sb.append('-');
            }
            sb.append(name);
            fullName = sb.toString();
        }
        return fullName;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later value.
     */
    protected HouseBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        houseFullName = in.readString();
        role = in.readInt();
        homeRole = in.readInt();
        projectId = in.readString();
        projectName = in.readString();
        areaId = in.readString();
        areaName = in.readString();
        buildingId = in.readString();
        buildingName = in.readString();
        unitId = in.readString();
        unitName = in.readString();
        floorId = in.readString();
        floorName = in.readString();
        projectAddress = in.readString();
        homeId = in.readString();
        projectProvince = in.readString();
        projectCity = in.readString();
        // createLongArray pairs with writeLongArray, which stores the array length before the
        // values.
        projectCoordinate = in.createLongArray();
        talkBackDeviceUc = in.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        isSelected = in.readByte() != 0;
        isTransferred = in.readByte() != 0;
        topSpaceId = in.readString();
        identifyStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(houseFullName);
        dest.writeInt(role);
        dest.writeInt(homeRole);
        dest.writeString(projectId);
        dest.writeString(projectName);
        dest.writeString(areaId);
        dest.writeString(areaName);
        dest.writeString(buildingId);
        dest.writeString(buildingName);
        dest.writeString(unitId);
        dest.writeString(unitName);
        dest.writeString(floorId);
        dest.writeString(floorName);
        dest.writeString(projectAddress);
        dest.writeString(homeId);
        dest.writeString(projectProvince);
        dest.writeString(projectCity);
        dest.writeLongArray(projectCoordinate);
        dest.writeString(talkBackDeviceUc);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isTransferred ? 1 : 0));
        dest.writeString(topSpaceId);
        dest.writeInt(identifyStatus);
    }

    /**
     * Required by Parcelable so Android can rebuild HouseBean objects, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<HouseBean> CREATOR =
            new Creator<HouseBean>() {
                @Override
                public HouseBean createFromParcel(Parcel in) {
                    return new HouseBean(in);
                }

                @Override
                public HouseBean[] newArray(int size) {
                    return new HouseBean[size];
                }
            };
}
