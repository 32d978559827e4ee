/*
 * Renders one row per SKU feature, each row a flow of selectable value tags built from every SKU's
 * feature values. All rows share selectMap, which maps a feature id to the chosen value. It
 * restores each row's highlight on rebind and is what the callback receives. Tapping a tag records
 * it in the map and reports the whole map. Every bind also reports the map, so the listener sees
 * the current choices whenever a row is drawn.
 */
package cn.rallador.app.c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.dto.SkuListBean;
import cn.rallador.app.c.netresp.ProSkuBean;
import cn.rallador.app.c.netresp.SkuFeatureValueBean;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MallSkuAdapter extends RecyclerView.Adapter<MallSkuAdapter.GridViewHolder> {
    private Context mContext;
    /**
     * One entry per feature row, such as a title with a feature id.
     */
    List<SkuListBean> skuListBeans=new ArrayList<>();
    /**
     * All SKUs of the product, each with its own list of feature values.
     */
    List<ProSkuBean> proSkuBeanList=new ArrayList<>();
    SkuSelectCallback callback;
    /**
     * Holds at most one value per feature id. A later tap in the same row replaces the earlier
     * one.
     */
    HashMap<String,SkuFeatureValueBean> selectMap=new HashMap<>();

    public MallSkuAdapter(Context context, List<SkuListBean> skuListBeans,List<ProSkuBean> proSkuBeanList,SkuSelectCallback callback) {
        mContext = context;
        this.skuListBeans=skuListBeans;
        this.proSkuBeanList=proSkuBeanList;
        this.callback=callback;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sku_list, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        SkuListBean data=skuListBeans.get(position);
        holder.titleTv.setText(data.getTitle());
        // Gathers this row's values from every SKU and drops repeats by value text, keeping the
        // first. For example, SKUs A {red, M} and B {red, L} give the colour row [red from A] and
        // the size row [M, L].
        HashMap<String,SkuFeatureValueBean> map=new HashMap<>();
        List<SkuFeatureValueBean> list=new ArrayList<>();
        for(int i=0;i<proSkuBeanList.size();i++){
            for(int j=0;j<proSkuBeanList.get(i).getProSkuFeatureValueList().size();j++){
                if(proSkuBeanList.get(i).getProSkuFeatureValueList().get(j).getFeatureId().equals(skuListBeans.get(position).getFeatureId())){
                    if(!map.containsKey(proSkuBeanList.get(i).getProSkuFeatureValueList().get(j).getFeatureValue())){
                        map.put(proSkuBeanList.get(i).getProSkuFeatureValueList().get(j).getFeatureValue(),proSkuBeanList.get(i).getProSkuFeatureValueList().get(j));
                        list.add(proSkuBeanList.get(i).getProSkuFeatureValueList().get(j));
                    }
                }
            }
        }
        TagAdapter<SkuFeatureValueBean> adapter=new TagAdapter<SkuFeatureValueBean>(list) {
            @Override
            public View getView(FlowLayout parent, int index, SkuFeatureValueBean o) {
                TextView textView= (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_sku,parent,false);
                textView.setText(o.getFeatureValue());
                // The position used here is the row's bind position, captured by this anonymous
                // adapter, so the lookup finds this row's stored choice.
                SkuFeatureValueBean skuFeatureValueBean=selectMap.get(skuListBeans.get(position).getFeatureId());
                // A tag is highlighted when its SKU id matches the stored choice's SKU id.
                if(skuFeatureValueBean!=null && skuFeatureValueBean.getSkuId().equals(o.getSkuId())){
                    textView.setBackgroundResource(R.drawable.bg_product_sku_selected);
                    textView.setTextColor(parent.getContext().getResources().getColor(R.color.color_E8374A));
                } else {
                    textView.setBackgroundResource(R.drawable.bg_product_sku_un_selected);
                    textView.setTextColor(parent.getContext().getResources().getColor(R.color.color_333333));
                }

                return textView;
            }
        };
        holder.skuFlow.setAdapter(adapter);
        holder.skuFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Here position is the tag index within this row's list, not the row index.
                selectMap.put(list.get(position).getFeatureId(),list.get(position));
                adapter.setSelectedList(position);
                if(callback!=null){
                    callback.callback(selectMap);
                }
                // Returning false leaves the tap to the flow layout's own handling as well.
                return false;
            }
        });
        holder.skuFlow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
        // A row with a stored choice re-selects that value's index; otherwise the first tag is
        // marked. That mark does not enter selectMap until the tag is tapped.
        if(selectMap.containsKey(skuListBeans.get(position).getFeatureId())){
            adapter.setSelectedList(list.indexOf(selectMap.get(skuListBeans.get(position).getFeatureId())));
        } else {
            adapter.setSelectedList(0);
        }
        if(callback!=null){
            // The callback fires on each bind, not only on taps.
            callback.callback(selectMap);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return skuListBeans == null ? 0 : skuListBeans.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        TagFlowLayout skuFlow;
        TextView titleTv;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            skuFlow = itemView.findViewById(R.id.sku_flow);
            titleTv = itemView.findViewById(R.id.txt_sku_label);
        }
    }


    public interface SkuSelectCallback{
        void callback(HashMap<String,SkuFeatureValueBean> hashMap);
    }

}
