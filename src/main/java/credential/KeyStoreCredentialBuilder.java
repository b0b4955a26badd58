/*
 * Opens the Android key store and checks that the alias is there before building the credential
 * from the app id and the key-store credential text; the key stored under the alias is never read.
 */
package credential;

import android.content.Context;

import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;

import exception.CredentialException;

import java.security.KeyStore;

/**
 * Builds a credential that the key under the alias in the device's Android key store guards.
 */
public final class KeyStoreCredentialBuilder {
    public final CredentialClient credentialClient;
    public final Context context;
    public final NetworkCapability capability;

    public KeyStoreCredentialBuilder(CredentialClient credentialClient, Context context, NetworkCapability capability) {
        this.credentialClient = credentialClient;
        this.context = context;
        this.capability = capability;
    }

    public Credential build(String keyAlias, String appId, String keyStoreCredential, String localKeyStoreCredential) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The key store must be loaded before an alias lookup, and the Android key store takes no
        // load parameter, hence null.
        keyStore.load(null);
        if (!keyStore.containsAlias(keyAlias)) {
            // A missing alias ends the build with CredentialException code 1001, which names the
            // alias.
            throw new CredentialException(1001, "no key under alias " + keyAlias);
        }
        return new Credential(appId, keyStoreCredential);
    }
}
