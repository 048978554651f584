// Stand-in for the VK SDK's entry point (com.vk.sdk), which no registry here serves.
// Sign-in is not rebuilt: authorize grants no token and reports the access as denied.
package com.vk.sdk;

import com.vk.sdk.api.VKError;

public class VKSdk {
    private static VKSdkListener listener;

    public static void initialize(VKSdkListener sdkListener, String appId, VKAccessToken token) {
        listener = sdkListener;
    }

    /**
     * Opens no login, unlike VK; access is denied at once.
     */
    public static void authorize(String... scope) {
        if (listener != null) listener.onAccessDenied(new VKError());
    }
}
