/*
 * Binds the views of the media_store_fragment_video_capture layout to typed final fields, so the
 * video capture screen can use them without repeated lookups. The one-argument inflate passes a
 * null parent and no attach to the three-argument inflate. That method inflates the layout, adds
 * it to the parent only if asked, and hands the root to bind. bind looks up sixteen child views by
 * id and builds an instance only when every one of them is found. Before its normal body runs,
 * each static entry point asks the Robust PatchProxy whether a patch handles the call, and returns
 * the patch's result if it does.
 */
package com.ralsavex.module.media.store.videocapture.txcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.ralsavex.module.media.store.picker.business.videocapture.view.RecordProgressView;
import com.ralsavex.module.media.store.picker.business.videocapture.view.RecordVideoButton;
import com.ralsavex.module.media.store.videocapture.txcloud.R;

/**
 * Instances come only from bind, which checks each lookup, so every public view field is non-null
 * on any instance that exists.
 */
public final class MediaStoreFragmentVideoCaptureBinding implements ViewBinding {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class; the normal method body runs
     * only when the returned result reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The inflated layout's top view. bind casts it to ConstraintLayout, so a layout whose root is
     * another type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final LinearLayout cameraSettingContainer;

    @NonNull
    public final TextView deleteVideoClip;

    @NonNull
    public final TextView nextStep;

    @NonNull
    public final RecordProgressView recordProgress;

    @NonNull
    public final AppCompatTextView recordTime;

    @NonNull
    public final RecordVideoButton recordVideoBtn;

    @NonNull
    public final ConstraintLayout templateSample;

    @NonNull
    public final TextView templateSampleBottomText;

    @NonNull
    public final ImageView templateSampleImg;

    @NonNull
    public final TextView textSwitchCamera;

    @NonNull
    public final TextView textSwitchTorch;

    @NonNull
    public final AppCompatImageView titleBarClose;

    @NonNull
    public final ConstraintLayout titleBarContainer;

    @NonNull
    public final ImageView videoTemplateRecommendArea;

    @NonNull
    public final TXCloudVideoView videoView;

