/*
 * A serializable record of the chosen community and room, plus the store entry fields, with
 * isEmpty telling whether a project is chosen. isEmpty tests only projectId, so a bean with a room
 * but no project id still counts as empty.
 */
package cn.rallador.app.c.dto;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The community (project) the user is in, with the chosen room and the project's store entry
 * (storeType 1 = own store page at storeUrl).
 */
public class ProjectBean implements Serializable {
    private String projectId;
    private String projectName;
    private String roomId;
    private String roomName;
    private int storeType;
    private String storeUrl;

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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    /** No project chosen. */
    @JSONField(serialize = false)
    public boolean isEmpty() {
        // TextUtils.isEmpty is true for both null and "", so a fresh bean reports empty;
        // @JSONField(serialize = false) keeps this derived value out of fastjson output.
        return TextUtils.isEmpty(projectId);
    }
}
