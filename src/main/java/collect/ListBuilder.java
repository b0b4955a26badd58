/*
 * Adds nothing to FixedListBuilder and builds the same array-backed lists.
 */
package collect;

public final class ListBuilder extends FixedListBuilder {
}
