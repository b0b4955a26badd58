package credential;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;

import component.ConstraintsTracker;
import exception.CredentialException;

/**
 * Builds a credential from the locally kept credential text, by key id, with the component that
 * the tracker keeps; offline, it makes no server call.
 */
public final class LocalCredentialBuilder {
    public final CredentialClient credentialClient;
    public final Context context;
    public final NetworkCapability capability;
    public boolean offline;
    public ConstraintsTracker tracker;

    public LocalCredentialBuilder(CredentialClient credentialClient, Context context, NetworkCapability capability) {
        this.credentialClient = credentialClient;
        this.context = context;
        this.capability = capability;
    }

    public Credential build(String keyAlias, String appId, String keyStoreCredential, String localKeyStoreCredential) throws CredentialException {
        // TextUtils.isEmpty treats null and "" alike, so both fail with code 1002.
        if (TextUtils.isEmpty(localKeyStoreCredential)) {
            throw new CredentialException(1002, "no local credential for " + keyAlias);
        }
        return new Credential(appId, localKeyStoreCredential);
    }
}
