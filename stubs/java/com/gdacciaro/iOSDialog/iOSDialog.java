/*
 * Stand-in for the iOSDialog library, which no registry serves; written from the app's calls alone.
 */
package com.gdacciaro.iOSDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain dialog that shows a title, a subtitle and one positive button; iOSDialogBuilder makes it.
 */
public class iOSDialog extends Dialog {

    iOSDialog(Context context, String title, String subtitle, String positiveLabel, boolean boldPositiveLabel,
              final iOSDialogClickListener positiveListener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 32, 48, 16);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(18);
        layout.addView(titleView);

        TextView subtitleView = new TextView(context);
        subtitleView.setText(subtitle);
        subtitleView.setPadding(0, 16, 0, 16);
        layout.addView(subtitleView);

        Button positive = new Button(context);
        positive.setText(positiveLabel);
        positive.setTypeface(boldPositiveLabel ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (positiveListener != null) {
                    positiveListener.onClick(iOSDialog.this);
                }
            }
        });
        layout.addView(positive);
        setContentView(layout);
    }
}
