/*
 * Sends a route to one of four openers according to its type string. Web addresses go straight to
 * startH5EngineActivity. Micro apps and uni packages are first resolved to a local HTML file, and
 * open then turns that file into a file URL with arguments and a fragment. Native routes load an
 * Activity by class name and copy the arg JSON into extras. Each failure case shows a toast and
 * opens nothing.
 */
package com.privonia.modules.loaded.jsapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privonia.modules.engine.manager.MicroAppsManager;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.engine.utils.XEngineWebActivityManager;

import java.io.File;
import java.util.Map;

/**
 * Opens a route of the engine by type: "h5"/"1" a web address, "2"/"microApp" an installed micro
 * app, "3"/"uni" a stored uni-app package, "native" an activity named "android,&lt;class&gt;" with the
 * arg JSON as string extras.
 */
public class RouterMaster {

    public static void openTargetRouter(Context context, String type, String uri, String path, String arg, String version,
                                        boolean hideNavBar, String pageConfig) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(uri)) {
            ToastUtils.showThreadToast("请检查配置");
            return;
        }
        switch (type) {
            case "h5":
            case "1":
                XEngineWebActivityManager.sharedInstance().startH5EngineActivity(context, uri, hideNavBar, pageConfig);
                break;
            case "2":
            case "microApp":
            case "microapp": {
                // An empty version uses the one-argument lookup, and an empty directory coming
                // back means the app is not installed.
                String dir = TextUtils.isEmpty(version) ? MicroAppsManager.getInstance().getMicroAppPath(uri)
                        : MicroAppsManager.getInstance().getMicroAppPath(uri, version);
                if (TextUtils.isEmpty(dir)) {
                    ToastUtils.showThreadToast("应用未安装");
                    return;
                }
                open(context, new File(dir, "index.html"), path, arg, hideNavBar, pageConfig);
                break;
            }
            case "3":
            case "uni": {
                File dir = WgtManager.getInstance().getWgtDir(uri, version);
                File page = new File(dir, TextUtils.isEmpty(path) ? "index.html" : path);
                // path names a file inside the package. If it is not an existing file, index.html
                // opens instead, and null is passed so that no fragment is added.
                open(context, page.isFile() ? page : new File(dir, "index.html"), null, arg, hideNavBar, pageConfig);
                break;
            }
            case "native":
                openNative(context, uri, arg);
                break;
            default:
                ToastUtils.showThreadToast("暂不支持此类型");
                break;
        }
    }

    private static void open(Context context, File page, String path, String arg, boolean hideNavBar, String pageConfig) {
        StringBuilder url = new StringBuilder(Uri.fromFile(page).toString());
        if (!TextUtils.isEmpty(arg)) {
            url.append("?args=").append(Uri.encode(arg));
        }
        if (!TextUtils.isEmpty(path)) {
            // A leading slash is added so that "home" and "/home" yield the same fragment.
            url.append('#').append(path.startsWith("/") ? path : "/" + path);
        }
        XEngineWebActivityManager.sharedInstance().startH5EngineActivity(context, url.toString(), hideNavBar, pageConfig);
    }

    private static void openNative(Context context, String uri, String arg) {
        String name = uri.startsWith("android,") ? uri.substring("android,".length()) : uri;
        Intent intent;
        try {
            Class<?> target = Class.forName(name.trim());
            // A class that is not an Activity is reported through the same exception, so one catch
            // shows the toast for both cases.
            if (!Activity.class.isAssignableFrom(target)) {
                throw new ClassNotFoundException(name);
            }
            intent = new Intent(context, target);
        } catch (ClassNotFoundException e) {
            ToastUtils.showThreadToast("页面不存在");
            return;
        }
        if (!TextUtils.isEmpty(arg)) {
            JSONObject args = JSON.parseObject(arg);
            if (args != null) {
                for (Map.Entry<String, Object> e : args.entrySet()) {
                    // Values become strings through String.valueOf, so 5 arrives as "5" and null
                    // arrives as "null".
                    intent.putExtra(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
