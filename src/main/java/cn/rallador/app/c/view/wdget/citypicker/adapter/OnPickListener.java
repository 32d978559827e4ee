package cn.rallador.app.c.view.wdget.citypicker.adapter;

import cn.rallador.app.c.view.wdget.citypicker.model.City;

/**
 * Result callbacks of the city picker: a pick, a locate request, or cancel.
 */
public interface OnPickListener {

    /**
     * 返回结果
     * @param position
     * @param data
     */
    void onPick(int position, City data);

    /**
     * 定位
     */
    void onLocate();

    /**
     * 取消
     */
    void onCancel();

}
