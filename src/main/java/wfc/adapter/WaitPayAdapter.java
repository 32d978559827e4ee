/*
 * Binds each unpaid bill record to a row. The row shows a trade-type label, the description, the
 * amount, a selection picture, a status label and the time text from getTimeDiff. The detail
 * button, line, selection image and pay button are registered for child clicks.
 */
package wfc.adapter;

import android.view.View;

import com.payCenter.library.adapter.BaseQuickAdapter;
import com.payCenter.library.adapter.BaseViewHolder;
import com.solrotec.payproject.R;

import java.util.List;

import wfc.bean.WaitPayBean;

public class WaitPayAdapter extends BaseQuickAdapter<WaitPayBean.DataBean.RecordsBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {


    public WaitPayAdapter(int layoutResId, List<WaitPayBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitPayBean.DataBean.RecordsBean item) {

        // Bill types outside 1 to 4 set no label and keep whatever text the row view held.
        if(item.getBillType() == 1){
            helper.setText(R.id.tv_trade_type,"物业缴费");
        }else if(item.getBillType() == 2){
            helper.setText(R.id.tv_trade_type,"月保续费");
        }else if(item.getBillType() == 3){
            helper.setText(R.id.tv_trade_type,"临停缴费");
        }else if(item.getBillType() == 4){
            helper.setText(R.id.tv_trade_type,"临时缴费");
        }

        helper.setText(R.id.tv_title, item.getShowInfo());

        helper.addOnClickListener(R.id.btn_trade_detail);
        helper.addOnClickListener(R.id.line);

        helper.setText(R.id.tv_billAmount, "￥" + item.getPayableAmount());

        helper.addOnClickListener(R.id.img_select);    //点击选择

        // The record's select flag picks the selected or unselected picture, set as the view's
        // background rather than as its image source.
        if(item.getSelect()){
            helper.setBackgroundRes(R.id.img_select,R.mipmap.yixuanzhong);
        }else{
            helper.setBackgroundRes(R.id.img_select,R.mipmap.weixuanzhong);
        }

        // Status strings are matched exactly; other values leave the status label unchanged.
        if (item.getStatus().equals("10")) {
            helper.setText(R.id.tv_trade_status, "待支付");

        } else if (item.getStatus().equals("60")) {
            helper.setText(R.id.tv_trade_status, "支付中");

        } else if (item.getStatus().equals("70")) {
            helper.setText(R.id.tv_trade_status, "交易失败");

        } else if (item.getStatus().equals("80")) {
            helper.setText(R.id.tv_trade_status, "已关闭");

        } else if (item.getStatus().equals("90")) {
            helper.setText(R.id.tv_trade_status, "已完成");

        } else if (item.getStatus().equals("100")) {
            helper.setText(R.id.tv_trade_status, "已撤销");

        }

        helper.addOnClickListener(R.id.btn_goPay);

        // The time text is shown exactly as getTimeDiff returns it, with no formatting here.
        helper.setText(R.id.cv_time, item.getTimeDiff());

    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }


}
