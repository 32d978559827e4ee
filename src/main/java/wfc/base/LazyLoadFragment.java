/*
 * Defers a subclass's data loading until its layout is inflated and the fragment is marked visible
 * to the user. onCreateView and setUserVisibleHint each check both conditions, so whichever of the
 * two comes last triggers lazyLoad. It can run again each time the hint turns visible while the
 * view exists.
 */
package wfc.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 懒加载Fragment：视图建好且对用户可见时才调用 lazyLoad()
 */
public abstract class LazyLoadFragment extends Fragment {
    private View view;
    private boolean isInit = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(setContentView(), container, false);
        // Set before initView and the check, so a fragment that is already visible loads right
        // after its views are set up.
        isInit = true;
        initView();
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (isInit && getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so hint changes while no view exists do not call lazyLoad. A recreated view sets
        // it again and loads again if visible.
        isInit = false;
    }

    protected <T extends View> T findViewById(int id) {
        // Only valid after onCreateView has inflated view; before that, view is null.
        return view.findViewById(id);
    }

    protected abstract int setContentView();

    protected abstract void initView();

    protected abstract void lazyLoad();
}
