package cn.aldevia.smarthome_v2_android;

import org.junit.Test;

import cn.aldevia.sdk.core.model.DataPointValueType;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Data-point values to display strings and back (the rules the device cards and scene editors read). */
public class ProductConfigRulesTest {

    @Test
    public void sh_productConfig_unsignedValuesRoundTrip() {
        // a UINT read from a string comes back as an Integer; shown again it is the unsigned number
        Object uint = ProductConfigUtil.convertString2DataPointValue(DataPointValueType.UINT, "4294967295");
        assertEquals("4294967295", ProductConfigUtil.convertDataPointValue2String(DataPointValueType.UINT, uint));
        assertEquals("255", ProductConfigUtil.convertDataPointValue2String(DataPointValueType.BYTE,
                ProductConfigUtil.convertString2DataPointValue(DataPointValueType.BYTE, "255")));
        assertEquals("65535", ProductConfigUtil.convertDataPointValue2String(DataPointValueType.USHORT,
                ProductConfigUtil.convertString2DataPointValue(DataPointValueType.USHORT, "65535")));
    }

    @Test
    public void sh_productConfig_wrongInputGivesNull() {
        assertNull(ProductConfigUtil.convertString2DataPointValue(DataPointValueType.BOOL, "yes"));
        assertNull(ProductConfigUtil.convertString2DataPointValue(DataPointValueType.INT, "12a"));
        assertEquals(Boolean.TRUE, ProductConfigUtil.convertString2DataPointValue(DataPointValueType.BOOL, " 1 "));
    }
}
