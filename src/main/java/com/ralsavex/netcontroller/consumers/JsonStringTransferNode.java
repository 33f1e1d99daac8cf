/*
 * Turns a String response body into an object off the UI thread and delivers the outcome on the
 * Android main thread. onStart lets each registered PipeAppender attach to this node. onData
 * checks for cancel and empty input, runs JsonStringParseFunc on an RxJava io thread, then hands
 * the result or failure to JsonStringDataAction or JsonStringErrorAction. Errors from upstream
 * pass through onError unchanged.
 */
package com.ralsavex.netcontroller.consumers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.error.StringDesReqError;
import com.ralsavex.netcontroller.interfaces.INodePipeSupplier;
import com.ralsavex.netcontroller.interfaces.IReqDataDealNode;
import com.ralsavex.util.impl.UtilGetter;

import java.lang.reflect.Type;
import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.operators.OperatorMap;
import rx.schedulers.Schedulers;

/**
 * Json串到实体对象转换节点。
 * 这里调用json转换引擎来完成json字符串到实体对象的转换。
 *
 * @param <T> 需要从json串转换得到的实体对象类型
 */
public class JsonStringTransferNode<T> extends IReqDataDealNode {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 需要关联的{@link PipeAppender}集合
     */
    public static abstract class PipeAppender extends INodePipeSupplier<JsonStringTransferNode> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Static, so one list is shared by every node of this class; onStart attaches each
         * non-null entry in list order.
         */
        public static ArrayList<PipeAppender> appenders = new ArrayList<>();

        @Override
        public abstract void attach(JsonStringTransferNode node);
    }

    /**
     * 实体对象类型
     */
    public Type dataType;


    public JsonStringTransferNode() {
    }

    @Override
    public void onStart() {
        // If a loaded Robust patch handles this method, isSupported is true and the original body
        // is skipped; the same guard opens every method here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9657, new Class[0], void.class).isSupported) {
            return;
        }
        for (PipeAppender appender : PipeAppender.appenders) {
            if (appender == null) {
                continue;
            }
            appender.attach(JsonStringTransferNode.this);
        }
    }

    /**
     * 由于对获取到的数据的反序列化操作，也是耗时操作，所以，需要在工作线程执行即可，不然，会引起UI卡顿。
     */
    @Override
    public void onData(Object dataObj) {
        if (PatchProxy.proxy(new Object[]{dataObj}, this, changeQuickRedirect, false, 9660, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // Upstream must emit a String; any other type throws ClassCastException here.
        String dataBytes = (String) dataObj;
        if (PatchProxy.proxy(new Object[]{dataBytes}, this, changeQuickRedirect, false, 9658, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (isCancel()) {
            return;
        }
        // Null or empty text becomes error -110 rather than reaching the parser.
        if (UtilGetter.getStringUtil().isNullOrEmpty(dataBytes, true)) {
            dispatchError(new StringDesReqError("-110", "没有获取到正确的服务器数据"));
            return;
        }
        // just emits on the caller's thread, but observeOn(Schedulers.io()) moves the map step,
        // and so the parsing, onto an io thread.
        Observable observable = Observable.just(dataBytes)
                .observeOn(Schedulers.io())
                .lift(new OperatorMap<>(new JsonStringParseFunc(this, dataBytes)));

        // Results of the parse step, and exceptions it throws, are switched back to the main
        // thread before reaching the two actions.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonStringDataAction(this, dataBytes), new JsonStringErrorAction(this));
    }

    @Override
    public void onError(ReqError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9659, new Class[]{ReqError.class},
                void.class).isSupported) {
            return;
        }
        dispatchError(error);
    }
}
