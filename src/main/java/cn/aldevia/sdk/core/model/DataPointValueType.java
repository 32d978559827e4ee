package cn.aldevia.sdk.core.model;

/** Value types of data points; the code is the 4-bit type sent with each binary data point. */
public enum DataPointValueType {
    BYTE(0, 1),
    SHORT(1, 2),
    USHORT(2, 2),
    INT(3, 4),
    UINT(4, 4),
    FLOAT(5, 4),
    DOUBLE(6, 8),
    STRING(7, -1),
    BYTE_ARRAY(8, -1),
    BOOL(9, 1),
    LONG(10, 8),
    ULONG(11, 8);

    private final int code;
    private final int size;

    DataPointValueType(int code, int size) {
        this.code = code;
        this.size = size;
    }

    public int getCode() {
        return code;
    }

    /** Byte size, -1 for variable length. */
    public int getSize() {
        return size;
    }

    public static DataPointValueType fromCode(int code) {
        for (DataPointValueType t : values()) {
            if (t.code == code) {
                return t;
            }
        }
        return BYTE_ARRAY;
    }
}
