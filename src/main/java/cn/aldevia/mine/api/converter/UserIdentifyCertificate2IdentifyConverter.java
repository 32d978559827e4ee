/*
 * Converts a user identity certificate into an Identity for display. It copies ids and names,
 * reformats the two dates, folds the status code and adds a text label for the certificate type. A
 * null certificate yields an empty Identity rather than null.
 */
package cn.aldevia.mine.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.base.utils.DateUtil;
import cn.aldevia.estate.api.models.userapi.UserIdentifyCertificate;
import cn.aldevia.mine.identity.model.Identity;

public class UserIdentifyCertificate2IdentifyConverter extends EntityConverter<UserIdentifyCertificate, Identity> {

    @Override
    public Identity convert(UserIdentifyCertificate userCertification) {
        Identity identity = new Identity();
        if (userCertification != null){
            identity.setId(userCertification.id);
            identity.setIdentityNumber(userCertification.certificateId);
            identity.setUserName(userCertification.userName);
            identity.setRemark(userCertification.approvalRemarks);
            // config is read without a check, so the certificate must carry a non-null config or
            // this throws NullPointerException.
            identity.setFrontId(userCertification.config.certificateIdFront);
            identity.setBackId(userCertification.config.certificateIdBack);
            // The raw type number is always stored, even when the switch below has no label for
            // it.
            identity.setTypeInt(userCertification.certificateType);

            // Each date is reparsed from dateFormatYMD3 into dateFormatYMD4 through DateUtil; a
            // null date becomes an empty string.
            identity.setSignDate(userCertification.signDate != null ? DateUtil.getStringByFormat(userCertification.signDate, DateUtil.dateFormatYMD3, DateUtil.dateFormatYMD4) : "");
            identity.setExpiryDate(userCertification.expiryDate != null ? DateUtil.getStringByFormat(userCertification.expiryDate, DateUtil.dateFormatYMD3, DateUtil.dateFormatYMD4) : "");

            // Server status 1, 2, 3 becomes local 0, 1, 2; any other value leaves the Identity's
            // status at its default.
            switch (userCertification.status){
                case 1:
                    identity.setStatus(0);
                    break;
                case 2:
                    identity.setStatus(1);
                    break;
                case 3:
                    identity.setStatus(2);
                    break;
                default:
                    break;
            }

            // Types 1 to 4 get the labels ID card, passport, military officer certificate and Hong
            // Kong/Macau travel permit; other types leave the text type unset.
            switch (userCertification.certificateType){
                case 1:
                    identity.setType("身份证");
                    break;
                case 2:
                    identity.setType("护照");
                    break;
                case 3:
                    identity.setType("军官证");
                    break;
                case 4:
                    identity.setType("港澳通行证");
                    break;
                default:
                    break;
            }
        }

        return identity;
    }
}
