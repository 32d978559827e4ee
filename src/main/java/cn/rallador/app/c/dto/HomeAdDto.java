/*
 * Home-feed section holding a list of AdConfigBean entries, identified by the fixed type code 114.
 */
package cn.rallador.app.c.dto;

import java.util.List;

public class HomeAdDto extends BaseHomeDataDto {


    private List<AdConfigBean> adList;

    public List<AdConfigBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdConfigBean> adList) {
        this.adList = adList;
    }

    @Override
    public int getType() {
        return 114;
    }

}
