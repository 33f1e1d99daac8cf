// Stand-in for the Huawei HMS push SDK, which no registry here serves.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
