/*
 * Plain mutable holder: all eight fields are public, start out null and are set and read directly
 * with no checks.
 */
package app.core;

import java.io.Serializable;

public final class SessionData {
  public String sessionId;
  public String firstSessionId;
  public String sessionIndex;
  public String hhmmss;
  public String yyyyMMdd;
  public String extra;
  public Serializable sessionEvent;
  public Object payload;
}
