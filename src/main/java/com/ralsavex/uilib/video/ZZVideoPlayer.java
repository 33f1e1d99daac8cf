/*
 * Hosts a video session inside a black full-size container and lays a pluggable controller view
 * over it, keeping the player, its TextureView and an integer state machine in step. start()
 * builds the player and TextureView, and once the view's texture becomes available prepare() opens
 * url with headers and prepares asynchronously. After that, the listener fields move playState as
 * prepare, render, buffering, completion and error events arrive. Each change is pushed to the
 * controller through updateProgress, so a controller and url must be set before start().
 * releasePlayer() frees the player and texture and returns to idle, so the next start() rebuilds
 * the session.
 */
package com.ralsavex.uilib.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.uilib.video.ijkplayer.AndroidMediaNativePlayer;
import com.ralsavex.uilib.video.ijkplayer.IMediaPlayer;

import java.io.IOException;
import java.util.Map;

/**
 * 模板化播放器视图，可通过实现{@link ZZControllerProtocol}接口来定制自己的播放控制层次
 */
public class ZZVideoPlayer extends FrameLayout implements IVideoPlayer, TextureView.SurfaceTextureListener {

	/**
	 * Passed to every PatchProxy.proxy call here; a method body runs only when that call's result
	 * is not marked supported.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 播放失败
	 */
	private final static int STATE_ERROR = -1;
	/**
	 * 未初始化或播放结束
	 */
	private final static int STATE_IDLE = 0;
	/**
	 * 正在准备中
	 */
	private final static int STATE_PREPARING = 1;
	/**
	 * 预准备结束
	 */
	private final static int STATE_PREPARED = 2;
	/**
	 * 播放中
	 */
	private final static int STATE_PLAYING = 3;
	/**
	 * 暂停播放中
	 */
	private final static int STATE_PAUSED = 4;
	/**
	 * 播放中缓冲中
	 */
	private final static int STATE_BUFFERING_PLAYING = 5;
	/**
	 * 暂停播放中缓冲中
	 */
	private final static int STATE_BUFFERING_PAUSED = 6;
	/**
	 * 播放结束
	 */
	private final static int STATE_COMPLETED = 7;
	/**
	 * 预期的状态
	 */
	public int targetState = STATE_IDLE + 10;

	/**
	 * Latest percent from onBufferingUpdateListener, returned as is by getBufferPercentage.
	 */
	public int bufferPercentage;

	/**
	 * 当前的状态
	 */
	public int playState = STATE_IDLE;

	/**
	 * Kept from the constructor to build the container and TextureView; prepare() passes its
	 * application context to setDataSource.
	 */
	public Context context;

	/**
	 * Receives updateProgress(targetState, playState) on each transition; the callbacks and
	 * prepare() use it without a null check, so setController must run before start().
	 */
	public ZZControllerProtocol controller;

	/**
	 * Parsed with Uri.parse in prepare() and handed to the player together with headers.
	 */
	public String      url;
	public Map<String, String> headers;

