/*
 * Answers whether a permission is usable and drives the permission request and settings screens. A
 * permission counts as usable only when the OS grants it and the per-scene store,
 * ZZPrivacyUsageScene, also allows it; location permissions also need the device location service
 * switched on. Every member first asks PatchProxy with its own numeric id and returns the patched
 * result whenever isSupported is true, skipping the body. init must run before the scene store is
 * used, and it ties the store to the policy auth state so refusing the policy erases stored
 * scenes. requestPermission hands the OS dialog to ResultHandler, then re-reads both grant kinds
 * to build the result.
 */
package com.ralsavex.module.privacy.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.privacy.permission.common.DatabaseManager
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback
import com.ralsavex.module.privacy.permission.common.OnPermissionResultStatusCallback
import com.ralsavex.module.privacy.permission.page.PermissionManagerActivity
import com.ralsavex.module.privacy.permission.page.PermissionSceneManagerActivity
import com.ralsavex.module.privacy.permission.resulthandler.ResultHandler
import com.ralsavex.module.privacy.permission.resulthandler.ResultHandlerActivity
import com.ralsavex.module.privacy.policy.AuthState
import com.ralsavex.module.privacy.policy.OnAuthStateChangeListener
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy
import com.ralsavex.module.privacy.policy.common.PrivacyLogger

/**
 * Stateless singleton apart from the patch redirect and the logger; all stored permission and
 * scene data lives in ZZPrivacyUsageScene.
 */
object ZZPrivacyPermission {
    // Redirect slot used by the hot-fix patch proxy.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Shared logger for this module; failures that are swallowed below are reported through it as
     * warnings.
     */
    @JvmField
    internal val log: PrivacyLogger = PrivacyLogger.create("Permission")

    /**
     * Check the permissions.
     *
     * see also #[checkSystemPermission] #[checkScenePermission]
     */
    fun checkPermission(context: Context, usageSceneId: String, permission: String): Boolean = PatchProxy.proxy(
        arrayOf(
            context,
            usageSceneId,
            permission
        ), this, changeQuickRedirect, false, 6000, arrayOf(
            Context::class.java,
            String::class.java,
            String::class.java
        ), Boolean::class.javaPrimitiveType
    ).let { result ->
        if (result.isSupported) {
            // The PatchProxy pattern repeats in every member: a supported result replaces the
            // whole body, so the real logic runs only in the else branch.
            result.result as Boolean
        } else {
            // The && short-circuits, so the scene store is not queried when the OS has not granted
            // the permission.
            checkSystemPermission(context, permission) && checkScenePermission(usageSceneId, permission)
        }
    }

    /**
     * Check all matching permission.
     *
     * see also #[checkPermission]
     */
    @Suppress("MemberVisibilityCanBePrivate", "UNCHECKED_CAST")
    fun checkPermissions(context: Context, usageSceneId: String, permissions: Array<String>): Map<String, Boolean> =
        PatchProxy.proxy(
            arrayOf(
                context,
                usageSceneId,
                permissions
            ), this, changeQuickRedirect, false, 6001, arrayOf(
                Context::class.java,
                String::class.java,
                Array<String>::class.java
            ), Map::class.java
        ).let { result ->
            if (result.isSupported) {
                result.result as Map<String, Boolean>
            } else {
                // Each name gets its own checkPermission call. Duplicate names collapse to one
                // key, and an empty array gives an empty map.
                permissions.map { it to checkPermission(context, usageSceneId, it) }.toMap()
            }
        }

    /**
     * Check the scene custom permissions.
     */
    internal fun checkScenePermission(usageSceneId: String, permission: String): Boolean = PatchProxy.proxy(
        arrayOf(
            usageSceneId,
            permission
        ), this, changeQuickRedirect, false, 5999, arrayOf(
            String::class.java,
            String::class.java
        ), Boolean::class.javaPrimitiveType
    ).let { result ->
        if (result.isSupported) {
            result.result as Boolean
        } else {
            // Scene-level permission lives only in the scene store; this wrapper adds nothing but
            // the patch hook.
            ZZPrivacyUsageScene.checkScenePermission(usageSceneId, permission)
        }
    }

