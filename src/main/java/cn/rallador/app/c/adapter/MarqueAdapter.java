/*
 * Feeds announcement beans to a banner view as single-line pages, each showing the title and a
 * "new" badge. Every page fills the banner's full width and height.
 */
package cn.rallador.app.c.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.dto.GonggaoBean;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MarqueAdapter extends BannerAdapter<GonggaoBean, MarqueAdapter.MarqueAdapterHolder> {

    private static final String TAG = MarqueAdapter.class.getSimpleName();

    public MarqueAdapter(List<GonggaoBean> datas) {
        super(datas);
    }

    @Override
    public MarqueAdapterHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, the root has no layout params, so they are set to fill the
        // banner explicitly.
        LinearLayout ll = (LinearLayout) View.inflate(parent.getContext(), R.layout.item_home_gonggao_layout, null);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new MarqueAdapterHolder(ll);
    }

    @Override
    public void onBindView(MarqueAdapterHolder holder, GonggaoBean data, int position, int size) {
        // A null or empty title clears the text, so a recycled page does not keep an earlier
        // title.
        if (!TextUtils.isEmpty(data.getTitle())) {
            holder.item.setText(data.getTitle());
        } else {
            holder.item.setText("");
        }

        // TextUtils.equals handles null, so only an isNew of exactly "1" shows the badge.
        holder.tvNew.setVisibility(TextUtils.equals(data.getIsNew(), "1") ? View.VISIBLE : View.GONE);
    }

    static public class MarqueAdapterHolder extends RecyclerView.ViewHolder {
        private TextView item;
        private TextView tvNew;

        public MarqueAdapterHolder(View view) {
            super(view);
            item = view.findViewById(R.id.item);
            tvNew = view.findViewById(R.id.tvNew);
        }
    }
}
