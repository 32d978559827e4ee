/*
 * Lets the user pick a room background from a list and hands the choice back to the fragment that
 * opened it. The argument holds the URL of the current background. initView either copies the
 * cached backgrounds into the adapter's list and marks the entry with that URL, or shows loading
 * and asks the presenter, whose result arrives in ChangeRoomBgViewImpl.getRoomBg. Tapping an item
 * records it. The right toolbar button sends the chosen RoomBackground to the target fragment's
 * onActivityResult with RESULT_OK and then closes; the left button closes without a result.
 */
package cn.aldevia.smarthome_v2_android.ui.room.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.entity.room.RoomBackground;
import cn.aldevia.smarthome_v2_android.ui.room.RoomContract;
import cn.aldevia.smarthome_v2_android.ui.room.adapter.RoomChangeBgNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.room.presenter.RoomPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改房间背景的Fragment
 */
public class ChangeRoomBgFragment extends BaseFragment<RoomPresenter> implements OnItemClickListener {
    /**
     * Key of the result extra, which holds a RoomBackground object rather than a URL string.
     */
    public static final String ROOM_BACKGROUND = "selectedImgUrl";
    /**
     * The value is compared with each background's URL, so it must be a URL despite the key name.
     */
    public static final String SELECTED_IMG_NAME = "selectedImgName";  // 传入已选图片的地址

    @BindView(R2.id.toolbar)
    CustomerToolBar mToolbar;

    @BindView(R2.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R2.id.empty_view)
    CommonEmptyView mEmptyView;

    private RoomChangeBgNewAdapter mAdapter;

    /**
     * Backing list of the adapter. It is filled in place and then notifyDataSetChanged is called,
     * so it must not be swapped for a new list.
     */
    private List<RoomBackground> mBackgroundList;

    private String mSelectedImgUrl;

    /**
     * Stays null until an item is tapped, the loaded list defaults to its first entry, or the
     * toolbar fallback resolves it.
     */
    private RoomBackground mSelectedBackground;


    public static ChangeRoomBgFragment getInstance(String selectedImgName) {
        ChangeRoomBgFragment changeRoomBgFragment = new ChangeRoomBgFragment();
        Bundle args = new Bundle();
        args.putString(SELECTED_IMG_NAME, selectedImgName);
        changeRoomBgFragment.setArguments(args);
        return changeRoomBgFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_room_bg;
    }

    @Override
    protected RoomPresenter createPresenter() {
        return new RoomPresenter(new ChangeRoomBgViewImpl());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments nothing is set up: the adapter and the list stay null and no data is
        // requested.
        if (getArguments() == null) {
            return;
        }

        mSelectedImgUrl = getArguments().getString(SELECTED_IMG_NAME);
        mBackgroundList = new ArrayList<>();
        mAdapter = new RoomChangeBgNewAdapter(mBackgroundList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        int resId = SmartHomeUtil.getDrawableResId("RES_IMG_HOME_NO_ROOM");
        // getRoomBg switches to this same state id when the loaded list is empty, so both numbers
        // must match.
        mEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(getActivity(),R.string.no_data,resId));

        List<RoomBackground> roomBackgroundList = RoomCacheManager.getInstance().getRoomCacheHelper().getRoomBackgroundList();
        if (roomBackgroundList == null || roomBackgroundList.isEmpty()) {
            showLoading();
            mPresenter.getRoomBg();
        } else {
            // Only the URL is defaulted here. mSelectedBackground stays null and is resolved from
            // this URL when the right button is pressed.
            if (mSelectedImgUrl == null) {
                mSelectedImgUrl = roomBackgroundList.get(0).getUrl();
            }
            for (RoomBackground background: roomBackgroundList) {
                // Each entry is a new object with its id, name and url copied, so marking it
                // selected leaves the cached entries unchanged. Every entry with a matching URL is
                // marked.
                RoomBackground bg = new RoomBackground();
                if (mSelectedImgUrl.equals(background.getUrl())) {
                    bg.setSelected(true);
                }
                bg.setId(background.getId());
                bg.setName(background.getName());
                bg.setUrl(background.getUrl());
                mBackgroundList.add(bg);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R2.id.toolbar_left_item,R2.id.toolbar_right_item})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            finishFragment();
        } else if (id == R.id.toolbar_right_item) {
            // 将选中的背景传递给前一个页面
            if (getTargetFragment() == null) {
                // With no target fragment the button does nothing and the fragment stays open.
                return;
            }

            // If nothing was tapped, the preselected entry, or else the first entry, is returned.
            // If the list is empty, a null extra is sent.
            if (mSelectedBackground == null && mBackgroundList != null && !mBackgroundList.isEmpty()) {
                for (RoomBackground rb : mBackgroundList) {
                    if (mSelectedImgUrl != null && mSelectedImgUrl.equals(rb.getUrl())) {
                        mSelectedBackground = rb;
                        break;
                    }
                }
                if (mSelectedBackground == null) {
                    mSelectedBackground = mBackgroundList.get(0);
                }
            }

            Intent intent = new Intent();
            intent.putExtra(ROOM_BACKGROUND, mSelectedBackground);
            // The result is delivered by calling the target's onActivityResult directly, and only
            // then is the fragment closed.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            finishFragment();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mAdapter.setSelected(position);
        // The adapter marks the tapped row, and the item itself is kept so the right button sends
        // what was tapped.
        mSelectedBackground = (RoomBackground) adapter.getItem(position);
    }

    private class ChangeRoomBgViewImpl extends RoomContract.ViewImpl {

        public ChangeRoomBgViewImpl() {
            super(ChangeRoomBgFragment.this);
        }

        @Override
        public void getRoomBg(List<RoomBackground> backgrounds) {
            hideLoading();
            if (backgrounds == null || backgrounds.isEmpty()) {
                mEmptyView.changedState(2147483645).setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                return;
            }
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mBackgroundList.addAll(backgrounds);
            // With a known URL, only the first matching entry is marked and mSelectedBackground
            // stays null for the toolbar to resolve. Without one, the first entry becomes the
            // selection and its URL becomes the selected URL.
            if (mSelectedImgUrl != null) {
                // 标记与已选地址相同的背景
                for (RoomBackground rb: mBackgroundList) {
                    if (mSelectedImgUrl.equals(rb.getUrl())) {
                        rb.setSelected(true);
                        break;
                    }
                }
            } else {
                RoomBackground firstBackground = mBackgroundList.get(0);
                mSelectedBackground = firstBackground;
                mSelectedImgUrl = firstBackground.getUrl();
                firstBackground.setSelected(true);
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailed(int code, String msg) {
            // After the base handling, the loading indicator is removed and the message is shown;
            // the list and the empty view are left as they were.
            super.onFailed(code, msg);
            hideLoading();
            showTipMsg(msg);
        }
    }
}
