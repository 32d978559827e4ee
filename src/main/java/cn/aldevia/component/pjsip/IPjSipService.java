package cn.aldevia.component.pjsip;

import cn.aldevia.component.base.IComponentProvider;

/**
 * 可视对讲组件服务（宿主未提供时为空）
 */
public interface IPjSipService extends IComponentProvider {
}
