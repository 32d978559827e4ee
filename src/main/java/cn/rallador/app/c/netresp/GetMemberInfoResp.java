/*
 * Member info envelope: BaseResp's code and message with one MemberInfoBean under data, null when
 * the server sends no data.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * Member info answer.
 */
public class GetMemberInfoResp extends BaseResp implements Serializable {
    private cn.rallador.app.c.dto.MemberInfoBean data;

    public cn.rallador.app.c.dto.MemberInfoBean getData() {
        return data;
    }

    public void setData(cn.rallador.app.c.dto.MemberInfoBean data) {
        this.data = data;
    }
}
