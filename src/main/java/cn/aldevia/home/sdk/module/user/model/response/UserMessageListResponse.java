package cn.aldevia.home.sdk.module.user.model.response;

public class UserMessageListResponse {
}
