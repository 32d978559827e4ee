/*
 * Row model for one message category in the message center. Type, icon and name are fixed at
 * construction. The latest title and the unread count have setters, so a row can be updated in
 * place when new data arrives.
 */
package cn.aldevia.message.model;

/**
 * 消息中心的一类消息：图标、名称、最新一条标题、未读数
 */
public class MessageType {
    private int type;
    private int icon;
    private String typeName;
    private String title;
    private int unreadCount;

    public MessageType(int type, int icon, String typeName, String title, int unreadCount) {
        this.type = type;
        this.icon = icon;
        this.typeName = typeName;
        this.title = title;
        this.unreadCount = unreadCount;
    }

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
