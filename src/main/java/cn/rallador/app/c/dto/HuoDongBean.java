/*
 * A serializable holder for one activity card: poster, title, place, start and end times, sign-up
 * counts, status and a path. It has no logic; each field is read and written through a plain
 * getter and setter.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * A community activity of the home feed.
 */
public class HuoDongBean implements Serializable {
    private String posterUrl;
    private String title;
    private String place;
    /**
     * Begin and end are longs whose unit is not fixed here; check the callers before formatting
     * them as dates.
     */
    private long beginTimeStamp;
    private long endTimeStamp;
    /**
     * isSign is an int flag rather than a boolean, and this class gives no meaning to its values.
     */
    private int isSign;
    /**
     * sumNum and signUpNum are independent counts; nothing here keeps signUpNum at or below
     * sumNum.
     */
    private int sumNum;
    private int signUpNum;
    /**
     * activityStatus is a raw int, and this class defines no status values.
     */
    private int activityStatus;
    /**
     * Stored exactly as given, with no check that it is set or well formed.
     */
    private String activityPath;

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public long getBeginTimeStamp() {
        return beginTimeStamp;
    }

    public void setBeginTimeStamp(long beginTimeStamp) {
        this.beginTimeStamp = beginTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getSumNum() {
        return sumNum;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }

    public int getSignUpNum() {
        return signUpNum;
    }

    public void setSignUpNum(int signUpNum) {
        this.signUpNum = signUpNum;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getActivityPath() {
        return activityPath;
    }

    public void setActivityPath(String activityPath) {
        this.activityPath = activityPath;
    }
}
