package com.privonia.modules.loaded.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the engine's bottom sheets: inflates layoutResId, then initView and loadData(mBundle).
 * The bundle given to showDialog is also kept as the arguments, so a sheet the system recreates
 * loads the same data.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    protected Bundle mBundle;
    protected BaseSheetCallback mCallback;

    protected abstract int layoutResId();

    protected abstract void initView(View view);

    protected abstract void loadData(Bundle mBundle);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutResId(), container, false);
        initView(view);
        if (mBundle == null) {
            mBundle = getArguments();
        }
        loadData(mBundle);
        return view;
    }

    public void showDialog(FragmentManager fragmentManager, String tag, BaseSheetCallback callback) {
        mCallback = callback;
        show(fragmentManager, tag);
    }

    public void showDialog(FragmentManager fragmentManager, Bundle bundle, String tag, BaseSheetCallback callback) {
        mBundle = bundle;
        setArguments(bundle);
        showDialog(fragmentManager, tag, callback);
    }
}
