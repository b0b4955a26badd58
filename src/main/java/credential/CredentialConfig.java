/*
 * Supplies the key alias, app id and credential type used for credential requests.
 */
package credential;

public interface CredentialConfig {
    String getKeyAlias();

    String getAppId();

    String getCredentialType();
}
