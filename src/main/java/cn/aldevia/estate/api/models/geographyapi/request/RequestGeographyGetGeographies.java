/*
 * Single-field request; the constructor stores the given code string as the only state.
 */
package cn.aldevia.estate.api.models.geographyapi.request;

/**
 * code 为空取国家，国家码取省份，国家码+省份码取城市
 */
public class RequestGeographyGetGeographies {
    public String code;

    public RequestGeographyGetGeographies(String code) {
        this.code = code;
    }
}
