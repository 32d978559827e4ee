/*
 * Response wrapping HomeEventMessage entries under the JSON key list.
 */
package cn.aldevia.api.model.homeapi.response;

import cn.aldevia.api.model.homeapi.HomeEventMessage;
import java.util.List;

public class ResponseHomeGetEventMessages {

    public List<HomeEventMessage> list;
}
