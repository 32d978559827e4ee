/*
 * Mine module config adapter: maps a tag to a resource id or a tint color.
 */
package cn.aldevia.mine.adapter;

import cn.aldevia.base.IBaseConfigAdapterContract;

/**
 * 我的模块配置适配器：按键取布局、图标资源及图标着色
 */
public interface MineAdapterContract extends IBaseConfigAdapterContract {

    @Override
    int getResourceId(String tag);

    @Override
    int getResourceColorTint(String tag);
}
