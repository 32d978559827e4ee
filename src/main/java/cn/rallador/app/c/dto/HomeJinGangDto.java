/*
 * Home-feed section holding an ArrayList of MicroAppBean entries, identified by the fixed type
 * code 113.
 */
package cn.rallador.app.c.dto;

import java.util.ArrayList;

public class HomeJinGangDto extends BaseHomeDataDto {

    private ArrayList<MicroAppBean> data;

    public ArrayList<MicroAppBean> getData() {
        return data;
    }

    public void setData(ArrayList<MicroAppBean> data) {
        this.data = data;
    }

    @Override
    public int getType() {
        return 113;
    }
}
