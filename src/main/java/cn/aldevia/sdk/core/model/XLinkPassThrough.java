/*
 * Holds a pass-through payload as a type code plus text, and keeps the raw bytes it was built from
 * so they can be handed back unchanged. An instance built from bytes decodes them to text once.
 * setType and setPayload drop the cached bytes, and after that getPayloadBytes re-encodes the
 * current text.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;

import java.util.Arrays;

public class XLinkPassThrough {

    public static final String TAG = "XLinkPassThrough";

    /**
     * utf-8 string
     */
    public static final int TYPE_UTF8_STRING = 0x00;
    /**
     * json
     */
    public static final int TYPE_JSON = 0x01;

    /**
     * base64
     */
    public static final int TYPE_BASE_64 = 0x02;


    /**
     * Indexed by the type code, so its order must match the TYPE_ constants; toString indexes it
     * only after checkIfDataValid confirms the type is 0, 1 or 2.
     */
    public static final String[] TYPE_DESC = new String[]{
            "UTF-8", "JSON", "BASE-64"};

    private int mType;
    private String mData;

    private byte[] mCacheData;

    /**
     * 数据类型
     *
     * @param dataType {@link #TYPE_BASE_64} {@link #TYPE_JSON} {@link #TYPE_UTF8_STRING}
     * @param data     传输内容
     */
    public static XLinkPassThrough createXLinkPassThroughFromByte(int dataType, byte[] data) {
        return new XLinkPassThrough(dataType, data);
    }


    public XLinkPassThrough() {
        // -1 marks an unset type, which checkIfDataValid rejects.
        mType = -1;
    }

    private XLinkPassThrough(int dataType, byte[] data) {
        this.mType = dataType;
        this.mCacheData = data;
        // If decoding fails the error is logged and mData stays null, but the original bytes are
        // still kept in mCacheData.
        try {
            this.mData = StringUtil.getString(data);
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e(TAG, "XlinkPassThrough parse bytes to String error");
        }
    }


    public boolean checkIfDataValid() {

        return getType() == TYPE_UTF8_STRING ||
                getType() == TYPE_JSON ||
                getType() == TYPE_BASE_64;
    }

    public int getType() {
        return mType;
    }

    public String getPayload() {
        return mData;
    }

    public XLinkPassThrough setType(int type) {
        mType = type;
        notifyDataChanged();
        return this;
    }

    public XLinkPassThrough setPayload(String payload) {
        mData = payload;
        notifyDataChanged();
        return this;
    }

    public byte[] getPayloadBytes() {
        if (mCacheData == null) {
            return StringUtil.getBytes(mData);
        } else {
            return mCacheData;
        }
    }

    /**
     * Both setters call this, so even a change of type alone discards the original bytes, and
     * later reads re-encode mData.
     */
    private void notifyDataChanged() {
        mCacheData = null;
    }

    @Override
    public String toString() {
        return "{" +
                " payloadType:" + mType +
                (checkIfDataValid() ? ",typeDesc:" + TYPE_DESC[mType] : "") +
                ", payload: " + mData +
                ", payloadBytes : " + Arrays.toString(mCacheData) +
                '}';
    }
}
