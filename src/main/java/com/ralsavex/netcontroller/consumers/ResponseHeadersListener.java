/*
 * Listens for the raw Volley NetworkResponse of a FormStringRequest and stores its headers and
 * status code on the sender node as RequestChainData.
 */
package com.ralsavex.netcontroller.consumers;

import androidx.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.netcontroller.entity.FormStringRequest;
import com.ralsavex.netcontroller.entity.RequestChainData;

/**
 * Records response headers and status code on the node so they travel with the request chain.
 */
public class ResponseHeadersListener implements FormStringRequest.NetworkResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Results are written straight into node.chainData, so anything reading chainData after a
     * response sees the latest values.
     */
    public final ReqVolleySenderNode node;

    public ResponseHeadersListener(ReqVolleySenderNode node) {
        this.node = node;
    }

    @Override
    public void onNetworkResponse(@Nullable NetworkResponse response) {

        // A supported patch hook replaces the recording entirely, leaving chainData as it was.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9687, new Class[]{NetworkResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a response or headers, the node keeps its previous requestChainData; the status
        // code alone is never recorded.
        if (response != null) {
            if (response.headers != null) {
                // A fresh object on each response replaces whatever chain data the node held
                // before.
                RequestChainData data = new RequestChainData();
                data.responseHeaders = response.headers;
                // The status code is set on the same new object as the headers, so both always
                // describe the same response.
                data.responseHttpStatusCode = response.statusCode;
                node.chainData = data;
            }
        }
    }
}
