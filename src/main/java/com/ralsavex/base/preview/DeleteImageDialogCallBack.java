/*
 * Dialog callback that deletes the image on the current page of an OriginalImagePager. It acts
 * only when the entity's position is 1002 and checks the pager's current item against mediaList.
 * It then hands a copy without that item, together with the removed index, to two optional
 * receivers: the pager's context if it implements IImageRefresh, and the pager's refreshListener.
 */
package com.ralsavex.base.preview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.vo.MediaVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback of the delete confirmation dialog. It builds a list without the current page and passes
 * it to both the activity and the refresh listener. It never changes mediaList itself.
 */
public class DeleteImageDialogCallBack extends DialogCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OriginalImagePager pager;

    public DeleteImageDialogCallBack(OriginalImagePager originalImagePager) {
        this.pager = originalImagePager;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void callback(DialogCallBackEntity e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1597, new Class[]{DialogCallBackEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // 点击删除按钮
        if (e.getPosition() == 1002) {
            // The outer test already bounds the index by the list size; the inner one adds the
            // lower bound, so a negative current item ends the call with nothing sent.
            if (pager.viewPager != null && pager.mediaList != null && pager.viewPager.getCurrentItem() < pager.mediaList.size()) {
                int position = pager.viewPager.getCurrentItem();
                if (position < 0 || position >= pager.mediaList.size()) {
                    return;
                }
                // The list comes from the pager's mediaList, which may already hold rewritten
                // /big/ URLs or downgraded original items.
                List<MediaVo> newMediaList = new ArrayList<>();
                for (int i = 0; i < pager.mediaList.size(); i++) {
                    if (i != position) {
                        newMediaList.add(pager.mediaList.get(i));
                    }
                }
                // Both receivers get the same list instance, so a change one of them makes to it
                // is seen by the other.
                if (pager.getContext() instanceof OriginalImagePager.IImageRefresh) {
                    ((OriginalImagePager.IImageRefresh) pager.getContext()).onDelete(newMediaList, position);
                }
                if (pager.refreshListener != null) {
                    pager.refreshListener.onDelete(newMediaList, position);
                }
            }
        }
    }
}
