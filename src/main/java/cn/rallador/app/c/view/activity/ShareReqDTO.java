package cn.rallador.app.c.view.activity;

/**
 * What a page asks to share.
 */
class ShareReqDTO {
    public String title;
    public String desc;
    public String imageurl;
    public String link;
}
