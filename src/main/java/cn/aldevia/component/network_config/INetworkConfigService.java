package cn.aldevia.component.network_config;

import cn.aldevia.component.base.IComponentProvider;

import java.util.Map;

/**
 * Component provider for network configuration. The listener is passed only in initConfig;
 * startConfig takes parameters alone.
 */
public interface INetworkConfigService extends IComponentProvider {

  /**
   * 初始化配网
   *
   * @param configListener 配网回调
   */
  void initConfig(OnNetworkConfigListener configListener);

  /**
   * 开始配网
   *
   * @param params 配网参数
   */
  void startConfig(Map<String, Object> params);

  /**
   * 销毁Service
   */
  void destroy();
}
