// Stand-in for the VK SDK's captcha dialog (com.vk.sdk.dialogs), which no registry here serves.
// No captcha is ever asked for here, so there is nothing to show.
package com.vk.sdk.dialogs;

import com.vk.sdk.api.VKError;

public class VKCaptchaDialog {
    public VKCaptchaDialog(VKError captchaError) {
    }

    /**
     * Shows nothing, unlike VK's.
     */
    public void show() {
    }
}
