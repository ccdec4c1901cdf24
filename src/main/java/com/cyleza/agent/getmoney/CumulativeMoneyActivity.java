/*
 * Shows accumulated income: a total at the top and a pull-to-refresh list of income entries below.
 * onCreate sets up transparent system bars, binds views and calls initData, which requests
 * Define.CumulativeMoneyUrl; a successful response goes to initView, which parses it with Gson,
 * writes the total and hands the entry list to initRecycleview. Each pull refresh calls initData
 * again, so every successful load builds a fresh adapter and registers the listeners again. The
 * header buttons close the screen or open GetMoneyRecordActivity.
 */
package com.cyleza.agent.getmoney;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyleza.agent.Bean.CumulativeMoneyBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.getmoney.adapter.CumulativeAdapter;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.tools.ToastTool;
import com.cyleza.agent.ui.OnItemClickListener;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CumulativeMoneyActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.getMoneyRecord)
    TextView getMoneyRecord;
    @BindView(R.id.moneySum)
    TextView moneySum;
    @BindView(R.id.recycleview)
    XRecyclerView recycleview;

    private CumulativeAdapter cumulativeAdapter;
    private CumulativeMoneyBean cumulativeMoneyBean;

    private List<CumulativeMoneyBean.AccumulatedIncomeListBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, otherwise Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //判断是否大于等于5.0
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Each setSystemUiVisibility call replaces the whole flag set instead of adding to it,
            // so after this block the decor view keeps only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which
            // draws dark status-bar icons.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_cumulative_money);
        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorHomePage));
        // Binding has to follow setContentView because the bound views are looked up in the
        // inflated layout; initData runs after it since its callbacks write to those fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        OkHttpUntils.getData(Define.CumulativeMoneyUrl, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String result) {
                Log.d("111111", result);
                initView(result);
            }

            @Override
            public void onGetDataFail(String error) {
                Log.d("222222", error);
                // A failed request leaves any previously shown data in place and only shows a
                // network-error toast and stops the refresh spinner.
                ToastTool.showToast(CumulativeMoneyActivity.this, "网络异常，请稍后重试");
                recycleview.refreshComplete();
            }
        });

    }

    private void initView(String result) {
        // An empty body or "{}" leaves the screen unchanged and only completes the pull-refresh
        // indicator.
        if(StringTool.isEmpty(result) || "{}".equals(result)){
            recycleview.refreshComplete();
            return;
        }
        Gson gson = new Gson();
        cumulativeMoneyBean = new CumulativeMoneyBean();
        cumulativeMoneyBean = gson.fromJson(result, CumulativeMoneyBean.class);
        // clear() empties the list object the previous adapter was displaying before the field is
        // pointed at the newly parsed list.
        beanList.clear();
        moneySum.setText(cumulativeMoneyBean.getAccumulatedIncome());
        beanList = cumulativeMoneyBean.getAccumulatedIncomeList();
        initRecycleview(beanList);
        recycleview.refreshComplete();

    }

    private void getRefresh() {
        initData();
    }

    private void getLoadMore() {

        initData();
    }
    private void initRecycleview(final List<CumulativeMoneyBean.AccumulatedIncomeListBean> accumulatedIncomeList){
        recycleview.setPullRefreshEnabled(true);//设置可以下拉刷新
        recycleview.setLoadingMoreEnabled(false);//设置关闭加载更多
        // A new adapter is created on every successful load instead of updating the old one, and
        // it is built with the application context.
        cumulativeAdapter = new CumulativeAdapter(MyApplication.getContext(),accumulatedIncomeList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        // The listener is empty, so tapping a row does nothing here.
        cumulativeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        recycleview.setAdapter(cumulativeAdapter);
        // Both callbacks simply refetch the whole list; load-more is switched off above, so
        // onLoadMore is not expected to fire.
        recycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getRefresh();
            }

            @Override
            public void onLoadMore() {
                getLoadMore();
            }
        });

        // Stops the refresh header; initView calls refreshComplete again right after this returns,
        // which covers both the first load and a pull refresh.
        recycleview.refreshComplete();
    }
    private void toGetMoneyRecordActivity() {
        Intent intent = new Intent(this,GetMoneyRecordActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.back, R.id.getMoneyRecord})
    public void onViewClicked(View view) {
        // Dispatches on the id of whichever of the two bound views was tapped.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getMoneyRecord:
                toGetMoneyRecordActivity();
                break;
        }
    }
}
