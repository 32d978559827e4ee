/*
 * Models a category node (typed home, room or zone) with an id, a parent id, child ids, a name,
 * opaque extend bytes and a map of bound devices from MAC to product id, and converts it to and
 * from JSON. Ids are kept as ints, written through ByteUtil.unintToLong and read back through
 * ByteUtil.longSubLastInt. The base model class drives the copy, JSON, equality and hash
 * overrides. The nested Builder is a second way to fill the same fields.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONArray;
import cn.aldevia.sdk.common.json.JSONObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类目定义类
 */
public class XLinkCategory extends AbsTransmitModel<XLinkCategory> {
    /**
     * Known values for mType. generateInstance stores whatever category_type holds, so other
     * numbers pass through unchanged.
     */
    public static final int CATEGORY_TYPE_UNKNOWN = 0;
    public static final int CATEGORY_TYPE_HOME = 1;
    public static final int CATEGORY_TYPE_ROOM = 2;
    public static final int CATEGORY_TYPE_ZONE = 3;

    /**
     * Keys shared by generateInstance and putJson. Both sides must use the same spelling for a
     * write and read to round-trip.
     */
    private static final String JSON_FIELD_CATEGORY_ID = "category_id";
    private static final String JSON_FIELD_PARENT_CATEGORY_ID = "parent_category_id";
    private static final String JSON_FIELD_CATEGORY_NAME = "category_name";
    private static final String JSON_FIELD_CATEGORY_TYPE = "category_type";
    private static final String JSON_FIELD_EXTEND_DATA = "extend_data";
    private static final String JSON_FIELD_CHILD_CATEGORY_IDS = "child_category_ids";
    private static final String JSON_FIELD_DEVICES = "devices";


    //Category ID
    private int mCategoryId = 0;

    //分类名称
    private String mName = "";

    //分类类型
    private int mType = 0;

    //扩展数据
    private byte[] mExtendData;

    //父节点ID
    private int mParentCategoryId;

    //子节点ID
    private List<Integer> mChildrenCategoryId = null;

    //绑定设置 key：mac地址，value:产品pid
    private Map<String, String> mDeviceMacPidMap;

    /**
     * Leaves the child list and device map null. The checkIf methods and addDeviceMacPid create
     * them on demand.
     */
    public XLinkCategory() {
    }

    /**
     * Assigns the builder's byte array, list and map by reference, so later changes to those
     * objects show up in this category.
     */
    protected XLinkCategory(final Builder builder) {
        mCategoryId = builder.mCategoryId;
        mName = builder.mName;
        mType = builder.mType;

        mParentCategoryId = builder.mParentId;
        mExtendData = builder.mExtendData;
        mChildrenCategoryId = builder.mChildrenId;
        mDeviceMacPidMap = builder.mDeviceMacPidMap;
    }

    public XLinkCategory setName(String name) {
        this.mName = name;
        return this;
    }


    public XLinkCategory setType(int type) {
        this.mType = type;
        return this;
    }

    public XLinkCategory setParentCategoryId(int parentCategoryId) {
        this.mParentCategoryId = parentCategoryId;
        return this;
    }

    public XLinkCategory setExtendData(byte[] extendData) {
        this.mExtendData = extendData;
        return this;
    }

    public XLinkCategory setChildrenCategoryId(List<Integer> childrenCategoryId) {
        this.mChildrenCategoryId = CommonUtil.filterColletionExceptNotNull(childrenCategoryId);
        return this;
    }

    public XLinkCategory setDeviceMacPidMap(final Map<String, String> deviceMacPidMap) {
        this.mDeviceMacPidMap = CommonUtil.filterMapExceptNotNull(deviceMacPidMap);
        return this;
    }

    public XLinkCategory setCategoryId(int categoryId) {
        this.mCategoryId = categoryId;
        return this;
    }

    /**
     * Creates the map on first use. Putting a MAC that is already present replaces its product id.
     */
    public XLinkCategory addDeviceMacPid(@NotNull final String mac, @NotNull final String pid) {
        if (mDeviceMacPidMap == null) {
            mDeviceMacPidMap = new HashMap<>();
        }
        mDeviceMacPidMap.put(mac, pid);
        return this;
    }

    public byte[] getExtendData() {
        return mExtendData;
    }

    public int getCategoryId() {
        return mCategoryId;
    }


    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public int getParentCategoryId() {
        return mParentCategoryId;
    }

