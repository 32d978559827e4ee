/*
 * Request body sending each member's device authorities as the users list.
 */
package cn.aldevia.api.model.homeapi.request;

import cn.aldevia.api.model.homeapi.HomeMembersDeviceAuthority;
import java.util.List;

public class RequestHomeSetMembersDeviceAuthorities {

    public List<HomeMembersDeviceAuthority> users;
}
