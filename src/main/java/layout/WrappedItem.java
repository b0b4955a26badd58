package layout;

/**
 * Wraps an item that knows its position in the list.
 */
public final class WrappedItem {
    public final Item item;

    public WrappedItem(Item item) {
        this.item = item;
    }

    public static final class Item {
        /**
         * The item's position in the list when it was built.
         */
        public final int position;

        public Item(int position) {
            this.position = position;
        }
    }
}
