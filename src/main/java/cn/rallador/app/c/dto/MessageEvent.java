package cn.rallador.app.c.dto;

/**
 * An app event on EventBus: its type (see MessageType), an object, and a text (a String object is
 * also the text) or a list position.
 */
public class MessageEvent {
    private final int type;
    private Object object;
    private String msg;
    private int position;

    public MessageEvent(int type, Object object) {
        this.type = type;
        this.object = object;
        if (object instanceof String) {
            this.msg = (String) object;
        }
    }

    /** A row's position (GateListAdapter taps, event 54). */
    public MessageEvent(int type, int position) {
        this.type = type;
        this.position = position;
        this.object = position;
    }

    public MessageEvent(int type, int position, String msg) {
        this.type = type;
        this.position = position;
        this.msg = msg;
        this.object = msg;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }

    public String getMsg() {
        return msg;
    }

    public int getPosition() {
        return position;
    }
}
