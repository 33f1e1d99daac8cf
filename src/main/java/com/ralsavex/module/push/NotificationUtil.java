/*
 * Builds a custom-layout notification from a MediaMessage and posts it under the message's
 * notification id. The public notify entry point sends messages that contain a network URL to
 * remoteNotify, which downloads the images with an AsyncTask and then calls notifyRemote on the
 * main thread. All other messages go to localNotify, which calls the private notify with drawable
 * resource names. Both posting methods share createBuilder, which also makes sure the "default"
 * channel exists, and getPendingIntent, which makes the tap action a broadcast carrying a
 * ZZPushMessage. Every method first offers the call to PatchProxy and returns its result instead
 * when that result is marked supported.
 */
package com.ralsavex.module.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.app.NotificationCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.brand.RomBrand;
import com.dortefen.ralsavex.brand.RomBrandUtil;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.MediaMessage;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZPushMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
public class NotificationUtil {
    /**
     * Passed to every PatchProxy.proxy call together with that method's own integer index. A
     * method skips its own body only when the returned result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建通知构建器，并确保默认通知渠道存在
     */
    private static NotificationCompat.Builder createBuilder(Context context, int iconRes) {
        // When the proxy result is supported, the builder it carries is returned and no channel is
        // created.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, iconRes}, null, changeQuickRedirect, true, 6288, new Class[]{Context.class, int.class}, NotificationCompat.Builder.class);
        if (proxyResult.isSupported) {
            return (NotificationCompat.Builder) proxyResult.result;
        }
        // The builder is bound to channel id "default", which the block below creates if it is
        // missing, so it exists before any notification built here is posted.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");
        builder.setSmallIcon(iconRes);
        // The large icon is decoded from the same resource id as the small icon, through an
        // instrumented wrapper of BitmapFactory.decodeResource.
        Bitmap largeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), iconRes);
        builder.setLargeIcon(largeBitmap);
        // setColor takes an ARGB int, and the leading 0xFF byte makes this accent colour fully
        // opaque.
        builder.setColor(0xFFFAA920);
        NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only when none with this id exists, so repeated calls leave an
        // existing channel and any user changes to it untouched. If the manager is null the step
        // is skipped and the builder is still returned.
        if (mManager != null && mManager.getNotificationChannel("default") == null) {
            NotificationChannel mChannel = new NotificationChannel("default", "默认", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setShowBadge(true);
            mManager.createNotificationChannel(mChannel);
        }
        return builder;
    }


    /**
     * Makes the tap action for a notification: a broadcast to this app carrying the push data, so
     * a receiver in the package handles the click rather than an activity opening directly.
     */
    private static PendingIntent getPendingIntent(Context context, final int notificationId, final int pushType, final String pushContent, final String biz, final String token) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, notificationId, pushType, pushContent, biz, token}, null, changeQuickRedirect, true, 6289, new Class[]{Context.class, int.class, int.class, String.class, String.class, String.class}, PendingIntent.class);
        if (proxyResult.isSupported) {
            return (PendingIntent) proxyResult.result;
        }
        // Logs the raw push content, with the shared PushLogger tag as prefix, before it is packed
        // into the intent.
        ZLog.logFormat(PushLogger.TAG + "content = %s", pushContent);
        Intent intent = new Intent();
        // The push type taken from the message's channel goes into the constructor. Pass-through
        // is set to true, and the content, business code and token go along with the notification
        // id.
        ZZPushMessage push = new ZZPushMessage(pushType);
        push.setNotifyId(notificationId);
        push.setContent(pushContent);
        push.setPassThrough(true);
        push.setBiz(biz);
        push.setToken(token);
        intent.setAction("com.dortefen.ralsavex.push.common");
        // Limiting the intent to this package keeps the broadcast from going to other apps that
        // listen for the same action.
        intent.setPackage(context.getPackageName());
        intent.putExtra("push_type", 0);
        intent.putExtra("push_action", 4);
        // The whole ZZPushMessage travels as a single extra next to the fixed push_type and
        // push_action values.
        intent.putExtra("push_value", push);
        intent.setPackage(context.getPackageName());
        // The notification id is also the request code, so each id gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same id, so a repost
        // under the same id carries the newest push data.
        return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Handles messages without network images, where every image is a drawable already in the app,
     * so the notification is posted at once on the calling thread.
     */
    private static void localNotify(Context context, @NonNull MediaMessage mediaMessage) {
        if (PatchProxy.proxy(new Object[]{context, mediaMessage}, null, changeQuickRedirect, true, 6287, new Class[]{Context.class, MediaMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        String layoutName = mediaMessage.getLayoutName();
        // With no layout name the built-in banner layout is used, and its views are filled from
        // the message's title and description.
        if (TextUtils.isEmpty(layoutName)) {
            HashMap<String, String> textValues = new HashMap<>();
            textValues.put("title", mediaMessage.getTitle());
            textValues.put("description", mediaMessage.getDescription());

            HashMap<String, String> drawableValues = new HashMap<>();
            // The key is a view id name in the layout and the value is a drawable name. Here the
            // view "image" shows the app's small notification icon.
            drawableValues.put("image", "icon_small_notification");

            notify(context
                    , mediaMessage.getNotificationId(), R.layout.notification_template_base_banner
                    , mediaMessage.getChannel()
                    , mediaMessage.isSound()
                    , mediaMessage.isVibrate()
                    , mediaMessage.isLights()
                    , mediaMessage.getContent()
                    , mediaMessage.getBusinessCode()
                    , mediaMessage.getToken()
                    , textValues
                    , drawableValues);
        } else {
            // The layout is looked up by name at run time. getIdentifier returns 0 when this
            // package has no layout of that name.
            int layoutId = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
            // The message's own text and drawable maps go through unchanged. Either may be null,
            // and notify then skips that part.
            notify(context
                    , mediaMessage.getNotificationId(), layoutId
                    , mediaMessage.getChannel()
                    , mediaMessage.isSound()
                    , mediaMessage.isVibrate()
                    , mediaMessage.isLights()
                    , mediaMessage.getContent()
                    , mediaMessage.getBusinessCode()
                    , mediaMessage.getToken()
                    , mediaMessage.getTextValue()
                    , mediaMessage.getDrawableValue());
        }
    }

    /**
     * Posts a notification whose RemoteViews are filled by resource name. In textValues each key
     * names a view id and each value is its text. In drawableValues each key names a view id and
     * each value names a drawable. For example, {"title": "Sale"} resolves the id named title and
     * sets its text to "Sale".
     */
    @UiThread
    private static void notify(Context context
            , final int notificationId, final int layoutId, final int pushType
            , final boolean isOpenSound, final boolean isOpenVibrate, final boolean isOpenLight
            , final String pushContent, final String biz, final String token
            , @Nullable Map<String, String> textValues
            , @Nullable Map<String, String> drawableValues) {
        if (PatchProxy.proxy(new Object[]{context, notificationId, layoutId, pushType, isOpenSound, isOpenVibrate, isOpenLight, pushContent, biz, token, textValues, drawableValues}, null, changeQuickRedirect, true, 6283, new Class[]{Context.class, int.class, int.class, int.class, boolean.class, boolean.class, boolean.class, String.class, String.class, String.class, Map.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // The builder always uses the small notification icon, whatever layout is shown.
        NotificationCompat.Builder mBuilder = createBuilder(context, R.drawable.icon_small_notification);
        mBuilder.setWhen(System.currentTimeMillis());
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        if (textValues != null) {
            Iterator<Map.Entry<String, String>> iterator = textValues.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                // Names are turned into ids through getIdentifier against this package, so keys
                // must match the ids declared in the layout.
                int idId = context.getResources().getIdentifier(key, "id", context.getPackageName());
                remoteViews.setTextViewText(idId, value);
            }
        }
        if (drawableValues != null) {
            Iterator<Map.Entry<String, String>> iterator = drawableValues.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                Resources resources = context.getResources();
                // Both the target view and the image are looked up by name. The drawable is set as
                // a resource id, so nothing is decoded here.
                remoteViews.setImageViewResource(resources.getIdentifier(key, "id", context.getPackageName()), resources.getIdentifier(value, "drawable", context.getPackageName()));
            }
        }
        // setContent makes the RemoteViews the whole body of the collapsed notification.
        mBuilder.setContent(remoteViews);
        mBuilder.setContentIntent(getPendingIntent(context, notificationId, pushType, pushContent, biz, token));
        Notification notification = mBuilder.build();
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // On devices that RomBrandUtil reports as OPPO, the notification is also marked ongoing,
        // on top of auto-cancel.
        if (RomBrand.OPPO == RomBrandUtil.getBrand()) {
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The sound, vibration and light defaults are ORed into the built notification one by one,
        // so each switch acts on its own. For example, sound and lights on with vibration off sets
        // DEFAULT_SOUND | DEFAULT_LIGHTS.
        if (isOpenSound) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        if (isOpenVibrate) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (isOpenLight) {
            notification.defaults |= Notification.DEFAULT_LIGHTS;
        }
        // Posting under an id that is already shown replaces that notification instead of adding a
        // second one.
        mNotificationManager.notify(notificationId, notification);
    }

    /**
     * Works like notify, but images arrive as decoded Bitmaps keyed by view id name and are set
     * with setImageViewBitmap. The caller must load them first, which remoteNotify does off the
     * main thread.
     */
    @UiThread
    private static void notifyRemote(Context context
            , final int notificationId, final int layoutId, final int pushType
            , final boolean isOpenSound, final boolean isOpenVibrate, final boolean isOpenLight
            , final String pushContent, final String biz, final String token
            , @Nullable Map<String, String> textValues
            , @Nullable Map<String, Bitmap> bitmapValues) {
        if (PatchProxy.proxy(new Object[]{context, notificationId, layoutId, pushType, isOpenSound, isOpenVibrate, isOpenLight, pushContent, biz, token, textValues, bitmapValues}, null, changeQuickRedirect, true, 6285, new Class[]{Context.class, int.class, int.class, int.class, boolean.class, boolean.class, boolean.class, String.class, String.class, String.class, Map.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        NotificationCompat.Builder mBuilder = createBuilder(context, R.drawable.icon_small_notification);
        mBuilder.setWhen(System.currentTimeMillis());
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        if (textValues != null) {
            Iterator<Map.Entry<String, String>> iterator = textValues.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                int idId = context.getResources().getIdentifier(key, "id", context.getPackageName());
                remoteViews.setTextViewText(idId, value);
            }
        }
        if (bitmapValues != null) {
            Iterator<Map.Entry<String, Bitmap>> iterator = bitmapValues.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Bitmap> entry = iterator.next();
                String key = entry.getKey();
                Bitmap value = entry.getValue();
                int idId = context.getResources().getIdentifier(key, "id", context.getPackageName());
                // The bitmap is stored in the RemoteViews itself, so its size adds to what is sent
                // to the system with the notification.
                remoteViews.setImageViewBitmap(idId, value);
            }
        }
        mBuilder.setContent(remoteViews);
        mBuilder.setContentIntent(getPendingIntent(context, notificationId, pushType, pushContent, biz, token));
        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (RomBrand.OPPO == RomBrandUtil.getBrand()) {
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (isOpenSound) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        if (isOpenVibrate) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (isOpenLight) {
            notification.defaults |= Notification.DEFAULT_LIGHTS;
        }
        mNotificationManager.notify(notificationId, notification);
    }

    /**
     * Handles messages that name network images: they are downloaded in the background, then the
     * notification is built and posted in onPostExecute on the main thread, where notifyRemote is
     * meant to run.
     */
    private static void remoteNotify(Context context, @NonNull final MediaMessage mediaMessage) {
        if (PatchProxy.proxy(new Object[]{context, mediaMessage}, null, changeQuickRedirect, true, 6286, new Class[]{Context.class, MediaMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        String layoutName = mediaMessage.getLayoutName();
        if (TextUtils.isEmpty(layoutName)) {
            // Without a layout name, the single image from getImage is downloaded and shown in the
            // "image" view of the built-in banner layout.
            new AsyncTask<String, Integer, Bitmap>() {
                @Override
                protected Bitmap doInBackground(String... args) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 6291, new Class[]{String[].class}, Bitmap.class);
                    if (proxyResult.isSupported) {
                        return (Bitmap) proxyResult.result;
                    }
                    // Only the first argument is used, and with no argument the task yields null.
                    if (args != null && args.length >= 1) {
                        return ZZPushFileUtil.decodeNetFile(context, args[0]);
                    }
                    return null;
                }

                protected void onPostExecute(Bitmap bitmap) {
                    if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 6292, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    HashMap<String, String> textValues = new HashMap<>();
                    textValues.put("title", mediaMessage.getTitle());
                    textValues.put("description", mediaMessage.getDescription());

                    HashMap<String, Bitmap> bitmapValues = new HashMap<>();
                    // The banner gets whatever bitmap doInBackground returned, which is null when
                    // there was no argument.
                    bitmapValues.put("image", bitmap);

                    notifyRemote(context
                            , mediaMessage.getNotificationId(), R.layout.notification_template_base_banner
                            , mediaMessage.getChannel()
                            , mediaMessage.isSound()
                            , mediaMessage.isVibrate()
                            , mediaMessage.isLights()
                            , mediaMessage.getContent()
                            , mediaMessage.getBusinessCode()
                            , mediaMessage.getToken()
                            , textValues
                            , bitmapValues);
                }

            }.execute(mediaMessage.getImage());
        } else {
            // With a custom layout, every entry of the message's drawable map is downloaded. Its
            // key names the target view and its value is the location passed to decodeNetFile.
            new AsyncTask<MediaMessage, Integer, HashMap<String, Bitmap>>() {
                @Override
                protected HashMap<String, Bitmap> doInBackground(MediaMessage... args) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 6295, new Class[]{MediaMessage[].class}, HashMap.class);
                    if (proxyResult.isSupported) {
                        return (HashMap<String, Bitmap>) proxyResult.result;
                    }
                    if (args != null && args.length >= 1 && args[0] != null) {
                        Map<String, String> drawableValue = args[0].getDrawableValue();
                        // A null or empty drawable map makes the task return null, and
                        // notifyRemote then leaves every image view of the layout as it is.
                        if (drawableValue != null && drawableValue.size() > 0) {
                            HashMap<String, Bitmap> bitmapValues = new HashMap<>();
                            Set<Map.Entry<String, String>> entries = drawableValue.entrySet();
                            Iterator<Map.Entry<String, String>> iterator = entries.iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, String> entry = iterator.next();
                                // Downloads run one after another in map order, and each result is
                                // stored under the same view id name as its source entry.
                                bitmapValues.put(entry.getKey(), ZZPushFileUtil.decodeNetFile(context, entry.getValue()));
                            }
                            return bitmapValues;
                        }
                    }
                    return null;
                }

                protected void onPostExecute(HashMap<String, Bitmap> bitmapValues) {
                    if (PatchProxy.proxy(new Object[]{bitmapValues}, this, changeQuickRedirect, false, 6296, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The layout is looked up only after the downloads end, using the layoutName
                    // captured when remoteNotify was called.
                    int layoutId = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
                    Map<String, String> textValues = mediaMessage.getTextValue();
                    notifyRemote(context
                            , mediaMessage.getNotificationId(), layoutId
                            , mediaMessage.getChannel()
                            , mediaMessage.isSound()
                            , mediaMessage.isVibrate()
                            , mediaMessage.isLights()
                            , mediaMessage.getContent()
                            , mediaMessage.getBusinessCode()
                            , mediaMessage.getToken()
                            , textValues
                            , bitmapValues);
                }

            }.execute(mediaMessage);
        }
    }

    /**
     * Public entry point. Local messages are posted before this returns, while messages with
     * network URLs are posted later, once their images have been downloaded.
     */
    public static void notify(Context context, @NonNull MediaMessage mediaMessage) {
        if (PatchProxy.proxy(new Object[]{context, mediaMessage}, null, changeQuickRedirect, true, 6284, new Class[]{Context.class, MediaMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Messages that contain a network URL take the download path, and all others use drawables
        // bundled with the app.
        if (mediaMessage.containNetworkUrl()) {
            remoteNotify(context, mediaMessage);
        } else {
            localNotify(context, mediaMessage);
        }
    }
}
