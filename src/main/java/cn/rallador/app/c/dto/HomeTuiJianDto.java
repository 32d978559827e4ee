/*
 * Home-feed section holding a list of AdConfigBean entries in tuijianList, identified by the fixed
 * type code 119.
 */
package cn.rallador.app.c.dto;

import java.util.List;

public class HomeTuiJianDto extends BaseHomeDataDto {

    private List<AdConfigBean> tuijianList;

    public List<AdConfigBean> getTuijianList() {
        return tuijianList;
    }

    public void setTuijianList(List<AdConfigBean> tuijianList) {
        this.tuijianList = tuijianList;
    }

    @Override
    public int getType() {
        return 119;
    }
}
