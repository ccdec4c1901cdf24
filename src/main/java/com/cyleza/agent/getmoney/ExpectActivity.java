/*
 * Shows projected income: a total, a notice text and a pull-to-refresh list of projected entries.
 * onCreate makes the system bars transparent, binds the views and calls initData, which requests
 * Define.ExpectUrl; on success initView parses the JSON with Gson, fills the total and notice and
 * passes the entry list to initRecycleview. Every pull refresh repeats the request and rebuilds
 * the adapter from the new list. The back button finishes the activity.
 */
package com.cyleza.agent.getmoney;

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

import com.cyleza.agent.Bean.ExpectBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.getmoney.adapter.ExpectAdapter;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.ui.OnItemClickListener;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ExpectActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.moneySum)
    TextView moneySum;
    @BindView(R.id.toast_tv)
    TextView toast_tv;
    @BindView(R.id.recycleview)
    XRecyclerView recycleview;

    private ExpectAdapter expectAdapter;
    private ExpectBean expectBean;
    private List<ExpectBean.ProjectedIncomeListBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays content out behind transparent status and navigation bars and lets the window paint
        // their backgrounds.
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

            // setSystemUiVisibility overwrites instead of merging, so only the light-status-bar
            // flag remains after the last call.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_expect);
        ButterKnife.bind(this);
        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorexpecmoney));

        initData();

    }

    private void initData() {
        OkHttpUntils.getData(Define.ExpectUrl, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String result) {
                Log.d("111111", result);
                initView(result);
            }

            @Override
            public void onGetDataFail(String error) {
                // On failure only the refresh spinner is stopped; unlike a success, no message is
                // shown and the previous data stays.
                Log.d("222222", error);
                recycleview.refreshComplete();
            }
        });

    }

    private void initView(String result) {
        // An empty body or "{}" skips the update and only stops any pull-refresh spinner.
        if(StringTool.isEmpty(result) || "{}".equals(result)){
            recycleview.refreshComplete();
            return;
        }
        Gson gson = new Gson();
        expectBean = new ExpectBean();
        expectBean = gson.fromJson(result, ExpectBean.class);
        // Empties the list the current adapter holds before the field is replaced by the parsed
        // list.
        beanList.clear();
        moneySum.setText(expectBean.getProjectedIncome());
        beanList = expectBean.getProjectedIncomeList();
        // Concatenating with "" converts the value to a String for setText whatever its type; a
        // null content would show as the text "null".
        toast_tv.setText(""+expectBean.getContent());
        initRecycleview(beanList);
        recycleview.refreshComplete();

    }

    private void getRefresh() {
        initData();
    }

    private void getLoadMore() {

        initData();
    }
    private void initRecycleview(final List<ExpectBean.ProjectedIncomeListBean> projectedIncomeList){
        recycleview.setPullRefreshEnabled(true);//设置可以下拉刷新
        recycleview.setLoadingMoreEnabled(false);//设置关闭加载更多
        // A new ExpectAdapter replaces the previous one on each successful load, built with the
        // application context instead of this activity.
        expectAdapter = new ExpectAdapter(MyApplication.getContext(),projectedIncomeList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        // Taps on rows are given an empty handler, so they have no effect.
        expectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        recycleview.setAdapter(expectAdapter);
        // Refresh and load-more both refetch the whole list; load-more is turned off just above.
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

        // initView calls refreshComplete again after this, so the spinner is stopped for both the
        // first load and later pulls.
        recycleview.refreshComplete();
    }



    /**
     * Bound only to the back button, so the method takes no view argument.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
