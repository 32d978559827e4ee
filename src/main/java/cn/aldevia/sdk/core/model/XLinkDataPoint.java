/*
 * Models one device data point and converts it between objects, a compact binary list form and
 * JSON. packetDataPoints sizes a buffer from each point's encoded value, then writes a header and
 * the value for each point; parseDataPoints reads the headers back and decodes each value by its
 * type code. Template fields such as name, limits and flags move only through copy and applyInfo,
 * which merges a template into a point while keeping its live value, index and origin. Equality
 * compares index, type and value, but the hash uses only index and type.
 */
package cn.aldevia.sdk.core.model;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.json.JSONObject;

/**
 * One data point of a device: index, value type and value, plus the template info of its product.
 * Binary form (big-endian): index (1 byte), type code (high 4 bits) and value length (low 12 bits)
 * in 2 bytes, then the value.
 */
public class XLinkDataPoint extends AbsTransmitModel<XLinkDataPoint> {
    /**
     * BIT_LOCAL_DP and BIT_CLOUD_DP_TEMPLATE both test bit 0, so hasLocalDpFlag and
     * hasCloudDpTemplateFlag give the same answer for any byte.
     */
    private static final int BIT_LOCAL_DP = 0;
    private static final int BIT_CLOUD_DP_TEMPLATE = 0;
    private static final int BIT_CLOUD_TIMESTAMP = 1;

    private int mIndex;
    /**
     * Defaults to BYTE, the same fallback generateInstance uses when the JSON has no type.
     */
    private DataPointValueType mType = DataPointValueType.BYTE;
    /**
     * Held as a loose Object that valueToBytes coerces to the type on write; a String "12" with
     * type INT encodes as the int 12.
     */
    private Object mValue;
    private int mFromWhere;
    private String mId;
    private String mName;
    private Object mMax;
    private Object mMin;
    private String mDescription;
    private String mSymbol;
    private boolean mCollect;
    private boolean mReadable;
    private boolean mWritable;
    private boolean mIsSystem;
    private Object mDefaultValue;
    private String mExpression;
    private int mSource;
    private String mFieldName;
    private UiVisible mUiVisible;

    public static class UiVisible {
        public boolean mControl;
        public boolean mState;
    }

    public XLinkDataPoint() {
    }

    public XLinkDataPoint(int index, int fromWhere) {
        mIndex = index;
        mFromWhere = fromWhere;
    }

    public XLinkDataPoint(int index, DataPointValueType type, Object value) {
        mIndex = index;
        mType = type;
        mValue = value;
    }

    /**
     * Shallow copy of every field, so a byte[] value and the UiVisible object are shared with the
     * source.
     */
    public XLinkDataPoint(XLinkDataPoint source) {
        copy(this, source, true);
    }

    public static boolean hasLocalDpFlag(byte flag) {
        return ByteUtil.getBit(flag, BIT_LOCAL_DP);
    }

    public static boolean hasCloudDpTemplateFlag(byte flag) {
        return ByteUtil.getBit(flag, BIT_CLOUD_DP_TEMPLATE);
    }

    public static boolean hasCloudTimestampFlag(byte flag) {
        return ByteUtil.getBit(flag, BIT_CLOUD_TIMESTAMP);
    }

    /** The binary form of the points (nulls skipped). */
    public static byte[] packetDataPoints(Collection<? extends XLinkDataPoint> dataPoints) {
        // Null or empty input returns the shared empty array, not a packet with headers only.
        if (dataPoints == null || dataPoints.isEmpty()) {
            return ByteUtil.EMPTY_BYTES;
        }
        List<byte[]> values = new ArrayList<>();
        int len = 0;
        // The first pass encodes each value once and adds 3 header bytes plus the value length, so
        // the buffer has exactly the needed size.
        for (XLinkDataPoint dp : dataPoints) {
            if (dp != null) {
                byte[] v = dp.valueToBytes();
                values.add(v);
                len += 3 + v.length;
            }
        }
        ByteBuffer b = ByteBuffer.allocate(len);
        int i = 0;
        // The second pass uses the same iteration order and takes the cached bytes by position;
        // nulls are skipped in both passes, so the positions line up.
        for (XLinkDataPoint dp : dataPoints) {
            if (dp != null) {
                byte[] v = values.get(i++);
                // Header example: type INT (code 3) with a 4-byte value gives 3<<12 | 4 = 0x3004.
                // Only the low 8 bits of the index and the low 12 bits of the length fit the
                // header.
                b.put((byte) dp.mIndex).putShort((short) ((dp.mType.getCode() << 12) | (v.length & 0x0fff))).put(v);
            }
        }
        return b.array();
    }

