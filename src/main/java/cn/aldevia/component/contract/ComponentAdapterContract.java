/*
 * A configuration adapter that is handed two maps. One map holds component service instances keyed
 * by their interface; the other holds page display implementation classes keyed by their display
 * interface.
 */
package cn.aldevia.component.contract;

import cn.aldevia.base.IBaseConfigAdapterContract;
import cn.aldevia.component.base.IComponentProvider;
import cn.aldevia.component.display.IPageDisplay;

import java.util.Map;

/**
 * 组件模块的配置适配器：提供组件服务与页面展示实现
 */
public interface ComponentAdapterContract extends IBaseConfigAdapterContract {

    void createComponentProvider(Map<Class<? extends IComponentProvider>, IComponentProvider> map);

    void createPageProvider(Map<Class<? extends IPageDisplay>, Class<? extends IPageDisplay>> map);
}
