/*
 * Collects items in order, and build snapshots them into an array-backed fixed list that later
 * adds leave unchanged.
 */
package collect;

import java.util.ArrayList;
import java.util.List;

public class FixedListBuilder {
    private final List items = new ArrayList();

    public FixedListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ArrayFixedList build() {
        return new ArrayFixedList(items.toArray());
    }
}
