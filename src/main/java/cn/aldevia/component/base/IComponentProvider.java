package cn.aldevia.component.base;

/**
 * 组件服务的标记接口，由 ComponentServiceFactory 按接口类型登记与查找
 */
public interface IComponentProvider {
}
