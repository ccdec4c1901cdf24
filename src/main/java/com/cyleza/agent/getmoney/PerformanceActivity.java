/*
 * Shows the details and income breakdown of one deal. onCreate reads the dealId extra and calls
 * initData, which requests Define.PerformanceUrl with the id appended. On success, initView parses
 * the reply with Gson into PerformanceBean, writes its values into the text views and hands its
 * income list to a new PerformanceListviewAdapter through initListview. A failed request is only
 * logged, so the screen keeps whatever the layout shows.
 */
package com.cyleza.agent.getmoney;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyleza.agent.Bean.PerformanceBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.getmoney.adapter.PerformanceListviewAdapter;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.ui.ListViewForScrollView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PerformanceActivity extends AppCompatActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.projectName)
    TextView projectName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.room_number)
    TextView roomNumber;
    @BindView(R.id.room_model)
    TextView roomModel;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.reported_time)
    TextView reportedTime;
    @BindView(R.id.signing_time)
    TextView signingTime;
    @BindView(R.id.list_number)
    TextView listNumber;
    @BindView(R.id.proportion)
    TextView proportion;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.total_revenue)
    TextView totalRevenue;
    @BindView(R.id.listview)
    ListViewForScrollView listview;

    /**
     * Holds the launching intent, read once in onCreate.
     */
    private Intent intent;

    /**
     * The "" default is overwritten in onCreate. getStringExtra returns null when the extra is
     * absent, and string concatenation in initData then ends the URL with the text "null".
     */
    private String dealId = "";

    private PerformanceBean performanceBean;
    private List<PerformanceBean.IncomeListBean> beanList = new ArrayList<>();

    private PerformanceListviewAdapter performanceListviewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before setContentView, which follows below; Android throws if a window
        // feature is requested after content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        // Each setSystemUiVisibility call replaces the earlier flags, so this block leaves only
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR from these calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setContentView(R.layout.activity_performance);

        MyApplication.setStatusBarLightMode(PerformanceActivity.this, getResources().getColor(R.color.colorWhile));
        // The bound views must exist before initData's success callback writes into them.
        ButterKnife.bind(this);

        intent = getIntent();
        // Set by GetMoneyRecordActivity from the tapped record's id.
        dealId = intent.getStringExtra("dealId");

        initData();
    }

    private void initData() {


        // The id is appended as it is, with no separator or encoding, so an id "42" requests
        // Define.PerformanceUrl followed by "42".
        OkHttpUntils.getData(Define.PerformanceUrl + dealId, new OkHttpUntils.SimpleOnGetDataListener() {

            @Override
            public void onGetDataSuccess(String result) {
                Log.d("111111", result);

                initView(result);

            }

            @Override
            public void onGetDataFail(String error) {
                // A failure brings no toast and no retry, and the text views keep their layout
                // values.
                Log.d("222222", error);
            }
        });

    }

    private void initView(String json) {
        // An empty reply leaves every view untouched.
        if (StringTool.isEmpty(json)) {

            return;
        }

        Gson gson = new Gson();
        performanceBean = new PerformanceBean();
        // Gson maps the reply onto PerformanceBean, replacing the empty instance made above.
        // Fields absent from the JSON stay null.
        performanceBean = gson.fromJson(json, PerformanceBean.class);

        // The project name fills both this header view and tvProjectName below.
        projectName.setText(performanceBean.getProjectName());
        tvName.setText(performanceBean.getCustomerName());
        tvPhone.setText(performanceBean.getPhoneNumber());
        tvProjectName.setText(performanceBean.getProjectName());
        totalPrice.setText(performanceBean.getTotal());
        roomNumber.setText(performanceBean.getRoomNumber());
        roomModel.setText(performanceBean.getHouseType());
        tvArea.setText(performanceBean.getHouseArea());
        payType.setText(performanceBean.getPayment());
        reportedTime.setText(performanceBean.getReportTime());
        signingTime.setText(performanceBean.getDealTime());
        listNumber.setText(performanceBean.getOddNumbers());
        proportion.setText(performanceBean.getCommissionRate());
        tvValue.setText(performanceBean.getCashAward());
        totalRevenue.setText(performanceBean.getTotalIncoming());

        // The clear empties the previous reply's list, and the field then points at the new bean's
        // income list.
        beanList.clear();
        beanList = performanceBean.getIncomeList();


        // The list goes to a fresh adapter on every successful reply.
        initListview(beanList);


    }


    /**
     * A new adapter is made on each call, and the list is handed to it without being copied here.
     */
    private void initListview(List<PerformanceBean.IncomeListBean> list) {

        performanceListviewAdapter = new PerformanceListviewAdapter(list, this);
        listview.setAdapter(performanceListviewAdapter);
    }


    /**
     * Reached through the binding class, which handles back only.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
