/*
 * Implements two view contracts by forwarding every call to one BaseViewDelegate, which is told
 * when the activity is created and destroyed. Tip messages, loading dialogs and page navigation
 * all go through the delegate, so this activity holds no view state of its own.
 */
package cn.rallador.app.c.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.BaseViewDelegate;
import cn.aldevia.homekit.contract.HKIBaseView;

import com.berwin.cocoadialog.CocoaDialogAction;

public class DemoActivity extends AppCompatActivity implements HKIBaseView, BaseContract.BaseView {

    BaseViewDelegate viewDelegate;

    public DemoActivity() {
        // Created in the constructor, so the delegate exists before any lifecycle or contract
        // call.
        viewDelegate = new BaseViewDelegate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Attached after super.onCreate, once the activity itself is set up.
        viewDelegate.onCreated(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy has run.
        viewDelegate.onDestroy();
    }

    @Override
    public void showTipMsg(String msg) {
        viewDelegate.showTipMsg(msg);
    }

    @Override
    public void showLoading() {
        viewDelegate.showLoading();
    }

    @Override
    public void showLoading(boolean cancelable) {
        viewDelegate.showLoading(cancelable);
    }

    @Override
    public void showLoading(boolean cancelable, String dialogTitle, String leftBtnText, String rightBtnText, CocoaDialogAction.OnClickListener leftListener, CocoaDialogAction.OnClickListener rightListener) {
        viewDelegate.showLoading(cancelable,  dialogTitle,  leftBtnText,  rightBtnText,  leftListener,  rightListener);
    }

    @Override
    public void hideLoading() {
        viewDelegate.hideLoading();
    }

    @Override
    public void startNewPage(Intent intent) {
        viewDelegate.startNewPage(intent);
    }

    @Override
    public void finishPage() {
        viewDelegate.finishPage();
    }
}
