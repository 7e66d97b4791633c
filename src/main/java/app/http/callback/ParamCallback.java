/*
 * Adapts a string result callback to a ParamSetter, passing the result through on success and a
 * fixed fallback string on any error.
 */
package app.http.callback;

import app.util.ResultCallback;

public final class ParamCallback implements ResultCallback<String> {
    public final ParamLookup.ParamSetter target;

    public ParamCallback(ParamLookup.ParamSetter target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String result) {
        target.setParam(result);
    }

    @Override
    public void onError(Exception e) {
        target.setParam("未知");
    }
}
