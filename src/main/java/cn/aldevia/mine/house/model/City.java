/*
 * Describes a city for an indexed, pinyin-sorted city picker and keeps a pinyin form of the name
 * in step with the name. It also builds a full region code from the province and city codes.
 */
package cn.aldevia.mine.house.model;

import android.text.TextUtils;

import cn.aldevia.base.interfaces.Pinyinable;
import cn.aldevia.base.utils.PinyinUtil;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

public class City implements IndexableEntity, Pinyinable, Serializable {

    public static final String COUNTRY_CODE = "F001";

    private String cityCode;
    private String cityName;
    private String cityNamePinyin;
    private String provinceCode;
    private String provinceName;

    /**
     * With this constructor cityNamePinyin stays null until setCityName or an index setter runs.
     */
    public City() {
    }

    public City(String cityCode, String cityName, String provinceCode, String provinceName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
        // The pinyin is worked out once here and then cached, so getPinyin and getFieldIndexBy do
        // no conversion.
        this.cityNamePinyin = PinyinUtil.getPingYin(cityName);
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
        // This re-derives the pinyin so the index key never drifts from the name.
        this.cityNamePinyin = PinyinUtil.getPingYin(cityName);
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * This is the country prefix, then the province code, then the city code. For example,
     * province "P1" and city "C2" give "F001P1C2". If either code is null or empty, the result is
     * "".
     */
    public String getCompletedCityCode() {
        if(!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode)) {
            return COUNTRY_CODE.concat(provinceCode).concat(cityCode);
        } else {
            return "";
        }
    }

    @Override
    public String getPinyin() {
        return cityNamePinyin;
    }

    @Override
    public String getOriginal() {
        return cityName;
    }

    @Override
    public String getFieldIndexBy() {
        return cityNamePinyin;
    }

    /**
     * Both index setters overwrite the same cityNamePinyin, so whatever the indexer writes also
     * becomes the value getPinyin returns.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        this.cityNamePinyin = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.cityNamePinyin = pinyin;
    }
}