    /** Reads the points from offset to the end of data; a truncated tail is dropped. */
    public static List<XLinkDataPoint> parseDataPoints(byte[] data, int offset) {
        List<XLinkDataPoint> r = new ArrayList<>();
        // Null data, or an offset at or past the end, yields an empty list.
        if (data == null || offset >= data.length) {
            return r;
        }
        ByteBuffer b = ByteBuffer.wrap(data, offset, data.length - offset);
        while (b.remaining() >= 3) {
            // Masking reads the index and header as unsigned, so an index byte of 200 stays 200
            // instead of becoming -56.
            int index = b.get() & 0xff;
            int typeLen = b.getShort() & 0xffff;
            int len = typeLen & 0x0fff;
            // A declared length longer than the remaining bytes ends the loop and drops that
            // point.
            if (b.remaining() < len) {
                break;
            }
            byte[] v = ByteUtil.getBytes(b, len);
            // typeLen >> 12 is 0 to 15; codes with no matching type fall back to BYTE_ARRAY
            // through fromCode and keep the raw bytes.
            XLinkDataPoint dp = new XLinkDataPoint(index, DataPointValueType.fromCode(typeLen >> 12), null);
            // mType must be set before this call, because bytesToValue switches on it.
            dp.mValue = dp.bytesToValue(v);
            r.add(dp);
        }
        return r;
    }

    /**
     * Encodes mValue big-endian at the type's fixed size. Unsigned types share the signed
     * encoding, so a USHORT of 65535 is written as 0xFF 0xFF.
     */
    private byte[] valueToBytes() {
        Object v = mValue;
        switch (mType) {
            case BOOL:
                return new byte[]{(byte) (toBool(v) ? 1 : 0)};
            case BYTE:
                return new byte[]{(byte) toLong(v)};
            case SHORT:
            case USHORT:
                return ByteBuffer.allocate(2).putShort((short) toLong(v)).array();
            case INT:
            case UINT:
                return ByteBuffer.allocate(4).putInt((int) toLong(v)).array();
            case LONG:
            case ULONG:
                return ByteBuffer.allocate(8).putLong(toLong(v)).array();
            case FLOAT:
                return ByteBuffer.allocate(4).putFloat((float) toDouble(v)).array();
            case DOUBLE:
                return ByteBuffer.allocate(8).putDouble(toDouble(v)).array();
            case STRING:
                // A null value encodes as zero bytes; any other object is encoded through
                // String.valueOf in UTF-8.
                return v == null ? ByteUtil.EMPTY_BYTES : String.valueOf(v).getBytes(StandardCharsets.UTF_8);
            // Only BYTE_ARRAY reaches here: raw bytes pass through, a String is read as hex, and
            // anything else becomes empty.
            default:
                if (v instanceof byte[]) {
                    return (byte[]) v;
                }
                return v instanceof String ? ByteUtil.hexToBytes((String) v) : ByteUtil.EMPTY_BYTES;
        }
    }

    /**
     * Decodes by mType. A value shorter than the type's size decodes to zero of that type instead
     * of throwing, and ULONG decodes as signed, like LONG.
     */
    private Object bytesToValue(byte[] v) {
        ByteBuffer b = ByteBuffer.wrap(v);
        switch (mType) {
            case BOOL:
                return v.length > 0 && v[0] != 0;
            case BYTE:
                return v.length > 0 ? v[0] : (byte) 0;
            case SHORT:
                return v.length >= 2 ? b.getShort() : (short) 0;
            case USHORT:
                // Widened to int so that 0xFFFF reads as 65535; UINT likewise widens to long.
                return v.length >= 2 ? b.getShort() & 0xffff : 0;
            case INT:
                return v.length >= 4 ? b.getInt() : 0;
            case UINT:
                return v.length >= 4 ? b.getInt() & 0xffffffffL : 0L;
            case LONG:
            case ULONG:
                return v.length >= 8 ? b.getLong() : 0L;
            case FLOAT:
                return v.length >= 4 ? b.getFloat() : 0f;
            case DOUBLE:
                return v.length >= 8 ? b.getDouble() : 0d;
            case STRING:
                return new String(v, StandardCharsets.UTF_8);
            default:
                return v;
        }
    }

