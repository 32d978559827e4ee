/*
 * Holds one house entry for a choose-house list. convertFromResp builds it from a RoomInfoBean,
 * copying the display fields and also packing the project and room identifiers into a nested
 * ProjectBean.
 */
package cn.rallador.app.c.bean;

import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.dto.RoomInfoBean;

/**
 * 选择房子的实体bean
 */
public class ChooseHouseBean {
    private String house;        //房子名称
    private String community;    //小区名称
    private String isDefault;    //是否默认
    private String isRush;       //是否急
    private String isInAuth;     //是否在授权中
    private int storeType;       //配置类型
    private String storeUrl;     //项目入口地址

    /**
     * Carries the ids, names and store settings a caller needs once this house is chosen.
     */
    private ProjectBean projectBean;

    /**
     * Only house and community start as empty strings; the flag fields stay null until set.
     */
    public ChooseHouseBean() {
        house = "";
        community = "";
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getIsRush() {
        return isRush;
    }

    public void setIsRush(String isRush) {
        this.isRush = isRush;
    }

    public String getIsInAuth() {
        return isInAuth;
    }

    public void setIsInAuth(String isInAuth) {
        this.isInAuth = isInAuth;
    }

    public ProjectBean getProjectBean() {
        return projectBean;
    }

    public void setProjectBean(ProjectBean projectBean) {
        this.projectBean = projectBean;
    }

    /**
     * r must be non-null; the room's full name serves as both the displayed house name and the
     * ProjectBean room name.
     */
    public static ChooseHouseBean convertFromResp(RoomInfoBean r) {
        ChooseHouseBean bean = new ChooseHouseBean();
        bean.setHouse(r.getRoomFullName());   //房子名称用全称
        bean.setCommunity(r.getProjectName());
        bean.setIsDefault(r.getIsDefault());
        bean.setIsRush(r.getIsRush());
        bean.setIsInAuth(r.getIsInAuth());
        ProjectBean projectBean = new ProjectBean();
        // Project and room ids are stored in ProjectBean as text through String.valueOf.
        projectBean.setProjectId(String.valueOf(r.getProjectId()));
        projectBean.setProjectName(r.getProjectName());
        projectBean.setRoomId(String.valueOf(r.getRoomId()));
        projectBean.setRoomName(r.getRoomFullName());
        // Store type and URL go only into the nested ProjectBean, not into this bean's own fields.
        projectBean.setStoreType(r.getStoreType());
        projectBean.setStoreUrl(r.getStoreUrl());
        bean.setProjectBean(projectBean);
        return bean;
    }
}
