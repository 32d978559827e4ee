/*
 * A serializable holder for one int count, which reads 0 when never set.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * A coupon count.
 */
public class CouponInfo implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
