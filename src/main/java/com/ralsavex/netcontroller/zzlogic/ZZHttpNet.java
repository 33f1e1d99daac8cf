/*
 * Assembles the processing chain for one request: request entity supply, logging, a Volley sender
 * on the shared queue, JSON-to-object conversion, and the response node that calls back the
 * caller. The JSON node's target type is ZZRespDataVo parameterised with the caller's own type, so
 * parsed data arrives typed for onSuccess. createNode returns the response node, with the other
 * nodes linked behind it.
 */
package com.ralsavex.netcontroller.zzlogic;

import androidx.annotation.NonNull;

import com.ralsavex.netcontroller.consumers.JsonStringTransferNode;
import com.ralsavex.netcontroller.consumers.ReqLogNode;
import com.ralsavex.netcontroller.consumers.ReqVolleySenderNode;
import com.ralsavex.netcontroller.consumers.RequestEntitySupplierNode;
import com.ralsavex.netcontroller.interfaces.IReqCaller;
import com.ralsavex.netcontroller.interfaces.IReqDataDealNode;
import com.ralsavex.netcontroller.interfaces.IReqErrorCaller;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.netcontroller.volley.toolbox.VolleyProxy;

import java.lang.reflect.Type;

public class ZZHttpNet {

    @NonNull
    public static <T> IReqDataDealNode<?,?> createNode(IRequestEntity vo, IReqErrorCaller errorCaller, IReqCaller<T> caller) {
        RequestEntitySupplierNode requestEntitySupplierNode = new RequestEntitySupplierNode(vo);
        ReqLogNode reqLogerNode = new ReqLogNode();
        ReqVolleySenderNode reqVolleySenderNode = new ReqVolleySenderNode();
        // Every chain shares the one process-wide queue, which is created on the first send.
        reqVolleySenderNode.queue = VolleyProxy.getRequestQueue();
        JsonStringTransferNode jsonStringTransferNode = new JsonStringTransferNode<>();
        // Example: a caller whose getParamType gives User yields ZZRespDataVo<User>; a null caller
        // yields Object, so the envelope's data is parsed as Object.
        Type type = getParamType(caller);
        jsonStringTransferNode.dataType = getRespDataType(type);
        ZZRespDataNode<T> zzRespDataNode = new ZZRespDataNode<>();
        zzRespDataNode.errorCaller = errorCaller;
        zzRespDataNode.caller = caller;
        // link the processing nodes, from the response data node back to the request entity
        zzRespDataNode.chain(jsonStringTransferNode).chain(reqVolleySenderNode).chain(reqLogerNode).chain(requestEntitySupplierNode);
        return zzRespDataNode;
    }

    /**
     * A null caller is allowed and maps to Object. A caller reporting no type throws
     * IllegalStateException before the chain is linked, so nothing is sent.
     */
    private static Type getParamType(IReqCaller<?> caller) {
        final Type reqTypeFromCaller;
        if (caller == null) {
            reqTypeFromCaller = Object.class;
        } else {
            reqTypeFromCaller = caller.getParamType();
            if (reqTypeFromCaller == null) {
                throw new IllegalStateException("reqCaller:" + caller + "#泛型参数不正确");
            }
        }
        return reqTypeFromCaller;
    }

    private static Type getRespDataType(Type type) {
        return new RespDataParameterizedType(type);
    }
}
