/*
 * Adapts an HKIBaseView to BaseContract.BaseView so existing presenters can drive it. Only page
 * navigation is forwarded to the wrapped view, while tip and loading calls end here.
 */
package cn.aldevia.homekit.impls;

import android.content.Intent;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.homekit.contract.HKIBaseView;

import com.berwin.cocoadialog.CocoaDialogAction;

class HKBaseViewDelegateImpl implements BaseContract.BaseView {

    /**
     * The host view that receives forwarded navigation calls; it is set once, in the constructor.
     */
    HKIBaseView baseView;

    HKBaseViewDelegateImpl(HKIBaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void showTipMsg(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(boolean cancelable) {

    }

    @Override
    public void showLoading(boolean cancelable, String negative, String positive,
                            String message, CocoaDialogAction.OnClickListener onNegativeListener,
                            CocoaDialogAction.OnClickListener onPositiveListener) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void startNewPage(Intent intent) {
        // Navigation requests from every sub-presenter using this delegate reach the host view
        // through this call.
        baseView.startNewPage(intent);
    }

    @Override
    public void finishPage() {
        baseView.finishPage();
    }
}
