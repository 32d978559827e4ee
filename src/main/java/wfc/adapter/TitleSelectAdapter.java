/*
 * Renders a row of title chips. The chip at position checkPoi is painted red with white text, and
 * all others are painted grey.
 */
package wfc.adapter;

import android.view.View;
import android.widget.TextView;

import com.payCenter.library.adapter.BaseQuickAdapter;
import com.payCenter.library.adapter.BaseViewHolder;
import com.solrotec.payproject.R;

import java.util.List;

import wfc.bean.TitleBean;

public class TitleSelectAdapter extends BaseQuickAdapter<TitleBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Position of the highlighted chip, 0 by default so the first chip starts selected.
     * setCheckPoi only stores the value. Rows restyle when they are next bound, so the list must
     * be refreshed for a change to show.
     */
    private int checkPoi = 0;



    public int getCheckPoi() {
        return checkPoi;
    }

    public void setCheckPoi(int checkPoi) {
        this.checkPoi = checkPoi;
    }

    public TitleSelectAdapter(int layoutResId, List<TitleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TitleBean item) {
        TextView textview = helper.getView(R.id.txt_name);
        if(checkPoi == helper.getAdapterPosition()){
            textview.setBackgroundResource(R.drawable.shape_solid_red6_cursor20);
            textview.setTextColor(mContext.getResources().getColor(R.color.color_white));
        }else{
            textview.setBackgroundResource(R.drawable.shape_solid_grey22_cursor20);
            textview.setTextColor(mContext.getResources().getColor(R.color.color_gray21));
        }


        helper.setText(R.id.txt_name, item.name);
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }


}
