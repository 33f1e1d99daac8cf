/*
 * Reports a missing view type in a multi-item adapter by building an exception and passing it to
 * the registered callback instead of throwing it.
 */
package com.chad.library.adapter.base.bugly;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

public class CheckItemLegal {

    /**
     * Acts only when type equals the not-found marker, with a message naming the adapter class and
     * the viewType. When no callback is set, the exception is dropped.
     */
    public static void checkItemType(RecyclerView.Adapter<?> adapter, int type, int viewType) {
        if (type == BaseMultiItemQuickAdapter.TYPE_NOT_FOUND) {
            ItemNotFoundException exception = new ItemNotFoundException(adapter.getClass().getSimpleName() + " viewType :" + viewType + " is not found，you must addItemType first!!!");
            AdapterItemNotFoundReport.OnItemNotFoundCallBack callBack = AdapterItemNotFoundReport.getInstance().callBack;
            if (callBack != null){
                callBack.onItemNotFound(exception);
            }
        }
    }

    /**
     * Unchecked exception whose only use is to carry the message and stack trace to the callback.
     */
    public static class ItemNotFoundException extends RuntimeException {
        public ItemNotFoundException(String message) {
            super(message);
        }

    }
}
