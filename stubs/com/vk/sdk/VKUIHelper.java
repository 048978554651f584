// Stand-in for the VK SDK's activity hooks (com.vk.sdk), which no registry here serves.
// With no sign-in to finish, the hooks have nothing to do.
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;

public class VKUIHelper {
    public static void onCreate(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /**
     * Empty, unlike VK's, which passes on the login result.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
