package viewstate;

import holders.Holder;

/**
 * Owns the holder of the current view state session.
 */
public final class Owner {
    /**
     * Final: an owner never swaps its holder.
     */
    public final Holder holder;

    public Owner(Holder holder) {
        this.holder = holder;
    }
}
