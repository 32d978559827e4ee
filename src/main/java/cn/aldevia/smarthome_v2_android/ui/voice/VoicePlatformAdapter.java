/*
 * Shows voice platform entries in a RecyclerView, one row per VoicePlatform, inflated from the
 * item_voice_platform layout.
 */
package cn.aldevia.smarthome_v2_android.ui.voice;

import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.voice.model.VoicePlatform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class VoicePlatformAdapter extends BaseQuickAdapter<VoicePlatform, BaseViewHolder> {

    public VoicePlatformAdapter() {
        super(R.layout.item_voice_platform);
    }

    /**
     * Called for each bound row: fills the icon, name and description views from the item, passing
     * imgRes to setImageResource as a drawable resource id.
     */
    @Override
    protected void convert(BaseViewHolder helper, VoicePlatform item) {
        TextView tvPlatform = helper.getView(R.id.tv_item_voice_platform);
        TextView tvPlatformDesc = helper.getView(R.id.tv_item_voice_platform_desc);
        ImageView ivPlatform = helper.getView(R.id.iv_item_voice_platform);

        ivPlatform.setImageResource(item.imgRes);
        tvPlatform.setText(item.name);
        tvPlatformDesc.setText(item.description);

    }
}