    public Map<String, String> getDeviceMacPidMap() {
        return mDeviceMacPidMap;
    }

    public List<Integer> getChildrenCategoryId() {
        return mChildrenCategoryId;
    }

    /**
     * Returns true when the list exists or has just been created. It returns false only when the
     * list is null and creation was not asked for.
     */
    public boolean checkIfChildrenCategoryIdsExist(boolean isCreateInstanceInNotExsit) {
        if (mChildrenCategoryId == null) {
            if (isCreateInstanceInNotExsit) {
                mChildrenCategoryId = new ArrayList<Integer>();
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Same contract as the child id check, applied to the device map.
     */
    public boolean checkIfDeviceMapExist(boolean isCreateInstanceInNotExsit) {
        if (mDeviceMacPidMap == null) {
            if (isCreateInstanceInNotExsit) {
                mDeviceMacPidMap = new HashMap<>();
            } else {
                return false;
            }
        }
        return true;
    }


    @Override
    protected void copy(@NotNull final XLinkCategory target, @NotNull final XLinkCategory source, final boolean isDeepCopy) {
        // Starts as a shallow copy by sharing every reference. The deep branch then swaps in a new
        // array, list and map. The elements are Integers and Strings, so copying one level is
        // enough.
        target.mCategoryId = source.mCategoryId;
        target.mParentCategoryId = source.mParentCategoryId;
        target.mType = source.mType;
        target.mName = source.mName;
        target.mChildrenCategoryId = source.mChildrenCategoryId;
        target.mDeviceMacPidMap = source.mDeviceMacPidMap;

        target.mExtendData = source.mExtendData;

        //Deep copy root object that need to be recreate(byte[]、Bean、List、Map ...)
        if (isDeepCopy) {
            if (source.mExtendData != null) {
                byte[] extendData = new byte[source.mExtendData.length];
                System.arraycopy(source.mExtendData, 0, extendData, 0, source.mExtendData.length);
                target.mExtendData = extendData;
            }
            if (source.mChildrenCategoryId != null) {
                target.mChildrenCategoryId = new ArrayList<>(source.mChildrenCategoryId);
            }
            if (source.mDeviceMacPidMap != null) {
                target.mDeviceMacPidMap = new HashMap<>(source.mDeviceMacPidMap);
            }
        }
    }

    @NotNull
    @Override
    protected XLinkCategory generateInstance(@Nullable final JSONObject root) {
        final XLinkCategory category = new XLinkCategory();
        if (root != null) {
            // Ids are read as longs and narrowed to int. The type is read directly as an int.
            category.mCategoryId = ByteUtil.longSubLastInt(root.getLong(JSON_FIELD_CATEGORY_ID));
            category.mParentCategoryId = ByteUtil.longSubLastInt(root.getLong(JSON_FIELD_PARENT_CATEGORY_ID));
            category.mName = root.optString(JSON_FIELD_CATEGORY_NAME, null);
            category.mType = root.getInt(JSON_FIELD_CATEGORY_TYPE);
            // The null default means a missing extend_data key hands null to the hex decoder.
            category.mExtendData = ByteUtil.hexToBytesNullDefault(root.optString(JSON_FIELD_EXTEND_DATA, null));

            JSONArray children = root.optJSONArray(JSON_FIELD_CHILD_CATEGORY_IDS);

            JSONArray devicesArray = root.optJSONArray(JSON_FIELD_DEVICES);
            if (children != null) {
                category.mChildrenCategoryId = new ArrayList<Integer>(children.length());
                // Each child entry is cast to String and parsed as a decimal long. A non-String
                // item throws ClassCastException, and non-numeric text throws
                // NumberFormatException. Null items are skipped.
                for (Object item : children) {
                    if (item != null) {
                        category.mChildrenCategoryId.add(ByteUtil.longSubLastInt(Long.parseLong((String) item)));
                    }
                }
            }

            if (devicesArray != null) {
                category.mDeviceMacPidMap = new HashMap<>();
                for (Object device : devicesArray) {
                    // Each device element must be a JSONObject with mac and product_id. If a MAC
                    // repeats, the product id from the later entry wins.
                    JSONObject item = (JSONObject) device;
                    category.mDeviceMacPidMap.put(item.getString("mac"), item.getString("product_id"));
                }
            }
        }
        return category;
    }


    @Override
    protected void putJson(@NotNull final JsonBuilder builder) {
        // Category id, type and parent id are always written. Name and extend data go through the
        // NotNull variants.
        builder.put(JSON_FIELD_CATEGORY_ID, StringUtil.wrapEmptyString(ByteUtil.unintToLong(mCategoryId)))
                .put(JSON_FIELD_CATEGORY_TYPE, StringUtil.wrapEmptyString(mType))
                .put(JSON_FIELD_PARENT_CATEGORY_ID, StringUtil.wrapEmptyString(ByteUtil.unintToLong(mParentCategoryId)))
                .putNotNull(JSON_FIELD_CATEGORY_NAME, StringUtil.wrapNullString(mName))
                .putNotNullBytesToHex(JSON_FIELD_EXTEND_DATA, mExtendData);

        // A null list leaves the key out entirely, while an empty list writes an empty array. Null
        // elements are skipped.
        if (mChildrenCategoryId != null) {
            JSONArray devEntry = new JSONArray();
            for (Integer item : mChildrenCategoryId) {
                if (item != null) {
                    devEntry.put(StringUtil.wrapEmptyString(ByteUtil.unintToLong(item)));
                }
            }
            builder.put(JSON_FIELD_CHILD_CATEGORY_IDS, devEntry);
        }

        // Devices with a null product id are skipped. A map holding only such entries still writes
        // an empty devices array.
        if (mDeviceMacPidMap != null) {
            JSONArray devices = new JSONArray();
            for (Map.Entry<String, String> entry : mDeviceMacPidMap.entrySet()) {
                //跳过 pid 为空的设备
                if (entry.getValue() != null) {
                    JSONObject dev = new JSONObject();
                    dev.put("mac", entry.getKey());
                    dev.put("product_id", entry.getValue());
                    devices.put(dev);
                }
            }
            builder.put(JSON_FIELD_DEVICES, devices);
        }
    }

    @Override
    protected boolean isFieldEquals(@NotNull final XLinkCategory comparator) {
        // Every stored field takes part in the comparison, including the child list and the device
        // map.
        return comparator.mCategoryId == mCategoryId
                && comparator.mType == mType
                && comparator.mParentCategoryId == mParentCategoryId
                && StringUtil.equals(comparator.mName, mName, true)
                && CommonUtil.isObjEquals(comparator.mExtendData, mExtendData)
                && CommonUtil.isObjEquals(comparator.mChildrenCategoryId, mChildrenCategoryId)
                && CommonUtil.isObjEquals(comparator.mDeviceMacPidMap, mDeviceMacPidMap);
    }

    @Override
    protected int generateHashCode(int superHashCode) {
        // Operator precedence makes this mCategoryId | (mType >> (mParentCategoryId + 4)). For
        // example, with id 8, type 32 and parent 1 it gives 8 | (32 >> 5) = 8 | 1 = 9. Java uses
        // only the low five bits of the shift count.
        return mCategoryId | mType>>mParentCategoryId + 4;
    }


    @Deprecated
    public static Builder newBuilder() {
        return new Builder();
    }
    @Deprecated
    public static class Builder {
        private int mCategoryId = 0;
        private int mType;
        private byte[] mExtendData;
        private int mParentId;
        private String mName;
        private List<Integer> mChildrenId;
        private Map<String, String> mDeviceMacPidMap = new HashMap<>();

        public Builder() {
        }

        public Builder setName(String name) {
            // Null becomes an empty name here, while XLinkCategory.setName stores null as given.
            if (name == null) {
                this.mName = "";
            } else {
                this.mName = name;
            }
            return this;
        }

        public Builder setDeviceMacPidMap(final Map<String, String> deviceMacPidMap) {
            // Stored by reference and passed on unchanged to the built category.
            this.mDeviceMacPidMap = deviceMacPidMap;
            return this;
        }


        public Builder setCategoryId(int categoryId) {
            this.mCategoryId = categoryId;
            return this;
        }

        public Builder setType(int type) {
            this.mType = type;
            return this;
        }

        public Builder setExtendData(byte[] extendData) {
            this.mExtendData = extendData;
            return this;
        }

        public Builder setParentCategoryId(int parentId) {
            this.mParentId = parentId;
            return this;
        }

        public Builder setChildrenId(List<Integer> childrenId) {
            this.mChildrenId = childrenId;
            return this;
        }

        /**
         * Each build hands this builder's map, list and array references to the new category.
         * Categories built from one reused builder therefore share those objects.
         */
        public XLinkCategory build() {
            return new XLinkCategory(this);
        }
    }

}
