/*
 * A set that passes add, iteration and size to a backing HashSet; the other AbstractSet
 * operations, such as contains and remove, run through that iterator.
 */
package builders;

import java.util.AbstractSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class MutableSetBuilder extends AbstractSet {
    public final Set backing = new HashSet();

    @Override
    public boolean add(Object item) {
        return backing.add(item);
    }

    @Override
    public Iterator iterator() {
        return backing.iterator();
    }

    @Override
    public int size() {
        return backing.size();
    }
}
