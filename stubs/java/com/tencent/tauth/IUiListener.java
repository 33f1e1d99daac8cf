// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry here serves: the result
// listener of a QQ share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();

    void onWarning(int warning);
}
