/*
 * A plain response rather than a BaseStatusResponse; it holds only a msg string.
 */
package cn.aldevia.estate.api.models.informationapi.response;

public class ResponseInformationRead {
    public String msg;
}
