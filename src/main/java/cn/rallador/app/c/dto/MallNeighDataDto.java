/*
 * Bundles one shop component's settings and content: a classSetting string, an int type, and lists
 * of TplTopicClassDto, AdConfigBean and ServiceMallArticleResultBean. Unlike the home-feed
 * sections, it does not extend BaseHomeDataDto. Its type is therefore a mutable field set by the
 * caller rather than a fixed code.
 */
package cn.rallador.app.c.dto;

import cn.rallador.app.c.netresp.ServiceMallArticleResultBean;
import cn.rallador.app.c.netresp.TplTopicClassDto;

import java.io.Serializable;
import java.util.ArrayList;

//商铺组件内容bean 包含广告列表  topic列表  文章列表
public class MallNeighDataDto implements Serializable{


    private String classSetting;

    /**
     * Defaults to 0 until setType is called; this class assigns no fixed value.
     */
    private int type;


    /**
     * All three lists stay null until set, and no empty default is created.
     */
    private ArrayList<TplTopicClassDto>  ttcds;
    private ArrayList<AdConfigBean>  acbs;
    private ArrayList<ServiceMallArticleResultBean>  smarbs;

    public String getClassSetting() {
        return classSetting;
    }

    public void setClassSetting(String classSetting) {
        this.classSetting = classSetting;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<TplTopicClassDto> getTtcds() {
        return ttcds;
    }

    public void setTtcds(ArrayList<TplTopicClassDto> ttcds) {
        this.ttcds = ttcds;
    }

    public ArrayList<AdConfigBean> getAcbs() {
        return acbs;
    }

    public void setAcbs(ArrayList<AdConfigBean> acbs) {
        this.acbs = acbs;
    }

    public ArrayList<ServiceMallArticleResultBean> getSmarbs() {
        return smarbs;
    }

    public void setSmarbs(ArrayList<ServiceMallArticleResultBean> smarbs) {
        this.smarbs = smarbs;
    }
}
