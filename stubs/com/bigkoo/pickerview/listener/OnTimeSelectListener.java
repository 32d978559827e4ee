// Stand-in for Android-PickerView / wheelview (com.contrarywind:Android-PickerView 4.1.x, JitPack-only): confirmed time pick.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
