/*
 * Describes one room filter entry with display text, a room id and a checked flag. ALL is the
 * shared catch-all entry with room id "all". Filters compare equal when their room ids match,
 * whatever their text or checked state.
 */
package cn.aldevia.smarthome_v2_android.entity.room;

import cn.aldevia.sdk.common.StringUtil;

public class RoomFilter {
    public static final RoomFilter ALL = new RoomFilter(true, "全部房间", "all");

    private boolean mChecked;
    private String mText;
    private String mRoomId;

    public RoomFilter(boolean checked, String text, String filterRoomId) {
        mChecked = checked;
        mText = text;
        mRoomId = filterRoomId;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getRoomId() {
        return mRoomId;
    }

    @Override
    public int hashCode() {
        return mRoomId != null ? mRoomId.hashCode() : super.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        // Only the room id counts, so new RoomFilter(false, "x", "all") equals ALL.
        if (object instanceof RoomFilter) {
            return StringUtil.equals(mRoomId, ((RoomFilter) object).mRoomId);
        }
        return false;
    }
}
