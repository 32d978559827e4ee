/*
 * Declares the view side of a view/presenter contract: tip messages, a loading indicator, and
 * opening or closing a page, plus an empty presenter marker. BaseViewImpl forwards every call to
 * another BaseView given at construction and does nothing when that delegate is null. A class can
 * extend it and override only the calls it needs.
 */
package cn.aldevia.base.contract;

import android.content.Intent;

import cn.aldevia.base.utils.CommonUtil;

import com.berwin.cocoadialog.CocoaDialogAction;

public interface BaseContract {
    // 展示视图
    interface BaseView {
        void showTipMsg(String tipMsg);
        /**
         * Resolves the string resource through CommonUtil and routes it to the String overload, so
         * implementers only need to provide that one.
         */
        default void showTipMsg(int resId) {
            showTipMsg(CommonUtil.getString(resId));
        }
        void showLoading();
        void showLoading(boolean cancelable);

        /**
         * 不建议使用
         */
        @Deprecated
        void showLoading(boolean cancelable, String dialogTitle, String leftBtnText, String rightBtnText, CocoaDialogAction.OnClickListener leftListener, CocoaDialogAction.OnClickListener rightListener);

        void hideLoading();
        void startNewPage(Intent intent);
        void finishPage();
    }

    /**
     * Forwarder whose delegate is fixed at construction and never replaced; a null delegate turns
     * every method into a no-op rather than throwing.
     */
    class BaseViewImpl implements BaseView {

        private BaseView viewDelegate;

        public BaseViewImpl(BaseView viewDelegate) {
            this.viewDelegate = viewDelegate;
        }

        /**
         * Exposes the wrapped view so callers can reach behaviour not covered by the interface.
         */
        public BaseView getViewDelegate() {
            return this.viewDelegate;
        }

        @Override
        public void showTipMsg(String tipMsg) {
            if (viewDelegate != null) {
                viewDelegate.showTipMsg(tipMsg);
            }
        }

        @Override
        public void showLoading() {
            if (viewDelegate != null) {
                viewDelegate.showLoading();
            }
        }

        @Override
        public void showLoading(boolean cancelable) {
            if (viewDelegate != null) {
                viewDelegate.showLoading(cancelable);
            }
        }

        @Override
        @Deprecated
        public void showLoading(boolean cancelable, String dialogTitle, String leftBtnText, String rightBtnText, CocoaDialogAction.OnClickListener leftListener, CocoaDialogAction.OnClickListener rightListener) {
            if (viewDelegate != null) {
                // Passes all six arguments through unchanged; what they do is decided by the
                // delegate.
                viewDelegate.showLoading(cancelable, dialogTitle, leftBtnText, rightBtnText, leftListener, rightListener);
            }
        }

        @Override
        public void hideLoading() {
            if (viewDelegate != null) {
                viewDelegate.hideLoading();
            }
        }

        @Override
        public void startNewPage(Intent intent) {
            if (viewDelegate != null) {
                viewDelegate.startNewPage(intent);
            }
        }

        @Override
        public void finishPage() {
            if (viewDelegate != null) {
                viewDelegate.finishPage();
            }
        }
    }

    // 处理逻辑
    interface BasePresenter {
    }
}
