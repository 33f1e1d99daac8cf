package com.ralsavex.module.media.store.picker.common.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * 相机专用的 Lifecycle：由页面在对应时机手动推进，CameraX 的用例绑定在它上面，
 * 页面 onPause 时即可释放相机，而不必等 Fragment 自己的 onStop
 */
class CameraLifecycle : LifecycleOwner {

    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry

    fun cameraOnCreate() = registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

    fun cameraOnStart() = registry.handleLifecycleEvent(Lifecycle.Event.ON_START)

    fun cameraOnResume() = registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

    fun cameraOnPause() {
        if (registry.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    fun cameraOnStop() {
        if (registry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    fun cameraOnDestroyed() {
        if (registry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
    }
}
