/*
 * Lists enum options for a scene condition or action as a single-choice list with a checkbox on
 * each row. checkIndex holds the chosen row index. A click stores the new index and rebinds the
 * whole list. Each bind checks a row when the string form of its current value equals that of the
 * chosen row's value, so matching is by value rather than by position.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionAction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 选择枚举值rv适配器
 */

public class DataTypeEnumNewAdapter extends BaseQuickAdapter<SceneConditionAction, BaseViewHolder> {
    /**
     * Chosen row index. The caller sets it first, and getCheckIndex reads it back.
     */
    private int checkIndex;

    public DataTypeEnumNewAdapter(int checkIndex) {
        super(R.layout.item_data_type_enum);
        this.checkIndex = checkIndex;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DataTypeEnumNewAdapter.this.checkIndex = position;
                // A full rebind is needed so that the row that was checked before is cleared as
                // well as the new one checked.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // 更换 check 图标
        CheckBox cbTypeEnum = baseViewHolder.getView(R.id.cb_item_data_type_enum);
        cbTypeEnum.setButtonDrawable(StyleHelper.createThreeStateRoundIconDrawable());
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneConditionAction item) {
        TextView mTvEnumName = helper.getView(R.id.tv_item_data_type_enum);
        CheckBox mCheckBox = helper.getView(R.id.cb_item_data_type_enum);
        // 用来判断当前item是否被选中
        String checkValue = String.valueOf(getCheckValue());
        if (item != null) {
            mTvEnumName.setText(String.valueOf(item.getCurState()));
            mCheckBox.setChecked(StringUtil.equals(checkValue, String.valueOf(item.getCurValue())));
        } else {
            mTvEnumName.setText("");
            mCheckBox.setChecked(false);
        }
    }

    private Object getCheckValue() {
        SceneConditionAction selectedItem = getItem(checkIndex);
        return selectedItem != null ? selectedItem.getCurValue() : null;
    }
}
