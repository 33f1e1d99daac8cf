/*
 * Binds a list of share images to square grid cells, each with a selection indicator, an order
 * number and a shade overlay. Items come from the public dataList field, and order numbers come
 * from the public selectedList field. All binds reuse one image request builder set up in the
 * constructor; each bind swaps only its source. Taps on the image or on the indicator ask the
 * OnUpdatePictureListener whether the change is allowed and show the answer. A later rebind
 * redraws every cell from each item's isSelected flag.
 */
package com.ralsavex.base.share.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.common.ZZView;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;
import java.util.Objects;

public class GoodsPhotoAlbumAdapter extends RecyclerView.Adapter {

    /**
     * Shared by every bind; setSource changes it in place, so build() has to follow setSource
     * within the same bind.
     */
    public final ImageRequestBuilder requestBuilder;

    public OnUpdatePictureListener pictureListener;

    public List<ShareImageViewVo> selectedList;

    public GoodsPhotoAlbumAdapter() {
        // 按屏幕宽度设置图片缩放尺寸
        int imageSize = (int) (UtilGetter.getDeviceUtil().getDisplayWidth() / 4.2f);
        ImageDecodeOptions defaultOptions = ImageDecodeOptions.defaults();
        ImageDecodeOptionsBuilder optionsBuilder = new ImageDecodeOptionsBuilder<>();
        optionsBuilder.setUseLastFrameForPreview(false);
        // Every image is decoded as a still picture, in line with animations being turned off when
        // binding.
        optionsBuilder.setForceStaticImage(true);
        optionsBuilder.setDecodePreviewFrame(false);
        ImageDecodeOptions decodeOptions = new ImageDecodeOptions(optionsBuilder);
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.EMPTY);
        imageRequestBuilder.setImageDecodeOptions(decodeOptions);
        imageRequestBuilder.setProgressiveRenderingEnabled(false);
        // Square decode size; for a 1080 px wide display, 1080 / 4.2 ≈ 257.1, cast to 257 × 257.
        imageRequestBuilder.setResizeOptions(new ResizeOptions(imageSize, imageSize));
        this.requestBuilder = imageRequestBuilder;
    }


    public List<ShareImageViewVo> dataList;

    @Override
    public int getItemCount() {
        return UtilExport.ARRAY.getSize(dataList);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder  holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PictureHolder instances.
        setPictureData((PictureHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createPictureHolder(parent, viewType);
    }

    private PictureHolder createPictureHolder(@NonNull ViewGroup parent, int viewType) {
        PictureHolder pictureHolder;
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_photo_album, parent, false);
        pictureHolder = new PictureHolder(view);
        return pictureHolder;
    }

    public class PictureHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SquareDraweeView pictureView;
        public View selectedStateLayout;
        public ZZTextView selectedStateText;
        public View videoPlayIcon;
        public ZZView shadeView;

        public PictureHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.adapter_pic_show_sdv);
            pictureView.setOnClickListener(this);
            selectedStateLayout = itemView.findViewById(R.id.adapter_pic_selected_state_sdv_layout);
            selectedStateLayout.setOnClickListener(this);
            selectedStateText = itemView.findViewById(R.id.adapter_pic_selected_state_sdv);
            ZZTextView tvDuringTime = itemView.findViewById(R.id.during_time);
            videoPlayIcon = itemView.findViewById(R.id.video_player_icon);
            shadeView = itemView.findViewById(R.id.view_shade);
        }

        @Override
        public void onClick(View v) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);

            // A holder that is no longer bound reports -1, so such taps are ignored.
            int position = getAdapterPosition();
            if (position >= 0) {
                ShareImageViewVo gameShareImage = UtilGetter.getCollectionUtil()
                        .getItem(dataList, position);
                if (gameShareImage != null) {
                    if (v.getId() == R.id.adapter_pic_show_sdv || v.getId()
                            == R.id.adapter_pic_selected_state_sdv_layout) {
                        // The state the tap asks for, the opposite of what the indicator shows
                        // now.
                        boolean selected = !selectedStateText.isSelected();
                        // With no listener the change is always accepted and the indicator just
                        // toggles.
                        boolean callBack = true;
                        if (pictureListener != null) {
                            //此时的 selected 对应 onClick 点击时的 notSelected
                            callBack = selected
                                    ? pictureListener.onPictureSelected(gameShareImage)
                                    : pictureListener.onPictureDeselected(gameShareImage);
                        }
                        // Selected only when the request was to select and the listener accepted:
                        // select accepted (true, true) shows selected; select refused (true,
                        // false) or any deselect (false, true) shows unselected.
                        selectedStateText.setSelected(callBack == selected);
                    } else if (v.getId() == R.id.adapter_pic_show_sdv) {
                        if (pictureListener != null) {
                            pictureListener.onPictureUpdated(position, gameShareImage, null);
                        }
                    }
                }
            }
        }
    }

    private void setPictureData(PictureHolder pictureHolder, int position) {
        ShareImageViewVo gameShareImage = dataList.get(position);
        if (gameShareImage != null) {
            // A live bitmap is drawn directly; a recycled one cannot be drawn, so loading falls
            // back to the URL.
            if (gameShareImage.bitmap != null && !gameShareImage.bitmap.isRecycled()) {
                pictureHolder.pictureView.setImageBitmap(gameShareImage.bitmap);
            } else {
                Uri uri = TextUtils.isEmpty(gameShareImage.imageUrl) ? null :
                        Uri.parse(gameShareImage.imageUrl);
                // An item with neither a usable bitmap nor a URL makes requireNonNull throw here.
                Objects.requireNonNull(uri);
                this.requestBuilder.setSource(uri);
                AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                // Passing the old controller lets Fresco reuse it when the view is recycled.
                controllerBuilder.setOldController(pictureHolder.pictureView.getController());
                controllerBuilder.setImageRequest(this.requestBuilder.build());
                controllerBuilder.setAutoPlayAnimations(false);

                AbstractDraweeController controller = controllerBuilder.build();
                pictureHolder.pictureView.setController(controller);
            }
            // The model flag decides the indicator on every bind, replacing whatever a tap set
            // earlier.
            pictureHolder.selectedStateText.setSelected(gameShareImage.isSelected);
            pictureHolder.selectedStateLayout.setVisibility(View.VISIBLE);
            //选定排序的文本序数设置
            if (gameShareImage.isSelected && !UtilGetter.getCollectionUtil().isEmpty(selectedList)) {
                // The number is the 1-based position in selectedList, so the third picture picked
                // shows "3"; such cells have no shade, and the return skips the rest.
                int selectedOrder = selectedList.indexOf(gameShareImage);
                if (selectedOrder != -1) {
                    pictureHolder.selectedStateText.setText(String.valueOf(selectedOrder + 1));
                    pictureHolder.shadeView.setBackground(null);
                    return;
                }
            }
            // Only when selectedList holds exactly 12 items are the remaining cells shaded;
            // otherwise the shade is cleared.
            if (!UtilGetter.getCollectionUtil().isEmpty(selectedList) && selectedList.size() == 12) {
                //图片的遮罩背景设置
                pictureHolder.shadeView.setBackgroundResource(R.drawable.goods_item_shape);
            } else {
                pictureHolder.shadeView.setBackground(null);
            }
            //默认序号文本为空
            pictureHolder.selectedStateText.setText("");
        }

    }


    public void setOnUpdatePictureListener(
            OnUpdatePictureListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.pictureListener = listener;
    }
}
