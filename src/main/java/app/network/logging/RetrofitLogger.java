/*
 * Routes every message from an OkHttp HttpLoggingInterceptor to the ZljUtils logger at info level,
 * always under the tag "RetrofitMgr".
 */
package app.network.logging;

import com.obralix.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RetrofitLogger implements HttpLoggingInterceptor.Logger {

    public final RetrofitMgr retrofitMgr;

    @Override
    public final void log(String message) {
        ZljUtils.logger().i("RetrofitMgr", message);
    }

    public RetrofitLogger(RetrofitMgr retrofitMgr) {
        this.retrofitMgr = retrofitMgr;
    }
}
