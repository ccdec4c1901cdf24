/*
 * Drives the home tab: it loads project data for a chosen category and shows it in an
 * XRecyclerView under two header views, one with a banner and one with category tabs. onCreate
 * registers a download-complete receiver that lives until onDestroy, and onCreateView binds the
 * views. onActivityCreated starts an app-update check and the first load for the initial category.
 * A successful load parses the JSON into HomePageBean, builds a new adapter and, only while isAdd
 * is false, adds the headers and looks up the tab views. Tapping a tab stores its text in
 * whatChaneg and reloads, and pull to refresh reloads with the stored category.
 */
package com.cyleza.agent.main;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyleza.agent.Bean.AppUpDataBean;
import com.cyleza.agent.Bean.HomePageBean;
import com.cyleza.agent.R;
import com.cyleza.agent.Receiver.DownLoadCompleteReceiver;
import com.cyleza.agent.WebView.WebViewActivity;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.login.SplashActivity;
import com.cyleza.agent.main.adapter.HomePageAdapter;
import com.cyleza.agent.newhouse.NewHouseActivity;
import com.cyleza.agent.newhouse.NewHouseDetailActivity;
import com.cyleza.agent.news.NewsActivity;
import com.cyleza.agent.tools.AppUpdataTool;
import com.cyleza.agent.tools.DownloadManagerUtil;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.tools.ToastTool;
import com.cyleza.agent.ui.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页Fragment
 */
public class FragmentHomepage extends Fragment{

