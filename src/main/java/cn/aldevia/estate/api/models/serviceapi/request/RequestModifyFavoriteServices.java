/*
 * Request body with the project and app ids and the favorite modules; since ServiceFavoriteModule
 * has no fields, each module is written as an empty object.
 */
package cn.aldevia.estate.api.models.serviceapi.request;

import cn.aldevia.estate.api.models.serviceapi.ServiceFavoriteModule;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RequestModifyFavoriteServices {
    @SerializedName("project_id")
    public String projectId;

    @SerializedName("union_app_id")
    public String unionAppId;

    public List<ServiceFavoriteModule> modules;
}
