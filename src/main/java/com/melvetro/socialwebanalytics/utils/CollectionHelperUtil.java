package com.melvetro.socialwebanalytics.utils;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class CollectionHelperUtil {

  /**
   * Check to see if the index is a valid index within the collection.
   * @param collection  The collection to check for the index range.
   * @param index       The index to be checked.
   * @return Returns true if the index falls within the range {@code 0}(inclusive) to
   * {@code collection.size}(exclusive).
   */
  public static <T> boolean indexInRange(Collection<T> collection, int index) {
    if (collection == null) {
      return false;
    }
    // Negative indexes are rejected too. For example, size 3 accepts 0, 1 and 2.
    return (index > -1 && index < collection.size());
  }

  /**
   * Null safe method to handle null collections.
   * @param collection the {@link Collection} to be null checked.
   * @return The collection if the collection is not null else it returns a
   * emptyCollection - {@link Collections#emptyList()}.
   */
  public static <T> Collection<T> nullSafe(Collection<T> collection) {
    return (collection == null) ? Collections.emptyList() : collection;
  }

  /**
   * Replaces the contents in place, keeping the target instance. A null target is ignored, and a
   * null or empty update just empties it. Passing one collection as both arguments leaves it
   * empty, since it is cleared first.
   */
  public static <T> void updateCollection(Collection<T> collectionToUpdate, Collection<T> updatedList) {
    if (collectionToUpdate == null) {
      return;
    }
    collectionToUpdate.clear();
    if (!nullSafe(updatedList).isEmpty()) {
      collectionToUpdate.addAll(nullSafe(updatedList));
    }
  }

  /**
   * Same rules as updateCollection, applied to maps.
   */
  public static <K,V> void updateMap(Map<K, V> mapToUpdate, Map<K, V> updatedMap) {
    if (mapToUpdate == null) {
      return;
    }
    mapToUpdate.clear();
    if (!(updatedMap == null) && !updatedMap.isEmpty()) {
      mapToUpdate.putAll(updatedMap);
    }
  }
}
