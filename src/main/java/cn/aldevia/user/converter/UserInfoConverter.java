/*
 * Turns a user detail response into the UserInfo that getUserInfo in UserInfoModel works with.
 * Most fields are copied one to one. Only the birthday is parsed from the server's date-time
 * format and stored in year-month-day form, the reverse of UserInfo2UserBaseInfoConverter.
 */
package cn.aldevia.user.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.userapi.user.response.ResponseUserGetUserDetailInfo;
import cn.aldevia.base.utils.DateUtil;
import cn.aldevia.user.UserInfo;

import java.util.Date;

/**
 * ResponseUserGetUserDetailInfo 转化为 UserInfo 的转换器
 */
public class UserInfoConverter extends EntityConverter<ResponseUserGetUserDetailInfo, UserInfo> {

  /**
   * 将ResponseUserGetUserDetailInfo 转化为 UserInfo
   *
   * @param detailInfo detailInfo
   * @return 用户详细信息
   */
  @Override
  public UserInfo convert(ResponseUserGetUserDetailInfo detailInfo) {

    UserInfo userInfo = new UserInfo();
    //birthday 需特殊处理 因为需要格式化
    Date birthDayDate = DateUtil.getDateByFormat(detailInfo.birthDate, DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SS_Z);
    // When parsing gives null, the birthday is left unset and the remaining fields are still
    // copied.
    if (birthDayDate != null) {
      userInfo.setBirthday(DateUtil.formatData(DateUtil.dateFormatYMD, birthDayDate.getTime()));
    }
    userInfo.setGender(detailInfo.gender);
    userInfo.setNickName(detailInfo.nickname);
    userInfo.setAvatarUrl(detailInfo.avatar);
    userInfo.setAuthorizeCode(detailInfo.authorizeCode);
    // phone is stored as the mobile number, which getUserInfo uses to derive a nickname when the
    // nickname is empty.
    userInfo.setMobile(detailInfo.phone);
    userInfo.setWxOpenId(detailInfo.wxOpenId);
    userInfo.setWbOpenId(detailInfo.wbOpenId);
    // The id set here is what updateUserInfo and updateUserProperty turn into the path id of their
    // requests.
    userInfo.setUserId(detailInfo.id);
    userInfo.setQqOpenId(detailInfo.qqOpenId);
    userInfo.setPwdInitialized(detailInfo.pwdInitialized);
    userInfo.setOtherOpenId(detailInfo.otherOpenId);

    return userInfo;
  }
}
