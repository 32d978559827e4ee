/*
 * House identification record that can be passed between screens as a Parcelable. The Parcel
 * constructor and writeToParcel handle the same fields in the same order, and CREATOR rebuilds
 * instances from a Parcel. getMarkCertificateId gives a masked certificate number for display.
 */
package cn.aldevia.mine.house.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房屋认证记录。status：0 审核中，1 通过，2 未通过，3 已取消
 */
public class HouseIdentify implements Parcelable {
    private String id;
    private String houseId;
    private String houseFullName;
    private String projectId;
    private String userId;
    private String username;
    private String phone;
    private String certificateId;
    /**
     * Integer so a missing type stays null. It is parcelled with writeValue and readValue, which
     * keep null, unlike writeInt.
     */
    private Integer certificateType;
    private int status;
    private String unpassReason;
    private String createTime;
    private String updateTime;

    public HouseIdentify() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field in one
     * place without the other shifts every later value.
     */
    protected HouseIdentify(Parcel in) {
        id = in.readString();
        houseId = in.readString();
        houseFullName = in.readString();
        projectId = in.readString();
        userId = in.readString();
        username = in.readString();
        phone = in.readString();
        certificateId = in.readString();
        // readValue returns the Object boxed by writeValue, so the cast restores the Integer, and
        // a written null comes back as null.
        certificateType = (Integer) in.readValue(Integer.class.getClassLoader());
        status = in.readInt();
        unpassReason = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(houseId);
        dest.writeString(houseFullName);
        dest.writeString(projectId);
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(phone);
        dest.writeString(certificateId);
        dest.writeValue(certificateType);
        dest.writeInt(status);
        dest.writeString(unpassReason);
        dest.writeString(createTime);
        dest.writeString(updateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static field to create HouseIdentify objects from a Parcel and to
     * allocate typed arrays.
     */
    public static final Creator<HouseIdentify> CREATOR = new Creator<HouseIdentify>() {
        @Override
        public HouseIdentify createFromParcel(Parcel in) {
            return new HouseIdentify(in);
        }

        @Override
        public HouseIdentify[] newArray(int size) {
            return new HouseIdentify[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseFullName() {
        return houseFullName;
    }

    public void setHouseFullName(String houseFullName) {
        this.houseFullName = houseFullName;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public void setCertificateType(Integer certificateType) {
        this.certificateType = certificateType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUnpassReason() {
        return unpassReason;
    }

    public void setUnpassReason(String unpassReason) {
        this.unpassReason = unpassReason;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /** 证件号只露出首尾，中间以 * 代替 */
    public String getMarkCertificateId() {
        // Seven characters or fewer are returned as they are, because the three kept at the front
        // and the four at the back would already cover them; null is also returned unchanged.
        if (certificateId == null || certificateId.length() <= 7) {
            return certificateId;
        }
        StringBuilder sb = new StringBuilder(certificateId.substring(0, 3));
        // Adds one star per hidden character, which is length minus 7. For ABCDEFGHIJ that is 3
        // stars, giving ABC***GHIJ; an 18-character number gets 11.
        for (int i = 3; i < certificateId.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(certificateId.substring(certificateId.length() - 4)).toString();
    }
}
