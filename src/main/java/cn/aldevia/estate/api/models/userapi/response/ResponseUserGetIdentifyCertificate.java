/*
 * The total count plus a list of certificate records.
 */
package cn.aldevia.estate.api.models.userapi.response;

import cn.aldevia.estate.api.models.userapi.UserIdentifyCertificate;
import java.util.List;

public class ResponseUserGetIdentifyCertificate {
    public int count;

    public List<UserIdentifyCertificate> list;
}
