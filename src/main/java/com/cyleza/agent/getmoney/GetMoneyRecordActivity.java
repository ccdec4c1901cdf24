/*
 * Fetches the withdrawal record list from Define.GetMoneyRecordUrl and shows it with
 * GetRecordBigAdapter. Tapping a record opens PerformanceActivity with that record's id as dealId.
 * onCreate calls initData, whose success callback parses the JSON array with Gson into beanList
 * and passes it to initView. When the list has items, initView builds a fresh adapter through
 * initRecycleview. Pull-to-refresh reruns initData.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyleza.agent.Bean.GetMoneyRecordBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.getmoney.adapter.GetRecordBigAdapter;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.ToastTool;
import com.cyleza.agent.ui.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetMoneyRecordActivity extends AppCompatActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recycleview)
    XRecyclerView recycleview;

    private GetMoneyRecordBean getMoneyRecordBean;
    /**
     * Reassigned, not refilled, on each successful load, and initView then passes the new instance
     * on.
     */
    private List<GetMoneyRecordBean> beanList = new ArrayList<>();

    private GetRecordBigAdapter getRecordBigAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity makes no requestFeature call, so the content view can be set before the
        // window changes below.
        setContentView(R.layout.activity_get_money_record);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        // Each setSystemUiVisibility call replaces the previous flags, so only
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is left from this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        MyApplication.setStatusBarLightMode(GetMoneyRecordActivity.this, getResources().getColor(R.color.colorWhile));
        // Binds back and recycleview through GetMoneyRecordActivity_ViewBinding. recycleview is
        // null until this runs, and both initData callbacks use it.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {


        // The URL carries no paging data, so refresh and load-more fetch the same whole list.
        OkHttpUntils.getData(Define.GetMoneyRecordUrl, new OkHttpUntils.SimpleOnGetDataListener() {

            @Override
            public void onGetDataSuccess(String result) {
                Log.d("111111", result);
                // The TypeToken below supplies the full generic type
                // ArrayList<GetMoneyRecordBean>. With a plain class, Gson could not know the
                // element type and would fill the list with maps.
                Gson gson = new Gson();
                //生成Type对象，固定方式
                Type type = new TypeToken<ArrayList<GetMoneyRecordBean>>() {
                }.getType();
                beanList.clear();
                // The clear above empties the list the shown adapter holds; the field then points
                // to a new instance from Gson. A literal "null" or empty body (an error reply)
                // yields null, which is taken as an empty list.
                beanList = gson.fromJson(result, type);
                if (beanList == null) beanList = new ArrayList<>();

                // Receives a non-null list, which may be empty.
                initView(beanList);
            }

            @Override
            public void onGetDataFail(String error) {
                Log.d("222222", error);
                ToastTool.showToast(GetMoneyRecordActivity.this, "网络异常，请稍后重试");
                recycleview.refreshComplete();
            }
        });

    }


    private void initView(final List<GetMoneyRecordBean> list) {
        // An empty result keeps the old adapter, tells it that its list is now empty and stops the
        // refresh spinner.
        if (list.size() <= 0) {
            // On a first load that comes back empty, no adapter exists yet, hence the null check.
            if (getRecordBigAdapter != null) getRecordBigAdapter.notifyDataSetChanged();
            recycleview.refreshComplete();
            return;
        }

        // Only a non-empty list gets a new adapter.
        initRecycleview(list);
        recycleview.refreshComplete();
    }


    private void getRefresh() {
        initData();
    }

    private void getLoadMore() {
        initData();
    }

    private void initRecycleview(final List<GetMoneyRecordBean> list) {
        recycleview.setPullRefreshEnabled(true);// 设置刷新
        recycleview.setLoadingMoreEnabled(false);// 设置上拉加载更多
        // Each non-empty load builds the adapter on the new list, so the adapter and the click
        // listener index the same list.
        getRecordBigAdapter = new GetRecordBigAdapter(MyApplication.getContext(), list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        // Tapping the first record reports position 1 and opens list.get(0).
        getRecordBigAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {
                // The position counts XRecyclerView's refresh header as row 0, so the tapped
                // record is the one before it in the list.
                toPerformanceActivity(list.get(postion - 1).getId());

            }
        });

        recycleview.setAdapter(getRecordBigAdapter);
        // Load-more is disabled above, so only pull-to-refresh calls back here in practice.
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

        recycleview.refreshComplete();
    }


    /**
     * The id goes in the "dealId" extra, which PerformanceActivity reads in onCreate and appends
     * to its request URL.
     */
    private void toPerformanceActivity(String dealId) {

        Intent intent = new Intent(GetMoneyRecordActivity.this, PerformanceActivity.class);
        intent.putExtra("dealId", dealId);
        startActivity(intent);

    }

    /**
     * Wired through the binding class, and back is the only view this method handles.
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
