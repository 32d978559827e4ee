/*
 * Binds each bill record to a row. The row shows a trade-type label from the numeric bill type,
 * the close time, the description, the amount prefixed with the yuan sign, a status label and an
 * optional refund label. Status and refund status are compared as exact strings, so a value such
 * as "10.0" matches none of the cases.
 */
package wfc.adapter;

import android.view.View;

import com.payCenter.library.adapter.BaseQuickAdapter;
import com.payCenter.library.adapter.BaseViewHolder;
import com.solrotec.payproject.R;

import java.util.List;

import wfc.bean.CompletePayBean;

public class CompleteAdapter extends BaseQuickAdapter<CompletePayBean.DataBean.RecordsBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {

    public CompleteAdapter(int layoutResId, List<CompletePayBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompletePayBean.DataBean.RecordsBean item) {

        // Only types 1 to 4 set a label; any other value leaves tv_trade_type holding whatever
        // text it had.
        if(item.getBillType() == 1){
            helper.setText(R.id.tv_trade_type,"物业缴费");
        }else if(item.getBillType() == 2){
            helper.setText(R.id.tv_trade_type,"月保续费");
        }else if(item.getBillType() == 3){
            helper.setText(R.id.tv_trade_type,"临停缴费");
        }else if(item.getBillType() == 4){
            helper.setText(R.id.tv_trade_type,"临时缴费");
        }

        helper.addOnClickListener(R.id.line);
        helper.setText(R.id.tv_time, item.getBillCloseTime());

        helper.setText(R.id.tv_title, item.getShowInfo());

        helper.setText(R.id.tv_billAmount, "￥" + item.getPayableAmount());

        // Status "10" hides the pay button and every other status shows it. The detail button is
        // hidden in both cases, yet it is still registered for clicks below.
        if (item.getStatus().equals("10")) {
            helper.getView(R.id.btn_goPay).setVisibility(View.GONE);
            helper.getView(R.id.btn_trade_detail).setVisibility(View.GONE);

        } else {
            helper.getView(R.id.btn_goPay).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_trade_detail).setVisibility(View.GONE);
        }

        // Unlisted status codes set no text, leaving the status label unchanged.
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


        helper.addOnClickListener(R.id.btn_trade_detail);
        helper.addOnClickListener(R.id.btn_goPay);

        // The refund label is shown only for codes 50, 60, 70 and 90, each with its own text; any
        // other value hides it.
        switch (item.getRefundStatus()) {
            //--------退款状态
            case "50":
                helper.setVisible(R.id.tv_bill_status, true);
                helper.setText(R.id.tv_bill_status,"拒绝退款");
                break;
            case "60":
                helper.setVisible(R.id.tv_bill_status, true);
                helper.setText(R.id.tv_bill_status,"退款中");
                break;
            case "70":
                helper.setVisible(R.id.tv_bill_status, true);
                helper.setText(R.id.tv_bill_status,"退款失败");
                break;
            case "90":
                helper.setVisible(R.id.tv_bill_status, true);
                helper.setText(R.id.tv_bill_status,"退款完成");
                break;
            default:
                helper.setVisible(R.id.tv_bill_status, false);
                break;
        }
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }
}
