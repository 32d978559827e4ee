/*
 * Message module config adapter: resolves a string config key to an int resource id.
 */
package cn.aldevia.message.contract;

import cn.aldevia.base.IBaseConfigAdapterContract;

/**
 * 消息模块配置适配器：按键取布局、图片、文字、颜色资源
 */
public interface MessageAdapterContract extends IBaseConfigAdapterContract {

    @Override
    int getResourceId(String configKey);
}
