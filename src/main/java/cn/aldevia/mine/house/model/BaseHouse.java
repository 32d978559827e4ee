/*
 * Base for expandable list rows. Subclasses supply the item type, while name and expanded state
 * are only read here.
 */
package cn.aldevia.mine.house.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 可展开列表中的一级（区域）或二级（楼栋）条目
 */
public abstract class BaseHouse implements MultiItemEntity {
    private String name;
    private boolean expanded;

    public String getName() {
        return name;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
