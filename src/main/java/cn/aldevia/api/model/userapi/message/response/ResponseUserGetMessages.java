/*
 * Response with an integer count and a list of UserMessage entries.
 */
package cn.aldevia.api.model.userapi.message.response;

import cn.aldevia.api.model.userapi.message.UserMessage;
import java.util.List;

public class ResponseUserGetMessages {

    public int count;

    public List<UserMessage> list;
}
