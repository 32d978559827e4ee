/*
 * Represents a selectable room background image with an id, name and URL. It is built from SDK
 * room background records through convert or convertList and passed between Android components as
 * a Parcelable. The selected flag is UI state only: it starts false and is not copied from the SDK
 * record.
 */
package cn.aldevia.smarthome_v2_android.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

import cn.aldevia.home.sdk.module.home.model.XGRoomBackground;

import java.util.ArrayList;
import java.util.List;

public class RoomBackground implements Parcelable {
    private boolean mSelected;
    private String mId;
    private String mName;
    private String mUrl;

    public RoomBackground() {
        mSelected = false;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as a byte, 1 for selected and 0 otherwise.
        dest.writeByte(this.mSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mUrl);
    }

    protected RoomBackground(Parcel in) {
        // Any nonzero byte reads as selected.
        this.mSelected = in.readByte() != 0;
        this.mId = in.readString();
        this.mName = in.readString();
        this.mUrl = in.readString();
    }

    public static final Creator<RoomBackground> CREATOR = new Creator<RoomBackground>() {
        @Override
        public RoomBackground createFromParcel(Parcel source) {
            return new RoomBackground(source);
        }

        @Override
        public RoomBackground[] newArray(int size) {
            return new RoomBackground[size];
        }
    };

    public static RoomBackground convert(XGRoomBackground xgRoomBackground) {
        RoomBackground roomBackground = new RoomBackground();
        // A null input still returns a fresh background with null id, name and url, not null.
        if (xgRoomBackground != null) {
            roomBackground.setId(xgRoomBackground.id);
            roomBackground.setName(xgRoomBackground.name);
            roomBackground.setUrl(xgRoomBackground.url);
        }
        return roomBackground;
    }

    public static List<RoomBackground> convertList(List<XGRoomBackground> xgRoomBackgrounds) {
        List<RoomBackground> roomBackgroundList = new ArrayList<>();
        // A null list gives an empty list, and null elements become empty backgrounds. The output
        // size therefore equals the input size; for example, three inputs give three outputs.
        if (xgRoomBackgrounds != null) {
            for (XGRoomBackground xg : xgRoomBackgrounds) {
                roomBackgroundList.add(convert(xg));
            }
        }
        return roomBackgroundList;
    }
}
