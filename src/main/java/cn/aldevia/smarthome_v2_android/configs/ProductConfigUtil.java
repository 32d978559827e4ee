/*
 * Reads three bundled JSON asset files, parses them with Gson and stores them in the
 * ProductConfigHelper instance. processDeviceWithConfig then uses that state to fill in a device's
 * category, icons and display name. loadLocalConfigs must therefore run first, or
 * processDeviceWithConfig throws. The remaining methods convert data-point values to and from
 * strings by their declared type, including unsigned forms. Parsing and conversion catch their
 * failures and return null instead of throwing.
 */
package cn.aldevia.smarthome_v2_android.configs;

import android.content.Context;

import cn.aldevia.base.utils.FileUtil;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.model.DataPointValueType;
import cn.aldevia.smarthome_v2_android.configs.entities.CategoryConfig;
import cn.aldevia.smarthome_v2_android.configs.entities.DeviceRuleConfig;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ProductConfigUtil {

    private static final String PRODUCT_JSON_FILE = "zensun_formal_product.json";
    private static final String RULE_JSON_FILE = "zensun_rules.json";
    private static final String CATEGORY_JSON_FILE = "zensun_category.json";

    /**
     * One Gson instance is shared by all calls; Gson's fromJson may be used from several threads.
     */
    private static final Gson SGSON = new Gson();

    /**
     * 读取本地的配置文件
     */
    public static void loadLocalConfigs(Context context) {
        String configJsonCategory = FileUtil.readAssetsFile2String(context, CATEGORY_JSON_FILE);
        String configJsonProduct = FileUtil.readAssetsFile2String(context, PRODUCT_JSON_FILE);
        String configJsonRule = FileUtil.readAssetsFile2String(context, RULE_JSON_FILE);

        // Each parse yields null if its text is null or not valid JSON. The setters accept null
        // and leave that part unloaded, so processDeviceWithConfig later throws.
        CategoryConfig categoryConfigs = parseJson(configJsonCategory, CategoryConfig.class);
        // The anonymous TypeToken subclass keeps the generic type List<ProductConfig>, so Gson
        // builds ProductConfig elements rather than untyped maps.
        List<ProductConfig> productConfigs = parseJson(configJsonProduct, new TypeToken<List<ProductConfig>>() {
        }.getType());
        DeviceRuleConfig deviceRuleConfigs = parseJson(configJsonRule, DeviceRuleConfig.class);

        ProductConfigHelper.getInstance().setCategoryConfigs(categoryConfigs);
        ProductConfigHelper.getInstance().setProductConfigs(productConfigs);
        ProductConfigHelper.getInstance().setDeviceRuleConfigs(deviceRuleConfigs);
    }

    public static ProductConfig processDeviceWithConfig(SHBaseDevice device) {

        ProductConfig productConfig = null;

        // A null device skips all work and returns null, even when nothing is loaded.
        if (device != null) {
            List<ProductConfig> allProductConfigs = ProductConfigHelper.getInstance().getProductConfigs();
            List<CategoryConfig.ProductCategories> categoryConfigs = ProductConfigHelper.getInstance().getCategoryConfigs();
            DeviceRuleConfig deviceRuleConfig = ProductConfigHelper.getInstance().getDeviceConfigs();

            if (allProductConfigs != null && categoryConfigs != null && deviceRuleConfig != null) {

                // The exact product id is tried first, then the "unknown" entry. If neither
                // exists, only the display name below is updated and null is returned.
                productConfig = ProductConfigHelper.getInstance().getProductConfigByProductId(device.getProductId());

                if (productConfig == null) {
                    // 没有该 product 的配置时使用 unknown 配置
                    productConfig = ProductConfigHelper.getInstance().getUnknownProductConfig();
                }

                if (productConfig != null) {
                    // Only a gateway device whose config source is "XLINK" becomes the cached
                    // current gateway; this also applies when the "unknown" fallback config was
                    // chosen.
                    if (device.isGatewayDevice() && "XLINK".equals(productConfig.getSource())) {
                        /**
                         * using Xlink as platform, and device config is a Gateway, so this device is Xlink Gateway
                         */
                        DeviceCacheManager.getInstance().getDeviceCacheHelper().setCurrentGatewayId(device.getDeviceId());
                    }
                    device.setCategoryId(productConfig.getCategoryId());
                    // getImgs must be non-null for any config reached here.
                    device.setOpenIcon(productConfig.getImgs().getOpen());
                    device.setCloseIcon(productConfig.getImgs().getClose());
                    device.setOfflineIcon(productConfig.getImgs().getOffline());

                }

                String displayName = SmartHomeCommonUtil.getDeviceNameWithoutEllipsis(device);
                device.setDeviceName(displayName);
            } else {
                // Reached only for a non-null device when any of the three configs is missing.
                throw new NullPointerException("product config hasn't been loaded");
            }
        }

        return productConfig;
    }

    /**
     * A null value gives null. A value whose runtime type does not fit the case, such as an
     * Integer for BYTE, throws ClassCastException on the cast; it is caught and gives null.
     */
    public static String convertDataPointValue2String(DataPointValueType type, Object value) {
        if (value == null) {
            return null;
        }
        String result = null;
        try {
            switch (type) {
                case BOOL:
                    result = Boolean.TRUE.equals(value) ? "true" : "false";
                    break;
                case BYTE:
                    // Masking reads the byte as unsigned, for example byte -1 gives "255".
                    result = String.valueOf(((byte) value) & 0xFF);
                    break;
                case SHORT:
                case INT:
                case LONG:
                case FLOAT:
                case DOUBLE:
                case STRING:
                    result = String.valueOf(value);
                    break;
                case USHORT:
                    // Short -1 masked with 0xFFFF gives "65535".
                    result = String.valueOf(((short) value) & 0xFFFF);
                    break;
                case UINT:
                    // Any Number works here; int -1 widens to long -1 and masks to "4294967295".
                    result = String.valueOf(((Number) value).longValue() & 0xFFFFFFFFL);
                    break;
                case ULONG:
                    result = String.valueOf(toUnsignedString(((long) value)));
                    break;
                case BYTE_ARRAY:
                    result = ByteUtil.bytesToHex((byte[]) value);
                    break;
                default:
                    result = null;
                    break;
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * LONG, DOUBLE and ULONG have no case and fall to default, giving null. Number format errors
     * are caught and also give null.
     */
    public static Object convertString2DataPointValue(DataPointValueType type, String value) {
        if (value == null) {
            return null;
        }
        Object result = null;
        try {
            switch (type) {
                case BOOL:
                    // The text is trimmed and matched without case. Text other than true, false, 1
                    // or 0 leaves the result null.
                    value = value.trim().toLowerCase();
                    if ("true".equals(value) || "1".equals(value)) {
                        result = Boolean.TRUE;
                    } else if ("false".equals(value) || "0".equals(value)) {
                        result = Boolean.FALSE;
                    }
                    break;
                case BYTE:
                    // The text is parsed as an int and then narrowed, so "255" gives byte -1 and
                    // "256" gives 0.
                    result = Integer.valueOf(value).byteValue();
                    break;
                case SHORT:
                    result = Short.valueOf(value);
                    break;
                case INT:
                    result = Integer.valueOf(value);
                    break;
                case FLOAT:
                    result = Float.valueOf(value);
                    break;
                case STRING:
                    result = value;
                    break;
                case USHORT:
                    // "65535" narrows to short -1, which the USHORT case above turns back into
                    // "65535".
                    result = (short) (Integer.valueOf(value).intValue());
                    break;
                case UINT:
                    // "4294967295" narrows to int -1, the inverse of the UINT masking above.
                    result = (int) (Long.valueOf(value).longValue());
                    break;
                case BYTE_ARRAY:
                    result = ByteUtil.hexToBytes(value);
                    break;
                default:
                    result = null;
                    break;
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Returns the unsigned decimal form of a long, treating negative values as 2^64 plus the
     * value.
     */
    public static String toUnsignedString(long i) {
        if (i >= 0) {
            return Long.toString(i);
        }
        // Shifting right without sign makes the value non-negative, so dividing by 5 equals an
        // unsigned divide by 10. Example: i = -1 gives quot 1844674407370955161, quot*10 wraps to
        // -6, rem = -1 - (-6) = 5, so the result is "18446744073709551615".
        long quot = (i >>> 1) / 5;
        long rem = i - quot * 10;
        return Long.toString(quot) + rem;
    }

    /**
     * The cast to T is unchecked, so the caller must pass a type matching its target. Null json,
     * and any exception, which is printed, give null.
     */
    public static <T> T parseJson(String json, Type type) {
        if (json == null) {
            return null;
        }
        T instance = null;
        try {
            instance = SGSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JsonIOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }
}
