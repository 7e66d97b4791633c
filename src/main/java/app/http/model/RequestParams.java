/*
 * Holds request parameters as a JSON object, exposes the SDK's china flag, and logs the JSON each
 * time it is read.
 */
package app.http.model;

import android.util.Log;

import netdiag.sdk.core.AppHolder;

import java.io.Serializable;

import org.json.JSONObject;

public class RequestParams implements Serializable {

    public JSONObject jsonObject = new JSONObject();

    public boolean isChina(){
        return AppHolder.sdk.china;
    }

    public JSONObject toJSONObject() {
        Log.i("http_model",jsonObject.toString());
        return jsonObject;
    }
}
