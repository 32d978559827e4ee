/*
 * Builds transparent placeholder views of a requested size and wraps them in a RecyclerView view
 * holder, so an adapter can reserve empty space.
 */
package cn.aldevia.smarthome_v2_android.utils.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class TranslateHelperView {
    /**
     * View-type values for adapters; nothing in this class reads them.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_NORMAL = 1;

    public static View getView(Context context, int w, int h) {
        View view = new View(context);
        ViewGroup.LayoutParams lay = new ViewGroup.LayoutParams(w, h);
        view.setLayoutParams(lay);
        view.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        return view;
    }

    public static TranslateHeaderViewHolder getViewHolder(Context context, int w, int h) {
        return new TranslateHeaderViewHolder(TranslateHelperView.getView(context, w, h));
    }

    public static class TranslateHeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private, so other packages obtain holders through getViewHolder.
         */
        TranslateHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