    /**
     * Private, so the only way in is bind, after all sixteen lookups have returned non-null views.
     */
    private MediaStoreFragmentVideoCaptureBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomContainer, @NonNull LinearLayout cameraSettingContainer,
            @NonNull TextView deleteVideoClip, @NonNull TextView nextStep,
            @NonNull RecordProgressView recordProgress, @NonNull AppCompatTextView recordTime,
            @NonNull RecordVideoButton recordVideoBtn, @NonNull ConstraintLayout templateSample,
            @NonNull TextView templateSampleBottomText, @NonNull ImageView templateSampleImg,
            @NonNull TextView textSwitchCamera, @NonNull TextView textSwitchTorch,
            @NonNull AppCompatImageView titleBarClose, @NonNull ConstraintLayout titleBarContainer,
            @NonNull ImageView videoTemplateRecommendArea, @NonNull TXCloudVideoView videoView) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.cameraSettingContainer = cameraSettingContainer;
        this.deleteVideoClip = deleteVideoClip;
        this.nextStep = nextStep;
        this.recordProgress = recordProgress;
        this.recordTime = recordTime;
        this.recordVideoBtn = recordVideoBtn;
        this.templateSample = templateSample;
        this.templateSampleBottomText = templateSampleBottomText;
        this.templateSampleImg = templateSampleImg;
        this.textSwitchCamera = textSwitchCamera;
        this.textSwitchTorch = textSwitchTorch;
        this.titleBarClose = titleBarClose;
        this.titleBarContainer = titleBarContainer;
        this.videoTemplateRecommendArea = videoTemplateRecommendArea;
        this.videoView = videoView;
    }



    /**
     * Returns exactly the view that bind received; for either inflate this is the freshly inflated
     * layout root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflated root gets no LayoutParams from a parent, so the root's
     * layout_ size attributes have no effect until it is added to some container.
     */
    @NonNull
    public static MediaStoreFragmentVideoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // If an installed patch claims this call, its result is returned as is and the normal
        // inflation below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5465, new Class[]{LayoutInflater.class}, MediaStoreFragmentVideoCaptureBinding.class);
        if (proxyResult.isSupported) {
            return (MediaStoreFragmentVideoCaptureBinding) proxyResult.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaStoreFragmentVideoCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte) (attachToParent ? 1 : 0))}, null, changeQuickRedirect, true, 5466, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, MediaStoreFragmentVideoCaptureBinding.class);
        if (proxyResult.isSupported) {
            return (MediaStoreFragmentVideoCaptureBinding) proxyResult.result;
        }
        // Inflation always passes attach false but still passes parent, so LayoutParams are
        // generated from the parent. Attaching is then done by hand, so bind always receives the
        // layout root and never the parent.
        View root = inflater.inflate(R.layout.media_store_fragment_video_capture, parent, false);
        // When attachToParent is true, parent must be non-null; with a null parent, addView throws
        // a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does the view lookups for both inflate variants, so any missing id is reported from
        // there.
        return bind(root);
    }

    @NonNull
    public static MediaStoreFragmentVideoCaptureBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 5467, new Class[]{View.class}, MediaStoreFragmentVideoCaptureBinding.class);
        if (proxyResult.isSupported) {
            return (MediaStoreFragmentVideoCaptureBinding) proxyResult.result;
        }
        // id always holds the last id tried. Any null lookup breaks out of the labelled block with
        // id still pointing at the view that was not found.
        int id;
        // Example: if only next_step were absent, the first three lookups succeed, the fourth
        // breaks out with id equal to R.id.next_step, and the exception text names that resource.
        missingId:
        {
            id = R.id.bottom_container;
            // findViewById searches the whole subtree under rootView, not just direct children. A
            // view with the right id but an incompatible class gives a ClassCastException at the
            // assignment, not null.
            ConstraintLayout bottomContainer = rootView.findViewById(id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.camera_setting_container;
            LinearLayout cameraSettingContainer = rootView.findViewById(id);
            if (cameraSettingContainer == null) {
                break missingId;
            }

            id = R.id.delete_video_clip;
            TextView deleteVideoClip = rootView.findViewById(id);
            if (deleteVideoClip == null) {
                break missingId;
            }

            id = R.id.next_step;
            TextView nextStep = rootView.findViewById(id);
            if (nextStep == null) {
                break missingId;
            }

            id = R.id.record_progress;
            RecordProgressView recordProgress = rootView.findViewById(id);
            if (recordProgress == null) {
                break missingId;
            }

            id = R.id.record_time;
            AppCompatTextView recordTime = rootView.findViewById(id);
            if (recordTime == null) {
                break missingId;
            }

            id = R.id.record_video_btn;
            RecordVideoButton recordVideoBtn = rootView.findViewById(id);
            if (recordVideoBtn == null) {
                break missingId;
            }

            id = R.id.template_sample;
            ConstraintLayout templateSample = rootView.findViewById(id);
            if (templateSample == null) {
                break missingId;
            }

            id = R.id.template_sample_bottom_text;
            TextView templateSampleBottomText = rootView.findViewById(id);
            if (templateSampleBottomText == null) {
                break missingId;
            }

            id = R.id.template_sample_img;
            ImageView templateSampleImg = rootView.findViewById(id);
            if (templateSampleImg == null) {
                break missingId;
            }

            id = R.id.text_switch_camera;
            TextView textSwitchCamera = rootView.findViewById(id);
            if (textSwitchCamera == null) {
                break missingId;
            }

            id = R.id.text_switch_torch;
            TextView textSwitchTorch = rootView.findViewById(id);
            if (textSwitchTorch == null) {
                break missingId;
            }

            id = R.id.title_bar_close;
            AppCompatImageView titleBarClose = rootView.findViewById(id);
            if (titleBarClose == null) {
                break missingId;
            }

            id = R.id.title_bar_container;
            ConstraintLayout titleBarContainer = rootView.findViewById(id);
            if (titleBarContainer == null) {
                break missingId;
            }

            id = R.id.video_template_recommend_area;
            ImageView videoTemplateRecommendArea = rootView.findViewById(id);
            if (videoTemplateRecommendArea == null) {
                break missingId;
            }

            id = R.id.video_view;
            TXCloudVideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only when none of the sixteen checks broke out, so every argument is
            // non-null.
            return new MediaStoreFragmentVideoCaptureBinding((ConstraintLayout) rootView,
                    bottomContainer, cameraSettingContainer, deleteVideoClip, nextStep, recordProgress,
                    recordTime, recordVideoBtn, templateSample, templateSampleBottomText, templateSampleImg,
                    textSwitchCamera, textSwitchTorch, titleBarClose, titleBarContainer,
                    videoTemplateRecommendArea, videoView);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // points at the exact layout id that has no view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
