package cn.aldevia.api.model.homeapi.response;

public class ResponseHomeRoomDetail {
}
