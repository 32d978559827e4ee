/*
 * Lists door entries by equipment name, each with a button whose text, colour, background and
 * enabled state follow the entry's state code. Taps are not handled here. An enabled button posts
 * a MessageEvent with code 54 and the row position on the default EventBus, so a subscriber
 * elsewhere acts on the tap and changes the states in the list.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.dto.BluetoothDoorBean;
import cn.rallador.app.c.dto.MessageEvent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GateListAdapter extends RecyclerView.Adapter<GateListAdapter.GridViewHolder> {

    private static final String TAG = GateListAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Stored as given, not copied, so the caller's later changes to the list show on the next
     * rebind. A null list gives zero rows.
     */
    private List<BluetoothDoorBean> mData;

    public GateListAdapter(Context context, List<BluetoothDoorBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Only swaps the list reference. Nothing is redrawn until a notify method is called on the
     * adapter.
     */
    public void setData(List<BluetoothDoorBean> data){
        this.mData = data;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gate, viewGroup, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        // The holder's adapter position is captured in pos, and that value is what the click event
        // carries.
        final int pos = holder.getAdapterPosition();
        BluetoothDoorBean bluetoothDoorBean = mData.get(pos);
        // A null entry skips binding.
        if(bluetoothDoorBean==null){
            return;
        }
        StringBuilder sb = new StringBuilder();
        // A missing or empty equipment name leaves the name text empty.
        if(!TextUtils.isEmpty(bluetoothDoorBean.getEquipment_name())){
            sb.append(bluetoothDoorBean.getEquipment_name());
        }
        holder.name.setText(sb.toString());
        // State 3 shows the failure text with no background and stays enabled, so a tap posts the
        // same event as the idle state.
        if(mData.get(pos).getState()==3){
            holder.openState.setBackground(null);
            holder.openState.setText("开门失败");
            holder.openState.setTextColor(0xFFE7334A);
            holder.openState.setEnabled(true);
            holder.openState.setOnClickListener(v -> {
                EventBus.getDefault().post(new MessageEvent(54,pos));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }else if(mData.get(pos).getState()==0){
            holder.openState.setBackgroundResource(R.drawable.bg_shape_e7334a);
            holder.openState.setText("开门");
            holder.openState.setTextColor(0xFFFFFFFF);
            holder.openState.setEnabled(true);
            holder.openState.setOnClickListener(v -> {
                EventBus.getDefault().post(new MessageEvent(54,pos));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }else if(mData.get(pos).getState()==1){
            holder.openState.setBackgroundResource(R.drawable.bg_shape_e7334a);
            holder.openState.setText("开门中...");
            holder.openState.setTextColor(0xFFFFFFFF);
            holder.openState.setEnabled(false);

        }else if(mData.get(pos).getState()==2){
            holder.openState.setBackground(null);
            holder.openState.setText("开门成功");
            holder.openState.setTextColor(0xFF29C394);
            holder.openState.setEnabled(false);

        }else{
            holder.openState.setBackgroundResource(R.drawable.bg_shape_e7334a);
            holder.openState.setText("开门");
            holder.openState.setTextColor(0xFFFFFFFF);
            holder.openState.setEnabled(true);
            holder.openState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MessageEvent(54,pos));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {

        TextView openState;
        TextView name;
        RelativeLayout container;

        public GridViewHolder(View itemView) {
            super(itemView);
            openState = itemView.findViewById(R.id.tv_item_state1);
            name = itemView.findViewById(R.id.iv_item_name);
            container=  itemView.findViewById(R.id.item_content);

        }
    }

}
