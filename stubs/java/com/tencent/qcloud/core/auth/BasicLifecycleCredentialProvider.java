// Stand-in for the Tencent QCloud foundation library, which no registry here serves: the credential types the COS upload uses.
package com.tencent.qcloud.core.auth;

/** Keeps the last credentials and fetches new ones when they are missing or no longer valid. */
public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials();

    @Override
    public synchronized QCloudCredentials getCredentials() {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }
}