    /**
     * Check the system permissions.
     */
    fun checkSystemPermission(context: Context, permission: String): Boolean = PatchProxy.proxy(
        arrayOf(
            context,
            permission
        ), this, changeQuickRedirect, false, 5997, arrayOf(
            Context::class.java,
            String::class.java
        ), Boolean::class.javaPrimitiveType
    ).let { result ->
        if (result.isSupported) {
            result.result as Boolean
        } else {
            var isGrant = checkSystemPermissionNoEffect(context, permission)
            // Example: ACCESS_FINE_LOCATION granted but location turned off in device settings
            // gives true && false, so the result is false.
            if (isLocationPermission(permission)) {
                // Check the location service enable.
                isGrant = isGrant && isLocationServiceEnabled(context)
            }
            isGrant
        }
    }

    /**
     * Check the system permission only, without the location service state.
     * A failing check counts as granted.
     */
    internal fun checkSystemPermissionNoEffect(context: Context, permission: String): Boolean = PatchProxy.proxy(
        arrayOf(
            context,
            permission
        ), this, changeQuickRedirect, false, 5998, arrayOf(
            Context::class.java,
            String::class.java
        ), Boolean::class.javaPrimitiveType
    ).let { result ->
        if (result.isSupported) {
            result.result as Boolean
        } else if (permission == Manifest.permission.SYSTEM_ALERT_WINDOW) {
            // Check draw overlays permission
            canDrawOverlays(context)
        } else {
            try {
                // SYSTEM_ALERT_WINDOW is handled in the branch above because checkSelfPermission
                // does not report the overlay state; every other permission goes through the
                // standard runtime check.
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            } catch (e: Throwable) {
                log.w("checkSystemPermissionNoEffect error, permission=$permission", e)
                true
            }
        }
    }

