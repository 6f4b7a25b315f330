/*
 * Six-cell entry row that keeps the typed characters in a buffer and redraws every cell after each
 * change, one dot per stored character. Callers drive it with add, remove and clear. When an add
 * makes the buffer exactly six characters long, the finished listener receives the text.
 */
package com.brameza.offcodesdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 描述：六位密码/验证码输入框，每位显示为圆点，输满六位时回调
 */
public class PayEditText extends LinearLayout {

    public static final int MAX_LENGTH = 6;
    public StringBuilder text = new StringBuilder();
    public TextView[] boxes = new TextView[MAX_LENGTH];
    public InputFinishedListener listener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < MAX_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(2, Color.GRAY);
            box.setBackground(border);
            // Zero width with weight 1 makes the six boxes share the row width equally.
            addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            boxes[i] = box;
        }
    }

    public void add(String value) {
        // Once six characters are stored, further adds are ignored until remove or clear.
        if (text.length() >= MAX_LENGTH) {
            return;
        }
        text.append(value);
        show();
        // The callback fires on the add that reaches six; later adds return early, so it does not
        // fire again until the buffer shrinks.
        if (text.length() == MAX_LENGTH && listener != null) {
            listener.onInputFinished(text.toString());
        }
    }

    public void remove() {
        if (text.length() > 0) {
            // Drops the last character; on an empty buffer nothing changes.
            text.deleteCharAt(text.length() - 1);
            show();
        }
    }

    public void clear() {
        // Clearing redraws all cells blank and does not notify the listener.
        text.setLength(0);
        show();
    }

    public String getText() {
        return text.toString();
    }

    private void show() {
        for (int i = 0; i < MAX_LENGTH; i++) {
            // The first length cells get a dot and the rest are blanked; for example, length 2
            // gives two dots and four empty boxes.
            boxes[i].setText(i < text.length() ? "●" : "");
        }
    }

    public void setOnInputFinishedListener(InputFinishedListener listener) {
        this.listener = listener;
    }

    public interface InputFinishedListener {
        void onInputFinished(String text);
    }
}
