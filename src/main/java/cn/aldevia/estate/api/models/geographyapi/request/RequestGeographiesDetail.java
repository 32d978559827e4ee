/*
 * Request wrapping a list of geography codes, stored as given by the constructor.
 */
package cn.aldevia.estate.api.models.geographyapi.request;

import java.util.List;

public class RequestGeographiesDetail {
    public List<String> codes;

    public RequestGeographiesDetail(List<String> codes) {
        this.codes = codes;
    }
}
