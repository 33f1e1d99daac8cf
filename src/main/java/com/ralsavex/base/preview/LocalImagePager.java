/*
 * Shows local images by turning plain path strings into MediaVo lists for the parent
 * LocalMediaPager, and turns the parent's MediaVo-based IMediaRefresh events back into path-based
 * IImageRefresh callbacks. setImages and setSelected convert path lists through MediaUtils before
 * handing them to the parent. setRefreshListener stores the caller's listener in refreshListener2
 * and registers one anonymous adapter with the parent. That adapter reads refreshListener2 each
 * time an event fires. Every public method first asks PatchProxy whether a patch handles the call,
 * and returns early if it does.
 */
package com.ralsavex.base.preview;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.vo.MediaVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示本地单个或者多个图片
 */
public class LocalImagePager extends LocalMediaPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void setImages(List<String> imgs) {
        // A null list returns here before setMedia runs, so the media already shown stays in
        // place.
        if (PatchProxy.proxy(new Object[]{imgs}, this, changeQuickRedirect, false, 1219, new Class[]{List.class}, Void.TYPE).isSupported || imgs == null) {
            return;
        }

        setMedia(MediaUtils.toMediaVoList(imgs));
    }

    /**
     * The adapter reads this public field each time an event fires, so assigning it directly later
     * redirects or silences callbacks without registering again.
     */
    public IImageRefresh refreshListener2;

    public void setRefreshListener(IImageRefresh refreshListener) {
        if (PatchProxy.proxy(new Object[]{refreshListener}, this, changeQuickRedirect, false, 1222, new Class[]{IImageRefresh.class}, Void.TYPE).isSupported) {
            return;
        }

        refreshListener2 = refreshListener;
        // The adapter is passed to the parent's setRefreshListener, and each of its methods does
        // nothing while refreshListener2 is null.
        super.setRefreshListener(new IMediaRefresh() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMediaClicked(MediaVo mediaVo, int position) {
                if (PatchProxy.proxy(new Object[]{mediaVo, new Integer(position)}, this, changeQuickRedirect, false, 1226, new Class[]{MediaVo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                if (refreshListener2 != null) {
                    if (mediaVo != null) {
                        // The content is cast to String, which assumes the media was built from
                        // path strings, as setImages does.
                        refreshListener2.onImageClick((String) mediaVo.getContent(), position);
                    } else {
                        // A null MediaVo is still reported, with a null path and the original
                        // position.
                        refreshListener2.onImageClick(null, position);
                    }
                }
            }

            @Override
            public void onMediaDeleted(List<MediaVo> list, int position) {
                if (PatchProxy.proxy(new Object[]{list, new Integer(position)}, this, changeQuickRedirect, false, 1225, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                if (refreshListener2 != null) {
                    // Paths are collected in list order, so index i of imgs matches item i of the
                    // parent's list.
                    ArrayList<String> imgs = new ArrayList<>();
                    for (MediaVo item : list) {
                        imgs.add((String) item.getContent());
                    }
                    // The position from the parent is passed on unchanged alongside the rebuilt
                    // path list.
                    refreshListener2.onImagesSelected(imgs, position);
                }
            }

            @Override
            public void onMediaChecked(MediaVo mediaVo, boolean checked) {
                // The boolean is boxed as a Byte of 1 or 0 for PatchProxy's argument array, while
                // its declared type stays Boolean.TYPE.
                if (PatchProxy.proxy(new Object[]{mediaVo, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1223, new Class[]{MediaVo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                if (refreshListener2 != null) {
                    if (mediaVo != null) {
                        refreshListener2.onImageCheckChanged((String) mediaVo.getContent(), checked);
                    } else {
                        refreshListener2.onImageCheckChanged(null, checked);
                    }
                }
            }

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1224, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                if (refreshListener2 != null) {
                    refreshListener2.onComplete();
                }
            }
        });
    }

    /**
     * 设置已选择的图片
     * @param selected 选择图片的路径集合
     */
    public void setSelected(List<String> selected) {
        if (PatchProxy.proxy(new Object[]{selected}, this, changeQuickRedirect, false, 1221, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null list is ignored, so the current selection is kept rather than cleared.
        if (selected != null) {
            setSelectedChange(MediaUtils.toMediaVoList(selected));
        }
    }

    public LocalImagePager(Context context) {
        super(context);
    }

    public LocalImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalImagePager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Path-based counterpart of IMediaRefresh, and its events are relayed by the adapter in
     * setRefreshListener.
     */
    public interface IImageRefresh {
        /**
         * 图片列表数据刷新之后
         */
        void onImagesSelected(List<String> imgs, int position);

        /**
         * 图片点击时回调
         */
        void onImageClick(String imgPath, int position);

        /**
         * 图片点击选择时回调
         */
        void onImageCheckChanged(String imgPath, boolean checked);

        /**
         * 页面内容加载完成
         */
        void onComplete();
    }
}
