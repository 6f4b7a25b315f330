/*
 * Grid of buttons, three per row, rebuilt from a string array on each setKeyboardKeys call. Each
 * click reports the button's position and the string stored at that position to the registered
 * listener.
 */
package com.brameza.offcodesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

/**
 * 描述：数字键盘，每行三个键，点击时回调键的序号和键值
 */
public class Keyboard extends GridLayout {

    public String[] keys = new String[0];
    public KeyboardClickListener listener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setKeyboardKeys(String[] keys) {
        this.keys = keys;
        // Old buttons are removed so that repeated calls replace the keys rather than append to
        // them.
        removeAllViews();
        // Each button gets a third of the screen width minus 16 px; for example, 1080 px gives
        // 1080 / 3 - 16 = 344 px.
        int width = getResources().getDisplayMetrics().widthPixels / 3 - 16;
        for (int i = 0; i < keys.length; i++) {
            // A final copy lets each click handler capture its own loop position.
            final int index = i;
            Button button = new Button(getContext());
            button.setText(keys[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The value is read from the stored array at click time, so it reflects
                        // that array's current contents.
                        listener.onKeyClick(index, Keyboard.this.keys[index]);
                    }
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = width;
            addView(button, params);
        }
    }

    public void setOnClickKeyboardListener(KeyboardClickListener listener) {
        this.listener = listener;
    }

    public interface KeyboardClickListener {
        void onKeyClick(int curKey, String value);
    }
}
