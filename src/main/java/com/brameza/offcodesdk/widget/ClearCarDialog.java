/*
 * Untitled dialog with a numeric password field and one confirm button. Pressing the button closes
 * the dialog, then hands the typed text to the listener set through setListener, if one is set.
 */
package com.brameza.offcodesdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brameza.offcodesdk.R;

/**
 * 描述：密码输入弹窗，确定后把输入的密码交给监听
 */
public class ClearCarDialog extends Dialog {

    public EditText pwdEdit;
    public Button sureButton;
    public ClearCarListener listener;

    public ClearCarDialog(Context context) {
        super(context);
        // The title feature has to be requested before setContentView at the end of the
        // constructor, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // These padding values are raw pixels, so the margin looks smaller on denser screens.
        layout.setPadding(32, 32, 32, 32);
        pwdEdit = new EditText(context);
        pwdEdit.setHint(R.string.input_pay_pwd);
        // Combining the two flags gives a digits-only keyboard with masked input.
        pwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        layout.addView(pwdEdit);
        sureButton = new Button(context);
        sureButton.setText(R.string.offcode_sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; the field still holds its text afterwards, so reading
                // it below works.
                dismiss();
                // With no listener set, a press only closes the dialog and the input is dropped.
                if (listener != null) {
                    listener.onSure(pwdEdit.getText().toString());
                }
            }
        });
        layout.addView(sureButton);
        setContentView(layout);
    }

    public void setListener(ClearCarListener listener) {
        this.listener = listener;
    }

    public interface ClearCarListener {
        void onSure(String code);
    }
}
