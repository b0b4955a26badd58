/*
 * An empty abstract base for attributes; subclasses add the data.
 */
package report;

public abstract class KeyedAttribute {
}
