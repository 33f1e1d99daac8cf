/*
 * Base RxJava observer that turns a request's outcome into a RespInfo and routes it to subclass
 * hooks keyed by reqTag. onSubscribe checks connectivity and either aborts through
 * onNetworkUnavailable and onFinish, or registers the Disposable with RequestMgr under this
 * observer's requestId and calls onStart. onNext fills a RespInfo from the BaseResponse and calls
 * onSuccess. onError builds a failed RespInfo, calls onRequestFailed, then onFinish, and
 * onComplete calls onFinish. Every terminal path calls cancelRequest on RequestMgr, and
 * requestStartTime set in onSubscribe is the base for every duration.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.obralix.zljutils.ZljUtils;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.http.HttpExceptionHandler;
import com.ralbenor.platformsdk.logic.core.http.RequestIdMgr;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

@SuppressWarnings("rawtypes")
public abstract class BaseObserver<T extends BaseResponse> implements Observer {
    public Context context;
    public Disposable disposable;
    public int requestId = -1;
    public boolean skipTokenCheck = false;
    public long requestStartTime;
    /**
     * 请求标识，多次请求发起时或通过请求标识区分
     */
    public int reqTag;
    public boolean booleanArg;

    public BaseObserver(Context context, int reqTag) {
        this.context = context;
        this.reqTag = reqTag;
        // The id is fixed per observer instance at construction, so registration in onSubscribe
        // and cancellation in the terminal callbacks all use this same value.
        requestId = RequestIdMgr.getInstance().generateRequestId();
    }

    public abstract void onStart(int reqTag);

    public abstract void onSuccess(RespInfo<T> result, int reqTag);

    public void onRequestFailed(RespInfo<T> respInfo, int reqTag) {

    }

    public void onNetworkUnavailable(int reqTag) {
        ZljUtils.toast().show(R.string.network_unreachable);
    }

    public void onFinish(int reqTag) {

    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        requestStartTime = SystemClock.elapsedRealtime();
        // The request counts as offline only when both checks fail; if either one passes, it goes
        // ahead.
        if (!ZljUtils.network().isConnected() && !ZljUtils.network().isAvailable(null)) {
            onNetworkUnavailable(reqTag);
            onFinish(reqTag);
            // On this path the Disposable is neither stored nor registered, so RequestMgr never
            // sees this request.
            if (!d.isDisposed())
                d.dispose();
        } else {
            this.disposable = d;
            RequestMgr.getInstance().addRequest(requestId, disposable);
            onStart(reqTag);
        }
    }

    @Override
    public void onNext(@NonNull Object t) {
        final BaseResponse resp = (BaseResponse) t;
        final RespInfo respInfo = new RespInfo<>();

        // With a null response or a null code, the RespInfo keeps its defaults and is still passed
        // to onSuccess. The code is trimmed before the comparison, so " 0 " counts as success and
        // "200" does not.
        if (resp != null && resp.getCode() != null) {
            respInfo.setSuccess("0".equals(resp.getCode().trim()));
            respInfo.setBusinessMsg(resp.getMsg());
            respInfo.setBusinessCode(resp.getCode());
        }

        // This runs before onSuccess, so any token handling driven by the business code happens
        // before the subclass sees the result.
        if (!skipTokenCheck) {
            UserTokenManager.INSTANCE.handleToken(context, respInfo.getBusinessCode(), respInfo.getBusinessMsg());
        }
        long requestEnd = SystemClock.elapsedRealtime();

        respInfo.setRequestDuration(requestEnd - requestStartTime);
        respInfo.setRequestStart(requestStartTime);
        respInfo.setRequestEnd(requestEnd);
        respInfo.setData(resp);
        respInfo.setInvoker(null);
        respInfo.setPassThroughMap(null);
        respInfo.setIntArg1(0);
        respInfo.setIntArg2(0);
        respInfo.setStrArg1(null);
        respInfo.setStrArg2(null);
        respInfo.setBooleanArg1(booleanArg);
        respInfo.setPassThroughData(null);
        respInfo.setReqTagHex(Integer.toHexString(reqTag));

        onSuccess(respInfo, reqTag);
        // onFinish is not called here; it comes later from onComplete or onError.
        RequestMgr.getInstance().cancelRequest(requestId);
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        Log.getStackTraceString(e);
        long requestEnd = SystemClock.elapsedRealtime();
        long requestDuration = requestEnd - requestStartTime;
        // Exceptions are mapped by HttpExceptionHandler into http and error codes. Any other
        // Throwable falls to the else branch, with the fixed code 100 and a fixed message string.
        if (e instanceof Exception) {
            HttpExceptionHandler.ResponseThrowable throwable = HttpExceptionHandler.handleException(e);

            final RespInfo respInfo = new RespInfo<>();
            respInfo.setSuccess(false);
            respInfo.setHttpCode(String.valueOf(throwable.httpCode));
            respInfo.setBusinessCode(String.valueOf(throwable.errorCode));
            respInfo.setErrorCode(String.valueOf(throwable.errorCode));
            respInfo.setBusinessMsg(throwable.message);
            respInfo.setInvoker(null);
            respInfo.setInvoker(null);
            respInfo.setPassThroughMap(null);
            respInfo.setIntArg1(0);
            respInfo.setIntArg2(0);
            respInfo.setStrArg1(null);
            respInfo.setStrArg2(null);
            respInfo.setPassThroughData(null);
            respInfo.setReqTagHex(Integer.toHexString(reqTag));
            respInfo.setRequestDuration(requestDuration);
            respInfo.setRequestStart(requestStartTime);
            respInfo.setRequestEnd(requestEnd);

            onRequestFailed(respInfo, reqTag);
        } else {
            final RespInfo respInfo = new RespInfo<>();

            respInfo.setSuccess(false);
            respInfo.setBusinessCode(String.valueOf(100));
            respInfo.setErrorCode(String.valueOf(100));
            respInfo.setBusinessMsg("\u672a\u77e5\u9519\u8bef");
            respInfo.setInvoker(null);
            respInfo.setInvoker(null);
            respInfo.setPassThroughMap(null);
            respInfo.setIntArg1(0);
            respInfo.setIntArg2(0);
            respInfo.setStrArg1(null);
            respInfo.setStrArg2(null);
            respInfo.setPassThroughData(null);
            respInfo.setReqTagHex(Integer.toHexString(reqTag));
            respInfo.setRequestDuration(requestDuration);
            respInfo.setRequestStart(requestStartTime);
            respInfo.setRequestEnd(requestEnd);

            onRequestFailed(respInfo, reqTag);
        }

        // Unlike onComplete, this path runs the RequestMgr cleanup before onFinish.
        RequestMgr.getInstance().cancelRequest(requestId);
        onFinish(reqTag);
    }


    @Override
    public void onComplete() {
        onFinish(reqTag);
        RequestMgr.getInstance().cancelRequest(requestId);
    }
}
