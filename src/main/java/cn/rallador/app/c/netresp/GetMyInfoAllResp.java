/*
 * Combined response envelope for the user's own information: a single reply returns user, room and
 * coupon data together inside the nested Data object, on top of BaseResp's fields.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.CouponInfo;
import cn.rallador.app.c.dto.RoomInfoBean;
import cn.rallador.app.c.dto.UserBean;

import java.io.Serializable;

/**
 * 描述：我的信息（用户、房间、优惠券）
 *
 */
public class GetMyInfoAllResp extends BaseResp implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Each member holds one part of the reply: userDTO the user, customerRoomVo the room, and
     * couponVo the coupon info. Any of them stays null if the reply omits it, so callers check
     * each one separately.
     */
    public static class Data implements Serializable {
        private UserBean userDTO;
        private RoomInfoBean customerRoomVo;
        private CouponInfo couponVo;

        public CouponInfo getCouponVo() {
            return couponVo;
        }

        public void setCouponVo(CouponInfo couponVo) {
            this.couponVo = couponVo;
        }

        public RoomInfoBean getCustomerRoomVo() {
            return customerRoomVo;
        }

        public void setCustomerRoomVo(RoomInfoBean customerRoomVo) {
            this.customerRoomVo = customerRoomVo;
        }

        public UserBean getUserDTO() {
            return userDTO;
        }

        public void setUserDTO(UserBean userDTO) {
            this.userDTO = userDTO;
        }
    }
}
