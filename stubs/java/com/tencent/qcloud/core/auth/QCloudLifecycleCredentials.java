// Stand-in for the Tencent QCloud foundation library, which no registry here serves: the credential types the COS upload uses.
package com.tencent.qcloud.core.auth;

/** Credentials that hold only between a start and an expiry time (seconds). */
public interface QCloudLifecycleCredentials extends QCloudCredentials {
    boolean isValid();
}
