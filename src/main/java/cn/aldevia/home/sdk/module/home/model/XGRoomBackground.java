/*
 * Element type of getRoomBackgroundImageList, with id, name and url strings.
 */
package cn.aldevia.home.sdk.module.home.model;

/**
 * 房间背景
 */
public class XGRoomBackground {

    public String id;

    public String name;

    public String url;
}
