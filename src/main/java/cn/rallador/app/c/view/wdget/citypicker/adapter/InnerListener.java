/*
 * Callback pair: dismiss passes a position and a City; locate takes no arguments.
 */
package cn.rallador.app.c.view.wdget.citypicker.adapter;

import cn.rallador.app.c.view.wdget.citypicker.model.City;

public interface InnerListener {

    void dismiss(int position, City data);

    void locate();

}
