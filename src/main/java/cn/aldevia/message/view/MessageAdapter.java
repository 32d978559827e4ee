package cn.aldevia.message.view;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.helper.ShadowDrawableHelper;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.DateUtil;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.base.widgets.ExpandableTextView;
import cn.aldevia.message.R;
import cn.aldevia.message.model.ParkMessage;
import cn.aldevia.message.utils.MessageCommonUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

//报警消息 消息adapter
public class MessageAdapter extends BaseMultiItemQuickAdapter<ParkMessage, BaseViewHolder> implements LoadMoreModule {

    /**
     * One drawable instance is shared by every unread dot in every row; it is tinted once here, so
     * a change to it shows in all rows.
     */
    private final Drawable dotDrawable;

    public MessageAdapter(List<ParkMessage> data) {
        super(data);
        // Item types 0, 1 and 2 must match the item types carried by ParkMessage and the cases in
        // convert; any other type binds nothing.
        addItemType(0, MessageCommonUtil.getLayoutId("LAYOUT_ITEM_SOCIAL_SERVICE"));
        addItemType(1, MessageCommonUtil.getLayoutId("LAYOUT_ITEM_DEVICE_ALARM"));
        addItemType(2, MessageCommonUtil.getLayoutId("LAYOUT_ITEM_MESSAGE_NOTIFICATION"));
        dotDrawable = ShadowDrawableHelper.getInstance().createShapeDrawable(1, 0, null);
        StyleHelper.getInstance().setSingleDrawableTintColor(StyleHelper.getInstance().getColor(5), dotDrawable);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Agree and refuse taps, and taps on an alarm's text or a notification row (the activity
        // marks the message read and expands it), are routed to the activity's item child click
        // listener; the ids are added before super binds the holder's child listeners, or the
        // first row gets none.
        addChildClickViewIds(R.id.btn_message_agree, R.id.btn_message_refuse, R.id.v_bg, R.id.cl_item_msg_notification_container);
        BaseViewHolder holder = super.onCreateViewHolder(parent,viewType);
        ImageView ivUnread = holder.getViewOrNull(R.id.iv_unread);
        if (ivUnread != null) {
            ivUnread.setImageDrawable(dotDrawable);
        }
        ImageView ivUnreadPoint = holder.getViewOrNull(R.id.id_unread_point);
        if (ivUnreadPoint != null) {
            ivUnreadPoint.setImageDrawable(dotDrawable);
        }
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ParkMessage item) {
        switch (helper.getItemViewType()) {
            case 0:
                convertSocialService(helper,item);
                break;
            case 1:    //设备报警
                convertDeviceAlarm(helper, item);
                break;
            case 2:    //消息通知列表
                convertMessageNotification(helper, item);
                break;
        }
    }

    private void convertSocialService(BaseViewHolder helper, final ParkMessage item) {
        String time;
        // An empty time shows a blank rather than being passed to the date parser.
        if (TextUtils.isEmpty(item.getTime())) {
            time = "";
        } else {
            time = DateUtil.getStringByFormat(item.getTime(), DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SS_Z, DateUtil.FORMAT_yyyy_MM_dd_HH_mm);
        }
        helper.setText(R.id.tv_message_time,time)
                .setText(R.id.tv_message_title,item.getMessageTitle())
                .setText(R.id.tv_message_content,item.getMessageIntro())
                .setGone(R.id.tv_message_content,!TextUtils.isEmpty(item.getMessageIntro()))
                .setVisible(R.id.iv_unread,!item.isRead());
        ImageView ivMessage = helper.getView(R.id.iv_message);
        if (TextUtils.isEmpty(item.getMessageImg())) {
            ImageLoaderUtil.loadCenterCropCornerImage(R.drawable.icon_social_message,null,ivMessage);
        } else {
            ImageLoaderUtil.loadCenterCropCornerImage(item.getMessageImg(),null,ivMessage);
        }
    }