	/**
	 * Runs when asynchronous preparation finishes: playback is started at once and PREPARED is
	 * reported; PLAYING comes later from onInfo when the first frame renders.
	 */
	public IMediaPlayer.OnPreparedListener onPreparedListener               = new IMediaPlayer.OnPreparedListener() {

		@Override
		public void onPrepared(IMediaPlayer mp) {
			if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 12924, new Class[]{IMediaPlayer.class}, Void.TYPE)
					.isSupported) {
				return;
			}
			((AndroidMediaNativePlayer)mp).start();
			playState = STATE_PREPARED;
			controller.updateProgress(targetState, playState);
			ZLog.log("onPrepared ——> STATE_PREPARED");
		}
	};
	/**
	 * Only logs the new size; the container is sized from videoWhRatio, not from these values.
	 */
	public IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
		@Override
		public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
			if (PatchProxy.proxy(new Object[]{mp, new Integer(width), new Integer(height), new Integer(sar_num), new Integer(sar_den)}, this,
					changeQuickRedirect, false, 12925, new Class[]{IMediaPlayer.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE},
					Void.TYPE).isSupported) {
				return;
			}
			ZLog.log("onVideoSizeChanged ——> width：" + width + "，height：" + height);
		}
	};

	public FrameLayout container;

	public TextureView textureView;

	public SurfaceTexture surfaceTexture;

	public AndroidMediaNativePlayer mediaPlayer;

	/**
	 * Video width divided by height; 0 or below leaves onMeasure's default size untouched.
	 */
	public float videoWhRatio = 0F;

	/**
	 * 播放完成监听
	 */
	public IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
		// COMPLETED is reported before releasing, so the controller sees it first, then gets
		// updateControls from releasePlayer, after which the state is IDLE.
		@Override
		public void onCompletion(IMediaPlayer mp) {
			if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 12926, new Class[]{IMediaPlayer.class}, Void.TYPE)
					.isSupported) {
				return;
			}
			playState = STATE_COMPLETED;
			controller.updateProgress(targetState, playState);
			ZLog.log("onCompletion ——> STATE_COMPLETED");
			// 播放完成之后，释放资源
			releasePlayer();
		}
	};
	/**
	 * 视频播放发生异常监听
	 */
	public IMediaPlayer.OnErrorListener   onErrorListener         = new IMediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(IMediaPlayer mp, int what, int extra) {
			// For methods with a return value, a supported proxy result is unboxed and returned
			// instead of running the body.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false,
					12927, new Class[]{IMediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
			// The session is marked ERROR without releasing the player; returning true tells the
			// player the error was handled.
			playState = STATE_ERROR;
			controller.updateProgress(targetState, playState);
			ZLog.log("onError ——> STATE_ERROR ———— what：" + what);
			return true;
		}
	};

	public IMediaPlayer.OnInfoListener onInfoListener = new IMediaPlayer.OnInfoListener() {

		// Maps info codes onto the state machine: rendering start means PLAYING, buffering start
		// splits on whether playback was paused, and buffering end restores the matching
		// non-buffering state. Example: PAUSED plus BUFFERING_START gives BUFFERING_PAUSED, and
		// BUFFERING_END then gives PAUSED.
		@Override
		public boolean onInfo(IMediaPlayer mp, int what, int extra) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false,
					12928, new Class[]{IMediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
			if (result.isSupported) {
				return (Boolean) result.result;
			}

			if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
				playState = STATE_PLAYING;
				controller.updateProgress(targetState, playState);
				ZLog.log("onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING");
			} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
				// Also matching BUFFERING_PAUSED keeps a repeated buffering-start while paused in
				// the paused variant instead of switching to playing.
				if (playState == STATE_PAUSED || playState == STATE_BUFFERING_PAUSED) {
					playState = STATE_BUFFERING_PAUSED;
					ZLog.log("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED");
				} else {
					playState = STATE_BUFFERING_PLAYING;
					ZLog.log("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING");
				}
				controller.updateProgress(targetState, playState);
			} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
				// Two separate ifs, but the first one's new state PLAYING cannot match the second,
				// so at most one fires per event.
				if (playState == STATE_BUFFERING_PLAYING) {
					playState = STATE_PLAYING;
					controller.updateProgress(targetState, playState);
					ZLog.log("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING");
				}
				if (playState == STATE_BUFFERING_PAUSED) {
					playState = STATE_PAUSED;
					controller.updateProgress(targetState, playState);
					ZLog.log("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED");
				}
			} else {
				// Other codes are only logged.
				ZLog.log("onInfo ——> what：" + what);
			}
			// True is returned for every code, handled or not.
			return true;
		}
	};
	/**
	 * 流缓冲更新监听
	 */
	public IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
		@Override
		public void onBufferingUpdate(IMediaPlayer mp, int percent) {
			if (PatchProxy.proxy(new Object[]{mp, new Integer(percent)}, this, changeQuickRedirect, false, 12929,
					new Class[]{IMediaPlayer.class, Integer.TYPE}, Void.TYPE).isSupported) {
				return;
			}
			bufferPercentage = percent;
		}
	};

	public ZZVideoPlayer(@NonNull Context context) {
		this(context, null);
	}

	public ZZVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * All constructors end here; the container exists right after construction, so the
	 * container-sizing methods can be called at once.
	 */
	public ZZVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;

		initContainer();
	}

	/**
	 * The black container is added first, so the controller added later by setController draws
	 * above it; the TextureView lives inside it.
	 */
	private void initContainer() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12902, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		container = new FrameLayout(this.context);
		container.setBackgroundColor(Color.BLACK);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		addView(container, params);
	}

	/**
	 * Only the container's layout params change; the outer view keeps its size, and the centered
	 * gravity places the smaller video box in the middle.
	 */
	public void setContainerHeight(int newHeight) {
		if (PatchProxy.proxy(new Object[]{new Integer(newHeight)}, this, changeQuickRedirect, false, 12903, new Class[]{Integer.TYPE}, Void.TYPE)
				.isSupported) {
			return;
		}
		container.getLayoutParams().height = newHeight;
		container.requestLayout();
	}

	public void setContainerWidth(int newWidth) {
		if (PatchProxy.proxy(new Object[]{new Integer(newWidth)}, this, changeQuickRedirect, false, 12904, new Class[]{Integer.TYPE}, Void.TYPE)
				.isSupported) {
			return;
		}
		container.getLayoutParams().width = newWidth;
		container.requestLayout();
	}

	/**
	 * Requesting layout makes onMeasure recompute the container size for the new ratio.
	 */
	public void setVideoWhRatio(float videoWhRatio) {
		if (PatchProxy.proxy(new Object[]{new Float(videoWhRatio)}, this, changeQuickRedirect, false, 12905, new Class[]{Float.TYPE}, Void.TYPE)
				.isSupported) {
			return;
		}
		this.videoWhRatio = videoWhRatio;
		requestLayout();
	}

	/**
	 * 当知道长宽比的时候调整播放器宽高数值
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Fits the container to videoWhRatio within this view's measured size. If the video is
		// relatively wider than the view, width is kept and height shrinks; otherwise height is
		// kept and width shrinks. Example: a 1080x1920 view with ratio 2.0 has parentRatio 0.5625,
		// so height becomes 1080 / 2 = 540; a 1920x1080 view with ratio 1.0 has parentRatio about
		// 1.78, so width becomes 1080.
		if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 12906,
				new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (this.videoWhRatio > 0) {
			int  parentMeasuredWidth  = getMeasuredWidth();
			int  parentMeasuredHeight = getMeasuredHeight();
			// A zero or negative height gives 0.01, so any ratio of at least 0.01 takes the height
			// branch.
			float parentRatio          = parentMeasuredHeight <= 0 ? 0.01F : parentMeasuredWidth * 1F / parentMeasuredHeight;
			if (this.videoWhRatio >= parentRatio) {
				// Posting defers the layout-param change until after this measure pass instead of
				// altering the child while it is being measured.
				final int newHeight = Math.round(1F * parentMeasuredWidth / this.videoWhRatio);
				//通过post延后修改高度
				post(new Runnable() {

					@Override
					public void run() {
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12922, new Class[0], Void.TYPE).isSupported) {
							return;
						}
						setContainerHeight(newHeight);
					}
				});
			} else {
				final int newWidth = Math.round(1F * parentMeasuredHeight * this.videoWhRatio);
				//通过post延后修改宽度
				post(new Runnable() {
					@Override
					public void run() {
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12923, new Class[0], Void.TYPE).isSupported) {
							return;
						}
						setContainerWidth(newWidth);
					}
				});
			}
		}
	}

	/**
	 * 设置播放器控制层
	 *
	 * @param controller 实现{@link ZZControllerProtocol}接口的播放器控制层
	 */
	public void setController(ZZControllerProtocol controller) {
		// The old controller is removed, the new one is given this player and added last at full
		// size, so it draws above the video container.
		if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 12907, new Class[]{ZZControllerProtocol.class},
				Void.TYPE).isSupported) {
			return;
		}
		removeView(this.controller);
		this.controller = controller;
		this.controller.setVideoPlayer(this);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(this.controller, params);
	}

	/**
	 * 初始化播放器前的准备工作
	 */
	private void preparePlayer() {
		// Each of the three steps checks PatchProxy on its own; the player and TextureView are
		// created only when absent, so a later call reuses them.
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12908, new Class[0], Void.TYPE).isSupported
				&& mediaPlayer == null) {
			mediaPlayer = new AndroidMediaNativePlayer();
			// Audio goes to the music stream, and the screen is kept on while playing.
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			// 播放器准备事件监听
			mediaPlayer.setOnPreparedListener(onPreparedListener);
			// 视频大小改变事件监听
			mediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
			// 播放完成事件监听
			mediaPlayer.setOnCompletionListener(onCompletionListener);
			// 播放出错事件监听
			mediaPlayer.setOnErrorListener(onErrorListener);
			// 播放状态监听
			mediaPlayer.setOnInfoListener(onInfoListener);
			// 缓冲进度监听
			mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
		}
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12909, new Class[0], Void.TYPE).isSupported
				&& textureView == null) {
			textureView = new TextureView(context);
			textureView.setSurfaceTextureListener(this);
		}
		// Removing then re-adding at index 0 keeps one TextureView in the container, below any
		// other container children; attaching it is what later triggers onSurfaceTextureAvailable
		// and, through it, prepare().
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12910, new Class[0], Void.TYPE).isSupported) {
			// 先移除已添加的textureView
			container.removeView(textureView);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// 对于容器上的视频来说，视频作为容器背后的底层，让别的内容显示在视频上面
			container.addView(textureView, 0, params);
		}
	}

	/**
	 * 播放器发起准备请求
	 */
	private void prepare() {
		// Called from onSurfaceTextureAvailable once surfaceTexture is set, so a Surface can be
		// wrapped around it before preparing.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12912, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		try {
			mediaPlayer.setDataSource(context.getApplicationContext(), Uri.parse(url), headers);
			Surface surface = new Surface(surfaceTexture);
			mediaPlayer.setSurface(surface);
			// prepareAsync returns at once; the flow continues in onPreparedListener.
			mediaPlayer.prepareAsync();
			playState = STATE_PREPARING;
			controller.updateProgress(targetState, playState);
			ZLog.log("STATE_PREPARING");
		} catch (IOException | IllegalStateException e) {
			// If the data source cannot be opened or the player is in the wrong state, ERROR is
			// reported and everything is released so start() can rebuild the session.
			e.printStackTrace();
			ZLog.printLogThrowable(30, "打开播放器发生错误", e);
			playState = STATE_ERROR;
			controller.updateProgress(targetState, playState);
			// 释放资源，以便下次start()重新准备
			releasePlayer();
		}
	}

	@Override
	public void start() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12914, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Acts only from IDLE, ERROR or COMPLETED; in other states a session already exists and
		// the call does nothing. Playback itself begins later, after the texture is available and
		// preparation finishes.
		if (playState == STATE_IDLE || playState == STATE_ERROR || playState == STATE_COMPLETED) {
			preparePlayer();
		}
	}

	@Override
	public void resume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12915, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// PAUSED resumes to PLAYING and BUFFERING_PAUSED to BUFFERING_PLAYING; the second if
		// cannot match after the first has changed the state.
		if (playState == STATE_PAUSED) {
			mediaPlayer.start();
			playState = STATE_PLAYING;
			controller.updateProgress(targetState, playState);
			ZLog.log("STATE_PLAYING");
		}
		if (playState == STATE_BUFFERING_PAUSED) {
			mediaPlayer.start();
			playState = STATE_BUFFERING_PLAYING;
			controller.updateProgress(targetState, playState);
			ZLog.log("STATE_BUFFERING_PLAYING");
		}
	}

	@Override
	public void pause() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12916, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Mirrors resume: PLAYING becomes PAUSED and BUFFERING_PLAYING becomes BUFFERING_PAUSED;
		// other states are ignored.
		if (playState == STATE_PLAYING) {
			mediaPlayer.pause();
			playState = STATE_PAUSED;
			controller.updateProgress(targetState, playState);
			ZLog.log("STATE_PAUSED");
		}
		if (playState == STATE_BUFFERING_PLAYING) {
			mediaPlayer.pause();
			playState = STATE_BUFFERING_PAUSED;
			controller.updateProgress(targetState, playState);
			ZLog.log("STATE_BUFFERING_PAUSED");
		}
	}

	@Override
	public void seekTo(long position) {
		if (PatchProxy.proxy(new Object[]{new Long(position)}, this, changeQuickRedirect, false, 12917, new Class[]{Long.TYPE}, Void.TYPE)
				.isSupported) {
			return;
		}
		// Ignored when no player exists.
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(position);
		}
	}

	/**
	 * Order matters: the player is released, then the TextureView is detached while surfaceTexture
	 * is still set, so a destroy callback returns false and this method releases the texture
	 * itself. Nulling both fields lets preparePlayer and onSurfaceTextureAvailable build a fresh
	 * session; the TextureView object is kept for reuse.
	 */
	public void releasePlayer() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12920, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		container.removeView(textureView);

		if (surfaceTexture != null) {
			surfaceTexture.release();
			surfaceTexture = null;
		}

		if (controller != null) {
			controller.updateControls();
		}

		// targetState goes back to the value it starts with.
		playState = STATE_IDLE;
		targetState = STATE_IDLE + 10;
	}

	@Override
	public boolean isPaused() {
		return playState == STATE_PAUSED;
	}

	@Override
	public boolean isBufferingPaused() {
		return playState == STATE_BUFFERING_PAUSED;
	}

	@Override
	public boolean isPlaying() {
		return playState == STATE_PLAYING;
	}

	@Override
	public boolean isIdle() {
		return playState == STATE_IDLE;
	}

	@Override
	public boolean isCompleted() {
		return playState == STATE_COMPLETED;
	}

	/**
	 * Counts only buffering while playing; buffering while paused is reported by
	 * isBufferingPaused.
	 */
	@Override
	public boolean isBuffering() {
		return playState == STATE_BUFFERING_PLAYING;
	}

	@Override
	public int getBufferPercentage() {
		return bufferPercentage;
	}

	public ZZControllerProtocol getController() {
		return controller;
	}

	@Override
	public long getCurrentPosition() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12919, new Class[0], Long.TYPE);
		if (result.isSupported) {
			return (Long) result.result;
		}
		// Returns 0 when no player exists, such as before start() or after releasePlayer().
		long position = 0;
		if (mediaPlayer != null) {
			position = mediaPlayer.getCurrentPosition();
		}
		return position;
	}

	@Override
	public long getDuration() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12918, new Class[0], Long.TYPE);
		if (result.isSupported) {
			return (Long) result.result;
		}
		// Returns 0 when no player exists, as getCurrentPosition does.
		long duration = 0;
		if (mediaPlayer != null) {
			duration = mediaPlayer.getDuration();
		}
		return duration;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		if (PatchProxy.proxy(new Object[]{surface, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 12911,
				new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// On first availability the texture is adopted and preparation begins; if one is already
		// held, it is handed back to the view so the existing session keeps rendering into it.
		if (surfaceTexture == null) {
			surfaceTexture = surface;
			prepare();
		} else {
			textureView.setSurfaceTexture(surfaceTexture);
		}
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// While a texture is held this returns false, so the view does not release it and it can
		// be reattached in onSurfaceTextureAvailable; releasePlayer frees it. Once the field is
		// null, true lets the view release its own texture.
		return surfaceTexture == null;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}
}
