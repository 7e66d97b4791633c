/*
 * Downloads a URL's response body as a string on the calling thread using OkHttp, and passes the
 * result to a DataCallback. setRequest must be called before loadData. Without a request, loadData
 * reports an IllegalArgumentException and sends nothing. Each loadData builds its own client,
 * copies the request's headers and optional POST body, and runs the call synchronously. It then
 * reports either the body text or an HttpException carrying the status message and code. The call
 * and the body stay in fields after loadData returns.
 */
package app.check;

import android.util.Log;

import androidx.annotation.NonNull;

import app.fetch.DataFetcher;
import app.fetch.FetchRequest;
import app.fetch.HttpMethod;
import app.http.HttpException;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpStringFetcher implements DataFetcher<String> {
    public Call.Factory client;
    public FetchRequest request = null;
    public volatile Call activeCall;
    public ResponseBody responseBody;

    @Override
    public void loadData(@NonNull DataCallback<? super String> callback) {
        if (request == null) {
            Log.e("http_model", "Failed to load data");
            callback.onLoadFailed(new IllegalArgumentException("Failed to load data"));
            return;
        }

        // A new client replaces any earlier one on every call. Connect, read and write each time
        // out after 5 seconds, and a timeout reaches the IOException branch below.
        client = new OkHttpClient().newBuilder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();

        Request.Builder builder = new Request.Builder()
                .url(request.getUrl());

        for (Map.Entry<String, String> headerEntry :
                request.headers.getHeaders().entrySet()) {
            builder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }

        // Only POST requests with a non-empty body send that body as raw bytes
        if (HttpMethod.POST == request.method &&
                !TextUtils.isEmpty(request.body.content)) {
            // getBytes() encodes with the platform default charset. When this branch is skipped,
            // the builder keeps OkHttp's default GET method and sends no body.
            builder.post(RequestBody.create(
                    MediaType.parse("application/octet-stream"),
                    request.body.content.getBytes()));
        }

        Request requested = builder.build();
        this.activeCall = client.newCall(requested);

        try {
            // execute() blocks this thread until a response arrives or a timeout fires, so
            // loadData must not run on the main thread.
            Response response = activeCall.execute();
            responseBody = response.body();
            if (response.isSuccessful()) {
                // string() reads the whole body into memory. A read failure here is an IOException
                // and goes to onLoadFailed.
                callback.onDataReady(responseBody.string());
            } else {
                // Any non-2xx status lands here with the server's message and numeric code.
                callback.onLoadFailed(new HttpException(response.message(),
                        response.code()));
            }

        } catch (IOException e) {
            e.printStackTrace();
            callback.onLoadFailed(e);
        }

        // Closing here covers success, non-2xx and a failed string() read alike.
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public DataFetcher<String> setRequest(FetchRequest request) {
        this.request = request;
        return this;
    }
}
