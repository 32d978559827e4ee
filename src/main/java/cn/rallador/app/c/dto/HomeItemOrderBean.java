package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * One block of the home feed, in server order.
 */
public class HomeItemOrderBean implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
