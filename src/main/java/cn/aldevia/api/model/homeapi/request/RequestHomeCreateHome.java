/*
 * Request body holding only the name of the home to create.
 */
package cn.aldevia.api.model.homeapi.request;

public class RequestHomeCreateHome {

    public String name;
}
