/*
 * Request body holding a coordinate list and an optional type; the constructor sets only the
 * coordinate, so type stays null and Gson leaves it out by default.
 */
package cn.aldevia.estate.api.models.houseapi.request;

import java.util.List;

/**
 * 根据坐标获取用户房屋
 */
public class RequestHouseGetUserHousesByCoordinate {
    public List<Double> coordinate;

    public Integer type;

    public RequestHouseGetUserHousesByCoordinate(List<Double> coordinate) {
        this.coordinate = coordinate;
    }
}
