/*
 * Shows the share images in a four-column grid inside a dialog so the user can pick pictures, then
 * hands off to poster sharing. initView must run before any click, since it wires the confirm,
 * close and background views and installs GoodsPhotoAlbumAdapter with a listener that feeds
 * selection changes back into this dialog. Clicks on the picture grid update selectedIndex and the
 * selection. The confirm button leads to sharePoster(false), and closing or tapping outside leads
 * to sharePoster(true). sharePoster(true) generates a poster and, on success, opens a follow-up
 * dialog carrying the same data and sourceFrom.
 */
package com.ralsavex.base.share.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.lego.clientlog.LegoClientLog;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.share.utils.PosterShareUtil;
import com.ralsavex.base.share.vo.BaseShareDialogParam;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.ZZRecyclerView;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.framework.DialogCommand;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DialogDataType(name = "posterEditShareDialog")
@NBSInstrumented
public class EditGoodsShareDialog extends BaseShareDialog implements View.OnClickListener {
	public ZZRecyclerView pictureList;
	public GoodsPhotoAlbumAdapter photoAlbumAdapter;
	public ZZTextView sureButton;
	public List<ShareImageViewVo> shareImages;
	public View backgroundView;
	public ImageView closeButton;
	public FrameLayout closeLayout;
	/**
	 * Index reported by the last onPictureUpdated call; -1 until then, and read by
	 * addSelectedPicture.
	 */
	public int selectedIndex = -1;

	/**
	 * 分享来源，可由参数 "from" 覆盖
	 **/
	public String sourceFrom = "2";

