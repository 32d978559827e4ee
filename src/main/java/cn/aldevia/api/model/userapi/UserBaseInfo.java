package cn.aldevia.api.model.userapi;

public class UserBaseInfo {
}
