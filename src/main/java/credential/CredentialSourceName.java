/*
 * Reports the fixed source name "credentialFromString" for this provider.
 */
package credential;

import base.SourceNameProvider;

public final class CredentialSourceName extends SourceNameProvider {
    @Override
    public final String getSourceName() {
        return "credentialFromString";
    }
}
