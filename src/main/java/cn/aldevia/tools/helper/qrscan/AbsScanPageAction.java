/*
 * Lets callers hand a page configuration object to the scan screen without putting it in an
 * Intent. putScanPageAction stores the action in a static map under a random string key and
 * returns that key, which travels as an extra; getScanPageAction resolves it again. Entries are
 * weak references, so the caller must keep the action reachable or the lookup gives null. Defaults
 * give no title or right text, no album scanning and unhandled toolbar clicks; release removes the
 * entry.
 */
package cn.aldevia.tools.helper.qrscan;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class AbsScanPageAction implements IScanPageAction {

    private static Map<String, WeakReference<AbsScanPageAction>> sScanPageActionMap = new HashMap<>();

    public static String putScanPageAction(AbsScanPageAction action) {
        String uuid = null;
        if (action != null) {
            // The key is the decimal text of a random double in [0, 1), such as "0.7312..."; a
            // null action stores nothing and returns null.
            uuid = String.valueOf(new Random().nextDouble());
            action.setUnionId(uuid);
            sScanPageActionMap.put(uuid, new WeakReference<>(action));
        }
        return uuid;
    }

    public static AbsScanPageAction getScanPageAction(String unionId) {
        WeakReference<AbsScanPageAction> actionRef = sScanPageActionMap.get(unionId);
        if (actionRef != null) {
            // get() gives null once the action has been garbage collected.
            return actionRef.get();
        }
        return null;
    }


    private String unionId;

    protected void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getRightItemText() {
        return null;
    }

    @Override
    public boolean isEnableScanPicture() {
        return false;
    }

    @Override
    public boolean handleRightItemClickEvent(Activity scanAct) {
        return false;
    }

    @Override
    public boolean handleLeftItemClickEvent(Activity scanAct) {
        return false;
    }

    @Override
    public void release() {
        // Removes by the key assigned in putScanPageAction; an action never registered has a null
        // unionId, under which nothing was stored.
        sScanPageActionMap.remove(unionId);
    }
}
