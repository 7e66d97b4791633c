/*
 * Looks up one parameter of a probe result and hands it to a ParamSetter through ParamCallback:
 * the value when the source gives one, the fallback text when it gives none or fails.
 */
package app.http.callback;

import android.text.TextUtils;

import java.util.concurrent.Callable;

public class ParamLookup {

    public interface ParamSetter {
        void setParam(String value);
    }

    private final Callable<String> source;

    public ParamLookup(Callable<String> source) {
        this.source = source;
    }

    public void into(ParamSetter setter) {
        ParamCallback callback = new ParamCallback(setter);
        String value;
        try {
            value = source.call();
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        if (TextUtils.isEmpty(value)) {
            callback.onError(new IllegalStateException("no value"));
        } else {
            callback.onSuccess(value);
        }
    }
}