    /**
     * Init this module.
     */
    fun init(applicationContext: Context) {
        // A supported patch result ends init here, so none of the setup below runs.
        if (PatchProxy.proxy(
                arrayOf<Any>(applicationContext), this,
                changeQuickRedirect, false, 5995, arrayOf(Context::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The database is set up first, before the scene store is initialised and before the auth
        // listener can delete scenes.
        DatabaseManager.init(applicationContext)
        ZZPrivacyUsageScene.init()
        // The listener keeps stored scene grants in step with the privacy policy answer for as
        // long as the process runs.
        ZZPrivacyPolicy.addOnAuthStateChangeListener(object : OnAuthStateChangeListener {
            override fun onAuthStateChange(authState: AuthState) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(authState), this, changeQuickRedirect, false, 6016,
                        arrayOf(AuthState::class.java), Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // REFUSED and UNDETERMINED both wipe every stored scene, so later scene checks
                // start from an empty store; any other state leaves the store untouched.
                when (authState) {
                    AuthState.REFUSED, AuthState.UNDETERMINED -> {
                        ZZPrivacyUsageScene.deleteAllScene()
                    }
                    else -> {
                        // nop
                    }
                }
            }
        })
    }

    /**
     * Delete all the stored permission scenes.
     */
    fun deletePermissionScenes() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 6015,
                arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Same wipe that the auth listener performs, offered for callers to trigger directly.
        ZZPrivacyUsageScene.deleteAllScene()
    }

    /**
     * Load the permission's label string by os.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun loadPermissionLabel(context: Context, permission: String): String = PatchProxy.proxy(
        arrayOf(
            context,
            permission
        ), this, changeQuickRedirect, false, 6004, arrayOf(
            Context::class.java,
            String::class.java
        ), String::class.java
    ).let { result ->
        if (result.isSupported) {
            result.result as String
        } else {
            var label = ""
            // Uses the application context's package manager; if it is null the apply block is
            // skipped and the default label is returned.
            context.applicationContext.packageManager?.apply {
                try {
                    // loadLabel gives the label text the OS shows for this permission, converted
                    // to a plain String.
                    getPermissionInfo(permission, 0)?.loadLabel(this)?.toString()?.also {
                        label = it
                    }
                } catch (e: Throwable) {
                    // Unknown permission, the label stays empty.
                }
            }
            label
        }
    }

    internal fun isVersionO(): Boolean = false

    /**
     * Get the registered permission detail.
     */
    fun getPermissionDetail(permission: String): PermissionDetail? = PatchProxy.proxy(
        arrayOf(permission), this, changeQuickRedirect, false, 6005,
        arrayOf(String::class.java), PermissionDetail::class.java
    ).let { result ->
        if (result.isSupported) {
            result.result as PermissionDetail?
        } else {
            // Looks the permission up in the scene store's registered details, filled by
            // registerPermissions; the result is nullable.
            ZZPrivacyUsageScene.getPermissionDetail(permission)
        }
    }

    /**
     * Check system overlays permission
     *
     * @link see also #[Settings.canDrawOverlays]
     */
    fun canDrawOverlays(context: Context): Boolean = PatchProxy.proxy(
        arrayOf(context), this, changeQuickRedirect, false, 6014,
        arrayOf(Context::class.java), Boolean::class.javaPrimitiveType
    ).let { result ->
        if (result.isSupported) {
            result.result as Boolean
        } else {
            // The application context is passed so the check does not depend on the caller's
            // activity.
            Settings.canDrawOverlays(context.applicationContext)
        }
    }

    /**
     * Check is location permission.
     */
    internal fun isLocationPermission(permission: String): Boolean = PatchProxy.proxy(
        arrayOf(permission), this, changeQuickRedirect, false, 6006,
        arrayOf(String::class.java), Boolean::class.javaPrimitiveType
    ).let { result ->
        if (result.isSupported) {
            result.result as Boolean
        } else {
            // Only the coarse and fine location permissions trigger the extra location-service
            // check in checkSystemPermission.
            permission == Manifest.permission.ACCESS_COARSE_LOCATION || permission == Manifest.permission.ACCESS_FINE_LOCATION
        }
    }

    /**
     * Check the device location service enable.
     */
    fun isLocationServiceEnabled(context: Context): Boolean = PatchProxy.proxy(
        arrayOf(context), this, changeQuickRedirect, false, 6007,
        arrayOf(Context::class.java), Boolean::class.javaPrimitiveType
    ).let { result ->
        if (result.isSupported) {
            result.result as Boolean
        } else {
            // A missing LocationManager and any thrown error both give false, so a location
            // permission then reads as not granted.
            try {
                (context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
                    ?.isLocationEnabled ?: false
            } catch (e: Throwable) {
                log.w("#isLocationEnabled error", e)
                false
            }
        }
    }


    /**
     * Return true if [activity] is a permission request activity.
     */
   fun isPermissionRequestActivity(activity: Activity?): Boolean = activity is ResultHandlerActivity

   /**
    * Launch the application detail settings.
    *
    * see also [intent.action] in [Settings]
    */
   @Suppress("MemberVisibilityCanBePrivate")
   fun launchAppSettings(context: Context) {
       if (PatchProxy.proxy(
               arrayOf<Any?>(
                       context
               ), this, changeQuickRedirect, false, 6009, arrayOf<Class<*>>(
                       Context::class.java
               ), Void.TYPE
       ).isSupported) {
           return
       }
       // Uri.fromParts with the package scheme gives package:<packageName>, which points the
       // details screen at this app.
       val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(PACKAGE_URI_SCHEME, context.packageName, null))
       // The caller may pass a non-activity context, and starting an activity from one requires
       // FLAG_ACTIVITY_NEW_TASK.
       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
       try {
           context.startActivity(intent)
       } catch (e: Throwable) {
           log.w("#launchAppSettings error", e)
       }
   }

   /**
    * Launch the location settings.
    *
    * @param requestCode
    *
    * see also [intent.action] in [Settings]
    */
   fun launchLocationSettings(activity: Activity, requestCode: Int) {
       if (PatchProxy.proxy(
               arrayOf<Any?>(
                       activity,
                       requestCode
               ), this, changeQuickRedirect, false, 6008, arrayOf<Class<*>>(Activity::class.java, Integer.TYPE), Void.TYPE
       ).isSupported) {
           return
       }
       val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
       try {
           // Started for a result so the calling activity receives onActivityResult with
           // requestCode when the user returns; failures are only logged.
           activity.startActivityForResult(intent, requestCode)
       } catch (e: Throwable) {
           log.w("#launchLocationSettings error", e)
       }
   }

   /**
    * Launch the draw overlays permission settings.
    *
    * see also [Settings.ACTION_MANAGE_OVERLAY_PERMISSION]
    */
   fun launchOverlaysSettings(activity: Activity) {
       if (PatchProxy.proxy(
               arrayOf<Any?>(activity), this, changeQuickRedirect, false, 6013,
               arrayOf(
                   Activity::class.java
               ), Void.TYPE
           ).isSupported
       ) {
           return
       }
       val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.fromParts(PACKAGE_URI_SCHEME, activity.packageName, null))
       try {
           activity.startActivity(intent)
       } catch (e: Throwable) {
           log.w("#launchDrawOverlaysManager error", e)
           // If the overlay settings screen cannot be started, the user is sent to the app details
           // screen instead.
           launchAppSettings(activity)
       }
   }

