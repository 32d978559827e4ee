package cn.aldevia.base;

/**
 * 模块配置适配器：按 key 提供资源 id 与着色
 */
public interface IBaseConfigAdapterContract {

    int getResourceId(String key);

    int getResourceColorTint(String key);
}
