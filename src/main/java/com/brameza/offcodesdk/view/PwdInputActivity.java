/*
 * Runs a two-step entry of a new six-digit payment password on a custom Keyboard and PayEditText,
 * then submits it with the verification code received from the previous screen. A first valid
 * entry is kept in firstPwd and the field is cleared for a repeat. The repeat is compared with it:
 * a mismatch restarts from the first step and a match calls QrCodeSDKControl.modifyPwd. Success
 * shows a loading dialog for two seconds and then opens ModifyPwdCompleteActivity, while failure
 * resets the screen to the first step. The sure button and the keyboard's finish key share one
 * length check into handleStep.
 */
package com.brameza.offcodesdk.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brameza.offcodesdk.QrCodeSDKControl;
import com.brameza.offcodesdk.R;
import com.brameza.offcodesdk.widget.Keyboard;
import com.brameza.offcodesdk.widget.PayEditText;
import com.brameza.offcodesdk.widget.LoadingDialog;

public class PwdInputActivity extends BaseActivity {

    public TextView cancelView;
    public static final String[] keyboardKeys = new String[]{
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"
    };
    public Keyboard keyboard;
    public PayEditText payEditText;
    /**
     * Taken from the "verifyNum" extra in onCreate and sent unchanged with the new password.
     */
    public String verifyNum;//"短信验证码"

    public String password;//"密码"


    public String firstPwd;
    public String confirmPwd;
    public TextView titleView;
    public TextView operatorView;
    public Button sureButton;


    //true为设置，false为修改

    public boolean isSettingPwd;
    /**
     * False during the first entry and true while waiting for the repeat; submitNewPwd sets it
     * back to false before comparing, so every outcome starts the next entry at step one.
     */
    public boolean isConfirmStep;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_input);
        verifyNum = getIntent().getStringExtra("verifyNum");
        // Set before initViews, because the title and prompt texts chosen there depend on it.
        isSettingPwd = true;
        initViews();
        initKeyboard();
        initListeners();
    }

    private void initViews() {
        payEditText = findViewById(R.id.PayEditText_pay);
        keyboard = findViewById(R.id.KeyboardView_pay);
        cancelView = findViewById(R.id.pwd_input_cancel);
        titleView = findViewById(R.id.pwd_input_title);
        titleView.setText(isSettingPwd ? getResources().getString(R.string.set_pay_pwd) :
                getResources().getString(R.string.modify_pay_pwd));
        operatorView = findViewById(R.id.pwd_input_operator);
        operatorView.setText(isSettingPwd ? getResources().getString(R.string.input_six_pwd) :
                getResources().getString(R.string.input_pay_pwd));
        sureButton = findViewById(R.id.pwd_input_sure);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                password = payEditText.getText().toString();
                // Fewer than six characters, e.g. "12345", shows a prompt and leaves the step
                // unchanged.
                if (password.length() < 6) {
                    Toast.makeText(PwdInputActivity.this, getResources().getString(R.string.six_pwd_pls), Toast.LENGTH_SHORT).show();
                } else {
                    handleStep(isSettingPwd);
                }
            }
        });
    }

    /**
     * The parameter shadows the field of the same name; both callers pass the field.
     */
    private void handleStep(boolean isSettingPwd) {
        if (isSettingPwd) {
            if (!isConfirmStep) {
                titleView.setText(getResources().getString(R.string.set_pay_pwd));
                operatorView.setText(getResources().getString(R.string.input_pwd_again));
                firstPwd = password;
                isConfirmStep = true;
                sureButton.setVisibility(View.VISIBLE);
                payEditText.clear();
            } else {
                //提交
                submitNewPwd();
            }
        } else {
            // Reached only when isSettingPwd is false, which onCreate never sets; it clears the
            // stored entries without changing the screen.
            isConfirmStep = false;
            firstPwd = "";
            confirmPwd = "";
        }
    }

    private void submitNewPwd() {
        confirmPwd = password;
        isConfirmStep = false;
        // Reached only after the first step stored firstPwd, since isConfirmStep becomes true only
        // right after that assignment.
        if (!firstPwd.equals(confirmPwd)) {
            Toast.makeText(PwdInputActivity.this, getResources().getString(R.string.pwd_not_equal), Toast.LENGTH_SHORT).show();
            firstPwd = "";
            confirmPwd = "";
            payEditText.clear();
            sureButton.setVisibility(View.GONE);
            titleView.setText(getResources().getString(R.string.set_pay_pwd));
            operatorView.setText(getResources().getString(R.string.input_six_pwd));
        } else {
            QrCodeSDKControl.getInstance().modifyPwd(password, verifyNum, new QrCodeSDKControl.OnModifyListener() {
                @Override
                public void onModifySuccess() {
                    // The dialog is created and shown inside the success callback; a background
                    // thread then waits 2000 ms before dismissing it and moving on.
                    LoadingDialog loadingDialog = new LoadingDialog(PwdInputActivity.this);

                    loadingDialog.show();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                loadingDialog.dismiss();
                                Intent intent = new Intent(PwdInputActivity.this, ModifyPwdCompleteActivity.class);
                                startActivity(intent);
                                // finish() removes this screen so going back from the completion
                                // screen does not return to password entry.
                                finish();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }

                @Override
                public void onModifyFailed() {
                    Toast.makeText(PwdInputActivity.this, getResources().getString(R.string.reset_pwd_failed), Toast.LENGTH_SHORT).show();
                    // firstPwd is kept here, but because isConfirmStep is already false the next
                    // valid entry overwrites it in the first step.
                    payEditText.clear();
                    sureButton.setVisibility(View.GONE);
                    titleView.setText(getResources().getString(R.string.set_pay_pwd));
                    operatorView.setText(getResources().getString(R.string.input_six_pwd));
                }
            });
        }
    }


    private void initKeyboard() {
        keyboard.setKeyboardKeys(keyboardKeys);
    }

    private void initListeners() {
        keyboard.setOnClickKeyboardListener(new Keyboard.KeyboardClickListener() {
            @Override
            public void onKeyClick(int curKey, String value) {

                // Positions follow keyboardKeys: 0-8 and 10 are digits, 9 deletes, 11 finishes.
                if (curKey < 11 && curKey != 9) {
                    //输入0-9数字
                    payEditText.add(value);
                } else if (curKey == 9) {
                    //删除键
                    payEditText.remove();
                } else if (curKey == 11) {
                    //完成事件
                    password = payEditText.getText().toString();
                    if (password.length() < 6) {
                        Toast.makeText(PwdInputActivity.this, getResources().getString(R.string.six_pwd_pls), Toast.LENGTH_SHORT).show();
                    } else {
                        handleStep(isSettingPwd);
                    }
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.InputFinishedListener() {
            @Override
            public void onInputFinished(String text) {
                // The finish key and sure button read the field again anyway, so this copy is
                // replaced at each press.
                password = payEditText.getText().toString();
            }
        });
    }
}
