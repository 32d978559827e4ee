/*
 * Home-feed section holding a list of AdConfigBean entries in xingxuanList, identified by the
 * fixed type code 118.
 */
package cn.rallador.app.c.dto;

import java.util.List;

/**
 * 星选
 *
 */
public class HomeXingXuanDto extends BaseHomeDataDto {

    private List<AdConfigBean> xingxuanList;

    public List<AdConfigBean> getXingxuanList() {
        return xingxuanList;
    }

    public void setXingxuanList(List<AdConfigBean> xingxuanList) {
        this.xingxuanList = xingxuanList;
    }

    @Override
    public int getType() {
        return 118;
    }
}
