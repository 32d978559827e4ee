/*
 * Home-feed section holding an ArrayList of GuanjiaBean entries, identified by the fixed type code
 * 115. The list stays null until set.
 */
package cn.rallador.app.c.dto;

import java.util.ArrayList;

/**
 * 管家服务
 *
 */
public class HomeGuanJiaDto extends BaseHomeDataDto {

    private ArrayList<GuanjiaBean> guanjiaList;

    public ArrayList<GuanjiaBean> getGuanjiaList() {
        return guanjiaList;
    }

    public void setGuanjiaList(ArrayList<GuanjiaBean> guanjiaList) {
        this.guanjiaList = guanjiaList;
    }

    @Override
    public int getType() {
        return 115;
    }
}
