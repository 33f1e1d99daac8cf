/*
 * A web-container ability that takes over the back key when the planet config's appName equals a
 * fixed literal and it carries a callback jump URL. In that case it runs the back-button handler,
 * removes the floating view from the host page and clears the shared config. Each lifecycle
 * override only offers the callback to a Robust patch hook before passing it on to the base class.
 */
package com.ralsavex.base.planet

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.IOnBack
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle

@AbilityGroupForWeb
class PlanetBackButtonAbility : AbilityForWeb(), IWebContainerLifecycle, IOnBack {

    /**
     * If the back button is intercepted, the return must be true, otherwise the return must be
     * false
     *
     * @return boolean
     */
    override fun onBackMayBeIntercept(): Boolean {
        val result = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect, false, 1170, emptyArray<Class<*>>(), Boolean::class.java
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Both conditions must hold. A null config fails the name comparison, and a null or empty
        // URL leaves back handling to the container.
        if ("oppo" == PlanetViewUtils.planetConfig?.appName &&
            !PlanetViewUtils.planetConfig?.callbackJumpUrl.isNullOrEmpty()
        ) {
            // When a patch handles this PlanetViewUtils hook, the click handler is skipped, but
            // the view removal and config reset below still run.
            if (!PatchProxy.proxy(
                    emptyArray(),
                    null,
                    PlanetViewUtils.changeQuickRedirect, true, 1195, emptyArray<Class<*>>(), Void.TYPE
                ).isSupported
            ) {
                PlanetViewUtils.onBackButtonClick(null)
            }
            // getDelegate may give null for the host page, in which case only the shared config is
            // cleared.
            PlanetManager.Instance.getDelegate(this.hostActivity)?.removeDragView()
            // Clearing the shared config makes addDragView decline on every later page, so one
            // intercepted back press hides the button everywhere.
            PlanetViewUtils.planetConfig = null
            // Returning true tells the container that the back press was consumed.
            return true
        }
        return false
    }

    override fun onCreate() {
        // All six lifecycle overrides share this shape: a patch that handles the callback stops it
        // before the base class sees it.
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                1171,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onCreate()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                1172,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onDestroy()
    }

    override fun onPause() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                1173,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onPause()
    }

    override fun onResume() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                1174,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onResume()
    }

    override fun onStart() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                1175,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onStart()
    }

    override fun onStop() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                1176,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onStop()
    }

    companion object {
        /**
         * Robust patch slot for this ability; while it is null, every override here goes straight
         * to its normal body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
