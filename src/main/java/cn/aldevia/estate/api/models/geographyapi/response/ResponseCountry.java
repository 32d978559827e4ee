/*
 * Country-list reply holding the entries under the JSON key list.
 */
package cn.aldevia.estate.api.models.geographyapi.response;

import cn.aldevia.estate.api.models.geographyapi.GeographyCountry;
import java.util.List;

public class ResponseCountry {
    public List<GeographyCountry> list;
}