	@Override
	public int getLayoutId() {
		return R.layout.dialog_poster_edit_share;
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	public void initData() {
		// Without dialog data nothing is set up, so shareImages stays null and sourceFrom keeps
		// its default.
		if (getParams().data == null) {
			return;
		}
		if (shareImages == null) {
			shareImages = new ArrayList<>();
		}
		// Only a non-empty "from" extra replaces the default "2"; an empty or missing one keeps
		// it.
		if (!UtilExport.STRING.isEmpty(getParams().getExtraString("from"))) {
			sourceFrom = getParams().getExtraString("from");
		}
		UtilGetter.getCollectionUtil();
		throw new NullPointerException();
	}

	@Override
	public void initView(BaseDialog dialog, @NonNull View view) {
		pictureList = view.findViewById(R.id.show_picture_list);
		sureButton = view.findViewById(R.id.tv_poster_share_layout_sure);
		sureButton.setOnClickListener(this);
		backgroundView = view.findViewById(R.id.view_bg);
		backgroundView.setOnClickListener(this);
		closeButton = view.findViewById(R.id.iv_close);
		closeButton.setOnClickListener(this);
		closeLayout = view.findViewById(R.id.fl_close);
		closeLayout.setOnClickListener(this);
		// Four columns; the adapter sizes each image at display width divided by 4.2 so that four
		// fit across.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
		pictureList.setLayoutManager(gridLayoutManager);
		pictureList.addItemDecoration(new GoodsGridItemDecoration(getContext()));
		photoAlbumAdapter = new GoodsPhotoAlbumAdapter();
		pictureList.setAdapter(photoAlbumAdapter);
		photoAlbumAdapter.setOnUpdatePictureListener(new OnUpdatePictureListener() {
			@Override
			public void onPictureUpdated(int updateItemPosition, @NonNull ShareImageViewVo gameShareImage, String msg) {

				selectedIndex = updateItemPosition;
			}

			@Override
			public boolean onPictureSelected(@NonNull ShareImageViewVo gameShareImage) {
				// When the check passes, the picture is added and the whole grid is rebound so
				// order numbers refresh; otherwise the model flag is cleared and false goes back
				// to the adapter, which then shows the cell unselected.
				boolean select = isSelectedNumberLimit();
				if (select) {
					addSelectedPicture(gameShareImage);
					photoAlbumAdapter.notifyDataSetChanged();
				} else {
					gameShareImage.isSelected = false;
				}
				return select;
			}

			@Override
			public boolean onPictureDeselected(@NonNull ShareImageViewVo gameShareImage) {
				// Always returns true, so the adapter shows the cell unselected even when
				// deselection is refused; the rebind below then restores the indicator from
				// isSelected, which this branch reset to true.
				if (canDeselectPicture()) {
					removeSelectedPicture(gameShareImage);
				} else {
					gameShareImage.isSelected = true;
				}
				photoAlbumAdapter.notifyDataSetChanged();
				return true;
			}
		});

	}

	private boolean isSelectedNumberLimit() {
		throw new NullPointerException();
	}

	private boolean canDeselectPicture() {
		throw new NullPointerException();
	}

	private void addSelectedPicture(ShareImageViewVo gameShareImage) {
		// Adds only images not already present, so a repeated selection leaves the model
		// untouched.
		if (!isImageExist(gameShareImage)) {
			gameShareImage.isSelected = true;
			UtilGetter.getCollectionUtil().getItem(null, selectedIndex);
			throw new NullPointerException();
		}
	}

	private boolean isImageExist(ShareImageViewVo gameShareImage) {
		String imageUrl = gameShareImage.imageUrl;
		// A null or empty URL counts as not present and returns false.
		if (imageUrl != null && !imageUrl.equals("")) {
			throw new NullPointerException();
		}
		return false;
	}

	private void removeSelectedPicture(ShareImageViewVo gameShareImage) {
		// Only images with a non-empty URL are unmarked; others keep their isSelected flag.
		if (!TextUtils.isEmpty(gameShareImage.imageUrl)) {
			gameShareImage.isSelected = false;
			if (UtilGetter.getCollectionUtil().getSize((Collection) null) > 0) {
				throw new NullPointerException();
			}
		}
	}

	public final void sharePoster(boolean share2Friend) {
		// Without share info neither branch runs, so no poster is generated and no dialog opens.
		if (getShareInfo() == null) {
			return;
		}
		if (share2Friend) {
			// Poster generation receives the share info, the share listener, an empty string and
			// the share2Friend flag; the follow-up dialog opens only from onSuccess.
			PosterShareUtil.getInstance().generatePoster(getShareInfo(), getShareListener(), "", new PosterShareUtil.PosterGenerateListener() {
				@Override
				public void onSuccess() {
					//跳转到普通分享
					BaseShareDialogParam param = null;
					// param stays null when there are no params or data, and the follow-up dialog
					// then receives null data.
					if (getParams() != null && getParams().data != null) {
						param = getParams().data;
					}
					// The follow-up dialog needs the activity's support fragment manager, so with
					// any other context nothing is shown.
					if (getContext() instanceof BaseActivity) {
						final BaseActivity baseActivity;
						baseActivity = (BaseActivity) getContext();
						DialogCommand command = DialogCommand.create();
						command.tag = "posterShareDialog";
						DialogWindowStyle windowStyle = new DialogWindowStyle();
						windowStyle.gravity = 7;
						windowStyle.cancelable = true;
						windowStyle.fullScreen = true;
						command.windowStyle = windowStyle;
						DialogParam dialogParam = new DialogParam<>();
						dialogParam.data = param;
						// The follow-up dialog gets the same source value plus type "1".
						command.param = dialogParam.putExtraString("from", sourceFrom).putExtraString("type", "1");
						command.callBack = new DialogCallBack() {
							@Override
							public void callback(DialogCallBackEntity entity) {
								super.callback(entity);
							}
						};
						command.show(baseActivity.getSupportFragmentManager());
					}
				}
			}, share2Friend);
		} else {
			List<ShareImageViewVo> gameShareImages = new ArrayList<>();
			List<File> sourceFile = new ArrayList<>();
			List<ShareImageViewVo> videoList = new ArrayList<>();
			List<ShareImageViewVo> normalPosterViews = new ArrayList<>();
			throw new NullPointerException();
		}
	}

	@Override
	public void onClick(View v) {
		AutoTrackClick.INSTANCE.autoTrackOnClick(v);

		// The base class handles the click before the branches below, after the click is tracked.
		super.onClick(v);
		//分享
		if (v.getId() == R.id.tv_poster_share_layout_sure) {
			// Logs the confirm click with sourceFrom as the "type" value.
			LegoClientLog.writeLog(UtilGetter.getAppUtil().getApplicationContext(), "pagePosterShare", "postPosterCustomClickDone", "type", sourceFrom);
			// This dialog is closed before sharing starts.
			closeDialog();
			sharePoster(false);
		}
		//关闭/点击空白处
		else if (v.getId() == R.id.iv_close || v.getId() == R.id.view_bg || v.getId() == R.id.fl_close) {
			// Close icon, its surrounding layout and the background all dismiss and then take the
			// share-to-friend path.
			closeDialog();
			sharePoster(true);
		}
	}


	/**
	 * 选择控件的间距
	 */
	public static class GoodsGridItemDecoration extends RecyclerView.ItemDecoration {

		public Context context;

		public int spacing = 0;

		public GoodsGridItemDecoration(Context context) {
			this.context = context;
			// The cast runs before conversion, so 2.5f becomes 2 dp; at density 3.0 that is 3.0 ×
			// 2 + 0.5 = 6.5, giving 6 px.
			spacing = dp2px((int) 2.5f);
		}

		private int dp2px(int dp) {
			// Adding 0.5f before the int cast rounds to the nearest pixel instead of truncating.
			return (int) (context.getApplicationContext().getResources().getDisplayMetrics().density * dp + 0.5f);
		}

		@Override
		public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
			super.onDraw(c, parent, state);
		}

		@Override
		public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
			// Each side gets the same spacing, so neighbouring cells end up 2 × spacing apart and
			// outer cells sit spacing from the edge.
			outRect.set(spacing, spacing, spacing, spacing);
		}
	}
}
