/*
 * Shows the voice platforms offered by the app's configured provider in a list and routes a tapped
 * entry back through that provider. initView builds the list once, taking its items from the
 * provider's createConfigItems. onItemClick looks up the provider again and passes the tapped
 * entry to BaseApplication.interruptConfigHandlerIfNeed. The toolbar and list fields are assigned
 * by VoicePlatformFragment_ViewBinding.
 */
package cn.aldevia.smarthome_v2_android.ui.voice;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.ui.voice.contract.IVoicePlatformProvider;
import cn.aldevia.smarthome_v2_android.ui.voice.model.VoicePlatform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * 不同平台之间的语音设备配置
 */

public class VoicePlatformFragment extends BaseFragment implements OnItemClickListener{

    @BindView(R.id.top_toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.rv_voice_content)
    RecyclerView rvVoiceContent;

    private VoicePlatformAdapter adapter;

    public static VoicePlatformFragment newInstance() {
        return new VoicePlatformFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        adapter = new VoicePlatformAdapter();
        adapter.setOnItemClickListener(this);
        rvVoiceContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvVoiceContent.setAdapter(adapter);
        // The transparent divider acts only as vertical spacing of dp_48 between rows.
        rvVoiceContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(Color.TRANSPARENT).size((int)CommonUtil.getDimenAsDp(R.dimen.dp_48)).build());
        IVoicePlatformProvider provider = SmartHomeApplication.getSmartHomeConfig().getVoiceEntranceProvider();
        // With no provider configured, the list stays empty.
        if (provider != null) {
            List<VoicePlatform> platformList = provider.createConfigItems();
            adapter.setNewData(platformList);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voice;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes the adapter holds VoicePlatform items, as set up in initView.
        VoicePlatform voicePlatform = (VoicePlatform) adapter.getItem(position);
        IVoicePlatformProvider provider = SmartHomeApplication.getSmartHomeConfig().getVoiceEntranceProvider();
        if (provider != null) {
            // A true result ends the click as handled; otherwise a not-supported tip is shown.
            // When no provider is configured, the click does nothing.
            if (BaseApplication.getInstance().interruptConfigHandlerIfNeed(provider,getActivity(), this, voicePlatform)) {
                return;
            }
            showTipMsg(R.string.operation_not_supported);
        }
    }
}
