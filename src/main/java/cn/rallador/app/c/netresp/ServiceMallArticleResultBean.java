/*
 * Carries one mall article's display data as plain mutable fields with paired getters and setters:
 * text, counts, author, topic links, linked goods and a list of neighbour URLs. The bean applies
 * no checks or conversions, so a string field that was never set reads as null and a numeric one
 * reads as 0.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, but serializing an instance also needs every object in goodList to be
 * serializable, since ArrayList writes out its elements.
 */
public class ServiceMallArticleResultBean implements Serializable {

    private String id;

    private String title;

    private int collectNum;

    private String httpUrl;

    /**
     * Held as an int, so only whole-number ratios can be stored here.
     */
    private int imgRatio;

    private String publishUserAvatar;

    private String publishUserName;

    private String contentDetail;

    private String contentType;

    private String mainImg;

    private String tourRoute;

    /**
     * Kept apart from readNum; nothing here adds the two counts or picks one, so any total shown
     * is the caller's choice.
     */
    private int virtualReadNum;

    private int readNum;

    private String topicName;

    private String topicUrl;

    /**
     * Null until set; an unset list is not replaced with an empty one, so callers should check
     * before iterating.
     */
    private ArrayList<ServiceMallArticleGoods> goodList;

    private ArrayList<String> neighborUrlList;

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public String getPublishUserAvatar() {
        return publishUserAvatar;
    }

    public void setPublishUserAvatar(String publishUserAvatar) {
        this.publishUserAvatar = publishUserAvatar;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public void setPublishUserName(String publishUserName) {
        this.publishUserName = publishUserName;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTourRoute() {
        return tourRoute;
    }

    public void setTourRoute(String tourRoute) {
        this.tourRoute = tourRoute;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this bean
     * too.
     */
    public ArrayList<String> getNeighborUrlList() {
        return neighborUrlList;
    }

    /**
     * Keeps a reference to the given list rather than a copy; later changes by the caller show
     * through.
     */
    public void setNeighborUrlList(ArrayList<String> neighborUrlList) {
        this.neighborUrlList = neighborUrlList;
    }

    public int getVirtualReadNum() {
        return virtualReadNum;
    }

    public void setVirtualReadNum(int virtualReadNum) {
        this.virtualReadNum = virtualReadNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }

    public int getImgRatio() {
        return imgRatio;
    }

    public void setImgRatio(int imgRatio) {
        this.imgRatio = imgRatio;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    /**
     * Hands back the live list, so edits affect this bean.
     */
    public ArrayList<ServiceMallArticleGoods> getGoodList() {
        return goodList;
    }

    public void setGoodList(ArrayList<ServiceMallArticleGoods> goodList) {
        this.goodList = goodList;
    }

}
