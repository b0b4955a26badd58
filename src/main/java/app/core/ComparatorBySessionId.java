/*
 * Holds an integer kind, set once at construction, and nothing else.
 */
package app.core;

public final class ComparatorBySessionId {
  public final int kind;

  public ComparatorBySessionId(int kind) {
    this.kind = kind;
  }
}
