/*
 * Holds one community entry for a selection list. convertFromResp builds it from a search result
 * and computes the distance from the stored device location to the community's coordinates.
 * compareTo orders entries by that distance, nearest first. An entry without usable coordinates or
 * location gets Double.MAX_VALUE, so it sorts after every located one.
 */
package cn.rallador.app.c.bean;

import cn.rallador.app.c.dto.LocationBean;
import cn.rallador.app.c.dto.SearchProjectResultBean;
import cn.rallador.app.c.manager.ConfigStore;

import com.privonia.modules.loaded.jsapi.GetDistanceUtils;

public class ChooseCommunityBean implements Comparable<ChooseCommunityBean> {
    private String communityName = "";   //小区名称
    private String detailAddress = "";   //小区详细地址
    private String projectId;            //projectId
    private int storeType;               //storeType
    private String storeUrl;             //storeUrl
    private double distanceKM;           //距离（KM单位）,无有效定位或项目商圈经纬度为0时为Double.MAX_VALUE

    public ChooseCommunityBean() {
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public double getDistanceKM() {
        return distanceKM;
    }

    public void setDistanceKM(double distanceKM) {
        this.distanceKM = distanceKM;
    }

    /**
     * Copies name, address, id and store settings straight from resp, then derives distanceKM;
     * resp must be non-null.
     */
    public static ChooseCommunityBean convertFromResp(SearchProjectResultBean resp) {
        ChooseCommunityBean chooseCommunityBean = new ChooseCommunityBean();
        chooseCommunityBean.setCommunityName(resp.getSpaceName());
        chooseCommunityBean.setDetailAddress(resp.getAddress());
        chooseCommunityBean.setProjectId(resp.getSpaceId());
        chooseCommunityBean.setStoreType(resp.getStoreType());
        chooseCommunityBean.setStoreUrl(resp.getStoreUrl());

        // Both coordinates start at 0, so a missing or unparsable value stays 0 and falls to the
        // max-distance branch below.
        double spaceLng = 0, spaceLat = 0;
        try {
            spaceLng = Double.parseDouble(resp.getLng());  //商圈的经度
            spaceLat = Double.parseDouble(resp.getLat());  //商圈的纬度
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }

        LocationBean locationBean = ConfigStore.getInstance().getLocation();
        // The location counts as present when either coordinate is at least 1, so lng 116.4 with
        // lat 0.5 passes, while a location at 0,0 does not.
        if (locationBean != null && (!(locationBean.getLng() < 1) || !(locationBean.getLat() < 1))) { //已获取到定位
            if (spaceLng != 0 && spaceLat != 0) {
                // The argument order is community longitude and latitude first, then device
                // longitude and latitude.
                double distance = GetDistanceUtils.getDistance(spaceLng, spaceLat, locationBean.getLng(), locationBean.getLat());
                chooseCommunityBean.setDistanceKM(distance);
            } else { //项目商圈的经度或纬度为0，将距离置为最大值
                chooseCommunityBean.setDistanceKM(Double.MAX_VALUE);
            }
        } else { //没有有效定位，将距离置为最大值
            chooseCommunityBean.setDistanceKM(Double.MAX_VALUE);
        }

        return chooseCommunityBean;
    }

    @Override
    public int compareTo(ChooseCommunityBean another) {
        // Only the sign of the difference is used: 2.5 minus 1.0 gives 1, so the nearer entry
        // sorts first, and two MAX_VALUE entries compare as equal.
        double result = distanceKM - another.getDistanceKM();
        if (result < 0) {
            return -1;
        } else if (result == 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
