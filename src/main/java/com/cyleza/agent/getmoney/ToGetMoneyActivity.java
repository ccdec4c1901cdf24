/*
 * Reads the amount text and the id string from the starting Intent and shows the amount. When the
 * confirm button is tapped, it sends a POST with the ids under the "ids" key. The back icon and
 * the confirm button share this activity as their listener, and onClick tells them apart by view
 * id.
 */
package com.cyleza.agent.getmoney;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.ToastTool;

import java.util.HashMap;
import java.util.Map;

/**
 * Confirms a withdrawal: shows the sum chosen on GetMoneyActivity and, on confirm, posts the
 * '#'-joined ids of the chosen entries to the server. On "1" it toasts and closes.
 */
public class ToGetMoneyActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView moneySum;
    private String getMoneySum; //提现金额合计
    private String getId; //提现项目id，用‘#’隔开

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_get_money);
        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorWhile));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        Intent intent = getIntent();
        // Both extras are null when the caller did not set them. The amount then shows as empty
        // text, and null is put under "ids".
        getMoneySum = intent.getStringExtra("getMoneySum");
        getId = intent.getStringExtra("getId");

        ImageView back = findViewById(R.id.back);
        moneySum = findViewById(R.id.moneySum);
        TextView sureGet = findViewById(R.id.sure_get);
        moneySum.setText(getMoneySum);
        back.setOnClickListener(this);
        sureGet.setOnClickListener(this);
    }

    private void postData() {
        Map<String, String> map = new HashMap<>();
        map.put("ids", getId);
        OkHttpUntils.postData(Define.ToGetMoneyUrl, "", map, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String result) {
                // Any other reply has already been toasted by StringTool.initPostResult; the
                // screen stays open.
                if ("1".equals(result)) {
                    ToastTool.showToast(ToGetMoneyActivity.this, "提现申请已提交");
                    finish();
                }
            }

            @Override
            public void onGetDataFail(String error) {
                // A failed request is only logged; the user sees no message and the screen stays
                // open.
                Log.d("222222", error);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id fall through with no effect.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure_get:
                postData();
                break;
        }
    }
}