    private void convertDeviceAlarm(BaseViewHolder helper, final ParkMessage item) {
        String time;
        if (TextUtils.isEmpty(item.getTime())) {
            time = "";
        } else {
            time = DateUtil.getStringByFormat(item.getTime(), DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SS_Z, DateUtil.FORMAT_yyyy_MM_dd_HH_mm);
        }
        helper.setText(R.id.tv_message_title, item.getMessageTitle())
                .setText(R.id.tv_message_time, time);
        ExpandableTextView mExpandText = helper.getView(R.id.v_bg);
        ImageView mUnreadIcon = helper.getView(R.id.id_unread_point);
        mUnreadIcon.setVisibility(item.isRead() ? View.GONE:View.VISIBLE);
        // Expand state lives on the item, so a recycled row shows the same state; the second
        // argument is true when collapsed.
        mExpandText.setText(Html.fromHtml(item.getMessageContent()).toString(), !item.isExpand());
        // The listener captures this item, and each rebind replaces it, so the state is written
        // back to the message now shown.
        mExpandText.setOnExpandChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(boolean isExpand) {
                item.setExpand(isExpand);
            }
        });
    }


    private void convertMessageNotification(BaseViewHolder helper, final ParkMessage item) {
        String time;
        if (TextUtils.isEmpty(item.getTime())) {
            time = "";
        } else {
            time = DateUtil.getStringByFormat(item.getTime(), DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SS_Z, DateUtil.FORMAT_yyyy_MM_dd_HH_mm);
        }
        helper.setText(R.id.tv_item_msg_notification_time, time);
        TextView tvTitle = helper.getView(R.id.tv_item_msg_notification_title);
        tvTitle.setText(item.getMessageTitle());
        TextView tvContent = helper.getView(R.id.tv_item_msg_notification_content);
        TextView tvSingleContent = helper.getView(R.id.tv_item_msg_notification_single_content);
        tvContent.setText(Html.fromHtml(item.getMessageContent()));
        tvSingleContent.setText(Html.fromHtml(item.getMessageContent()));
        boolean isEllipse = false;
        // The layout is null before the first measure; line 0 of the one-line view is checked for
        // an ellipsis, otherwise more than one line in the full view counts as truncated.
        Layout layout = tvSingleContent.getLayout();
        if (layout != null) {
            isEllipse = layout.getEllipsisCount(0) > 0;
        } else if (tvContent.getLineCount() > 1) {
            isEllipse = true;
        }
        helper.setVisible(R.id.iv_item_msg_notification_expand_icon, isEllipse)
                .setImageResource(R.id.iv_item_msg_notification_expand_icon,item.isExpand() ? R.drawable.icon_down_normal : R.drawable.icon_right_normal);
        // Full content is shown only when the text is truncated and the item is expanded.
        if (isEllipse && item.isExpand()) {
            tvSingleContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvSingleContent.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
        }
        updateHomeInviteView(helper,item);
        ImageView mUnreadIcon = helper.getView(R.id.iv_item_msg_notification_unread_point);
        // INVISIBLE keeps the dot's space, so title alignment does not change once the message is
        // read.
        mUnreadIcon.setVisibility(item.isRead() ? View.INVISIBLE:View.VISIBLE);
    }

    /**
     * 更新邀请信息
     */
    private void updateHomeInviteView(BaseViewHolder helper, ParkMessage item) {
        TextView tvStatus=helper.getViewOrNull(R.id.tv_message_status);
        Button btnAgree=helper.getViewOrNull(R.id.btn_message_agree);
        Button btnRefuse=helper.getViewOrNull(R.id.btn_message_refuse);
        // Only layouts that include all three invite views are updated; others return unchanged.
        if (tvStatus==null||btnAgree==null||btnRefuse==null){
            return;
        }
        // No associate id or a null status means the message is not an invitation, so all invite
        // controls are hidden.
        if (TextUtils.isEmpty(item.getAssociateId())||item.getStatus()==null){
            tvStatus.setVisibility(View.GONE);
            btnAgree.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.GONE);
        }else if (item.getStatus()==0) {
            btnAgree.setVisibility(View.VISIBLE);
            btnRefuse.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
        }else {
            String status="已处理";
            switch (item.getStatus()){
                case 1:
                    status="已同意";
                    break;
                case 2:
                    status="已拒绝";
                    break;
                case 3:
                    status="已失效";
                    break;
                case 4:
                    status="已取消";
                    break;
            }
            tvStatus.setText(status);
            tvStatus.setVisibility(View.VISIBLE);
            btnAgree.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.GONE);
        }
    }
}
