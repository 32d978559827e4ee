/*
 * City whose third constructor argument is fixed to the located-city label.
 */
package cn.rallador.app.c.view.wdget.citypicker.model;

/**
 * 类描述：定位的城市
 */
public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }

}
