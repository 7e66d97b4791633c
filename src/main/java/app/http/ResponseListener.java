/*
 * Callbacks receiving each probe's result, error messages and combined totals.
 */
package app.http;

import org.json.JSONObject;

public interface ResponseListener {
    void onResult(ProbeType type, JSONObject jsonObject);
    void onError(String msg);
    void onTotal(JSONObject jsonObject);

}
