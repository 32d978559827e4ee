// Stand-in for Android-PickerView / wheelview (com.contrarywind:Android-PickerView 4.1.x, JitPack-only): option wheels moved.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
