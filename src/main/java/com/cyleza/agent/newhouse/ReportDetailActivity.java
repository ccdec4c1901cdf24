/*
 * Shows a single rule text on a screen with no title bar and a light status bar. onCreate inflates
 * the layout, puts the start intent's "RecommendCustomerRule" string extra into ruleTv, and makes
 * the back image finish the activity. onResume and onPause pass the activity's foreground state on
 * to JPush.
 */
package com.cyleza.agent.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cyleza.agent.R;
import com.cyleza.agent.app.MyApplication;

/**
 * 报备规则: shows the project's recommend rule passed as the "RecommendCustomerRule" extra.
 */
public class ReportDetailActivity extends AppCompatActivity {

    private ImageView back;
    private TextView ruleTv;
    private Intent intent;

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView; Android throws if a window feature is
        // requested after the content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        setContentView(R.layout.activity_report_detail);
        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorWhile));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        back = findViewById(R.id.back);
        ruleTv = findViewById(R.id.rule_tv);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        intent = getIntent();
        // If the intent has no such extra, getStringExtra returns null and the rule text view
        // stays empty.
        ruleTv.setText(intent.getStringExtra("RecommendCustomerRule"));
    }
}
