/*
 * Response envelope whose list sits one level deeper: the HuoDongBean entries are in data.records,
 * so callers must check both data and records for null.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.HuoDongBean;

import java.util.List;

public class HuoDongResp extends BaseResp {
    private HuoDongData data;

    public HuoDongData getData() {
        return data;
    }

    public void setData(HuoDongData data) {
        this.data = data;
    }

    public static class HuoDongData {
        private List<HuoDongBean> records;

        public List<HuoDongBean> getRecords() {
            return records;
        }

        public void setRecords(List<HuoDongBean> records) {
            this.records = records;
        }
    }
}
