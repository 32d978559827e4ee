package cn.aldevia.message.view;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.aldevia.base.helper.ShadowDrawableHelper;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.message.R;
import cn.aldevia.message.model.MessageType;
import cn.aldevia.message.utils.MessageCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * One row per message type, with an unread-count badge.
 */
public class MessageCenterAdapter extends BaseQuickAdapter<MessageType, BaseViewHolder> implements LoadMoreModule{
    private final Drawable dotDrawable;

    public MessageCenterAdapter(List<MessageType> data) {
        super(MessageCommonUtil.getLayoutId("LAYOUT_ITEM_MESSAGE_CENTER"), data);
        // A single oval drawable is shared as the background of every badge.
        dotDrawable = ShadowDrawableHelper.getInstance().createOvalShapeDrawable(StyleHelper.getInstance().getColor(5), 0, 0);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent,viewType);
        TextView tvUnreadCount = holder.getView(R.id.tv_message_count);
        tvUnreadCount.setBackground(dotDrawable);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageType item) {
        // The badge is shown only when the count is above zero; 99 shows "99", while 100 or more
        // shows "...".
        helper.setVisible(R.id.tv_message_count, item.getUnreadCount() > 0)
                .setImageResource(R.id.iv_message_icon, item.getIcon())
                .setText(R.id.tv_message_type_name, item.getTypeName())
                .setText(R.id.tv_message_title, item.getTitle())
                .setText(R.id.tv_message_count, item.getUnreadCount() >= 100 ? "...":String.valueOf(item.getUnreadCount()));
    }
}
