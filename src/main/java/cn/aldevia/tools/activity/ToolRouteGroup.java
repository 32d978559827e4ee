package cn.aldevia.tools.activity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Route group "tool", written by hand in the form ARouter's annotation processor generates for
 * {@code @Route(path = "/tool/h5_activity")} (the build runs no processor); BaseApplication adds it
 * after ARouter.init.
 */
public class ToolRouteGroup implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        Map<String, Integer> params = new HashMap<>();
        params.put(H5Activity.H5_URL, 8);
        params.put(H5Activity.H5_TITLE, 8);
        params.put(H5Activity.H5_IS_SHOW_TITLE, 0);
        params.put(H5Activity.H5_BACK_TO_EXIT, 0);
        atlas.put("/tool/h5_activity", RouteMeta.build(RouteType.ACTIVITY, H5Activity.class, "/tool/h5_activity", "tool", params, -1, -2147483648));
    }
}
