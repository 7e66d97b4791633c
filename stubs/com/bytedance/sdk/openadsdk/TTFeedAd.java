/*
 * Stand-in for the Pangle SDK's feed ad (com.bytedance.sdk.openadsdk.TTFeedAd): the app names it
 * only as the element type of a LiveData list.
 */
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {
}
