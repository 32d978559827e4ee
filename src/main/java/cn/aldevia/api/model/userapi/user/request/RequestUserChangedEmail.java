package cn.aldevia.api.model.userapi.user.request;

public class RequestUserChangedEmail {
}
