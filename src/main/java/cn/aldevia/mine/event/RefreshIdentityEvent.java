package cn.aldevia.mine.event;

/**
 * 实名认证状态有变，需要重新获取
 */
public class RefreshIdentityEvent {
}
