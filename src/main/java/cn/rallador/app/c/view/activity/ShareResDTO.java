package cn.rallador.app.c.view.activity;

/**
 * Outcome of a share: code 0 = shared.
 */
class ShareResDTO {
    public int code;
    public String msg;
}
