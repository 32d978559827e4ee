/*
 * Lists shipping addresses with single selection, kept as an address id. Each row shows a selected
 * or unselected icon by comparing its id with selectId, plus a default label, the receiver with
 * phone, and the full address. Tapping a row hands the AddressBean to the SelectAddressCallback,
 * then stores its id as selectId and redraws every row so the icon moves to it. Callers read the
 * current id with getSelectId; setSelectId only stores a new id, and rows reflect it on their next
 * bind.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.netresp.AddressBean;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MallAddressListAdapter extends RecyclerView.Adapter<MallAddressListAdapter.GridViewHolder>{

    private Context mContext;
    /**
     * The empty list is replaced by whatever the constructor receives, null included; getItemCount
     * returns 0 for null.
     */
    private List<AddressBean> mData = new ArrayList<>();
    private SelectAddressCallback callback;
    /**
     * Id of the selected address; null or empty means no row shows as selected.
     */
    private String selectId;

    public MallAddressListAdapter(Context context, List<AddressBean> list, String selectId, SelectAddressCallback callback) {
        this.mContext = context;
        this.mData = list;
        this.selectId = selectId;
        this.callback = callback;
    }


    public String getSelectId() {
        return selectId;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mall_address_list_item, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {

        AddressBean data = mData.get(position);

        if (data == null) {
            return;
        }

        // isEmpty guards the equals call, so a null selectId marks no row and never throws here.
        if (!TextUtils.isEmpty(selectId) && selectId.equals(data.getId())) {
            holder.iconSelect.setImageResource(R.mipmap.icon_address_seleccted);
        } else {
            holder.iconSelect.setImageResource(R.mipmap.icon_address_un_select);
        }


        // Only isDefault equal to 1 shows the default label; any other value hides it, including
        // on recycled rows.
        if (data.getIsDefault()==1){
            holder.txtDefaultLabel.setVisibility(View.VISIBLE);
        }else {
            holder.txtDefaultLabel.setVisibility(View.GONE);
        }

        // Receiver name and mobile are joined by two spaces on one line.
        holder.txtNamePhone.setText(data.getReceiverName() + "  " + data.getMobile());
        holder.txtAddress.setText(data.getAddressFull());

        holder.itemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection only changes when a callback is set; without one the tap is just
                // tracked.
                if (callback != null) {
                    callback.callback(data);
                    selectId = data.getId();
                    // A full refresh is used because the previously selected row, wherever it
                    // sits, has to lose its icon as well.
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        holder.iconEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showCenterToast("编辑");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public class GridViewHolder extends RecyclerView.ViewHolder {
        View itemContent;
        ImageView iconSelect;
        ImageView iconEdit;
        TextView txtNamePhone;
        TextView txtDefaultLabel;
        TextView txtAddress;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            itemContent = itemView.findViewById(R.id.item_content);
            iconSelect = itemView.findViewById(R.id.icon_select);
            iconEdit = itemView.findViewById(R.id.icon_edit);
            txtNamePhone = itemView.findViewById(R.id.txt_name_phone);
            txtDefaultLabel = itemView.findViewById(R.id.txt_default_label);
            txtAddress = itemView.findViewById(R.id.txt_address);
        }
    }

    /**
     * Receives the address chosen by a row tap, before the adapter updates selectId and redraws.
     */
    public interface SelectAddressCallback {
        public void callback(AddressBean data);
    }
}
