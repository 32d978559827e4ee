package cn.aldevia.component.display;

/**
 * 页面展示回调给宿主页面的动作标记接口
 */
public interface IPageAction {
}
