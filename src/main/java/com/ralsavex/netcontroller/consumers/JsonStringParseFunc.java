/*
 * Maps an incoming string to an object parsed from json into the node's data type, using the
 * StringUtil obtained from UtilGetter. Three patch hooks run in order: the untyped call, the typed
 * call, then a static hook on JsonStringTransferNode that may supply the target Type. Only when
 * the first two report no support does the code reach the real parse.
 */
package com.ralsavex.netcontroller.consumers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.util.interf.StringUtil;

import java.lang.reflect.Type;

import rx.functions.Func1;

public class JsonStringParseFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final JsonStringTransferNode node;
    /**
     * Captured at construction and used as the parse input; the value passed to call is only cast
     * and handed to the hooks.
     */
    public final String json;

    public JsonStringParseFunc(JsonStringTransferNode node, String json) {
        this.node = node;
        this.json = json;
    }

    @Override
    public Object call(Object dataObj) {

        // Two patch checks run, untyped then typed; either one supplying a result replaces the
        // whole parse.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataObj}, this, changeQuickRedirect, false, 9668,
                new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The input must be a String; any other type fails this cast before the typed hook runs.
        String dataString = (String) dataObj;
        PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{dataString}, this, changeQuickRedirect, false, 9667,
                new Class[]{String.class}, Object.class);
        if (typedResult.isSupported) {
            return typedResult.result;
        }
        // The parse reads the captured json field rather than the mapped value; both come from the
        // same string passed to onData.
        StringUtil stringUtil = UtilGetter.getStringUtil();
        PatchProxyResult typeResult = PatchProxy.proxy(new Object[]{node}, null,
                JsonStringTransferNode.changeQuickRedirect, true, 9663, new Class[]{JsonStringTransferNode.class},
                Type.class);
        // The target type is node.dataType unless a patch supplies one; if neither is set, the
        // result depends on fromJsonSync's handling of a null type.
        return stringUtil.fromJsonSync(json, typeResult.isSupported ? (Type) typeResult.result : node.dataType);
    }
}
