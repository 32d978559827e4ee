/*
 * A list item for a sectioned adapter. It is either a header row carrying a title, or a product
 * row carrying a ProductConfig to render, with the other constructor's fields left at false or
 * null. isHeader() tells the adapter which kind it is.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class CategoryProduct extends JSectionEntity {

    public boolean isHeader;

    public String  header;

    // product config for rendering
    public ProductConfig productConfig;

    public CategoryProduct(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public CategoryProduct(ProductConfig productConfig) {
        this.productConfig = productConfig;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
