/*
 * Maps a UserInfo onto the UserBaseInfo that updateUserInfo sends. Avatar, gender and nickname are
 * copied directly, and a non-empty birthday is reformatted from year-month-day into the server's
 * date-time format; a null or empty birthday leaves birthDate unset.
 */
package cn.aldevia.user.converter;

import android.text.TextUtils;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.userapi.UserBaseInfo;
import cn.aldevia.base.utils.DateUtil;
import cn.aldevia.user.UserInfo;

/**
 * UserInfo 转换成 UserBaseInfo
 */
public class UserInfo2UserBaseInfoConverter extends EntityConverter<UserInfo, UserBaseInfo> {

  @Override
  public UserBaseInfo convert(UserInfo convertFrom) {

    UserBaseInfo userBaseInfo = new UserBaseInfo();
    userBaseInfo.avatar = convertFrom.getAvatarUrl();
    userBaseInfo.gender = convertFrom.getGender();
    userBaseInfo.nickname = convertFrom.getNickName();

    if (!TextUtils.isEmpty(convertFrom.getBirthday()))
      userBaseInfo.birthDate = DateUtil.getStringByFormat(convertFrom.getBirthday(), DateUtil.dateFormatYMD, DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SS_Z);

    return userBaseInfo;
  }


}
