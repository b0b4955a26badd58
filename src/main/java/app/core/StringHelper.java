package app.core;

public final class StringHelper {
  private StringHelper() {
  }

  /** A work state that no longer changes: succeeded, failed or cancelled. */
  public static boolean isFinished(String state) {
    // Constant-first equals, so a null state is simply not finished.
    return "SUCCEEDED".equals(state) || "FAILED".equals(state) || "CANCELLED".equals(state);
  }
}
