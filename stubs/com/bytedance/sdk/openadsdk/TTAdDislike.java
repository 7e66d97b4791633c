/*
 * Stand-in for the Pangle SDK's dislike dialog (com.bytedance.sdk.openadsdk.TTAdDislike): only
 * the callback type that the app implements.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
