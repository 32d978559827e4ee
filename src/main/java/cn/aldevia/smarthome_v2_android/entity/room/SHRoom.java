/*
 * Holds a room's id, name, default flag, background name and URL, install room id, and the sets of
 * zone ids and device ids it contains. It can travel through an Android Parcel or Java
 * serialization. The parcel constructor and writeToParcel must keep the same field order. The room
 * owns both id sets: setters copy into them and getters return the live sets.
 */
package cn.aldevia.smarthome_v2_android.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

import cn.aldevia.base.utils.CloneUtil;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class SHRoom implements Parcelable, Serializable {
    private String id;
    private String name;
    private boolean isDefault;
    private String backgroundUrl;
    private String backgroundName;
    /**
     * Setters refill these sets rather than replace them. Field initialisers run before the parcel
     * constructor body, so parcel reads land in empty sets.
     */
    private Set<String> zoneIds = new HashSet<>();
    private Set<String> deviceIds = new HashSet<>();
    private String installRoomId;

    public SHRoom() {
    }

    protected SHRoom(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.isDefault = in.readByte() != 0;
        this.backgroundUrl = in.readString();
        this.backgroundName = in.readString();
        this.installRoomId = in.readString();
        // The collections are read last, after installRoomId, zoneIds before deviceIds, mirroring
        // writeToParcel.
        CloneUtil.readStringCollectionFromParcel(in, zoneIds);
        CloneUtil.readStringCollectionFromParcel(in, deviceIds);
    }

    public static final Creator<SHRoom> CREATOR = new Creator<SHRoom>() {
        @Override
        public SHRoom createFromParcel(Parcel in) {
            return new SHRoom(in);
        }

        @Override
        public SHRoom[] newArray(int size) {
            return new SHRoom[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // Stored as a byte, 1 for default; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeString(this.backgroundUrl);
        dest.writeString(this.backgroundName);
        dest.writeString(this.installRoomId);
        CloneUtil.writeStringCollection2Parcel(dest, zoneIds);
        CloneUtil.writeStringCollection2Parcel(dest, deviceIds);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    /**
     * Returns the live set, so adding or removing ids through it changes this room.
     */
    public Set<String> getZoneIds() {
        return zoneIds;
    }

    /**
     * Copies the elements; null just empties the set. Duplicate ids collapse, so [a, a, b] leaves
     * two ids.
     */
    public void setZoneIds(Collection<String> zoneIds) {
        this.zoneIds.clear();
        if (zoneIds != null) {
            this.zoneIds.addAll(zoneIds);
        }
    }

    public Set<String> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(Collection<String> deviceIds) {
        this.deviceIds.clear();
        if (deviceIds != null) {
            this.deviceIds.addAll(deviceIds);
        }
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public void setBackgroundName(String backgroundName) {
        this.backgroundName = backgroundName;
    }

    /**
     * Checks membership in the current device id set.
     */
    public boolean containsDeviceId(String deviceId) {
        return deviceIds.contains(deviceId);
    }

    public String getInstallRoomId() {
        return installRoomId;
    }

    public void setInstallRoomId(String installRoomId) {
        this.installRoomId = installRoomId;
    }
}
