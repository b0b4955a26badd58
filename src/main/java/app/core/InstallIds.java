/*
 * Immutable value carrying three identifier strings, of which only crashlyticsInstallId must be
 * non-null. The other two may be null. equals, hashCode and toString work field by field, so two
 * instances holding the same three strings, with nulls in the same places, compare equal and hash
 * alike.
 */
package app.core;

public final class InstallIds {

  public final String crashlyticsInstallId;
  public final String firebaseInstallationId;
  public final String firebaseAuthenticationToken;

  public InstallIds(
      String crashlyticsInstallId,
      String firebaseInstallationId,
      String firebaseAuthenticationToken) {
    // Only the first argument is checked. Null is accepted for the other two, and equals and
    // hashCode treat a null as a value of its own.
    if (crashlyticsInstallId == null) {
      throw new NullPointerException("Null crashlyticsInstallId");
    } else {
      this.crashlyticsInstallId = crashlyticsInstallId;
      this.firebaseInstallationId = firebaseInstallationId;
      this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InstallIds) {
      InstallIds installIds = (InstallIds) o;
      return crashlyticsInstallId.equals(installIds.crashlyticsInstallId)
          && (firebaseInstallationId == null ? installIds.firebaseInstallationId
              == null
          : firebaseInstallationId.equals(installIds.firebaseInstallationId))
          && (firebaseAuthenticationToken == null ? installIds
              .firebaseAuthenticationToken
              == null
          : firebaseAuthenticationToken.equals(installIds
              .firebaseAuthenticationToken));
    }
    return false;
  }

  public int hashCode() {
    int installIdHash = crashlyticsInstallId.hashCode();
    int installationIdHash = firebaseInstallationId == null ? 0 : firebaseInstallationId.hashCode();
    // Each step XORs in the next field's hash and multiplies by 1000003, so field order matters
    // and a null field adds 0. For example, hashes h1, null, null give ((h1 ^ 1000003) * 1000003)
    // * 1000003, with int overflow wrapping.
    return (((installIdHash ^ 1000003) * 1000003) ^ installationIdHash) * 1000003 ^ ((firebaseAuthenticationToken == null) ? 0
        : firebaseAuthenticationToken.hashCode());
  }

  public String toString() {
    StringBuilder builder =
        new StringBuilder()
            .append("InstallIds{")
            .append("crashlyticsInstallId=")
            .append(crashlyticsInstallId)
            .append(", ")
            .append("firebaseInstallationId=")
            .append(firebaseInstallationId)
            .append(", ")
            .append("firebaseAuthenticationToken=");
    // The token, which may be null, and the closing brace go through text.Strings.appendAll to
    // finish the string.
    return text.Strings.appendAll(builder, firebaseAuthenticationToken, "}");
  }
}
