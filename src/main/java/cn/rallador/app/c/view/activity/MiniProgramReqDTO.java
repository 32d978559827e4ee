/*
 * Holds the text fields of a mini-program request, with __event__ and miniProgramType marked
 * @Optional and miniProgramType boxed so it can be null.
 */
package cn.rallador.app.c.view.activity;

import com.privonia.modules.engine.annotation.Optional;

class MiniProgramReqDTO {
    @Optional
    public String __event__;
    public String title;
    public String desc;
    public String imageurl;
    public String userName;
    public String path;
    public String link;
    @Optional
    public Integer miniProgramType;
}
