/*
 * An immutable holder that returns exactly the three values passed to its constructor.
 */
package cn.aldevia.push;

import java.util.Map;

public class PushNotification implements IPushNotification {

    private final String title;
    private final String content;
    /**
     * The map is stored as given, not copied, so changes the caller makes to it show through
     * getExtra, and null stays null.
     */
    private final Map<String, String> extra;

    public PushNotification(String title, String content, Map<String, String> extra) {
        this.title = title;
        this.content = content;
        this.extra = extra;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public Map<String, String> getExtra() {
        return extra;
    }
}
