/*
 * Sets the session id and persists it only when it changes. Holding the persister's monitor makes
 * the comparison, the file write and the field update one step, so a repeated id writes nothing.
 */
package app.core;

import persistence.FileStore;

import java.util.Objects;

public final class SessionIdHolder {
  public final DataCollectionSettings settings;
  public final SessionIdPersister persister;

  public SessionIdHolder(DataCollectionSettings settings, FileStore store) {
    this.settings = settings;
    this.persister = new SessionIdPersister(store);
  }

  public final void setSessionId(String sessionId) {
    synchronized (persister) {
      if (!Objects.equals(persister.sessionId, sessionId)) {
        SessionIdPersister.persistSessionId(persister.store, sessionId, persister.sessionIdFileName);
        persister.sessionId = sessionId;
      }
    }
  }
}
