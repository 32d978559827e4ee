package com.didichuxing.doraemonkit.widget.bravh.entity;

public abstract class JSectionEntity implements SectionEntity {
    /**
     * The item type comes only from isHeader(), so subclasses need not override it.
     */
    @Override
    public int getItemType() {
        // -99: header item type, -100: normal item type
        return isHeader() ? -99 : -100;
    }
}
