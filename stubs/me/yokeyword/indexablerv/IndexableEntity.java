// Stand-in for the IndexableRecyclerView library (me.yokeyword:indexablerecyclerview): an entity that a
// letter-indexed list can sort and group.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
