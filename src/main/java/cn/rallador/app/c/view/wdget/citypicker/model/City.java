package cn.rallador.app.c.view.wdget.citypicker.model;

/**
 * A city of the city picker: name, province, the index section it is listed under, and its code.
 */
public class City {
    private final String name;
    private final String province;
    private final String pinyin;
    private final String code;

    public City(String name, String province, String pinyin, String code) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCode() {
        return code;
    }
}
