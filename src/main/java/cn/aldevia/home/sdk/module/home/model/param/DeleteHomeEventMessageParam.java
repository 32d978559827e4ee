/*
 * Input to deleteHomeEventMessage, addressing one message by id.
 */
package cn.aldevia.home.sdk.module.home.model.param;

public class DeleteHomeEventMessageParam {

    public String id;
}
