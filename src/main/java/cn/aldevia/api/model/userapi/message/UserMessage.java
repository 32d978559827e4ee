package cn.aldevia.api.model.userapi.message;

public class UserMessage {
}
