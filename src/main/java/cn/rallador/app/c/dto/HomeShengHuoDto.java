/*
 * Home-feed section holding an ArrayList of AdConfigBean entries in shenghuoList, identified by
 * the fixed type code 117.
 */
package cn.rallador.app.c.dto;

import java.util.ArrayList;

/**
 *  社区生活
 *
 */
public class HomeShengHuoDto extends BaseHomeDataDto {

    private ArrayList<AdConfigBean> shenghuoList;

    public ArrayList<AdConfigBean> getShenghuoList() {
        return shenghuoList;
    }

    public void setShenghuoList(ArrayList<AdConfigBean> shenghuoList) {
        this.shenghuoList = shenghuoList;
    }

    @Override
    public int getType() {
        return 117;
    }
}
