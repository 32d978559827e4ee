/*
 * Request body holding only the new name for the home.
 */
package cn.aldevia.api.model.homeapi.request;

public class RequestHomeModifyHome {

    public String name;
}