   /**
    * Launch the app permission manager ui.
    */
   fun launchPermissionManager(activity: Activity) {
       if (PatchProxy.proxy(
               arrayOf<Any?>(
                   activity
               ), this, changeQuickRedirect, false, 6010, arrayOf<Class<*>>(
                   Activity::class.java
               ), Void.TYPE
           ).isSupported) {
           return
       }
       // Unlike the settings launchers, this start is not wrapped in try/catch, so an exception
       // reaches the caller.
       activity.startActivity(Intent(activity, PermissionManagerActivity::class.java))
   }

   /**
    * Launch the permission scene manager ui for specified permissions.
    *
    * @param permissions Specified permissions.
    */
   fun launchPermissionSceneManager(activity: Activity, permissions: Array<String>) {
       if (PatchProxy.proxy(
               arrayOf<Any?>(
                       activity, permissions
               ), this, changeQuickRedirect, false, 6011, arrayOf<Class<*>>(
                       Activity::class.java, Array<String>::class.java
               ), Void.TYPE
           ).isSupported) {
           return
       }
       // Each requested name is replaced by its registered detail from the scene store, and that
       // array travels under the "permissions" extra.
       activity.startActivity(Intent(activity, PermissionSceneManagerActivity::class.java).apply {
           putExtra("permissions", permissions.map {
               ZZPrivacyUsageScene.getPermissionDetail(it)
           }.toTypedArray())
       })
   }

   /**
    * Merge the group permissions to one entity.
    *
    * @return Array<List<PermissionDetail>>
    *
    */
   @Suppress("UNCHECKED_CAST")
   internal fun mergePermissionGroup(permissions: Array<PermissionDetail>?): Array<List<PermissionDetail>> = PatchProxy.proxy(
       arrayOf<Any?>(permissions), this, changeQuickRedirect, false, 6012,
       arrayOf<Class<*>>(Array<PermissionDetail>::class.java), arrayOf<List<*>>().javaClass
   ).let { result ->
       if (result.isSupported) {
           result.result as Array<List<PermissionDetail>>
       } else {
           // LinkedHashMap keeps first-seen order, so the groups come out in the order their first
           // member appeared.
           LinkedHashMap<String?, MutableList<PermissionDetail>>().apply {
               permissions?.forEach { permission ->
                   if (permission.group.isNullOrEmpty()) {
                       // An ungrouped permission is keyed by its own name and forms a single-entry
                       // list; a later ungrouped entry with the same name replaces it.
                       this[permission.permission] = mutableListOf(permission)
                   } else {
                       // Example: A (group g), B (no group), C (group g) gives [[A, C], [B]].
                       getOrPut(permission.group) { mutableListOf() }.add(permission)
                   }
               }
           }.values.toTypedArray<List<PermissionDetail>>()
       }
   }

