/*
 * Shows a project's commission plans in a vertical list. onCreate sets up the layout and builds an
 * adapter over the activity-owned commissionList, then reads the project id from the intent and
 * sends one GET request. The success callback parses the body with Gson, replaces the contents of
 * that same list and notifies the adapter, so the list instance must stay the one the adapter was
 * built with.
 */
package com.cyleza.agent.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.cyleza.agent.Bean.CustomerGetBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.newhouse.adapter.CommissionPlanAdapter;
import com.cyleza.agent.tools.OkHttpUntils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 佣金方案: lists the commission plans (name and content) of the project given as the "projectId"
 * extra, read from the same recommend-form data as RecommendCustomerActivity.
 */
public class CommissionPlanActivity extends AppCompatActivity {

    private ImageView back;
    private RecyclerView recycleview;
    private Intent intent;
    private String projectId;
    private CustomerGetBean customerGetBean;
    /**
     * Created once and handed to the adapter; later loads change it in place rather than
     * reassigning it, which keeps the adapter pointing at the live data.
     */
    private List<CustomerGetBean.CommissionListBean> commissionList = new ArrayList<>();
    private CommissionPlanAdapter adapter;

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
        // requestFeature has to run before setContentView, because the window rejects feature
        // requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        setContentView(R.layout.activity_commission_plan);
        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorWhile));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        back = findViewById(R.id.back);
        recycleview = findViewById(R.id.recycleview);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommissionPlanAdapter(commissionList);
        recycleview.setAdapter(adapter);
        intent = getIntent();
        // If the extra is absent, projectId is null and the request URL ends in the text "null".
        projectId = intent.getStringExtra("projectId");
        initData();
    }

    private void initData() {
        OkHttpUntils.getData(Define.CustomerRecommendUrl + projectId, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String data) {
                Log.d("CommissionPlan", data);
                Gson gson = new Gson();
                customerGetBean = gson.fromJson(data, CustomerGetBean.class);
                // Gson returns null for an empty body, so this early return keeps the previously
                // shown plans.
                if (customerGetBean == null) {
                    return;
                }
                // Clearing before addAll makes a repeated load replace the plans instead of
                // appending duplicates.
                commissionList.clear();
                commissionList.addAll(customerGetBean.getCommissionList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onGetDataFail(String error) {
                Log.d("CommissionPlan", error);
            }
        });
    }
}
