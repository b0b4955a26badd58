/*
 * copyOf returns a FixedList unchanged and copies any other collection into an array-backed list;
 * empty makes a new zero-length list on each call.
 */
package collect;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A list that cannot change once made.
 */
public abstract class FixedList extends AbstractList {
    public static FixedList copyOf(Collection items) {
        return items instanceof FixedList ? (FixedList) items : new ArrayFixedList(items.toArray());
    }

    public static ArrayFixedList empty() {
        return new ArrayFixedList(new Object[0]);
    }

    public Iterator iterate() {
        return iterator();
    }
}
