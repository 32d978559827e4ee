/*
 * Home-feed section holding a list of GonggaoBean entries, identified by the fixed type code 112.
 */
package cn.rallador.app.c.dto;

import java.util.List;

public class HomeGongGaoDto extends BaseHomeDataDto {
    private List<GonggaoBean> gonggaoList;

    public List<GonggaoBean> getGonggaoList() {
        return gonggaoList;
    }

    public void setGonggaoList(List<GonggaoBean> gonggaoList) {
        this.gonggaoList = gonggaoList;
    }

    @Override
    public int getType() {
        return 112;
    }
}
