/*
 * Converts a house certificate into a HouseIdentify. It folds the server status codes into a
 * smaller set of local statuses and supplies a fixed rejection reason for two codes. The reason is
 * written back onto the input certificate before the field copy, so the caller's object is changed
 * too. The reverse conversion returns null.
 */
package cn.aldevia.mine.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.estate.api.models.houseapi.HouseCertificate;
import cn.aldevia.mine.house.model.HouseIdentify;

public class HouseIdentifyConverter extends EntityConverter<HouseCertificate, HouseIdentify> {
    @Override
    public HouseIdentify convert(HouseCertificate houseBusinessCertificate) {
        HouseIdentify houseIdentify = new HouseIdentify();

        int status;
        // Mapping: -3 and -1 become 2, -2 becomes 3, 1 stays 1, and 0 or any other code becomes 0.
        // For example, -1 keeps the server's own unpassReason, while -3 overwrites it.
        switch (houseBusinessCertificate.status) {
            case -3:
                status = 2;
                // Sets the reason to "exited the house" on the input object, so it flows into
                // setUnpassReason below.
                houseBusinessCertificate.unpassReason = "已退出房屋";
                break;
            case -2:
                status = 3;
                // Sets the reason to "user cancelled certification" on the input object.
                houseBusinessCertificate.unpassReason = "用户主动取消认证";
                break;
            case -1:
                status = 2;
                break;
            case 0:
                status = 0;
                break;
            case 1:
                status = 1;
                break;
            default:
                status = 0;
                break;
        }
        houseIdentify.setStatus(status);
        houseIdentify.setId(houseBusinessCertificate.id);
        houseIdentify.setPhone(houseBusinessCertificate.phone);
        houseIdentify.setHouseId(houseBusinessCertificate.houseId);
        houseIdentify.setProjectId(houseBusinessCertificate.projectId);
        houseIdentify.setHouseId(houseBusinessCertificate.houseId);
        houseIdentify.setUserId(houseBusinessCertificate.userId);
        houseIdentify.setUsername(houseBusinessCertificate.username);
        houseIdentify.setHouseFullName(houseBusinessCertificate.houseFullName);
        houseIdentify.setUnpassReason(houseBusinessCertificate.unpassReason);
        houseIdentify.setCertificateId(houseBusinessCertificate.certificateId);
        houseIdentify.setCertificateType(houseBusinessCertificate.certificateType);
        houseIdentify.setCreateTime(houseBusinessCertificate.createTime);
        houseIdentify.setUpdateTime(houseBusinessCertificate.updateTime);
        return houseIdentify;
    }

    @Override
    public HouseCertificate reconvert(HouseIdentify entity) {
        // Reverse conversion is not supported and returns null.
        return null;
    }
}
