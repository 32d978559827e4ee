/*
 * Builds the API-side device authority from the app model by copying id, authority and sub-role.
 */
package cn.aldevia.smarthome_v2_android.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.deviceapi.DeviceAuthority;
import cn.aldevia.smarthome_v2_android.ui.member.model.SHDeviceAuthority;

public class DeviceAuthorityConverter extends EntityConverter<SHDeviceAuthority, DeviceAuthority> {

    @Override
    public DeviceAuthority convert(SHDeviceAuthority shDeviceAuthority) {
        DeviceAuthority deviceAuthority = new DeviceAuthority();
        // The app keeps the id as a string, and it must hold a decimal integer here. For example,
        // "12" gives 12, while an empty or non-numeric id makes parseInt throw
        // NumberFormatException.
        deviceAuthority.id = Integer.parseInt(shDeviceAuthority.getId());
        deviceAuthority.authority = shDeviceAuthority.getAuthority();
        deviceAuthority.subRole = shDeviceAuthority.getSubRole();
        return deviceAuthority;
    }

    @Override
    public SHDeviceAuthority reconvert(DeviceAuthority deviceAuthority) {
        return null;
    }
}
