/*
 * City whose third constructor argument is fixed to the hot-city label.
 */
package cn.rallador.app.c.view.wdget.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, "热门城市", code);
    }

}
