/*
 * Shows a completion screen after a payment password change; its one button just closes the
 * activity, returning to whatever lies below it in the back stack.
 */
package com.brameza.offcodesdk.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brameza.offcodesdk.R;

public class ModifyPwdCompleteActivity extends BaseActivity {

    public Button completeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd_complete);
        completeButton = findViewById(R.id.modify_complete_btn);
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
