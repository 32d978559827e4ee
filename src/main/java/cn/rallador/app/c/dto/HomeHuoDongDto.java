/*
 * Home-feed section holding a list of HuoDongBean entries, identified by the fixed type code 116.
 * The list stays null until set.
 */
package cn.rallador.app.c.dto;

import java.util.List;

/**
 * 热门活动
 *
 */
public class HomeHuoDongDto extends BaseHomeDataDto {

    private List<HuoDongBean> huodongList;

    public List<HuoDongBean> getHuodongList() {
        return huodongList;
    }

    public void setHuodongList(List<HuoDongBean> huodongList) {
        this.huodongList = huodongList;
    }

    @Override
    public int getType() {
        return 116;
    }
}
