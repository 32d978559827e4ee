/*
 * Time window with begin and end clocks and a week string, all kept as text.
 */
package cn.aldevia.estate.api.models.sceneapi;

import com.google.gson.annotations.SerializedName;

public class SceneTimeRangeParams {
    @SerializedName("clock_begin")
    public String clockBegin;

    @SerializedName("clock_end")
    public String clockEnd;

    public String week;
}
