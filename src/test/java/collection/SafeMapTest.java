/*
 * Tests SafeMap's order-keeping behaviour and its iterators, which must keep working while the map
 * changes under them. map() gives every key its index as value, and keys() joins into one string
 * what an iterator still yields.
 */
package collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class SafeMapTest {

    private static SafeMap<String, Integer> map(String... keys) {
        SafeMap<String, Integer> m = new SafeMap<>();
        for (int i = 0; i < keys.length; i++) {
            m.putIfAbsent(keys[i], i);
        }
        return m;
    }

    private static String keys(Iterator<Map.Entry<String, Integer>> it) {
        StringBuilder b = new StringBuilder();
        while (it.hasNext()) {
            b.append(it.next().getKey());
        }
        return b.toString();
    }

    @Test
    public void keepsInsertionOrderAndFirstValue() {
        SafeMap<String, Integer> m = map("c", "a", "b");
        // putIfAbsent on a present key returns the old value and keeps it; a new key returns null.
        assertEquals(Integer.valueOf(0), m.putIfAbsent("c", 9));
        assertNull(m.putIfAbsent("d", 3));
        assertEquals("[c=0, a=1, b=2, d=3]", m.toString());
        assertEquals("c", m.eldest().getKey());
        assertEquals("d", m.newest().getKey());
        assertEquals("dbac", keys(m.descendingIterator()));
        assertEquals(map("c", "a", "b", "d"), m);
        SafeMap<String, Integer> reordered = new SafeMap<>();
        reordered.putIfAbsent("a", 1);
        reordered.putIfAbsent("c", 0);
        reordered.putIfAbsent("b", 2);
        reordered.putIfAbsent("d", 3);
        // The same pairs in another order are not equal, so equality compares order too.
        assertNotEquals(reordered, m);
        assertEquals(Integer.valueOf(1), m.remove("a"));
        assertNull(m.remove("a"));
        assertEquals("[c=0, b=2, d=3]", m.toString());
        assertEquals(3, m.size());
        // With only b left, it is both eldest and newest.
        m.remove("c");
        m.remove("d");
        assertEquals("b", m.eldest().getKey());
        assertEquals("b", m.newest().getKey());
    }

    @Test
    public void iteratorsStepOverEntriesRemovedDuringIteration() {
        SafeMap<String, Integer> m = map("a", "b", "c", "d");
        Iterator<Map.Entry<String, Integer>> up = m.iterator();
        Iterator<Map.Entry<String, Integer>> down = m.descendingIterator();
        assertEquals("a", up.next().getKey());
        assertEquals("d", down.next().getKey());
        m.remove("b");
        m.remove("a");
        m.remove("c");
        // up had yielded a and still reaches d past the three removed entries; down had yielded d,
        // and c, b and a are all gone.
        assertEquals("d", keys(up));
        assertEquals("", keys(down));

        // The plain iterator stops at the entry newest when it was made, or at its predecessor
        // once that one is removed.
        m = map("a", "b", "c");
        up = m.iterator();
        up.next();
        m.putIfAbsent("e", 4);
        m.remove("c");
        // After a it yields b, then stops: c is gone, and e came after the iterator was made.
        assertEquals("b", keys(up));
    }

    @Test
    public void iteratorWithAdditionsVisitsNewEntriesAndSurvivesRemovingTheCurrent() {
        SafeMap<String, Integer> m = map("a", "b");
        Iterator<Map.Entry<String, Integer>> it = m.iteratorWithAdditions();
        assertEquals("a", it.next().getKey());
        m.remove("a");
        // Removing the current entry does not end the walk, and c, added later, is still reached.
        m.putIfAbsent("c", 2);
        assertEquals("bc", keys(it));

        SafeMap<String, Integer> empty = new SafeMap<>();
        it = empty.iteratorWithAdditions();
        assertFalse(it.hasNext());
        // The iterator of an empty map picks up an entry added after it was made.
        empty.putIfAbsent("x", 0);
        assertTrue(it.hasNext());
        assertEquals("x", it.next().getKey());
    }
}