   @BindView(R.id.Ask)
    TextView Ask;
    @BindView(R.id.recycleview)
    XRecyclerView recycleview;
    /**
     * Kept from onCreateView so onDestroyView can release every bound field with the view.
     */
    Unbinder unbinder;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.imageNews)
    ImageView imageNews;
    @BindView(R.id.bigText)
    TextView bigText;
    @BindView(R.id.smallText)
    TextView smallText;
    /**
     * Tab labels and underlines are not bound by ButterKnife; initView finds them inside the
     * head_tab header when it first adds the headers, so they stay null until the first non-empty
     * response.
     */
    TextView select;
    TextView residential;
    TextView business;
    TextView oversea;
    TextView line01;
    TextView line02;
    TextView line03;
    TextView line04;
    /**
     * Taken from the picture_head header; onDestroyView stops its auto play only if it was ever
     * created.
     */
    private Banner banner;
    private HomePageAdapter homePageAdapter;
    private List<HomePageBean> homePageBeanList=new ArrayList<>();
    /**
     * The list the adapter shows and the click handler indexes; initView replaces it on every
     * non-empty response.
     */
    List<HomePageBean.ProjectListBean> projectListBeanList = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();
    private int page = 1;
    /**
     * Latest parsed response; the banner click handler reads its banner list at click time, not
     * when the banner was set up.
     */
    HomePageBean homePageBean;
    @BindView(R.id.up_now)
    TextView upNow;
    @BindView(R.id.up_no)
    TextView upNo;
    @BindView(R.id.up_main_layout)
    RelativeLayout upMainLayout;
    @BindView(R.id.up_tv_content)
    TextView upTvContent;
    /**
     * Set by the update check and read by the up_now click to get the APK URL.
     */
    private AppUpDataBean appUpDataBean;
    // 是否已添加头 headview
    private boolean isAdd = false;
    /**
     * Category sent as projectType: the initial category from onActivityCreated, then the text of
     * the last tapped tab, and reused by pull to refresh.
     */
    private String whatChaneg;
    /**
     * Registered against the fragment's lifetime rather than its view's: onCreate to onDestroy.
     */
    private DownLoadCompleteReceiver mReceiver;
    @BindView(R.id.question)
    RelativeLayout question;
    @BindView(R.id.hidden)
    ImageView hidden;
    @BindView(R.id.searchbar)
    LinearLayout searchbar;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mReceiver = new DownLoadCompleteReceiver();
        // Must stay paired with the unregisterReceiver call in onDestroy.
        getContext().registerReceiver(mReceiver, filter);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage_layout, container, false);
        // Fills every @BindView field and wires onViewClicked for the ids in its @OnClick list.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both requests start here, after the view exists, because their callbacks write to bound
        // views.
        UpApp();
        whatChaneg = "精选";
        initData(whatChaneg);

    }
    /*
    * 跳到新房详情
    * */
    private void toNewHouseDetailActivity(int position) {
        Intent intent = new Intent(getContext(), NewHouseDetailActivity.class);
        // position is an index into projectListBeanList, and the project id is passed as a string
        // extra.
        intent.putExtra("projectId",projectListBeanList.get(position).getProjectId()+"");
        startActivity(intent);
    }

    /*
     * 跳到 新闻列表页
     * */
    private void toNewsActivity() {
        startActivity(new Intent(getContext(), NewsActivity.class));
    }
    public FragmentHomepage() {
        // Required empty public constructor
    }

    /**
     * Requests the home page for category s, sending the login token and the MainActivity
     * coordinates as headers and s as the projectType parameter.
     */
    private void initData(String s) {
        Map<String, String> header = new HashMap<>();
        header.put("token", SplashActivity.MyToken);
        header.put("latitude",MainActivity.lat+"");
        header.put("longitude",MainActivity.lng+"");
        Map<String, String> map = new HashMap<>();
        map.put("projectType", s);

        OkHttpUntils.getData(Define.HomePageUrl,map, header, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String data) {
                // The reply can arrive after the view is destroyed; returning when getView() is
                // null keeps the callback off unbound views.
                if (getView() == null) return;

                Log.d("111111",data);
                initView(data);
            }

            @Override
            public void onGetDataFail(String data) {
                if (getView() == null) return;

                Log.d("222222",data);
                // Ends the refresh indicator on failure too, so a pulled list does not stay in the
                // refreshing state.
                recycleview.refreshComplete();
                ToastTool.showToast(getContext(), "网络异常，请稍后重试");
            }
        });
    }

    private void initRecycleView() {
        recycleview.setPullRefreshEnabled(false);
        recycleview.setLoadingMoreEnabled(false);
        recycleview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);

        //把两个头布局填充到 RecycleView 中
        if (!isAdd){
            View headerView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.picture_head, (ViewGroup) getView().findViewById(R.id.recycleview), false);
            View todayView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.head_tab, (ViewGroup) getView().findViewById(R.id.recycleview), false);
            //添加头
            recycleview.addHeaderView(headerView);
            recycleview.addHeaderView(todayView);
            isAdd = true;
        }
        //适配器
        recycleview.setAdapter(homePageAdapter);
        recycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //下拉刷新 重新获取数据 重置适配器 或设置数据
                getRefresh();
            }

            @Override
            public void onLoadMore() {
                //上拉加载
                getLoadMore();
            }
        });
    }

    /*
    * 刷新
    * */
    private void getRefresh() {
        // Reloads the current category; the reply rebuilds the adapter in initView.
        initData(whatChaneg);

    }

    /*
        * 加载
        * */
    private void getLoadMore() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields. isAdd goes back to false because the next
        // onCreateView inflates a new XRecyclerView without headers.
        unbinder.unbind();
        //销毁时还原头的展示
        isAdd = false;
        if (banner != null) banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration done in onCreate.
        getContext().unregisterReceiver(mReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    /**
     * Turns the response into the list UI. Empty input leaves a blank HomePageBean and only shows
     * a toast; otherwise a new adapter, layout manager, item click handler, loading listener and
     * tab listeners are installed. Both branches end with refreshComplete.
     */
    private void initView(String movieJson) {
        recycleview.setPullRefreshEnabled(true);
        recycleview.setLoadingMoreEnabled(false);
        homePageBean = new HomePageBean();
        if (!StringTool.isEmpty(movieJson)){
            homePageBean = new Gson().fromJson(movieJson,HomePageBean.class);

            projectListBeanList.clear();
            // The field now refers to the list inside homePageBean, so the blank item added next
            // belongs to that parsed list.
            projectListBeanList = homePageBean.getProjectList();
            //最后一项 加载更多的按钮
            HomePageBean.ProjectListBean projectListBean = new HomePageBean.ProjectListBean();
            // One blank ProjectListBean goes at the end; the item click handler sends positions
            // past the real items to the full new-house list.
            projectListBeanList.add(projectListBean);
            homePageAdapter = new HomePageAdapter(getActivity(), projectListBeanList);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycleview.setLayoutManager(linearLayoutManager);
            //把两个头布局填充到 RecycleView 中
            if (!isAdd) {

                View headerView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.picture_head, (ViewGroup) getView().findViewById(R.id.recycleview), false);

                banner = (Banner) headerView.findViewById(R.id.banner);

                View todayView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.head_tab, (ViewGroup) getView().findViewById(R.id.recycleview), false);
                 select = (TextView) todayView.findViewById(R.id.select);
                 residential = (TextView) todayView.findViewById(R.id.residential);
                 business = (TextView) todayView.findViewById(R.id.business) ;
                oversea = (TextView) todayView.findViewById(R.id.oversea) ;
                 line01 = (TextView) todayView.findViewById(R.id.line01); line02 = (TextView) todayView.findViewById(R.id.line02);;
                 line03 = (TextView) todayView.findViewById(R.id.line03); line04 = (TextView) todayView.findViewById(R.id.line04);
                // Only the first three tab labels come from projectTypeArray, each guarded by the
                // array size; oversea keeps its text from the layout.
                if (homePageBean.getProjectTypeArray()!=null&&homePageBean.getProjectTypeArray().size()>0){
                    select.setText(homePageBean.getProjectTypeArray().get(0));
                }
                if (homePageBean.getProjectTypeArray()!=null&&homePageBean.getProjectTypeArray().size()>1){
                    residential.setText(homePageBean.getProjectTypeArray().get(1));
                }
                if (homePageBean.getProjectTypeArray()!=null&&homePageBean.getProjectTypeArray().size()>2){
                    business.setText(homePageBean.getProjectTypeArray().get(2));
                }
                // images gets one empty title per banner, so the title list is as long as
                // imageUrls.
                List<String> images = new ArrayList<>();
                imageUrls.clear();
                // getBannerList() is expected to be non-null here; an empty list leaves the banner
                // with no images.
                if (homePageBean.getBannerList().size()>0) {
                    for (int i = 0 ; i <homePageBean.getBannerList().size();i++){
                        images.add("");
                        imageUrls.add(homePageBean.getBannerList().get(i).getPhotoUrl());
                    }
                }

                banner.setBannerStyle(4);
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(imageUrls);
                banner.setBannerAnimation(Transformer.Default);
                banner.setBannerTitles(images);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                         // Banners whose url is empty do nothing on click; others open
                         // WebViewActivity with the url under the urlPpath extra.
                         if (!StringTool.isEmpty(homePageBean.getBannerList().get(position).getUrl()) ){
                             Intent intent = new Intent(getContext(),WebViewActivity.class);
                             intent.putExtra("urlPpath",homePageBean.getBannerList().get(position).getUrl());
                             startActivity(intent);
                         }
                    }
                });
                //设置自动轮播，默认为true
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(6000);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(6);
                //banner设置方法全部调用完毕时最后调用
                banner.start();
                banner.startAutoPlay();

                // Added in this order, so the banner header sits above the tab header.
                recycleview.addHeaderView(headerView);
                recycleview.addHeaderView(todayView);
                isAdd = true;
            }
            homePageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View item, int position) {
                    // The threshold is the list size plus 2. With 5 projects the list holds 6
                    // items, so positions below 8 open detail item position-3 and position 8 or
                    // more opens NewHouseActivity.
                    if (position < projectListBeanList.size()+2) {
                        toNewHouseDetailActivity(position-3);
                    } else {
                        toNewHouseActivity();
                    }
                }
            });
            // Set after the headers are added so the adapter is shown with both headers in place.
            recycleview.setAdapter(homePageAdapter);

            recycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    //下拉刷新 重新获取数据 重置适配器 或设置数据
                    getRefresh();
                }
                @Override
                public void onLoadMore() {
                    //上拉加载
                    getLoadMore();
                }
            });

            // Runs after each successful load, reattaching the tab listeners to the tab views
            // found when the headers were built.
            setClick();

        } else {
            recycleview.setPullRefreshEnabled(true);
            recycleview.setLoadingMoreEnabled(false);
            ToastTool.showToast(getContext(),"数据为空");
        }
        // Reached on both branches, so a pull-to-refresh always ends here once a reply has been
        // handled.
        recycleview.refreshComplete();
    }
    /*
    * 跳到 新房列表页
    * */
    private void toNewHouseActivity() {
        startActivity(new Intent(getContext(), NewHouseActivity.class));
    }

    /**
     * When a tab is tapped, its text becomes the current category and a reload starts. That tab
     * turns colorlabel and the other three turn color999, and only its own underline shows: select
     * uses line01, residential line02, business line03 and oversea line04.
     */
    private void setClick() {
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    whatChaneg = select.getText().toString();
                initData(whatChaneg);
                select.setTextColor(getContext().getResources().getColor(R.color.colorlabel));
                residential.setTextColor(getContext().getResources().getColor(R.color.color999));
                business.setTextColor(getContext().getResources().getColor(R.color.color999));
                oversea.setTextColor(getContext().getResources().getColor(R.color.color999));
                line01.setVisibility(View.VISIBLE);
                line02.setVisibility(View.GONE);
                line03.setVisibility(View.GONE);
                line04.setVisibility(View.GONE);
            }
        });
        residential.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatChaneg = residential.getText().toString();
                initData(whatChaneg);
                select.setTextColor(getContext().getResources().getColor(R.color.color999));
                residential.setTextColor(getContext().getResources().getColor(R.color.colorlabel));
                business.setTextColor(getContext().getResources().getColor(R.color.color999));
                oversea.setTextColor(getContext().getResources().getColor(R.color.color999));
                line01.setVisibility(View.GONE);
                line02.setVisibility(View.VISIBLE);
                line03.setVisibility(View.GONE);
                line04.setVisibility(View.GONE);
            }
        });
        business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatChaneg = business.getText().toString();
                initData(whatChaneg);
                select.setTextColor(getContext().getResources().getColor(R.color.color999));
                residential.setTextColor(getContext().getResources().getColor(R.color.color999));
                business.setTextColor(getContext().getResources().getColor(R.color.colorlabel));
                oversea.setTextColor(getContext().getResources().getColor(R.color.color999));
                line01.setVisibility(View.GONE);
                line02.setVisibility(View.GONE);
                line03.setVisibility(View.VISIBLE);
                line04.setVisibility(View.GONE);
            }
        });
        oversea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatChaneg = oversea.getText().toString();
                initData(whatChaneg);
                select.setTextColor(getContext().getResources().getColor(R.color.color999));
                residential.setTextColor(getContext().getResources().getColor(R.color.color999));
                business.setTextColor(getContext().getResources().getColor(R.color.color999));
                oversea.setTextColor(getContext().getResources().getColor(R.color.colorlabel));
                line01.setVisibility(View.GONE);
                line02.setVisibility(View.GONE);
                line03.setVisibility(View.GONE);
                line04.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.hidden, R.id.Ask, R.id.imageNews, R.id.search, R.id.up_now, R.id.up_no, R.id.up_main_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Ask:
                ToastTool.showToast(getContext(),"独秀，你先坐下，还没到你发问");
                break;
            case R.id.search:
                startActivity(new Intent(getContext(),HouseSearchActivity.class));
                break;
            case R.id.hidden:
                // Hides the question layout; nothing shown here brings it back.
                question.setVisibility(View.GONE);
                break;
            case R.id.imageNews:
                toNewsActivity();
                break;
            //不展示版本更新弹框
            case R.id.up_no:
                // up_no only hides the update prompt, without starting any download.
                upMainLayout.setVisibility(View.GONE);
                break;
            case R.id.up_now:
                upMainLayout.setVisibility(View.GONE);
                DownloadManagerUtil updata = new DownloadManagerUtil(getContext());
                // Hides the prompt, then passes the APK URL from the update check to
                // DownloadManagerUtil along with a file name and a title.
                updata.download(appUpDataBean.getCheckAppUpdateAndroidEntity().getAndroidApkUrl(),"cyleza.apk","正在下载");
                break;

        }
    }

    /**
     * Banner image loader: it stretches each image to fill its view with FIT_XY and loads path
     * through Glide without transformation. nopic_3x is shown while loading, when path is null and
     * on error.
     */
    public  class GlideImageLoader  extends  ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            //Glide 加载图片简单用法
            RequestOptions requestOptions = new RequestOptions()
                    .dontTransform()
                    .placeholder(R.drawable.nopic_3x)
                    .fallback(R.drawable.nopic_3x)
                    .error(R.drawable.nopic_3x);
            Glide.with(getContext()).load(path).apply(requestOptions).into(imageView);
        }

    }

    /**
     * Calls the update endpoint with the SDK version, the version name and the platform. A
     * non-empty reply is parsed into appUpDataBean and handed to handleUpDataApp, and failures are
     * only logged.
     */
    private void UpApp() {
        Map<String, String> map = new HashMap<>();
        map.put("version", AppUpdataTool.getSdkVersion());
        map.put("appVersionCode", AppUpdataTool.getVersionName(getContext()));
        map.put("type", "android");

        OkHttpUntils.getData(Define.AppUpData, map, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String data) {
                // Like initData, this skips the reply once the view is gone, because
                // handleUpDataApp writes to bound views.
                if (getView() == null) return;

                Log.d("111111", data);
                if (!StringTool.isEmpty(data)){
                    Gson gson = new Gson();
                    appUpDataBean = gson.fromJson(data,AppUpDataBean.class);
                    handleUpDataApp(appUpDataBean);
                }

            }

            @Override
            public void onGetDataFail(String data) {

                Log.d("222222", data);
            }

        });
    }

    /*
    * 处理版本更新
    * @params appUpDataBean 版本更新实体类
    * */
    private void handleUpDataApp(AppUpDataBean appUpDataBean) {
        // no_update does nothing, and so does any state not listed. recommend_update shows the
        // prompt with the server's text. must_update also hides up_no, leaving up_now as the
        // prompt's only button that closes it.
        String upState = appUpDataBean.getCheckAppUpdateAndroidEntity().getCheckUpdateState();
        if ("no_update".equals(upState)) {
        } else if ("recommend_update".equals(upState)) {
            //推荐更新
            upTvContent.setText(appUpDataBean.getCheckAppUpdateAndroidEntity().getHttpContent());
            upMainLayout.setVisibility(View.VISIBLE);
        } else if ("must_update".equals(upState)) {
            //强制更新
            upTvContent.setText(appUpDataBean.getCheckAppUpdateAndroidEntity().getHttpContent());
            upMainLayout.setVisibility(View.VISIBLE);
            upNo.setVisibility(View.GONE);

        }
    }
    /**
     * 下载等待框
     */
    private void showWaitingDialog() {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("正在下载");
        progressDialog.setMessage("请等待...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

}
