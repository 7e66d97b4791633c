/*
 * Delivers probe results and errors to the SDK listener on the main thread, and gathers every
 * result into one shared JSON object keyed by probe name. Once the number of recorded results
 * equals the batch's expected count, it adds the elapsed total time, sends the whole object
 * through onTotal, then clears the static state so the next batch starts empty.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import netdiag.sdk.core.AppHolder;
import app.util.ElapsedClock;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestReporter {
    public static JSONObject resultJson;

    public static int requestCount;

    public static Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Keyed by the type's name, so a repeated type overwrites the earlier entry yet still counts
     * toward requestCount.
     */
    public static void recordResult(ProbeType type, JSONObject jsonObject) {
        if (resultJson == null) {
            resultJson = new JSONObject();
        }
        requestCount++;
        try {
            resultJson.put(type.getName(), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a batch the target is 0, while the count here is already at least 1, so no total
        // is sent.
        if (requestCount == (AppHolder.sdk.batch != null ? AppHolder.sdk.batch.expectedCount : 0)) {
            //请求全部完成
            try {
                resultJson.put("totalTime", ElapsedClock.elapsedSince(AppHolder.sdk.startTime) + "ms");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppHolder.sdk.listener.onTotal(resultJson);
            resultJson = null;
            requestCount = 0;
        }
    }

    public static boolean isMainThread() {
        // 判断当前线程是不是 UI 线程
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Posting from other threads ensures onError always runs on the UI thread.
     */
    public static void logError(final String msg) {
        Log.e("http_model",msg);
        if (isMainThread()) {
            AppHolder.sdk.listener.onError(msg);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AppHolder.sdk.listener.onError(msg);
                }
            });
        }
    }

    /**
     * The listener sees each result before it is recorded, so onResult for the final probe fires
     * ahead of onTotal.
     */
    public static void dispatch(final ProbeType type, final JSONObject jsonObject) {
        if (isMainThread()) {
            AppHolder.sdk.listener.onResult(type, jsonObject);
            recordResult(type, jsonObject);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AppHolder.sdk.listener.onResult(type, jsonObject);
                    recordResult(type, jsonObject);
                }
            });
        }
    }
}
