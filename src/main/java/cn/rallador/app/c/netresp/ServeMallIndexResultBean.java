/*
 * Payload of ServeMallIndexResultResp: the index result is only a list of TplTopicVo entries,
 * which is null when absent.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;
import java.util.ArrayList;

public class ServeMallIndexResultBean implements Serializable {

    private ArrayList<TplTopicVo> tplTopicVoList;

    public ArrayList<TplTopicVo> getTplTopicVoList() {
        return tplTopicVoList;
    }

    public void setTplTopicVoList(ArrayList<TplTopicVo> tplTopicVoList) {
        this.tplTopicVoList = tplTopicVoList;
    }
}
