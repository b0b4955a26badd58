/*
 * Non-instantiable holder of one shared ReversibleOrder, created with false.
 */
package trackselection;

import ordering.ReversibleOrder;

public final class TrackOrders {
    public static final ReversibleOrder VALUE_ORDER = new ReversibleOrder(false);

    private TrackOrders() {
    }
}