    private static boolean toBool(Object v) {
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue() != 0;
        }
        // A non-number, non-Boolean value counts as true only for "true" in any case or exactly
        // "1".
        return v != null && ("true".equalsIgnoreCase(v.toString()) || "1".equals(v.toString()));
    }

    private static long toLong(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        try {
            // Parses through double, so "3.7" becomes 3; null or unparsable text gives 0.
            return v == null ? 0 : (long) Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double toDouble(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return v == null ? 0 : Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Takes the template info (name, limits, flags...) of the given point, keeping own value. */
    public void applyInfo(XLinkDataPoint info) {
        if (info == null) {
            return;
        }
        // Saves the point's own value, index, origin and type before copy overwrites every field.
        Object value = mValue;
        int index = mIndex;
        int from = mFromWhere;
        DataPointValueType type = mType;
        copy(this, info, true);
        mValue = value;
        mIndex = index;
        mFromWhere = from;
        // After copy, mType is already the template's. This only restores the point's own type
        // when the template has none and the point holds a value.
        if (type != null && value != null) {
            mType = info.mType != null ? info.mType : type;
        }
    }

    public int getIndex() { return mIndex; }
    public void setIndex(int index) { mIndex = index; }
    public DataPointValueType getType() { return mType; }
    public void setType(DataPointValueType type) { mType = type; }
    public Object getValue() { return mValue; }
    public void setValue(Object value) { mValue = value; }
    public int getFromWhere() { return mFromWhere; }
    public void setFromWhere(int fromWhere) { mFromWhere = fromWhere; }
    public String getId() { return mId; }
    /**
     * Accepts any object and stores its string form, so a numeric id 5 becomes "5".
     */
    public void setId(Object id) { mId = id == null ? null : String.valueOf(id); }
    public String getName() { return mName; }
    public void setName(String name) { mName = name; }
    public Object getMax() { return mMax; }
    public void setMax(Object max) { mMax = max; }
    public Object getMin() { return mMin; }
    public void setMin(Object min) { mMin = min; }
    public String getDescription() { return mDescription; }
    public void setDescription(String description) { mDescription = description; }
    public String getSymbol() { return mSymbol; }
    public void setSymbol(String symbol) { mSymbol = symbol; }
    public boolean isCollect() { return mCollect; }
    public void setCollect(boolean collect) { mCollect = collect; }
    public boolean isReadable() { return mReadable; }
    public void setReadable(boolean readable) { mReadable = readable; }
    public boolean isWritable() { return mWritable; }
    public void setWritable(boolean writable) { mWritable = writable; }
    public boolean isSystem() { return mIsSystem; }
    public void setIsSystem(boolean isSystem) { mIsSystem = isSystem; }
    public Object getDefaultValue() { return mDefaultValue; }
    public void setDefaultValue(Object defaultValue) { mDefaultValue = defaultValue; }
    public String getExpression() { return mExpression; }
    public void setExpression(String expression) { mExpression = expression; }
    public int getSource() { return mSource; }
    public void setSource(int source) { mSource = source; }
    public String getFieldName() { return mFieldName; }
    public void setFieldName(String fieldName) { mFieldName = fieldName; }
    public UiVisible getUiVisible() { return mUiVisible; }
    public void setUiVisible(UiVisible uiVisible) { mUiVisible = uiVisible; }

    @Override
    protected void copy(XLinkDataPoint model, XLinkDataPoint source, boolean shallowCopy) {
        // Copies every field, including the value; applyInfo relies on this and then restores the
        // fields it keeps.
        model.mIndex = source.mIndex;
        model.mType = source.mType;
        model.mValue = source.mValue;
        model.mFromWhere = source.mFromWhere;
        model.mId = source.mId;
        model.mName = source.mName;
        model.mMax = source.mMax;
        model.mMin = source.mMin;
        model.mDescription = source.mDescription;
        model.mSymbol = source.mSymbol;
        model.mCollect = source.mCollect;
        model.mReadable = source.mReadable;
        model.mWritable = source.mWritable;
        model.mIsSystem = source.mIsSystem;
        model.mDefaultValue = source.mDefaultValue;
        model.mExpression = source.mExpression;
        model.mSource = source.mSource;
        model.mFieldName = source.mFieldName;
        model.mUiVisible = source.mUiVisible;
    }

    @Override
    protected void putJson(JsonBuilder builder) {
        // Only index, type, value, name and id go to JSON, and byte[] values are written as hex
        // strings.
        builder.put("index", mIndex)
                .put("type", mType == null ? null : mType.name())
                .put("value", mValue instanceof byte[] ? ByteUtil.bytesToHex((byte[]) mValue) : mValue)
                .putNotNull("name", mName)
                .putNotNull("id", mId);
    }

    @Override
    protected XLinkDataPoint generateInstance(JSONObject json) {
        XLinkDataPoint dp = new XLinkDataPoint();
        if (json != null) {
            dp.mIndex = json.optInt("index");
            String type = json.optString("type", null);
            // Looks up the type by name with valueOf, so an unknown name throws
            // IllegalArgumentException. A hex value read back stays a String, which valueToBytes
            // turns back into bytes for BYTE_ARRAY.
            dp.mType = type == null ? DataPointValueType.BYTE : DataPointValueType.valueOf(type);
            dp.mValue = json.opt("value");
            dp.mName = json.optString("name", null);
            dp.mId = json.optString("id", null);
        }
        return dp;
    }

    @Override
    protected boolean isFieldEquals(XLinkDataPoint other) {
        // byte[] values are compared by content, because Object equals would only compare the
        // references.
        return mIndex == other.mIndex && mType == other.mType
                && (mValue instanceof byte[] && other.mValue instanceof byte[]
                ? java.util.Arrays.equals((byte[]) mValue, (byte[]) other.mValue)
                : Objects.equals(mValue, other.mValue));
    }

    @Override
    protected int generateHashCode(int superHash) {
        // Uses only index and type, a subset of what isFieldEquals compares, so the value never
        // affects the hash.
        return Objects.hash(mIndex, mType);
    }
}
