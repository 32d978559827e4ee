// Stand-in for Android-PickerView / wheelview (com.contrarywind:Android-PickerView 4.1.x, JitPack-only): a picker of up to three linked option wheels.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final WheelView[] wheelViews = new WheelView[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(Context context, boolean isDialog, int bgColor, int submitColor, int cancelColor,
                             OnOptionsSelectListener selectListener, OnOptionsSelectChangeListener changeListener) {
        super(context, isDialog, bgColor, submitColor, cancelColor);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheelViews[i] = new WheelView(context);
            wheelViews[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    refreshBelow(level);
                    if (OptionsPickerView.this.changeListener != null) {
                        OptionsPickerView.this.changeListener.onOptionsSelectChanged(
                                wheelViews[0].getCurrentItem(), wheelViews[1].getCurrentItem(), wheelViews[2].getCurrentItem());
                    }
                }
            });
            wheels.addView(wheelViews[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.items1 = options1Items;
        this.items2 = options2Items;
        this.items3 = options3Items;
        // Each of the three wheels stays on screen even when its level has no items, showing one
        // blank entry, whereas the library hides a wheel whose item list is null.
        wheelViews[0].setAdapter(new ArrayWheelAdapter<>(items1 == null ? Collections.<T>emptyList() : items1));
        refreshBelow(0);
    }

    private void refreshBelow(int level) {
        int o1 = wheelViews[0].getCurrentItem();
        if (level < 1) {
            List<T> l2 = items2 != null && o1 < items2.size() ? items2.get(o1) : Collections.<T>emptyList();
            wheelViews[1].setAdapter(new ArrayWheelAdapter<>(l2));
        }
        int o2 = wheelViews[1].getCurrentItem();
        if (level < 2) {
            List<T> l3 = items3 != null && o1 < items3.size() && o2 < items3.get(o1).size()
                    ? items3.get(o1).get(o2) : Collections.<T>emptyList();
            wheelViews[2].setAdapter(new ArrayWheelAdapter<>(l3));
        }
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheelViews[0].setCurrentItem(option1);
        refreshBelow(0);
        wheelViews[1].setCurrentItem(option2);
        refreshBelow(1);
        wheelViews[2].setCurrentItem(option3);
    }

    @Override
    public void returnData() {
        if (selectListener != null) {
            // The view argument is always null here, whereas the library passes the view that was
            // clicked to confirm.
            selectListener.onOptionsSelect(wheelViews[0].getCurrentItem(), wheelViews[1].getCurrentItem(),
                    wheelViews[2].getCurrentItem(), null);
        }
    }
}
