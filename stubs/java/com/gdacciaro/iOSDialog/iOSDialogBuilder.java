/*
 * Stand-in for the iOSDialog library, which no registry serves; written from the app's calls alone.
 */
package com.gdacciaro.iOSDialog;

import android.content.Context;

/**
 * Collects a dialog's texts, its positive button and whether it can be cancelled.
 */
public class iOSDialogBuilder {
    private final Context context;
    private String title, subtitle, positiveLabel;
    private boolean boldPositiveLabel;
    private boolean cancelable = true;
    private iOSDialogClickListener positiveListener;

    public iOSDialogBuilder(Context context) {
        this.context = context;
    }

    public iOSDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public iOSDialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public iOSDialogBuilder setBoldPositiveLabel(boolean boldPositiveLabel) {
        this.boldPositiveLabel = boldPositiveLabel;
        return this;
    }

    public iOSDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public iOSDialogBuilder setPositiveListener(String label, iOSDialogClickListener listener) {
        this.positiveLabel = label;
        this.positiveListener = listener;
        return this;
    }

    public iOSDialog build() {
        iOSDialog dialog = new iOSDialog(context, title, subtitle, positiveLabel, boldPositiveLabel, positiveListener);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
