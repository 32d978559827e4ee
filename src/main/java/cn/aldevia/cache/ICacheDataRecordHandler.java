package cn.aldevia.cache;

import java.util.Collection;

/**
 * Answers, during a map dispatch to one owner, which keys changed and through which tags.
 */
public interface ICacheDataRecordHandler<K> {

    boolean hasValueChanged(K key);

    boolean hasValueChangedTag(K key, String fromTag);

    boolean hasTagSource(String fromTag);

    boolean hasMultiTagSource(String... fromTags);

    boolean hasTagSourceValueChanged(String fromTag, K key);

    Collection<K> getAllValueChangedKeys();

    Collection<String> getAllValueChangedTags(K key);

    Collection<String> getAllTagSources();

    Collection<K> getAllTagSourceChangedKeys(String fromTag);

    String printAllChangedRecordDesc();
}
