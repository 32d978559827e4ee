// Stand-in for the InfiniteFoldingView library (francis.ciruy.com.infinitefoldingview, JitPack only): the content list adapter; rows are drawn by the content controller.
package francis.ciruy.com.infinitefoldingview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import francis.ciruy.com.infinitefoldingview.controller.viewController.ContactViewController;
import francis.ciruy.com.infinitefoldingview.entity.BaseContactEntity;
import francis.ciruy.com.infinitefoldingview.entity.OnItemChildViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class CustomContactViewAdapter<T extends BaseContactEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<BaseContactEntity> data = new ArrayList<>();
    private ContactViewController<?> controller;
    private OnItemChildViewClickListener clickListener;

    public CustomContactViewAdapter(Context context) {
        this.context = context;
    }

    public void setController(ContactViewController<?> controller) {
        this.controller = controller;
    }

    public void setClickListener(OnItemChildViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(List<BaseContactEntity> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(controller.create(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final BaseContactEntity entity = data.get(position);
        controller.bind(holder.itemView, entity);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemChildViewClick(v, holder.getAdapterPosition(), "content", entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
