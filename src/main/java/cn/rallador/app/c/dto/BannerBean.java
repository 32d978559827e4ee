/*
 * Holds one banner entry: an image URL, a page link, a title and a back-button flag, all stored as
 * plain strings with no conversion or validation.
 */
package cn.rallador.app.c.dto;

public class BannerBean {

    private String image_url;
    private String page_link;
    private String title;

    /**
     * Stored as a string, not a boolean, so callers must interpret its text themselves.
     */
    private String show_back_btn;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getPage_link() {
        return page_link;
    }

    public void setPage_link(String page_link) {
        this.page_link = page_link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShow_back_btn() {
        return show_back_btn;
    }

    public void setShow_back_btn(String show_back_btn) {
        this.show_back_btn = show_back_btn;
    }
}
