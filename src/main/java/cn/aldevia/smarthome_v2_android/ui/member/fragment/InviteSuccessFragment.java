/*
 * Shows a tip and counts down the given number of seconds, then calls
 * navigate2FragmentBeforeTargetWithResult with AssignDevicesFragment as the target. An RxJava
 * interval ticks once a second, and each label update is delivered on the main thread. The
 * subscription is kept so that onDestroyView can dispose it, which stops the label updates and the
 * pending navigation once the view is gone.
 */
package cn.aldevia.smarthome_v2_android.ui.member.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class InviteSuccessFragment extends BaseFragment {

    /**
     * Argument keys shared by newInstance and initView.
     */
    private static String KEY_TIP = "KEY_TIP";
    private static String KEY_COUNT_DOWN_SECONDS = "KEY_COUNT_DOWN_SECONDS";

    @BindView(R2.id.toolbar_smart_home)
    CustomerToolBar toolBar;
    @BindView(R2.id.tv_invite_success_tip)
    TextView tvInviteSuccessTip;
    @BindView(R2.id.tv_invite_success_count_down)
    TextView tvCountdown;

    private Disposable disposable;

    public static InviteSuccessFragment newInstance(String tip, int countSeconds) {
        InviteSuccessFragment inviteSuccessFragment = new InviteSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TIP, tip);
        bundle.putInt(KEY_COUNT_DOWN_SECONDS, countSeconds);
        inviteSuccessFragment.setArguments(bundle);
        return inviteSuccessFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_success;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        String tip = getArguments().getString(KEY_TIP);
        final int seconds = getArguments().getInt(KEY_COUNT_DOWN_SECONDS);

        tvInviteSuccessTip.setText(tip);
        // take(seconds + 1) keeps ticks 0 to seconds. For example, seconds = 3 gives ticks 0, 1,
        // 2, 3 and labels 3, 2, 1, 0, the first one after one second; onComplete follows the
        // fourth tick, about four seconds in.
        Observable
                .interval(1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroyView can cancel the countdown.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks start at 0, so the first label equals seconds and the last one
                        // shows 0.
                        int countDownTime = (int) (seconds - aLong);
                        tvCountdown.setText(String.format("%ds后自动返回", countDownTime));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs right after the tick that shows 0, unless the subscription was
                        // disposed first.
                        navigate2FragmentBeforeTargetWithResult(null, AssignDevicesFragment.class);

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
