/*
 * Adds a timestamp and a one-byte flag to the transmit-model base and handles these two fields in
 * each base hook: copy, JSON read and write, equality and hashing. Subclasses supply
 * createInstance, which generateInstance calls to get an empty object before filling it from JSON.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.json.JSONObject;

public abstract class AbsThingModel<T extends AbsThingModel> extends AbsTransmitModel<T> {

    private final static String JSON_FIELD_TIMESTAMP = "timestamp";
    private final static String JSON_FIELD_FLAG = "flag";

    private int timestamp;
    private byte flag;

    protected abstract T createInstance();

    @Override
    protected void copy(T model, T source, boolean shallowCopy) {
        model.setTimestamp(source.getTimestamp());
        model.setFlag(source.getFlag());
    }

    @Override
    protected T generateInstance(JSONObject jsonObject) {
        T data = createInstance();
        if (jsonObject != null) {
            data.setTimestamp(jsonObject.optInt(JSON_FIELD_TIMESTAMP));
            // The JSON holds the flag as an unsigned int written by putJson, which is narrowed
            // back to a byte here. A missing key gives 0 for both fields.
            data.setFlag(ByteUtil.intSubLastByte(jsonObject.optInt(JSON_FIELD_FLAG)));
        }
        return data;
    }

    @Override
    protected void putJson(JsonBuilder builder) {
        // Both values are written as strings. The mask makes the flag unsigned, so the byte -1 is
        // written as "255".
        builder.put(JSON_FIELD_TIMESTAMP, String.valueOf(timestamp))
                .put(JSON_FIELD_FLAG, String.valueOf(flag & 0xff));

    }

    @Override
    protected boolean isFieldEquals(T comparable) {
        return comparable.getFlag() == flag && comparable.getTimestamp() == timestamp;
    }

    @Override
    protected int generateHashCode(int superHash) {
        // superHash is ignored. The flag fills the top byte and is ORed over the timestamp:
        // timestamp 5 and flag 2 give 0x02000005, and because the flag is sign-extended, a flag of
        // -1 sets the whole top byte.
        return timestamp | (flag << 24);
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public byte getFlag() {
        return flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }
}
