/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), which is not served.
 * Plain stand-in written from the app's callers only: every load answers "no ad" through the
 * listener's onError call.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {

    TTAdNative createAdNative(Context context);
}
