/*
 * Holds one process-wide callback for errors raised when an adapter meets an unregistered view
 * type. CheckItemLegal reads this callback from the lazily created shared instance.
 */
package com.chad.library.adapter.base.bugly;

public class AdapterItemNotFoundReport {

    /**
     * Stays null until it is set, and while it is null CheckItemLegal reports nothing.
     */
    public OnItemNotFoundCallBack callBack;
    public static AdapterItemNotFoundReport instance;

    /**
     * Created on the first call, with the null check repeated under a lock on the class.
     */
    public static AdapterItemNotFoundReport getInstance(){
        if (instance == null){
            synchronized (AdapterItemNotFoundReport.class){
                if (instance == null){
                    instance = new AdapterItemNotFoundReport();
                }
            }
        }
        return instance;
    }


    public void setItemNotFoundCallBack(OnItemNotFoundCallBack callBack){
        this.callBack = callBack;
    }

    public interface OnItemNotFoundCallBack{
        void onItemNotFound(Throwable t);
    }
}
