/*
 * Gives one shared object for device feedback and a single audio stream: a static vibration call,
 * a torch switch for back cameras, and play, pause, resume and stop for audio from a URL. Playback
 * uses one ManagedMediaPlayer kept in a field. playAudioSession releases any earlier player,
 * prepares a new one asynchronously and starts it from the prepared callback. The completion and
 * error callbacks release that player and clear the field, so later pause, resume or stop calls
 * see null and do nothing. Each method of the outer class first asks PatchProxy whether a patch
 * takes the call; when it reports isSupported, the method returns that result and skips its body.
 */
package com.ralsavex.module.webview.common.util;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

/**
 * 多媒体相关工具类
 */

public class MultimediaUtils {

    /**
     * Hook passed to every PatchProxy.proxy call in the outer class; the nested types carry their
     * own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The one player for the current audio. It is null before the first play and after stop,
     * completion or an error, and the other audio methods check for that before use.
     */
    private ManagedMediaPlayer mediaPlayer;

    /**
     * Return codes of playAudioSession. SUCCESS means preparation has begun, not that sound is
     * playing; URL_EMPTY, URL_ERROR and IO_EXCEPTION report a missing URL, a rejected URL or a
     * failed data source.
     */
    public static final int SUCCESS = 1;
    public static final int URL_ERROR = -1;
    public static final int URL_EMPTY = -2;
    public static final int IO_EXCEPTION = -3;
    public static final int OTHER_ERROR = -4;

    private Camera mCamera = null;
    private Camera.Parameters mParameters = null;

    /**
     * Declared volatile so that a thread which sees a non-null value in the unlocked check also
     * sees the writes made by the finished constructor.
     */
    private static volatile MultimediaUtils multimediaUtils = null;

    private MultimediaUtils() {}

