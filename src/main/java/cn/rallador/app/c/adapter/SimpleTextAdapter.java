/*
 * Feeds notice entries into a marquee view, inflating one text row layout per item and filling its
 * text view with the entry's title.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.dto.GonggaoBean;

import com.xj.marqueeview.base.CommonAdapter;
import com.xj.marqueeview.base.ViewHolder;

import java.util.List;

public class SimpleTextAdapter extends CommonAdapter<GonggaoBean> {

    public SimpleTextAdapter(Context context, List<GonggaoBean> datas) {
        super(context, R.layout.item_home_gonggao_layout, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, GonggaoBean item, int position) {
        /**设置文字*/
        TextView tv = (TextView) viewHolder.getView(R.id.item);
        // A null or empty title writes an empty string, so a reused row never keeps an older
        // notice's text.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tv.setText(item.getTitle());
        } else {
            tv.setText("");
        }
    }
}
