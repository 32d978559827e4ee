/*
 * Binds a sectioned product list: header rows show a category title, and product rows show an icon
 * and name taken from each CategoryProduct's productConfig.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.widget.ImageView;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.model.CategoryProduct;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ProductCategoryAdapter extends BaseSectionQuickAdapter<CategoryProduct, BaseViewHolder> {

    public ProductCategoryAdapter() {
        // Header and product rows use separate layouts; starting with null data leaves the list
        // empty until data is set, and product icons load asynchronously through Glide.
        super(R.layout.item_product_category_header, R.layout.item_product_category, null);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, CategoryProduct item) {
        helper.setText(R.id.tv_category_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryProduct item) {
        ImageView ivProduct = helper.getView(R.id.iv_product);
        Glide.with(getContext()).load(item.productConfig.getImgs().getProductIcon()).into(ivProduct);
        helper.setText(R.id.tv_product_name, item.productConfig.getName());
    }
}
