/*
 * Home-feed section holding a list of AdConfigBean entries in beanList, identified by the fixed
 * type code 111.
 */
package cn.rallador.app.c.dto;

import java.util.List;

public class HomeBannerDto extends BaseHomeDataDto {
    private List<AdConfigBean> beanList;

    public List<AdConfigBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<AdConfigBean> beanList) {
        this.beanList = beanList;
    }

    @Override
    public int getType() {
        return 111;
    }
}
