/*
 * Base module delegate that extends the shared delegate setup. initModuleApp runs the parent's
 * setup, then starts ARouter with route groups added by hand and finishes its init through
 * reflection, then registers a table of API error codes with user-facing messages for the default
 * error processor. getInstance reads the entry registered under BaseApplication.class, so it
 * throws until initModuleApp has run on a BaseApplication instance.
 */
package cn.aldevia.base;

import android.app.Application;

import cn.aldevia.api.base.ApiErrorDesc;
import cn.aldevia.api.base.ApiErrorHandler;
import cn.aldevia.api.base.ErrorHolder;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.tools.activity.ToolRouteGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

import java.lang.reflect.Method;

public class BaseApplication extends BaseAppDelegate {

    /**
     * Looks up exactly BaseApplication.class; an instance of a subclass is registered under the
     * subclass and is not found here.
     */
    public static BaseApplication getInstance() {
        return getInstance(BaseApplication.class);
    }

    /**
     * Uses the deprecated parent constructor, so no adapter type check is made.
     */
    public BaseApplication(BaseAppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public void initModuleApp(BaseApp application) {
        // Must run first: the parent stores the root app that getContext in initErrorCode reads.
        super.initModuleApp(application);
        //初始化ARouter路由框架
        initARouter(application.getApplication());
        //初始化错误码
        initErrorCode();
    }

    private void initErrorCode() {
        // Each holder pairs a code with a message; resource-backed messages are read once here
        // through the application context, so they reflect the configuration at startup and do not
        // follow later language changes.
        ErrorHolder[] newErrorHolders = new ErrorHolder[]{
                new ErrorHolder(300101, new ApiErrorDesc("TASK_TIMEOUT", "请求数据超时")),
                new ErrorHolder(4041011, ApiErrorDesc.createOnlyChineseErrorDesc(getContext().getString(R.string.error_user_not_exist))),
                new ErrorHolder(4001156, ApiErrorDesc.createOnlyChineseErrorDesc(getContext().getString(R.string.error_image_verify_code_error))),
                new ErrorHolder(4041001, ApiErrorDesc.createOnlyChineseErrorDesc(getContext().getString(R.string.error_url_no_found))),
                new ErrorHolder(4031022, ApiErrorDesc.createOnlyChineseErrorDesc("")),
                new ErrorHolder(4001456, ApiErrorDesc.createOnlyChineseErrorDesc("操作过于频繁，请1小时后再试")),
                new ErrorHolder(4001052, ApiErrorDesc.createOnlyChineseErrorDesc("短信发送次数超限，请明天再试")),
                new ErrorHolder(4049001, ApiErrorDesc.createOnlyChineseErrorDesc("无法提供有效的服务，请联系相关人员处理")),
                new ErrorHolder(5031001, ApiErrorDesc.createOnlyChineseErrorDesc(getContext().getString(R.string.error_service_error))),
                new ErrorHolder(5039001, ApiErrorDesc.createOnlyChineseErrorDesc("请求被拒绝，请联系相关人员处理")),
                new ErrorHolder(5021001, ApiErrorDesc.createOnlyChineseErrorDesc("网关服务异常，请联系相关人员处理")),
                new ErrorHolder(-7001996, ApiErrorDesc.createOnlyChineseErrorDesc("网络异常，请稍后重试")),
                new ErrorHolder(4001031, ApiErrorDesc.createOnlyChineseErrorDesc(CommonUtil.getString(R.string.tip_phone_owner_not_exist))),
                new ErrorHolder(504, ApiErrorDesc.createOnlyChineseErrorDesc("网关不可用，请稍后重试")),
                new ErrorHolder(502, ApiErrorDesc.createOnlyChineseErrorDesc("网关不可用，请稍后重试")),
                new ErrorHolder(4001003, ApiErrorDesc.createOnlyChineseErrorDesc(getContext().getString(R.string.error_number_verify_code_error))),
                new ErrorHolder(4001004, ApiErrorDesc.createOnlyChineseErrorDesc("验证码不正确")),
                new ErrorHolder(4001102, ApiErrorDesc.createOnlyChineseErrorDesc("请输入6-16位数字和字母组合密码")),
                new ErrorHolder(4001005, ApiErrorDesc.createOnlyChineseErrorDesc("您输入的账号已注册，请登录")),
                new ErrorHolder(4001094, ApiErrorDesc.createOnlyChineseErrorDesc("手机号已被使用")),
                new ErrorHolder(-7001997, ApiErrorDesc.createOnlyChineseErrorDesc("当前网络不可用，请检查网络")),
                new ErrorHolder(-7001998, ApiErrorDesc.createOnlyChineseErrorDesc("当前网络连接超时，请稍后重试")),
                new ErrorHolder(4001498, ApiErrorDesc.createOnlyChineseErrorDesc("操作过于频繁，请1分钟后重试")),
                new ErrorHolder(4001060, ApiErrorDesc.createOnlyChineseErrorDesc("图片大小超过上限，请重新上传")),
        };
        // Hands the whole table to the default processor in one call.
        ApiErrorHandler.registerNewErrorCodeMsg4DefaultProcessor(newErrorHolders);
    }

    /**
     * ARouter框架初始化
     *
     * @param context
     */
    private void initARouter(Application context) {
        // Must precede the getInstance calls below, which work on the initialised router.
        ARouter.init(context);
        // ARouter finds its route index by scanning the APK's dex files; this build has none to scan and runs no
        // annotation processor, so the groups are added by hand: ARouter's own services, then the "tool" group.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        ARouter.getInstance().addRouteGroup(new ToolRouteGroup());
        try {
            // init's last step, now that the interceptor service's route is known (navigation uses it)
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            // Wraps any reflective failure as an unchecked exception, so startup stops instead of
            // continuing with navigation left unusable.
            throw new IllegalStateException(e);
        }

    }

}
