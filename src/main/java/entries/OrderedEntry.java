/*
 * Immutable pair of an integer order and a name.
 */
package entries;

public final class OrderedEntry {
    public final int order;
    public final String name;

    public OrderedEntry(int order, String name) {
        this.order = order;
        this.name = name;
    }
}
