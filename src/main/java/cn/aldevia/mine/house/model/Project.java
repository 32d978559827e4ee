/*
 * Holds a project's id, name and optional address, plus a pinyin form of the name. Both the
 * Pinyinable lookup and the IndexableEntity sort key read that one pinyin field, and the index
 * setters write it, so sorting and search always see the same string.
 */
package cn.aldevia.mine.house.model;

import cn.aldevia.base.interfaces.Pinyinable;
import cn.aldevia.base.utils.PinyinUtil;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 项目（小区），可按拼音索引
 */
public class Project implements IndexableEntity, Pinyinable, Serializable {

    private String id;
    private String name;
    /**
     * Shared by getPinyin, getFieldIndexBy and both index setters, so a call to either setter
     * replaces the value computed in the constructor.
     */
    private String namePinyin;
    private String address;

    public Project(String id, String name) {
        this(id, name, null);
    }

    public Project(String id, String name, String address) {
        this.id = id;
        this.name = name;
        this.address = address;
        // Pinyin is computed once here from the name; name has no setter, so only the two index
        // setters below can change this value later.
        this.namePinyin = PinyinUtil.getPingYin(name);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String getPinyin() {
        return namePinyin;
    }

    @Override
    public String getOriginal() {
        return name;
    }

    @Override
    public String getFieldIndexBy() {
        return namePinyin;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.namePinyin = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.namePinyin = pinyin;
    }
}
