/*
 * Sets up the message module when the app starts. Its shared instance is fetched by class from the
 * base delegate, and its config is cast to MessageConfig. On startup it registers the module's
 * three entity converters with EntityConverter. It then registers one implementation for each
 * message-related component interface in ComponentServiceFactory, so other modules can look them
 * up by interface.
 */
package cn.aldevia.message;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.base.BaseApp;
import cn.aldevia.base.BaseAppConfig;
import cn.aldevia.base.BaseAppDelegate;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.ISceneLogActivityService;
import cn.aldevia.component.message.IDeviceAlarmActivityService;
import cn.aldevia.component.message.IMessageCenterFragmentService;
import cn.aldevia.component.message.IMessageNoticeActivityService;
import cn.aldevia.component.message.ISceneLogFragmentService;
import cn.aldevia.component.message.ISocialArticleActivityService;
import cn.aldevia.message.converter.ParkMessageConverter;
import cn.aldevia.message.converter.ParkMessageDataConverter;
import cn.aldevia.message.converter.SHSceneLogDetailConverter;
import cn.aldevia.message.service.DeviceAlarmActivityService;
import cn.aldevia.message.service.IMessageService;
import cn.aldevia.message.service.MessageCenterFragmentService;
import cn.aldevia.message.service.MessageNoticeActivityService;
import cn.aldevia.message.service.MessageService;
import cn.aldevia.message.service.SceneLogActivityService;
import cn.aldevia.message.service.SceneLogFragmentService;
import cn.aldevia.message.service.SocialArticleActivityService;

/**
 * {@link BaseAppDelegate}
 * 消息模块 相关的 配置
 */
public class MessageAppDelegate extends BaseAppDelegate {

    public MessageAppDelegate(BaseAppConfig appConfig) {
        super(appConfig);
    }

    /**
     * Looked up by class through the base delegate, so the result is whatever delegate was set up
     * for MessageAppDelegate.class.
     */
    public static MessageAppDelegate getInstance() {
        return getInstance(MessageAppDelegate.class);
    }

    /**
     * The cast assumes this delegate was constructed with a MessageConfig. Any other BaseAppConfig
     * subclass makes this throw ClassCastException.
     */
    public static MessageConfig getMessageConfig() {
        return (MessageConfig)getInstance().getAppConfig();
    }

    @Override
    public void initModuleApp(BaseApp app) {
        // The base initialisation runs first, before this module adds its converters and services.
        super.initModuleApp(app);
        // The converters are registered before the services, so conversion is ready by the time
        // any registered service can be looked up. ParkMessageDataConverter depends on this,
        // because it fetches ParkMessageConverter by class.
        initConverter();
        // Each call binds one interface key to a new instance. Other modules then obtain the
        // implementation by passing the interface class to ComponentServiceFactory.
        ComponentServiceFactory.getInstance().setComponentService(IMessageCenterFragmentService.class, new MessageCenterFragmentService());
        ComponentServiceFactory.getInstance().setComponentService(ISocialArticleActivityService.class, new SocialArticleActivityService());
        ComponentServiceFactory.getInstance().setComponentService(IDeviceAlarmActivityService.class, new DeviceAlarmActivityService());
        ComponentServiceFactory.getInstance().setComponentService(IMessageNoticeActivityService.class, new MessageNoticeActivityService());
        ComponentServiceFactory.getInstance().setComponentService(IMessageService.class, new MessageService());
        ComponentServiceFactory.getInstance().setComponentService(ISceneLogActivityService.class, new SceneLogActivityService());
        ComponentServiceFactory.getInstance().setComponentService(ISceneLogFragmentService.class, new SceneLogFragmentService());
    }

    private void initConverter() {
        EntityConverter.registerConverters(
                ParkMessageConverter.class,
                ParkMessageDataConverter.class,
                SHSceneLogDetailConverter.class
        );
    }
}
