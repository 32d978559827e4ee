/*
 * Holds one home's record as plain mutable fields: its identity and name, creation and update
 * times kept as strings, the creator, an int version, zone names, and lists of rooms and members.
 * Each getter returns the stored reference and each setter replaces it, so lists are shared with
 * the caller rather than copied. Any field never set stays null, and version stays 0. Because the
 * class is Serializable, serializing it also needs the lists and their elements to be
 * serializable.
 */
package cn.aldevia.smarthome_v2_android.entity.home;

import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import java.io.Serializable;
import java.util.List;

/** A home of the smart-home platform with its rooms and members. */
public class SHHome implements Serializable {
    private String id;
    private String name;
    private String createTime;
    private String updateTime;
    private String creator;
    private int version;
    private List<String> zones;
    private List<SHRoom> rooms;
    private List<HomeUser> userList;
    /**
     * Public and without an accessor, so other code reads and writes it directly.
     */
    public String fullName;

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

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<String> getZones() {
        return zones;
    }

    public void setZones(List<String> zones) {
        this.zones = zones;
    }

    public List<SHRoom> getRooms() {
        return rooms;
    }

    public void setRooms(List<SHRoom> rooms) {
        this.rooms = rooms;
    }

    public List<HomeUser> getUserList() {
        return userList;
    }

    public void setUserList(List<HomeUser> userList) {
        this.userList = userList;
    }
}
