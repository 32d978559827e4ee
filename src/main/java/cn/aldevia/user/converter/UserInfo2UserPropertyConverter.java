/*
 * Builds the property map that updateUserProperty sends, either the map that the UserInfo's
 * getProperty returns or a new HashMap when that is null.
 */
package cn.aldevia.user.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.user.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * UserInfo => Map  用户属性
 */
public class UserInfo2UserPropertyConverter extends EntityConverter<UserInfo, Map<String, Object>> {


  @Override
  public Map<String, Object> convert(UserInfo convertFrom) {

    Map<String, Object> properties;
    if (convertFrom.getProperty() != null) {
      properties = convertFrom.getProperty();
    } else {
      properties = new HashMap<>();
    }
    final boolean isCloudIntercomOn = convertFrom.isCloudIntercomOn();
    // The key is always put, so the returned map is never empty and always reflects
    // isCloudIntercomOn.
    properties.put("cloud_intercom_state", isCloudIntercomOn);
    return properties;
  }

}
