// Stand-in for the InfiniteFoldingView library (francis.ciruy.com.infinitefoldingview, JitPack only): a tap on a title or a content row.
package francis.ciruy.com.infinitefoldingview.entity;

import android.view.View;

public interface OnItemChildViewClickListener {
    void onItemChildViewClick(View view, int pos, String action, Object entity);
}
