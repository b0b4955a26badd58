package collect;

/**
 * A fixed list made by a builder.
 */
public abstract class ListCollection extends FixedList {
}