    /**
     * Register the permissions.
     */
    fun registerPermissions(permissions: Array<PermissionDetail>) {
        if (PatchProxy.proxy(
                arrayOf(permissions), this, changeQuickRedirect, false, 5996, arrayOf(
                    Array<PermissionDetail>::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Registration only stores the details; grants are still checked separately per scene.
        ZZPrivacyUsageScene.insertPermissions(permissions)
    }

    /**
     * Request the permission dynamically.
     *
     * @param params -- The request params
     * @param callback -- The result callback
     */
    internal fun requestPermission(activity: FragmentActivity, params: RequestParams, callback: OnPermissionResultStatusCallback) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity, params, callback), this, changeQuickRedirect, false,
                6002, arrayOf(
                    FragmentActivity::class.java, RequestParams::class.java,
                    OnPermissionResultStatusCallback::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        params.let { p ->
            if (p.permissions.isNullOrEmpty()) {
                // With nothing to request, the callback gets an empty array at once and
                // ResultHandler is never started.
                callback.onResult(arrayOf())
                return
            }
            // ResultHandler shows the request for this usage scene; the lambda runs after it
            // finishes, and the dialog's own answers are not read here.
            ResultHandler.requestPermissions(activity, p.getUsageScene(), p.permissions) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(), this, changeQuickRedirect, false, 6017,
                        arrayOf<Class<*>>(), Void.TYPE
                    ).isSupported) return@requestPermissions
                // The result is rebuilt by checking each requested permission again, so it
                // reflects current system and scene state rather than only the dialog outcome.
                p.permissions.map {
                    PermissionStatus(it.permission).apply {
                        // checkSystemPermission applies the location-service rule, so a granted
                        // location permission can still report systemGranted false.
                        systemGranted = checkSystemPermission(activity, permission)
                        sceneGranted = checkScenePermission(p.getUsageScene().id, permission)
                    }
                }.toTypedArray().also {
                    it.forEach {status -> log.d("#requestPermission -> onResult sceneId=${p.getUsageScene().id} $status") }
                    // An exception thrown by the caller's callback is caught and logged so it does
                    // not escape the ResultHandler callback.
                    try {
                        callback.onResult(it)
                    } catch (e: Throwable) {
                        log.w("#requestPermission invoke onResult error", e)
                    }
                }
            }
        }
    }

    /**
     * Simple version the result is [Boolean].
     */
    fun requestPermission(activity: FragmentActivity, params: RequestParams, callback: OnPermissionResultCallback<Boolean>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(activity, params, callback), this, changeQuickRedirect, false,
                6003, arrayOf(
                    FragmentActivity::class.java, RequestParams::class.java,
                    OnPermissionResultCallback::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        requestPermission(activity, params, object : OnPermissionResultStatusCallback {
            override fun onResult(status: Array<out PermissionStatus>) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(status), this, changeQuickRedirect, false, 6019,
                        arrayOf(Array<PermissionStatus>::class.java), Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // True only when every status has both flags set. Example: [(system true, scene
                // true), (system true, scene false)] gives false. An empty array gives true, which
                // also covers the empty-permissions shortcut above.
                callback.onResult(status.none { !it.sceneGranted || !it.systemGranted })
            }
        })
    }

    /**
     * URI scheme for the package URIs used by the app details and overlay settings intents.
     */
    private const val PACKAGE_URI_SCHEME = "package"
}
