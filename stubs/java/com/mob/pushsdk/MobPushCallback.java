// Stand-in for MobTech MobPush, which no registry here serves.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
