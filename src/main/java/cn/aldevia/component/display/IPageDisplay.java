package cn.aldevia.component.display;

/**
 * 可替换的页面展示标记接口
 */
public interface IPageDisplay {
}
