/*
 * Request carrying one name string, set only through the constructor.
 */
package cn.aldevia.estate.api.models.geographyapi.request;

public class RequestGeographyGetGeographyDetail {
    public String name;

    public RequestGeographyGetGeographyDetail(String name) {
        this.name = name;
    }
}
