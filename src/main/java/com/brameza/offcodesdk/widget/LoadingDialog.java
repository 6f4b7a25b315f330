/*
 * Non-cancelable untitled dialog that shows a spinner beside a loading label; whoever shows it has
 * to dismiss it.
 */
package com.brameza.offcodesdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brameza.offcodesdk.R;

/**
 * 描述：加载中弹窗
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps won't close it, so the code that shows it must call
        // dismiss.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        // The layout keeps its default horizontal orientation, so the spinner and the text sit
        // side by side, centred vertically.
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(R.string.offcode_loading);
        layout.addView(textView);
        setContentView(layout);
    }
}
