/*
 * Request body with a single nullable status, which Gson omits when null.
 */
package cn.aldevia.estate.api.models.houseapi.request;

public class RequestHouseModifyInstallerHouseStatus {
    public Integer status;
}
