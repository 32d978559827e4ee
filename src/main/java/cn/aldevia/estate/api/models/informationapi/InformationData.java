/*
 * A page of information items, with the total count and the number still unread.
 */
package cn.aldevia.estate.api.models.informationapi;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class InformationData {
    public int count;

    @SerializedName("unread_count")
    public int unreadCount;

    public List<Information> list;
}
