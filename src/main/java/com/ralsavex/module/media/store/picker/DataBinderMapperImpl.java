/*
 * Maps the media store picker layouts to their binding classes and back, and names the binding
 * variables, for the data binding runtime. A layout resource id is first turned into a local
 * number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag against
 * one expected string and builds the matching binding. getLayoutId goes the other way, from tag
 * string to resource id, through InnerLayoutIdLookup, and convertBrIdToString reads names from
 * InnerBrLookup. Each overridden method first hands its call to PatchProxy with the shared static
 * changeQuickRedirect, and runs its own body only when the returned result is not marked
 * supported.
 */
package com.ralsavex.module.media.store.picker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreActivityEditImageBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreActivityPreviewImageBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreActivityPreviewVideoBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterEditImageSelectedBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterMediaDirBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterMediaFileBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterPreviewImageSelectedBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterPreviewVideoBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterTemplateImageSelectedBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentEditImageBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentImageCaptureBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentMediaAlbumBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentMediaControllerBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentMediaDirsBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentMediaFilesBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentMediaSelectedBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentMediaTabsBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentPreviewImageBindingImpl;
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentTemplateMediaTabsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据层映射关系
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Shared by every instance and by all five overridden methods below, each of which passes it
     * to PatchProxy.proxy before doing its own work, so whatever is assigned here is consulted on
     * every call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Local layout numbers run from 1 to 19 without gaps. They must stay above zero because a
     * missing key in INTERNAL_LAYOUT_ID_LOOKUP reads back as 0, which getDataBinder treats as an
     * unknown layout, so a constant of 0 would make its layout unreachable.
     */
    private static final int LAYOUT_MEDIASTOREACTIVITYEDITIMAGE = 1;

    private static final int LAYOUT_MEDIASTOREACTIVITYPREVIEWIMAGE = 2;

    private static final int LAYOUT_MEDIASTOREACTIVITYPREVIEWVIDEO = 3;

    private static final int LAYOUT_MEDIASTOREADAPTEREDITIMAGESELECTED = 4;

    private static final int LAYOUT_MEDIASTOREADAPTERMEDIADIR = 5;

    private static final int LAYOUT_MEDIASTOREADAPTERMEDIAFILE = 6;

    private static final int LAYOUT_MEDIASTOREADAPTERPREVIEWIMAGESELECTED = 7;

    private static final int LAYOUT_MEDIASTOREADAPTERPREVIEWVIDEO = 8;

    private static final int LAYOUT_MEDIASTOREADAPTERTEMPLATEIMAGESELECTED = 9;

    private static final int LAYOUT_MEDIASTOREFRAGMENTEDITIMAGE = 10;

    private static final int LAYOUT_MEDIASTOREFRAGMENTIMAGECAPTURE = 11;

    private static final int LAYOUT_MEDIASTOREFRAGMENTMEDIAALBUM = 12;

    private static final int LAYOUT_MEDIASTOREFRAGMENTMEDIACONTROLLER = 13;

    private static final int LAYOUT_MEDIASTOREFRAGMENTMEDIADIRS = 14;

    private static final int LAYOUT_MEDIASTOREFRAGMENTMEDIAFILES = 15;

    private static final int LAYOUT_MEDIASTOREFRAGMENTMEDIASELECTED = 16;

    private static final int LAYOUT_MEDIASTOREFRAGMENTMEDIATABS = 17;

    private static final int LAYOUT_MEDIASTOREFRAGMENTPREVIEWIMAGE = 18;

    private static final int LAYOUT_MEDIASTOREFRAGMENTTEMPLATEMEDIATABS = 19;

    /**
     * Keyed by R.layout resource id and valued by the local numbers above; the initial capacity of
     * 19 matches the entries put in the static block below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

    static {
        // Every layout listed here also needs a case in the getDataBinder switch and a tag entry
        // in InnerLayoutIdLookup; a layout added here without a case falls through the switch and
        // yields null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_activity_edit_image, LAYOUT_MEDIASTOREACTIVITYEDITIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_activity_preview_image, LAYOUT_MEDIASTOREACTIVITYPREVIEWIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_activity_preview_video, LAYOUT_MEDIASTOREACTIVITYPREVIEWVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_adapter_edit_image_selected, LAYOUT_MEDIASTOREADAPTEREDITIMAGESELECTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_adapter_media_dir, LAYOUT_MEDIASTOREADAPTERMEDIADIR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_adapter_media_file, LAYOUT_MEDIASTOREADAPTERMEDIAFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_adapter_preview_image_selected, LAYOUT_MEDIASTOREADAPTERPREVIEWIMAGESELECTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_adapter_preview_video, LAYOUT_MEDIASTOREADAPTERPREVIEWVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_adapter_template_image_selected, LAYOUT_MEDIASTOREADAPTERTEMPLATEIMAGESELECTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_fragment_edit_image, LAYOUT_MEDIASTOREFRAGMENTEDITIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_fragment_image_capture, LAYOUT_MEDIASTOREFRAGMENTIMAGECAPTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_fragment_media_album, LAYOUT_MEDIASTOREFRAGMENTMEDIAALBUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_fragment_media_controller, LAYOUT_MEDIASTOREFRAGMENTMEDIACONTROLLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_fragment_media_dirs, LAYOUT_MEDIASTOREFRAGMENTMEDIADIRS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_fragment_media_files, LAYOUT_MEDIASTOREFRAGMENTMEDIAFILES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_fragment_media_selected, LAYOUT_MEDIASTOREFRAGMENTMEDIASELECTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_fragment_media_tabs, LAYOUT_MEDIASTOREFRAGMENTMEDIATABS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_fragment_preview_image, LAYOUT_MEDIASTOREFRAGMENTPREVIEWIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_store_fragment_template_media_tabs, LAYOUT_MEDIASTOREFRAGMENTTEMPLATEMEDIATABS);
    }

    /**
     * Lists the other mappers the runtime should also consult: the library's base adapters mapper
     * and the module's base mapper. A new list holding two fresh instances is built on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4594, new Class[0], List.class);
        // When the proxy reports the call as supported, its result is cast and returned as is and
        // nothing below runs; the same early exit opens every overridden method in this class.
        if (proxyResult.isSupported) {
            return (List<DataBinderMapper>) proxyResult.result;
        }
        // Initial capacity 2 matches the two mappers added next.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ralsavex.module.media.store.base.DataBinderMapperImpl());
        return result;
    }

    /**
     * Turns a binding variable id into its name; for example 2 gives "itemData", the same id as
     * BR.itemData.
     */
    @Override
    public String convertBrIdToString(int localId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localId}, this, changeQuickRedirect, false, 4593, new Class[]{int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // SparseArray.get returns null for any id outside 0 to 3, so an unknown id gives null
        // rather than an exception.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds the binding for a single root view. Returns null when the layout id is not one of
     * this module's layouts, and throws when the layout is known but the view's tag is missing or
     * does not match.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, layoutId}, this, changeQuickRedirect, false, 4590, new Class[]{DataBindingComponent.class, View.class, int.class}, ViewDataBinding.class);
        if (proxyResult.isSupported) {
            return (ViewDataBinding) proxyResult.result;
        }
        // SparseIntArray.get gives 0 for an absent key, so a resource id from outside this table
        // lands on 0 and skips straight to the final return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for layouts this mapper knows, so views of other layouts pass
            // through to null even when they carry no tag.
            final Object tag = view.getTag();
            // A known layout whose root view has no tag fails with RuntimeException instead of
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag, the layout path plus the _0 suffix, and throws
            // IllegalArgumentException carrying the received tag for anything else.
            switch (localizedLayoutId) {
                case LAYOUT_MEDIASTOREACTIVITYEDITIMAGE: {
                    // equals is called on the string literal, so the comparison works for a tag of
                    // any type; a tag that is not this exact String simply fails the match.
                    if ("layout/media_store_activity_edit_image_0".equals(tag)) {
                        return new MediaStoreActivityEditImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_activity_edit_image is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIASTOREACTIVITYPREVIEWIMAGE: {
                    if ("layout/media_store_activity_preview_image_0".equals(tag)) {
                        return new MediaStoreActivityPreviewImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_activity_preview_image is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIASTOREACTIVITYPREVIEWVIDEO: {
                    if ("layout/media_store_activity_preview_video_0".equals(tag)) {
                        return new MediaStoreActivityPreviewVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_activity_preview_video is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIASTOREADAPTEREDITIMAGESELECTED: {
                    if ("layout/media_store_adapter_edit_image_selected_0".equals(tag)) {
                        return new MediaStoreAdapterEditImageSelectedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_adapter_edit_image_selected is invalid. Received: ", tag));
                }
                // Example: layoutId R.layout.media_store_adapter_media_dir maps to 5, so the root
                // view's tag must be "layout/media_store_adapter_media_dir_0"; a tag such as
                // "layout/media_store_adapter_media_dir_1" throws.
                case LAYOUT_MEDIASTOREADAPTERMEDIADIR: {
                    if ("layout/media_store_adapter_media_dir_0".equals(tag)) {
                        return new MediaStoreAdapterMediaDirBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_adapter_media_dir is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIASTOREADAPTERMEDIAFILE: {
                    if ("layout/media_store_adapter_media_file_0".equals(tag)) {
                        return new MediaStoreAdapterMediaFileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_adapter_media_file is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIASTOREADAPTERPREVIEWIMAGESELECTED: {
                    if ("layout/media_store_adapter_preview_image_selected_0".equals(tag)) {
                        return new MediaStoreAdapterPreviewImageSelectedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_adapter_preview_image_selected is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIASTOREADAPTERPREVIEWVIDEO: {
                    if ("layout/media_store_adapter_preview_video_0".equals(tag)) {
                        return new MediaStoreAdapterPreviewVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_adapter_preview_video is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIASTOREADAPTERTEMPLATEIMAGESELECTED: {
                    if ("layout/media_store_adapter_template_image_selected_0".equals(tag)) {
                        return new MediaStoreAdapterTemplateImageSelectedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_adapter_template_image_selected is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIASTOREFRAGMENTEDITIMAGE: {
                    if ("layout/media_store_fragment_edit_image_0".equals(tag)) {
                        return new MediaStoreFragmentEditImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_fragment_edit_image is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIASTOREFRAGMENTIMAGECAPTURE: {
                    if ("layout/media_store_fragment_image_capture_0".equals(tag)) {
                        return new MediaStoreFragmentImageCaptureBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_fragment_image_capture is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIASTOREFRAGMENTMEDIAALBUM: {
                    if ("layout/media_store_fragment_media_album_0".equals(tag)) {
                        return new MediaStoreFragmentMediaAlbumBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_fragment_media_album is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIASTOREFRAGMENTMEDIACONTROLLER: {
                    if ("layout/media_store_fragment_media_controller_0".equals(tag)) {
                        return new MediaStoreFragmentMediaControllerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_fragment_media_controller is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIASTOREFRAGMENTMEDIADIRS: {
                    if ("layout/media_store_fragment_media_dirs_0".equals(tag)) {
                        return new MediaStoreFragmentMediaDirsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_fragment_media_dirs is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIASTOREFRAGMENTMEDIAFILES: {
                    if ("layout/media_store_fragment_media_files_0".equals(tag)) {
                        return new MediaStoreFragmentMediaFilesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_fragment_media_files is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIASTOREFRAGMENTMEDIASELECTED: {
                    if ("layout/media_store_fragment_media_selected_0".equals(tag)) {
                        return new MediaStoreFragmentMediaSelectedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_fragment_media_selected is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIASTOREFRAGMENTMEDIATABS: {
                    if ("layout/media_store_fragment_media_tabs_0".equals(tag)) {
                        return new MediaStoreFragmentMediaTabsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_fragment_media_tabs is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIASTOREFRAGMENTPREVIEWIMAGE: {
                    if ("layout/media_store_fragment_preview_image_0".equals(tag)) {
                        return new MediaStoreFragmentPreviewImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_fragment_preview_image is invalid. Received: ", tag));
                }
                // Last of the 19 cases; a local number without a case here would leave the switch
                // and return null.
                case LAYOUT_MEDIASTOREFRAGMENTTEMPLATEMEDIATABS: {
                    if ("layout/media_store_fragment_template_media_tabs_0".equals(tag)) {
                        return new MediaStoreFragmentTemplateMediaTabsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for media_store_fragment_template_media_tabs is invalid. Received: ", tag));
                }
            }
        }
        // Reached for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP and for any local number without
        // a case.
        return null;
    }

    /**
     * Resolves a root tag string back to its R.layout id, the inverse of the tag checks in
     * getDataBinder; for example "layout/media_store_fragment_media_tabs_0" gives
     * R.layout.media_store_fragment_media_tabs.
     */
    @Override
    public int getLayoutId(String tag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 4592, new Class[]{String.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // A null tag and an unknown tag both give 0, the same value the layout lookup uses for no
        // layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The Integer is unboxed only after the null check, so a tag missing from the map returns
        // 0 instead of throwing.
        return tmpVal != null ? tmpVal : 0;
    }

    /**
     * Variant for a layout whose root is several views. A null or empty array returns null at
     * once; otherwise only the tag of the first view is read.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, layoutId}, this, changeQuickRedirect, false, 4591, new Class[]{DataBindingComponent.class, View[].class, int.class}, ViewDataBinding.class);
        if (proxyResult.isSupported) {
            return (ViewDataBinding) proxyResult.result;
        }
        if (view == null || view.length == 0) {
            return null;
        }
        // Same lookup as the single-view method, so layouts not in this table skip the tag check
        // entirely.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // view[0] exists here because the length check above ruled out an empty array.
            final Object tag = view[0].getTag();
            if (tag == null) {
                // Same rule as the single-view method: a known layout whose first view is untagged
                // fails with RuntimeException.
                throw new RuntimeException("view must have a tag");
            }
        }
        // No layout in this mapper gets a binding from a view array; every path that does not
        // throw ends here with null.
        return null;
    }


    /**
     * Binding variable names indexed by id; the keys must match the constants in BR, since
     * convertBrIdToString reads names from here.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 4 matches the four ids 0 to 3.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            // Keys 0 to 3 mirror BR._all, clickListener, itemData and mediaDir in that order.
            sKeys.put(0, "_all");
            sKeys.put(1, "clickListener");
            sKeys.put(2, "itemData");
            sKeys.put(3, "mediaDir");
        }

        /**
         * Private so the lookup is only reached through its static field.
         */
        private InnerBrLookup() {
        }
    }


    /**
     * Tag string to layout resource id, read by getLayoutId.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Capacity 19 matches the 19 layouts. Every key here must equal the string compared in the
         * matching getDataBinder case, or a view whose tag is found here would still be rejected
         * there.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

        static {
            // Every tag follows one pattern: "layout/", then the layout file name, then "_0".
            sKeys.put("layout/media_store_activity_edit_image_0", R.layout.media_store_activity_edit_image);
            sKeys.put("layout/media_store_activity_preview_image_0", R.layout.media_store_activity_preview_image);
            sKeys.put("layout/media_store_activity_preview_video_0", R.layout.media_store_activity_preview_video);
            sKeys.put("layout/media_store_adapter_edit_image_selected_0", R.layout.media_store_adapter_edit_image_selected);
            sKeys.put("layout/media_store_adapter_media_dir_0", R.layout.media_store_adapter_media_dir);
            sKeys.put("layout/media_store_adapter_media_file_0", R.layout.media_store_adapter_media_file);
            sKeys.put("layout/media_store_adapter_preview_image_selected_0", R.layout.media_store_adapter_preview_image_selected);
            sKeys.put("layout/media_store_adapter_preview_video_0", R.layout.media_store_adapter_preview_video);
            sKeys.put("layout/media_store_adapter_template_image_selected_0", R.layout.media_store_adapter_template_image_selected);
            sKeys.put("layout/media_store_fragment_edit_image_0", R.layout.media_store_fragment_edit_image);
            sKeys.put("layout/media_store_fragment_image_capture_0", R.layout.media_store_fragment_image_capture);
            sKeys.put("layout/media_store_fragment_media_album_0", R.layout.media_store_fragment_media_album);
            sKeys.put("layout/media_store_fragment_media_controller_0", R.layout.media_store_fragment_media_controller);
            sKeys.put("layout/media_store_fragment_media_dirs_0", R.layout.media_store_fragment_media_dirs);
            sKeys.put("layout/media_store_fragment_media_files_0", R.layout.media_store_fragment_media_files);
            sKeys.put("layout/media_store_fragment_media_selected_0", R.layout.media_store_fragment_media_selected);
            sKeys.put("layout/media_store_fragment_media_tabs_0", R.layout.media_store_fragment_media_tabs);
            sKeys.put("layout/media_store_fragment_preview_image_0", R.layout.media_store_fragment_preview_image);
            sKeys.put("layout/media_store_fragment_template_media_tabs_0", R.layout.media_store_fragment_template_media_tabs);
        }

        /**
         * Private so the table is only reached through sKeys.
         */
        private InnerLayoutIdLookup() {
        }
    }
}
