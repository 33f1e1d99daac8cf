// Stand-in for the Tencent QCloud foundation library, which no registry here serves: the credential types the COS upload uses.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
    QCloudCredentials getCredentials();
}
