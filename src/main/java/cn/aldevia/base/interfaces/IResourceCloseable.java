/*
 * Lets a holder be told to drop its cache without knowing its type.
 */
package cn.aldevia.base.interfaces;

/**
 * 可释放缓存资源的对象
 */
public interface IResourceCloseable {
    void clearCache();
}
