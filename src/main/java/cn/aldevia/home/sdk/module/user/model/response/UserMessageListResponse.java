/*
 * Reply of getUserMessageList: an int count and a list of UserMessageApi.Message entries.
 */
package cn.aldevia.home.sdk.module.user.model.response;

import cn.aldevia.restful.api.app.UserMessageApi;

import java.util.List;

public class UserMessageListResponse {

    public int count;

    public List<UserMessageApi.Message> list;
}
