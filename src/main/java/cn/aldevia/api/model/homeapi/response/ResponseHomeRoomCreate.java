/*
 * Adds nothing to HomeRoom, so the room fields are read as they are.
 */
package cn.aldevia.api.model.homeapi.response;

import cn.aldevia.api.model.homeapi.HomeRoom;

public class ResponseHomeRoomCreate extends HomeRoom {
}
