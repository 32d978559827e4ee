// Stand-in for the DoKit "bravh" adapter types (a BaseRecyclerViewAdapterHelper copy) that the own listener copies reference.
package com.didichuxing.doraemonkit.widget.bravh.entity;

public interface SectionEntity {
    boolean isHeader();

    int getItemType();
}
