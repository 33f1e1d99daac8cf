/*
 * Final stage of the request chain: it turns the parsed JSON envelope into at most one callback.
 * errorCaller.call covers a transport error or a null result. caller.onFail covers a missing
 * envelope, a non-zero code or absent data. caller.onSuccess covers the rest. Each deliver method
 * clears both callers afterwards, so later deliveries and cancellation reach nobody. On start,
 * every registered PipeAppender is handed this node.
 */
package com.ralsavex.netcontroller.zzlogic;

import com.ralsavex.netcontroller.entity.JsonVoWithSourceEntity;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.INodePipeSupplier;
import com.ralsavex.netcontroller.interfaces.IReqCaller;
import com.ralsavex.netcontroller.interfaces.IReqDataDealNode;
import com.ralsavex.netcontroller.interfaces.IReqErrorCaller;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.Map;

public class ZZRespDataNode<T> extends IReqDataDealNode {

    /**
     * Static list shared by all response nodes; null entries are skipped when nodes start.
     */
    public static abstract class PipeAppender extends INodePipeSupplier<ZZRespDataNode> {
        public abstract void attach(ZZRespDataNode dataNode);

        public static ArrayList<PipeAppender> appenders = new ArrayList<>();
    }

    public IReqErrorCaller errorCaller;
    public IReqCaller<T> caller;

    @Override
    public void onStart() {
        // Read at each node's start, so an appender added later affects only nodes started after
        // it.
        for (PipeAppender pipeAppender : PipeAppender.appenders) {
            if (pipeAppender == null) {
                continue;
            }
            pipeAppender.attach(this);
        }
    }

    @Override
    public void onError(ReqError error) {
        deliverError(error);
    }

    @Override
    public void onData(Object o) {
        JsonVoWithSourceEntity jsonVoWithSourceEntity = (JsonVoWithSourceEntity) o;
        // A cancelled request gets no callback at all.
        if (isCancel()) {
            return;
        }
        // A null envelope goes to errorCaller with a null error rather than to onFail.
        if (jsonVoWithSourceEntity == null) {
            deliverError(null);
            return;
        }
        // A source string that isNullOrEmpty accepts ends as onSuccess(null), not as a fail.
        if (UtilGetter.stringUtil().isNullOrEmpty(jsonVoWithSourceEntity.getSourceString(), true)) {
            deliverSuccess(null);
            return;
        }
        // Headers and status come from chainData when present; otherwise the fail entities carry
        // null and 0.
        Map<String, String> responseHeaders = null;
        int responseHttpStatusCode = 0;
        if (chainData != null) {
            responseHeaders = chainData.responseHeaders;
            responseHttpStatusCode = chainData.responseHttpStatusCode;
        }
        ZZRespDataVo zzRespDataVo = (ZZRespDataVo) jsonVoWithSourceEntity.getVo();
        if (zzRespDataVo == null) {
            // -10001 is the code this node sets when the body parsed to no envelope; it goes in
            // errorcode, while server codes go in respCode below.
            deliverFail(new ResponseErrorEntity().setErrorcode(-10001)
                    .setErrormsg("RespVo为null，无法获取respCode、respData")
                    .setResponseHeaders(responseHeaders)
                    .setResponseHttpStatusCode(responseHttpStatusCode)
                    .setSourceString(jsonVoWithSourceEntity.getSourceString()));
            return;
        }
        // respCode 0 with its data is a success; any other code, or 0 without data, is a fail
        // carrying the server's code and message.
        if (zzRespDataVo.respCode != 0 || zzRespDataVo.respData == null) {
            deliverFail(new ResponseErrorEntity().setRespCode(zzRespDataVo.respCode)
                    .setRespErrorMsg(zzRespDataVo.errMsg)
                    .setResponseHeaders(responseHeaders)
                    .setResponseHttpStatusCode(responseHttpStatusCode)
                    .setSourceString(jsonVoWithSourceEntity.getSourceString()));
            return;
        }
        // The unchecked cast relies on respData having been parsed with the caller's type through
        // RespDataParameterizedType.
        deliverSuccess((T) zzRespDataVo.respData);
    }

    /**
     * Clearing both callers makes the node one-shot: any later onError, onData or deliver call
     * finds null callers and does nothing.
     */
    public final void deliverError(ReqError error) {
        if (errorCaller != null) {
            errorCaller.call(error);
        }
        caller = null;
        errorCaller = null;
    }

    public final void deliverFail(ResponseErrorEntity responseErrorEntity) {
        if (caller != null) {
            caller.onFail(responseErrorEntity);
        }
        caller = null;
        errorCaller = null;
    }

    public final void deliverSuccess(T t) {
        if (caller != null) {
            caller.onSuccess(t);
        }
        caller = null;
        errorCaller = null;
    }


    @Override
    public void onCancel() {
        // Dropping the callers on cancel means a response or error arriving afterwards calls no
        // one.
        super.onCancel();
        caller = null;
        errorCaller = null;
    }
}
