package cn.aldevia.home.sdk.module.home.model.response;

public class RoomResponse {
}
