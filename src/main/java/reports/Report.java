/*
 * An empty final class with no fields or methods.
 */
package reports;

public final class Report {
}
