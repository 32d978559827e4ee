// Stand-in for Android-PickerView / wheelview (com.contrarywind:Android-PickerView 4.1.x, JitPack-only): confirmed option picks.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
