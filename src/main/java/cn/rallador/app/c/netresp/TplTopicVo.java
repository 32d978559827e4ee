/*
 * Serializable holder of one template topic: its name, a classSetting string and an ArrayList of
 * TplTopicClassDto entries; each getter returns the stored reference itself, so the list given to
 * the setter is the one later read.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;
import java.util.List;

/**
 * A topic (tab) of the service mall template.
 */
public class TplTopicVo implements Serializable {
    private String topicName;
    private String classSetting;
    /**
     * Null until setTplTopicClassDtoList is called, so callers must check it before iterating.
     */
    private java.util.ArrayList<TplTopicClassDto> tplTopicClassDtoList;

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getClassSetting() {
        return classSetting;
    }

    public void setClassSetting(String classSetting) {
        this.classSetting = classSetting;
    }

    public java.util.ArrayList<TplTopicClassDto> getTplTopicClassDtoList() {
        return tplTopicClassDtoList;
    }

    public void setTplTopicClassDtoList(java.util.ArrayList<TplTopicClassDto> tplTopicClassDtoList) {
        this.tplTopicClassDtoList = tplTopicClassDtoList;
    }
}
