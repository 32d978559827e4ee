/*
 * Narrows the base config adapter to a single lookup from a config key to an int resource id.
 */
package cn.aldevia.login.contract;

import cn.aldevia.base.IBaseConfigAdapterContract;

/**
 * 登录模块配置适配器：按键（LAYOUT_LOGIN 等）取布局资源
 */
public interface LoginAdapterContract extends IBaseConfigAdapterContract {

    @Override
    int getResourceId(String configKey);
}