    public static MultimediaUtils getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7847, new Class[0], MultimediaUtils.class);
        if (result.isSupported) {
            return (MultimediaUtils) result.result;
        }
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from building two instances.
        if (multimediaUtils == null) {
            synchronized (MultimediaUtils.class) {
                if (multimediaUtils == null)
                    multimediaUtils = new MultimediaUtils();
            }
        }
        return multimediaUtils;
    }

    public static void systemShake(Context context, long duration) {
        if (PatchProxy.proxy(new Object[]{context, new Long(duration)}, null, changeQuickRedirect, true, 7852, new Class[]{Context.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern {0, duration} waits 0 ms and then vibrates for duration ms, so with duration
        // 300 the device buzzes at once for 300 ms. The repeat index -1 plays the pattern a single
        // time.
        long[] pattern = { 0, duration };
        vibrator.vibrate(pattern, -1);
    }

    /**
     * Turns the torch on (status true) or off on every back-facing camera that reports a flash
     * unit. Front cameras and cameras without a flash are skipped.
     */
    public void openCaptureTorch(Context context, boolean status) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7853, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            CameraManager cm = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            for (String id : cm.getCameraIdList()) {
                CameraCharacteristics characteristics = cm.getCameraCharacteristics(id);
                Boolean flashInfoAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // Either characteristic may be absent, so both are null-checked before unboxing to
                // avoid a NullPointerException.
                if (flashInfoAvailable != null && flashInfoAvailable && lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    cm.setTorchMode(id, status);
                }
            }
        } catch (Exception e) {
            // A failure is only printed. The loop ends at the first exception, and cameras after
            // it keep their torch state.
            e.printStackTrace();
        }

    }

    /**
     * 播放音频
     * @param url 源文件url
     * @param loop 是否循环播放
     * @return 播放状态
     */
    public int playAudioSession(String url, String loop) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, loop}, this, changeQuickRedirect, false, 7848, new Class[]{String.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The checks run in order: a null or zero-length url returns URL_EMPTY (-2) before the URL
        // format is tested.
        if (TextUtils.isEmpty(url)) return URL_EMPTY;
        if (!UriUtil.INSTANCE.isUrl(url)) return URL_ERROR;

        try {
            // 停止上一个音频
            stopAudioSession();
            // Creates a player when none is held; its recorded Status starts at IDLE. A loop value
            // other than "1" or "0", null included, leaves the looping setting untouched.
            if (mediaPlayer == null) mediaPlayer = new ManagedMediaPlayer();

            // 设置播放模式
            if ("1".equals(loop)) mediaPlayer.setLooping(true);
            else if ("0".equals(loop)) mediaPlayer.setLooping(false);

            // 准备资源
            mediaPlayer.setDataSource(url);
            // Preparation runs in the background and this call returns at once. The recorded state
            // stays INITIALIZED until onPrepared calls start.
            mediaPlayer.prepareAsync();

            // 资源准备完成后开始播放
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 7854, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Going through ManagedMediaPlayer.start records STARTED, which
                    // pauseAudioSession requires.
                    mediaPlayer.start();
                }
            });

            // 播放结束后删除资源
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 7855, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Reached through ManagedMediaPlayer.onCompletion after it has set COMPLETED.
                    // Clearing the field ends the session, so pause and resume then do nothing.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            });

            // 播放发生异常后删除资源
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 7856, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener for it.
                    return true;
                }
            });
            // A failure found after this point arrives through onError instead of as a return
            // code.
            return SUCCESS;
        } catch (IOException e) {
            // Only IOException from setDataSource is mapped to a code; runtime exceptions from the
            // player reach the caller.
            return IO_EXCEPTION;
        }
    }

    /**
     * 暂停音频
     */
    public void pauseAudioSession() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7849, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pauses only when the recorded state is STARTED, so a call made while the player is
        // preparing, paused or completed is ignored.
        if (mediaPlayer != null
                && mediaPlayer.getState() == ManagedMediaPlayer.Status.STARTED) {
            mediaPlayer.pause();
        }
    }

    /**
     * 重新开始播放暂停状态的音频
     */
    public void resumeAudioSession() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7851, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resumes only from PAUSED; start records STARTED again, so pause and resume can
        // alternate.
        if (mediaPlayer != null
                && mediaPlayer.getState() == ManagedMediaPlayer.Status.PAUSED) {
            mediaPlayer.start();
        }
    }

    // 停止播放音频
    public void stopAudioSession() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7850, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    /**
     * A MediaPlayer that records its own Status on each call it wraps, because the base class
     * offers no state getter. It registers itself as the base completion listener and keeps the
     * caller's listener separately, so COMPLETED is set before that listener runs.
     */
    public static class ManagedMediaPlayer extends MediaPlayer implements
            MediaPlayer.OnCompletionListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        // 状态
        public enum Status {

            IDLE, INITIALIZED, STARTED, PAUSED, STOPPED, COMPLETED;

            public static ChangeQuickRedirect changeQuickRedirect;

        }

        /**
         * Set only after each super call returns, so a call that throws leaves the previous value
         * in place.
         */
        private Status mState;

        private OnCompletionListener mOnCompletionListener;

        public ManagedMediaPlayer() {
            // Uses super.setOnCompletionListener to bind this object itself, because the
            // overriding setter below only stores a caller's listener.
            super();
            // 初始状态为空闲
            mState = Status.IDLE;
            // 自回调
            super.setOnCompletionListener(this);
        }

        public Status getState() {
            return mState;
        }

        public boolean isComplete() {
            return mState == Status.COMPLETED;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 7860, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                return;
            }
            // The state changes before the caller's listener runs, so that listener already sees
            // isComplete() return true.
            mState = Status.COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        }

        public void pause() throws IllegalStateException {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7862, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // If super.pause throws IllegalStateException, PAUSED is not recorded.
            super.pause();
            mState = Status.PAUSED;
        }

        public void reset() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7857, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.reset();
            mState = Status.IDLE;
        }

        public void setDataSource(String path) throws IOException,
                IllegalArgumentException, SecurityException,
                IllegalStateException {
            if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 7858, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            super.setDataSource(path);
            // INITIALIZED is recorded only once the base call accepts the path; an IOException
            // leaves the old state.
            mState = Status.INITIALIZED;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            // Does not call super, so the base player keeps this object as its listener and the
            // given listener is invoked from onCompletion.
            this.mOnCompletionListener = listener;
        }

        /**
         * Changes the recorded state without touching the base player, so a caller using it must
         * keep the two in step.
         */
        public void setState(Status state) {
            this.mState = state;
        }

        public void start() throws IllegalStateException {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7859, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.start();
            mState = Status.STARTED;
        }

        public void stop() throws IllegalStateException {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7861, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.stop();
            mState = Status.STOPPED;
        }

    }
}
