/*
 * Message model shared by the community service, device alarm and message notice lists. Because
 * getItemType returns messageType, a multi-type adapter picks each row's layout from it. Being
 * Serializable, a message can be put into an Intent or Bundle. Most fields are plain data copied
 * from server responses, while expand is list UI state.
 */
package cn.aldevia.message.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 消息（社区服务 0 / 设备告警 1 / 消息通知 2），messageType 即列表的条目类型
 */
public class ParkMessage implements MultiItemEntity, Serializable {
    private int messageType;
    private String messageId;
    private String messageTitle;
    private String messageIntro;
    private String messageContent;
    private String messageImg;
    private String time;
    private String creator;
    private int contentSource;
    /**
     * projectRange and status are Integer, so a value left unset stays null and callers must check
     * before unboxing.
     */
    private Integer projectRange;
    private Integer status;
    private String associateId;
    private String homeId;
    /**
     * Stays false until setRead is called, so a message built from only a type counts as unread.
     */
    private boolean read;
    /**
     * Toggled by the list UI to show the row expanded; no constructor sets it, so it starts false.
     */
    private boolean expand;

    /**
     * Leaves every other field at its default: strings null, numbers 0 and flags false.
     */
    public ParkMessage(int messageType) {
        this.messageType = messageType;
    }

    public ParkMessage(int messageType, String messageTitle, String messageIntro, String messageContent, String time) {
        this.messageType = messageType;
        this.messageTitle = messageTitle;
        this.messageIntro = messageIntro;
        this.messageContent = messageContent;
        this.time = time;
    }

    /**
     * The adapter switches row layouts on this value, so changing messageType through
     * setMessageType moves the row to another layout.
     */
    @Override
    public int getItemType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageIntro() {
        return messageIntro;
    }

    public void setMessageIntro(String messageIntro) {
        this.messageIntro = messageIntro;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageImg() {
        return messageImg;
    }

    public void setMessageImg(String messageImg) {
        this.messageImg = messageImg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getContentSource() {
        return contentSource;
    }

    public void setContentSource(int contentSource) {
        this.contentSource = contentSource;
    }

    public Integer getProjectRange() {
        return projectRange;
    }

    public void setProjectRange(Integer projectRange) {
        this.projectRange = projectRange;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAssociateId() {
        return associateId;
    }

    public void setAssociateId(String associateId) {
        this.associateId = associateId;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
