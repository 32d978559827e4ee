/*
 * Response holding only a url string.
 */
package cn.aldevia.api.model.userapi.user.response;

public class ResponseUserAvatarUpload {

    public String url;
}
