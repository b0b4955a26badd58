/*
 * A KeyedAttribute holding one final string key.
 */
package report;

public final class KeyedAttributeValue extends KeyedAttribute {
    public final String key;

    public KeyedAttributeValue(String key) {
        this.key = key;
    }
}
