/*
 * Subclasses SmartRefreshLayout without adding any behaviour; both constructors pass straight
 * through to the library class.
 */
package cn.rallador.app.c.view.wdget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The service mall's pull-to-refresh / load-more list container.
 */
public class HsRefreshLayout extends SmartRefreshLayout {

    public HsRefreshLayout(Context context) {
        super(context);
    }

    public HsRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
