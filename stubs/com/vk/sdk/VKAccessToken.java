// Stand-in for the VK SDK's access token (com.vk.sdk), which no registry here serves.
// No token is ever granted here, so none is stored to be read back.
package com.vk.sdk;

import android.content.Context;

public class VKAccessToken {
    /**
     * Always null and expired, unlike VK's saved token.
     */
    public static VKAccessToken tokenFromSharedPreferences(Context context, String key) {
        return null;
    }

    public boolean isExpired() {
        return true;
    }
}
