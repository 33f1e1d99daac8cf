/*
 * Handles each parsed value from an rx stream by pairing it with the json text captured at
 * construction and passing the pair to the node's dispatchData. Node and json are fixed per
 * instance, so every value this action receives is paired with the same text.
 */
package com.ralsavex.netcontroller.consumers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.netcontroller.entity.JsonVoWithSourceEntity;

import rx.functions.Action1;

public class JsonStringDataAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keeps the raw json so it travels with the parsed object to the next node.
     */
    public final JsonStringTransferNode node;
    public final String json;

    public JsonStringDataAction(JsonStringTransferNode node, String json) {
        this.node = node;
        this.json = json;
    }

    @Override
    public void call(Object dataObj) {

        // When this callback's own patch hook reports support, neither the wrapping nor the
        // dispatch happens.
        if (PatchProxy.proxy(new Object[]{dataObj}, this, changeQuickRedirect, false, 9664, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The downstream value is a pair of source text and parsed object, not the parsed object
        // alone.
        JsonVoWithSourceEntity entity = new JsonVoWithSourceEntity<>(json, dataObj);
        // This patch check is keyed on the node's class, so a patch can replace the dispatch
        // without replacing this callback.
        if (!PatchProxy.proxy(new Object[]{node, entity}, null, JsonStringTransferNode.changeQuickRedirect, true, 9661,
                new Class[]{JsonStringTransferNode.class, Object.class}, Void.TYPE).isSupported) {
            // dispatchData receives the wrapped entity, so whatever the node does next gets the
            // source text alongside the object.
            node.dispatchData(entity);
        }
    }
}
