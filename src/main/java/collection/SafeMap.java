package collection;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Insertion-ordered linked map whose iterators stay valid when entries are removed.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SafeMap<K, V> implements Iterable<Map.Entry<K, V>> {
  /**
   * head is the oldest entry and tail the newest. Both are null exactly when the map is empty.
   */
  private Node<K, V> head;
  private Node<K, V> tail;
  /**
   * Iterators are weak keys, so an iterator that is no longer referenced drops out without being
   * unregistered. The stored Boolean is never read.
   */
  private WeakHashMap<ModifyListener<K, V>, Boolean> iterators =
      new WeakHashMap<>();
  private int size = 0;

  /** Add a new entry to the SafeMap if the key is not in the SafeMap. */
  public V putIfAbsent(@NonNull K key, @NonNull V v) {
    // Keys are found by a linear scan, so putIfAbsent and remove cost O(n) in the number of
    // entries.
    SafeMap.Node<K, V> current = find(key);
    if (current != null) {
      // An existing key keeps its old value. The new value is discarded and the old one is
      // returned.
      return current.value;
    } else {
      insert(key, v);
      return null;
    }
  }

  /**
   * @return The oldest added entry in the SafeMap
   */
  public Map.Entry<K, V> eldest() {
    return head;
  }

  /**
   * An iterator over the contents of this SafeMap's ascending iterator which supports adding
   * elements during iteration. New entries are appended to the tail of the map, and will be
   * iterated over.
   *
   * @return An iterator over the current map's entries.
   */
  public SafeMap<K, V>.ForwardIterator iteratorWithAdditions() {
    // Registered so that a removal during iteration can move this iterator off the removed node.
    ForwardIterator it = new ForwardIterator();
    iterators.put(it, false);
    return it;
  }

  public Iterator<Map.Entry<K, V>> descendingIterator() {
    // Walks from the newest entry back to the entry that was oldest when this iterator was
    // created.
    DescendingIterator<K, V> it = new DescendingIterator<>(tail, head);
    iterators.put(it, false);
    return it;
  }

  /**
   * @return The newest added entry in the SafeMap.
   */
  public Map.Entry<K, V> newest() {
    return tail;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof SafeMap)) {
      return false;
    }
    SafeMap map = (SafeMap) obj;
    // Maps of different sizes are unequal without walking either list.
    if (size() != map.size()) {
      return false;
    }
    Iterator<Map.Entry<K, V>> iterator1 = iterator();
    Iterator iterator2 = map.iterator();
    while (iterator1.hasNext() && iterator2.hasNext()) {
      Map.Entry<K, V> next1 = iterator1.next();
      Object next2 = iterator2.next();
      // Entries are compared pairwise in insertion order. Two maps holding the same pairs in a
      // different order are unequal.
      if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
        return false;
      }
    }
    return !iterator1.hasNext() && !iterator2.hasNext();
  }

  @NonNull
  @Override public Iterator<Map.Entry<K, V>> iterator() {
    // The end node is fixed here, so entries appended after creation are not visited.
    // iteratorWithAdditions does visit them.
    AscendingIterator<K, V> it = new AscendingIterator<>(head, tail);
    iterators.put(it, false);
    return it;
  }

  @SuppressWarnings("WeakerAccess")
  public V remove(@NonNull K key) {
    Node<K, V> current = find(key);
    if (current == null) {
      return null;
    }
    size--;
    // Listeners run before unlinking, while the removed node's prev and next links are still
    // intact. The iterators step past the node through those links.
    if (!iterators.isEmpty()) {
      for (ModifyListener<K, V> iter : iterators.keySet()) {
        iter.onNodeRemoved(current);
      }
    }

    if (current.prev != null) {
      current.prev.next = current.next;
    } else {
      head = current.next;
    }

    if (current.next != null) {
      current.next.prev = current.prev;
    } else {
      tail = current.prev;
    }

    // The detached node no longer points into the list.
    current.next = null;
    current.prev = null;
    return current.value;
  }

  public int size() {
    return size;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("[");
    Iterator<Map.Entry<K, V>> iterator = iterator();
    while (iterator.hasNext()) {
      builder.append(iterator.next().toString());
      if (iterator.hasNext()) {
        builder.append(", ");
      }
    }
    builder.append("]");
    return builder.toString();
  }

  /**
   * Returns the first node whose key equals k, or null when there is none.
   */
  protected Node<K, V> find(K k) {
    Node<K, V> current = head;
    while (current != null) {
      if (current.key.equals(k)) {
        break;
      }
      current = current.next;
    }
    return current;
  }

  /**
   * Appends without checking for duplicates, so callers must call find first, as putIfAbsent does.
   */
  protected Node<K, V> insert(@NonNull K key, @NonNull V v) {
    Node<K, V> newNode = new Node<>(key, v);
    size++;

    // In an empty map the new node becomes both head and tail.
    if (tail == null) {
      head = newNode;
      tail = head;
      return newNode;
    }

    tail.next = newNode;
    newNode.prev = tail;
    tail = newNode;
    return newNode;
  }

  /**
   * Visits nodes from start through expectedEnd inclusive. forward gives the walking direction and
   * reverse gives the opposite one.
   */
  private static abstract class NodeIterator<K, V>
      implements Iterator<Map.Entry<K, V>>, ModifyListener<K, V> {
    Node<K, V> expectedEnd;
    Node<K, V> next;

    NodeIterator(Node<K, V> start, Node<K, V> expectedEnd) {
      this.expectedEnd = expectedEnd;
      this.next = start;
    }

    @Override
    public void onNodeRemoved(@NonNull Node<K, V> removed) {
      if (expectedEnd == removed && removed == next) {
        // the only node left to visit was removed, so iteration ends
        next = null;
        expectedEnd = null;
      } else if (expectedEnd == removed) {
        // we remove last node, and now last node is previous one
        expectedEnd = reverse(expectedEnd);
      }
      // This runs after the end check, so advance compares against the updated expectedEnd.
      // forward(next) still works because the node has not been unlinked yet.
      if (next == removed) {
        //  we remove next item, so we need another one
        next = advance();
      }
    }

    abstract Node<K, V> reverse(Node<K, V> node);

    abstract Node<K, V> forward(Node<K, V> node);

    @Override
    public boolean hasNext() {
      return next != null;
    }

    @Override
    public Map.Entry<K, V> next() {
      // On an exhausted iterator this returns null instead of throwing NoSuchElementException.
      Node<K, V> result = next;
      next = advance();
      return result;
    }

    private Node<K, V> advance() {
      // A null expectedEnd marks a finished walk. Reaching expectedEnd stops the walk even when
      // later nodes exist.
      if (next == expectedEnd || expectedEnd == null) {
        return null;
      } else {
        return forward(next);
      }
    }
  }

  static class AscendingIterator<K, V> extends NodeIterator<K, V> {

    AscendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
      super(start, expectedEnd);
    }

    @Override
    Node<K, V> forward(Node<K, V> node) {
      return node.next;
    }

    @Override
    Node<K, V> reverse(Node<K, V> node) {
      return node.prev;
    }
  }

  private static class DescendingIterator<K, V> extends NodeIterator<K, V> {

    DescendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
      super(start, expectedEnd);
    }

    @Override
    Node<K, V> forward(Node<K, V> node) {
      return node.prev;
    }

    @Override
    Node<K, V> reverse(Node<K, V> node) {
      return node.next;
    }
  }

  /**
   * Has no fixed end and reads head and next links live, so entries appended during iteration are
   * visited.
   */
  private class ForwardIterator implements Iterator<Map.Entry<K, V>>, ModifyListener<K, V> {
    private Node<K, V> current;
    private boolean start = true;

    @Override public void onNodeRemoved(@NonNull Node<K, V> removed) {
      // Stepping back to prev lets the following next() continue at the removed node's successor.
      if (removed == current) {
        current = current.prev;
        // we were at the head - it's been removed, so we're done.
        start = current == null;
      }
    }

    @Override
    public boolean hasNext() {
      if (start) {
        return head != null;
      } else {
        // Before the first next() call, head is read live, so an empty map that gains entries
        // still yields them.
        return current != null && current.next != null;
      }
    }

    @Override
    public Map.Entry<K,V> next() {
      if (start) {
        start = false;
        current = head;
      } else {
        current = current != null ? current.next : null;
      }
      return current;
    }
  }

    /**
     * Internal holder of data stored in the map.
     *
     * @param <K> The key type.
     * @param <V> The value type.
     */
    static class Node<K, V> implements Map.Entry<K, V> {
        @NonNull
        final K key;
        @NonNull
        final V value;

        Node<K, V> next;
        Node<K, V> prev;

        Node(@NonNull K key, @NonNull V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node entry = (Node) obj;
            return key.equals(entry.key) && value.equals(entry.value);
        }

        @NonNull
        @Override
        public K getKey() {
            return key;
        }

        @NonNull
        @Override
        public V getValue() {
            return value;
        }

        /**
         * Values are final, so a value can only change by remove followed by putIfAbsent.
         */
        @Override
        public V setValue(V newValue) {
            throw new UnsupportedOperationException(
                    "An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    interface ModifyListener<K, V> {
        /**
         * Called on every live iterator before {@code node} is unlinked from the map.
         */
        void onNodeRemoved(@NonNull Node<K, V> node);
    }
}
