/*
 * Shows and edits three payment limits for an account passed in the launching Intent. onCreate
 * reads the "account" and "acctype" extras, binds the views, then queries the current limits
 * through the QrCodeSDKControl singleton and writes the returned values into the per-payment,
 * daily and total fields. The submit button sends whatever those fields hold back through the same
 * singleton. Views must be bound before the query starts because its success callback writes into
 * them.
 */
package com.brameza.offcodesdk.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brameza.offcodesdk.QrCodeSDKControl;
import com.brameza.offcodesdk.R;
import com.brameza.offcodesdk.bean.PayLimitQueryEntity;
import com.brameza.offcodesdk.bean.ResponseBean;

public class PayLimitActivity extends BaseActivity {

    public ImageView backView;
    public Button submitButton;
    public TextView accountView;
    public EditText perLimitEdit, dayLimitEdit, totalLimitEdit;
    public String account;
    public String acctype;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_limit);
        // getStringExtra yields null when the extra is absent, and that null is then shown by
        // accountView and passed to the query.
        account = getIntent().getStringExtra("account");
        acctype = getIntent().getStringExtra("acctype");
        initViews();
        queryPayLimit();
    }

    public void initViews() {
        submitButton = findViewById(R.id.pay_limit_btn);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPayLimit();
            }
        });

        accountView = findViewById(R.id.pay_limit_account);
        accountView.setText(account);
        accountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        dayLimitEdit = findViewById(R.id.pay_limit_day_et);
        perLimitEdit = findViewById(R.id.pay_limit_per_et);
        totalLimitEdit = findViewById(R.id.pay_limit_total_et);


        backView = findViewById(R.id.pay_limit_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void queryPayLimit() {
        // The second argument is always an empty string here.
        QrCodeSDKControl.getInstance().payLimitQuery(account,"", new QrCodeSDKControl.OnPayLimitQueryListener() {
            @Override
            public void onPayLimitQuerySuccess(ResponseBean responseBean) {
                Toast.makeText(PayLimitActivity.this,"免密额度查询成功",Toast.LENGTH_SHORT).show();
                Gson gson = new Gson();
                // The regex removes every whitespace character from the whole message, including
                // any inside values, before Gson parses it.
                String strNoBlank = responseBean.getMessage().replaceAll("\\s*", "");
                PayLimitQueryEntity payLimitQueryEntity = gson.fromJson(strNoBlank, PayLimitQueryEntity.class);
                String obj = payLimitQueryEntity.getObj();
                Gson gsonObj = new Gson();
                // The obj field holds a JSON array as a string; dropping every bracket character
                // turns a one-element array like [{...}] into the bare object {...} that Gson can
                // map to MessageBean.
                String objNoMark = obj.replace("[", "");
                String objNoMarkFinal = objNoMark.replace("]", "");
                PayLimitQueryEntity.MessageBean messageBean = gsonObj.fromJson(objNoMarkFinal, PayLimitQueryEntity.MessageBean.class);
                // The three values fill the edit fields, which submitPayLimit later reads back as
                // they stand.
                dayLimitEdit.setText(messageBean.getDaycostlimit());
                perLimitEdit.setText(messageBean.getSinglelimit());
                totalLimitEdit.setText(messageBean.getNonpwdlimit());
            }

            @Override
            public void onPayLimitQueryFailed() {
                Toast.makeText(PayLimitActivity.this,"免密额度查询失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void submitPayLimit(){
        // Fields are checked in the order per-payment, daily, total; the first empty one shows its
        // own prompt and stops the submit, so at most one prompt appears per press.
        if (TextUtils.isEmpty(perLimitEdit.getText().toString())){
            Toast.makeText(PayLimitActivity.this,getResources().getString(R.string.input_perlimit_pls),Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(dayLimitEdit.getText().toString())){
            Toast.makeText(PayLimitActivity.this,getResources().getString(R.string.input_daylimit_pls),Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(totalLimitEdit.getText().toString())){
            Toast.makeText(PayLimitActivity.this,getResources().getString(R.string.input_totallimit_pls),Toast.LENGTH_SHORT).show();
            return;
        }

        // Passes acctype, not account, together with the three field texts as typed, with no
        // numeric parsing; both callbacks only show a toast and leave the fields as they are.
        QrCodeSDKControl.getInstance().payLimit(acctype, perLimitEdit.getText().toString(), dayLimitEdit.getText().toString(), totalLimitEdit.getText().toString(), new QrCodeSDKControl.OnPayLimitListener() {
            @Override
            public void onPayLimitFailed() {
                Toast.makeText(PayLimitActivity.this,"免密额度修改失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPayLimitSuccess() {
                Toast.makeText(PayLimitActivity.this,"免密额度修改成功",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
