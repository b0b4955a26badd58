/*
 * Records a session id by creating an empty marker file, named with an "aqs." prefix, in that
 * session's area of the file store. Callers lock an instance while they read or update its fields.
 */
package app.core;

import android.util.Log;

import persistence.FileStore;

import java.io.IOException;

public final class SessionIdPersister {
  public static final ComparatorBySessionId SESSION_ID_COMPARATOR = new ComparatorBySessionId(0);
  public static final ComparatorByKind FILE_TIME_COMPARATOR = new ComparatorByKind(0);
  public String sessionId = null;
  public String sessionIdFileName = null;
  public final FileStore store;

  public SessionIdPersister(FileStore store) {
    this.store = store;
  }

  public static void persistSessionId(FileStore store, String sessionId, String sessionIdFileName) {
    // If either value is null, the write is skipped silently. A failed create is only logged, so
    // callers never learn that it failed.
    if (sessionId != null && sessionIdFileName != null) {
      try {
        store.getSessionFile(sessionId, "aqs." + sessionIdFileName).createNewFile();
      } catch (IOException e) {
        Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", e);
      }
    }
  }
}
