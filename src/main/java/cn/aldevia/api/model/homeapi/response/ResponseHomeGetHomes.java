/*
 * Response wrapping Home entries under the JSON key list.
 */
package cn.aldevia.api.model.homeapi.response;

import cn.aldevia.api.model.homeapi.Home;
import java.util.List;

public class ResponseHomeGetHomes {

    public List<Home> list;
}
