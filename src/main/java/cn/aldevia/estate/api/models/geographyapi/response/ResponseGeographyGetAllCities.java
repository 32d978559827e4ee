/*
 * Reply listing flattened country, province and city records under the key list.
 */
package cn.aldevia.estate.api.models.geographyapi.response;

import cn.aldevia.estate.api.models.geographyapi.GeographyDetail;
import java.util.List;

public class ResponseGeographyGetAllCities {
    public List<GeographyDetail> list;
}
