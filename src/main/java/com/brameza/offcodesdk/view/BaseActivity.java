/*
 * Base for SDK activities that drops the window title bar before any subclass sets its content.
 */
package com.brameza.offcodesdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * 描述：SDK页面的基类，不显示标题栏
 */
public class BaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before any content is set, or Android throws, so it comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
