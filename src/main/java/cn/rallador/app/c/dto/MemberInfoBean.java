/*
 * A serializable snapshot of a member: phone, points, coupon count, member id and a list of card
 * relations, each with a level id, level name, growth value and range end. It has no logic; fields
 * are read and written by plain getters and setters.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Membership of the user: points, coupons and cards (level, growth).
 */
public class MemberInfoBean implements Serializable {
    private String phone;
    /**
     * The point balance as an int, 0 when unset.
     */
    private int integral;
    private int couponNum;
    private String memberId;
    /**
     * The list stays null until set, so check for null before iterating.
     */
    private List<MemberCardRelatsBean> memberCardRelats;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public List<MemberCardRelatsBean> getMemberCardRelats() {
        return memberCardRelats;
    }

    public void setMemberCardRelats(List<MemberCardRelatsBean> memberCardRelats) {
        this.memberCardRelats = memberCardRelats;
    }

    /**
     * Nothing here keeps grow at or below rangeEnd; a display of grow against rangeEnd, such as
     * 120 of 500, must guard against a rangeEnd of 0.
     */
    public static class MemberCardRelatsBean implements Serializable {
        private String levelId;
        private String levelName;
        private int grow;
        private int rangeEnd;

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getGrow() {
            return grow;
        }

        public void setGrow(int grow) {
            this.grow = grow;
        }

        public int getRangeEnd() {
            return rangeEnd;
        }

        public void setRangeEnd(int rangeEnd) {
            this.rangeEnd = rangeEnd;
        }
    }
}
