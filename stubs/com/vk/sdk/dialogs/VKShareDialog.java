// Stand-in for the VK SDK's share dialog (com.vk.sdk.dialogs), which no registry here serves.
// It shows the text and the link, and reports a post or a cancel to its listener.
package com.vk.sdk.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class VKShareDialog extends DialogFragment {
    /**
     * Post ids come from this local counter, starting at 1, not from VK.
     */
    private static int lastPostId = 0;
    private CharSequence text;
    private String linkTitle;
    private String link;
    private VKShareDialogListener listener;

    public interface VKShareDialogListener {
        void onVkShareComplete(int postId);

        void onVkShareCancel();
    }

    public VKShareDialog setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public VKShareDialog setAttachmentLink(String title, String url) {
        linkTitle = title;
        link = url;
        return this;
    }

    public VKShareDialog setShareDialogListener(VKShareDialogListener shareListener) {
        listener = shareListener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain alert that posts nothing, unlike VK's dialog, which posts to the wall.
        return new AlertDialog.Builder(getActivity())
                .setMessage(text + "\n\n" + linkTitle + "\n" + link)
                .setPositiveButton("Отправить", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onVkShareComplete(++lastPostId);
                    }
                })
                .setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onVkShareCancel();
                    }
                })
                .create();
    }
}
