/*
 * Sends each OkHttp call down the chain and returns the chain's response. When NetworkUtils
 * reports no connection for the App context, the request is first rebuilt to demand a cached
 * answer. maxAgeDays is settled once, in the constructor.
 */
package app.cache;

import com.misaren.wifi.App;

import common.util.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class CacheControlInterceptor implements Interceptor {

    public int maxAgeDays;

    /**
     * @param mask 第 0 位为 1 时忽略 maxAgeDays，使用默认的 7 天
     */
    public CacheControlInterceptor(int maxAgeDays, int mask) {
        // Only the lowest bit of mask is tested, so mask 3 gives 7 and mask 2 keeps the maxAgeDays
        // that was passed in.
        this.maxAgeDays = (mask & 1) != 0 ? 7 : maxAgeDays;
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        //缓存机制，若无网络则获取本地缓存，否则则获取最新数据。
        if (!NetworkUtils.isNetworkConnected(App.getAppContext())) {
            // FORCE_CACHE never goes to the network; if OkHttp has no usable cached entry, it
            // answers 504 instead.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }

        Response response = chain.proceed(request);
        if (!NetworkUtils.isNetworkConnected(App.getAppContext())) {
            int maxAge = 60 * 60;
            response.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, max-age=" + maxAge).build();
        } else {
            int maxStale = 60 * 60 * 24 * maxAgeDays;

            response.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
        }
        return response;
    }


}
