/*
 * Collects a verification code from a custom on-screen Keyboard into a PayEditText and, once at
 * least six characters are held, hands it to PwdInputActivity as the "verifyNum" extra and closes
 * itself. onCreate binds the views, then assigns the key labels, then wires the listeners.
 * verifyNum is filled only by the PayEditText's input-finished callback. The sure button and the
 * last keyboard key both read that field through the same length check.
 */
package com.brameza.offcodesdk.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brameza.offcodesdk.R;
import com.brameza.offcodesdk.widget.Keyboard;
import com.brameza.offcodesdk.widget.PayEditText;

public class InputVerifyNumActivity extends BaseActivity {

    public TextView cancelView;
    /**
     * Twelve labels in keypad order: digits 1-9 at positions 0-8, the delete key at 9, 0 at 10 and
     * the finish key at 11; initListeners branches on these positions.
     */
    public static final String[] keyboardKeys = new String[]{
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"
    };
    public Keyboard keyboard;
    public PayEditText payEditText;

    public Button sureButton;
    /**
     * Starts empty, so the six-character check fails (length 0) until onInputFinished copies the
     * typed text here.
     */
    public String verifyNum = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_verify_num);
        initViews();
        initKeyboard();
        initListeners();
    }

    public void initViews() {
        cancelView = findViewById(R.id.verify_input_cancel);
        payEditText = findViewById(R.id.PayEditText_verify);
        keyboard = findViewById(R.id.KeyboardView_verify);
        sureButton = findViewById(R.id.verify_input_sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null verifyNum skips this check and proceeds; an empty or shorter value such
                // as "123" shows the prompt and stays on this screen.
                if (verifyNum != null && verifyNum.length() < 6) {
                    Toast.makeText(InputVerifyNumActivity.this, getResources().getString(R.string.input_six_verify), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(InputVerifyNumActivity.this, PwdInputActivity.class);
                intent.putExtra("verifyNum", verifyNum);
                // Request code 1 is passed, and finish() follows at once so this screen leaves the
                // back stack.
                startActivityForResult(intent, 1);
                finish();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initKeyboard() {
        keyboard.setKeyboardKeys(keyboardKeys);
    }

    private void initListeners() {
        keyboard.setOnClickKeyboardListener(new Keyboard.KeyboardClickListener() {
            @Override
            public void onKeyClick(int curKey, String value) {

                // Positions 0-8 and 10 are the digit keys, so the typed value is appended;
                // position 9 deletes the last character and 11 repeats the sure-button logic.
                if (curKey < 11 && curKey != 9) {
                    //输入0-9数字
                    payEditText.add(value);
                } else if (curKey == 9) {
                    //删除键
                    payEditText.remove();
                } else if (curKey == 11) {
                    //完成事件
                    if (verifyNum != null && verifyNum.length() < 6) {
                        Toast.makeText(InputVerifyNumActivity.this, getResources().getString(R.string.input_six_verify), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(InputVerifyNumActivity.this, PwdInputActivity.class);
                        intent.putExtra("verifyNum", verifyNum);
                        startActivityForResult(intent, 1);
                        finish();
                    }
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.InputFinishedListener() {
            @Override
            public void onInputFinished(String text) {
                // Reads the full text from the view rather than using the callback argument.
                verifyNum = payEditText.getText().toString();
            }
        });
    }


}
