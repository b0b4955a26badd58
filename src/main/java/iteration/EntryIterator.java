/*
 * Forwards hasNext and next to a wrapped iterator of map entries, widening its element type to
 * Map.Entry.
 */
package iteration;

import java.util.Iterator;
import java.util.Map;

/**
 * Walks the entries of an observer map.
 */
public final class EntryIterator implements Iterator<Map.Entry> {
    private final Iterator<? extends Map.Entry> entries;

    public EntryIterator(Iterator<? extends Map.Entry> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry next() {
        // remove is not overridden, so Iterator's default throws UnsupportedOperationException.
        return entries.next();
    }
}
