/*
 * Serves get and size directly from the stored array, which is kept as given rather than copied.
 */
package collect;

public final class ArrayFixedList extends ListCollection {
    private final Object[] items;

    public ArrayFixedList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
