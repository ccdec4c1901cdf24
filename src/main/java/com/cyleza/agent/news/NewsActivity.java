/*
 * Shows the list of system notifications, with pull-to-refresh, and the empty-state text newsTv
 * when there are none. onCreate makes the status bar transparent and light, binds views with
 * ButterKnife and starts the first refresh. getRefresh and getLoadMore set isFirst and then call
 * initData, which fetches Define.GetSeviceDetailUrl, parses the result with Gson and either
 * replaces the list or appends to it. A refresh that returns data builds a new NewsAdapter and
 * sets up the XRecyclerView again through initRecycleView. JPush is told about resume and pause.
 */
package com.cyleza.agent.news;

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

import cn.jpush.android.api.JPushInterface;

import com.cyleza.agent.Bean.NewsBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.news.adapter.NewsAdapter;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.ToastTool;
import com.cyleza.agent.ui.OnItemClickListener;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends AppCompatActivity {

    /**
     * Starts empty and is replaced by the parsed list on each refresh, so the adapter always holds
     * the list that this field held when the adapter was built.
     */
    private List<NewsBean.PushNotificationsBean> newsBeanList = new ArrayList<>();
    private NewsAdapter newsAdapter;
    /**
     * true means the next initData result replaces the list (refresh); false means it is appended
     * (load more). The flag must be set before initData is called.
     */
    private boolean isFirst = false;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recycleview)
    XRecyclerView recycleview;
    @BindView(R.id.newsTv)
    TextView newsTv;
    private NewsBean newsBean;

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity's lifecycle on to JPush, paired with onPause below.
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
        //透明状态栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Lays content out behind the status and navigation bars, which the lines below make
            // transparent.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // After binding, this sets the visibility flags again without the hide-navigation
            // flag.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //将StatusBar改成状态栏颜色,字体变成黑色
        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorWhile));
        // setSystemUiVisibility replaces the whole flag set, so only the light-status-bar flag
        // remains after this call. It gives dark status icons on API 23 and later.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 注意 setSystemUI()要在setContentView()之后使用

        titleTv.setText("系统通知");
        // The first load uses the refresh path, which creates the adapter.
        getRefresh();
    }

    private void initData() {
        OkHttpUntils.getData(Define.GetSeviceDetailUrl, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String data) {
                // The callback assigns adapter data and view state, so it is expected to run on
                // the UI thread.
                Log.d("NewsActivity", data);

                Gson gson = new Gson();
                newsBean = new NewsBean();
                newsBean = gson.fromJson(data, NewsBean.class);
                // An error reply arrives as an empty string (its message already shown) and gives
                // no bean: the list stays as it is.
                if (newsBean == null) {
                    recycleview.refreshComplete();
                    return;
                }
                // This choice depends on isFirst being set by getRefresh or getLoadMore just
                // before the request.
                if(isFirst) {
                    newsBeanList.clear();
                    // clear() empties the list the previous adapter holds, and then the field
                    // points to the newly parsed list (an empty one when the reply has none).
                    newsBeanList = newsBean.getPushNotifications();
                    if (newsBeanList == null) newsBeanList = new ArrayList<>();
                    // A null or empty result shows newsTv, tells the previous adapter that its list
                    // is now empty and completes the refresh without building a new adapter.
                    if (newsBeanList.size() == 0) {
                        newsTv.setVisibility(View.VISIBLE);
                        if (newsAdapter != null) newsAdapter.notifyDataSetChanged();
                        recycleview.refreshComplete();
                        return;
                    } else {
                        newsTv.setVisibility(View.GONE);
                    }

                    // Each refresh that returns data builds a new adapter and runs initRecycleView
                    // again, which sets the layout manager, the click handling and the loading
                    // listener again.
                    newsAdapter = new NewsAdapter(MyApplication.getContext(), newsBeanList);
                    initRecycleView();
                    recycleview.refreshComplete();
                }else {
                    // The append branch needs newsAdapter, which exists only after a refresh that
                    // returned data. An empty page turns off load-more.
                    if(newsBean.getPushNotifications() != null && newsBean.getPushNotifications().size() != 0) {
                        newsBeanList.addAll(newsBean.getPushNotifications());
                        newsAdapter.notifyItemRangeInserted(newsBeanList.size() - newsBean.getPushNotifications().size(), newsBean.getPushNotifications().size());
                        recycleview.loadMoreComplete();
                    } else {
                        recycleview.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onGetDataFail(String msg) {
                // A failed request leaves the list as it is, tells the user and stops the loading
                // indicator of the refresh or load-more that made it.
                Log.d("NewHouseActivity", msg);
                ToastTool.showToast(getApplicationContext(), "网络异常，请稍后重试");
                if (isFirst) {
                    recycleview.refreshComplete();
                } else {
                    recycleview.loadMoreComplete();
                }
            }
        });
    }

    private void initRecycleView() {
        recycleview.setPullRefreshEnabled(true);
        // Load-more is turned off each time the view is set up, so only pull-to-refresh is active
        // after a refresh.
        recycleview.setLoadingMoreEnabled(false);
        recycleview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // One is subtracted to skip the refresh header row that XRecyclerView places
                // before the data: tapping the first notification arrives as position 1 and shows
                // "0".
                ToastTool.showToast(getApplicationContext(), "" + (position-1));
            }
        });
        recycleview.setAdapter(newsAdapter);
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
    }

    /**
     * isFirst must be set before initData so that the response handler replaces the list.
     */
    private void getRefresh() {
        isFirst = true;
        initData();
    }

    /**
     * Sets the append mode and then requests the same URL.
     */
    private void getLoadMore() {
        isFirst = false;
        initData();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back button is wired here through the binding, so any other id is ignored.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
