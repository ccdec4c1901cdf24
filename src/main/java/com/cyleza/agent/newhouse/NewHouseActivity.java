/*
 * Shows a paged list of new-house projects that the user can filter by city and region, unit
 * price, project type, room layout and floor area. Each filter choice is kept as an index into an
 * option list, and getConditions turns those indexes into the query parameters that initData
 * sends. The response goes to initView, which either appends a page or replaces the whole list
 * depending on isLoadMore, and also refreshes the city and project-type options from the server
 * data. The tappable filter labels open one shared option panel, and clickWho records which filter
 * it currently shows. Picking an option resets to page 1 and requests again.
 */
package com.cyleza.agent.newhouse;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cyleza.agent.Bean.NewHouseBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.login.SplashActivity;
import com.cyleza.agent.main.HouseSearchActivity;
import com.cyleza.agent.main.MainActivity;
import com.cyleza.agent.newhouse.adapter.ChangeAdapter;
import com.cyleza.agent.newhouse.adapter.NewHouseListAdapter;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.tools.ToastTool;
import com.cyleza.agent.ui.OnItemClickListener;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//新房列表
public class NewHouseActivity extends AppCompatActivity {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.unitprice)
    TextView unitprice;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.doormodel)
    TextView doormodel;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.titleTv)
    TextView titleTv;
    /**
     * Pull-to-refresh and load-more on this list call getRefresh and getLoadMore through the
     * listener set in initView. Its position 0 is taken by the refresh header.
     */
    @BindView(R.id.recycleview)
    XRecyclerView recycleview;
    /**
     * Lists the options of whichever filter is open. The city filter also shows
     * fromCityRecycleview beside it.
     */
    @BindView(R.id.change_recycleview)
    RecyclerView changeRecycleview;
    /**
     * Overlay that holds both option lists. Tapping its own area closes it, and a finished refresh
     * hides it.
     */
    @BindView(R.id.change_layout)
    RelativeLayout changeLayout;
    @BindView(R.id.changelayout)
    LinearLayout changelayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    /**
     * Shown in place of the list when a refresh returns an empty response or no projects.
     */
    @BindView(R.id.nodetail)
    TextView nodetail;
    /**
     * 切换城市/区域
     */
    @BindView(R.id.from_city_recycleview)
    RecyclerView fromCityRecycleview;
    /**
     * Shown and hidden together with the region list, so it only appears under the city filter.
     */
    @BindView(R.id.line_view)
    View lineView;

    /**
     * Rebuilt on every non-empty refresh. A load-more only notifies it of the rows inserted at the
     * end of projectListBeans.
     */
    private NewHouseListAdapter newHouseAdapter;
    /**
     * Shared by the filter option list and the region list, so it always refers to whichever of
     * the two was built last.
     */
    private ChangeAdapter changeAdapter;
    /**
     * Rebuilt from scratch by getConditions before each request. A key whose switch case does not
     * match is simply left out.
     */
    private Map<String, String> parameter;
    /**
     * 默认第一页
     */
    private int page = 1;
    /**
     * 项目列表数据
     */
    private List<NewHouseBean.ProjectListBean> projectListBeans = new ArrayList<>();
    /**
     * Holds the last parsed response. It is reset to an empty bean before every parse.
     */
    private NewHouseBean newHouseBean;
    /**
     * 哪一个筛选条件被点击了？
     */
    private int clickWho = 100;
    /**
     * 切单价数据
     */
    private List<String> priceList;
    /**
     * 单价默认选中
     */
    private int check_price = 0;
    /**
     * 切户型数据
     */
    private List<String> doormodelList;
    /**
     * 户型默认选中
     */
    private int check_doormode = 0;
    /**
     * 切面积数据
     */
    private List<String> areaList;
    /**
     * 面积默认选中
     */
    private int check_area = 0;

    //项目类型
    private List<String> projectTypeList = new ArrayList<>();
    /**
     * 选中的项目类型
     */
    private String projectType = "";
    /**
     * Position in projectTypeList of the highlighted project type. projectType holds the text sent
     * for it.
     */
    private int check_type = 0;

    /**
     * Filled from the zone list of each non-empty refresh. Indexes match cityList, so city_type
     * selects the entry here directly.
     */
    private List<NewHouseBean.ZoneListBean> zoneListBeans = new ArrayList<>();

    /**
     * City labels in the same order as zoneListBeans. They are rebuilt whenever zoneListBeans is
     * replaced.
     */
    private List<String> cityList = new ArrayList<>();
    /**
     * Region labels of the selected city, rebuilt whenever the city panel opens or a city is
     * picked.
     */
    private List<String> regionList = new ArrayList<>();
    /**
     * Position in cityList. Position 0 is sent as "all" without reading its cascade id.
     */
    private int city_type = 0;
    /**
     * Position in the selected city's cascade list. Position 0 is sent as "all", and picking a new
     * city sets it back to 0.
     */
    private int region_type = 0;

    /**
     * Set by getLoadMore and cleared once a response or a failure is handled. It decides whether
     * initView appends a page or replaces the whole list.
     */
    private boolean isLoadMore = false;

    /**
     * 获取筛选参数
     */
    private void getConditions() {
        // A new map each time, so no value from an earlier request can remain.
        parameter = new HashMap<>();
        // page is 1 after a refresh and is raised by one for each load-more.
        parameter.put("pageNum", page + "");
        parameter.put("pageSize", "10");
        // The "所有" option means no filter. Because the field itself is overwritten, later requests
        // also send an empty type until another option is picked.
        if ("所有".equals(projectType)) {
            projectType = "";
        }
        parameter.put("projectType", projectType);
        // Without zone data (before the first non-empty refresh) no city index can be looked up,
        // so both ids fall back to "all".
        if (zoneListBeans.size() > 0) {
            if (city_type == 0) {
                parameter.put("cityId", "all");
                parameter.put("areaId", "all");
            } else {
                parameter.put("cityId", zoneListBeans.get(city_type).getCascadeId() + "");
                if (region_type == 0) {
                    parameter.put("areaId", "all");
                } else {
                    // For example, city_type 2 and region_type 1 send the cascade id of the second
                    // entry in the third zone's cascade list.
                    parameter.put("areaId", zoneListBeans.get(city_type).getCascadeList().get(region_type).getCascadeId() + "");
                }
            }
        } else {
            parameter.put("cityId", "all");
            parameter.put("areaId", "all");
        }
        // Each case number is a position in areaList from initDataChange. For example, position 3
        // ("70-90㎡") sends minArea 70 and maxArea 90. Position 8 has no upper bound, so maxArea is
        // sent empty. Reordering either list without the other changes which range is sent.
        switch (check_area) {
            case 0:
                parameter.put("minArea", "");
                parameter.put("maxArea", "");
                break;
            case 1:
                parameter.put("minArea", "0");
                parameter.put("maxArea", "50");
                break;
            case 2:
                parameter.put("minArea", "50");
                parameter.put("maxArea", "70");
                break;
            case 3:
                parameter.put("minArea", "70");
                parameter.put("maxArea", "90");
                break;
            case 4:
                parameter.put("minArea", "90");
                parameter.put("maxArea", "110");
                break;
            case 5:
                parameter.put("minArea", "110");
                parameter.put("maxArea", "130");
                break;
            case 6:
                parameter.put("minArea", "130");
                parameter.put("maxArea", "150");
                break;
            case 7:
                parameter.put("minArea", "150");
                parameter.put("maxArea", "200");
                break;
            case 8:
                parameter.put("minArea", "200");
                parameter.put("maxArea", "");
                break;
        }

        // Positions follow doormodelList. Position 0 sends an empty format (no filter), and the
        // others send the same label shown to the user.
        switch (check_doormode) {
            case 0:
                parameter.put("format", "");
                break;
            case 1:
                parameter.put("format", "一房");
                break;
            case 2:
                parameter.put("format", "二房");
                break;
            case 3:
                parameter.put("format", "三房");
                break;
            case 4:
                parameter.put("format", "四房");
                break;
            case 5:
                parameter.put("format", "五房及以上");
                break;
        }

        // Positions follow priceList. For example, position 2 ("1 - 1.5万") sends minPrice 10000
        // and maxPrice 15000, and position 6 leaves maxPrice empty for an open upper bound.
        switch (check_price) {
            case 0:
                parameter.put("minPrice", "");
                parameter.put("maxPrice", "");
                break;
            case 1:
                parameter.put("minPrice", "0");
                parameter.put("maxPrice", "10000");
                break;
            case 2:
                parameter.put("minPrice", "10000");
                parameter.put("maxPrice", "15000");
                break;
            case 3:
                parameter.put("minPrice", "15000");
                parameter.put("maxPrice", "20000");
                break;
            case 4:
                parameter.put("minPrice", "20000");
                parameter.put("maxPrice", "30000");
                break;
            case 5:
                parameter.put("minPrice", "30000");
                parameter.put("maxPrice", "40000");
                break;
            case 6:
                parameter.put("minPrice", "40000");
                parameter.put("maxPrice", "");
                break;
        }
    }

    /**
     * 方法：初始化筛选条件的数据
     */
    private void initDataChange() {
        // The order of each list here fixes the meaning of the check_ indexes that getConditions
        // switches on.
        priceList = new ArrayList<>();
        priceList.add("不限");
        priceList.add("1万以下");
        priceList.add("1 - 1.5万");
        priceList.add("1.5 - 2万");
        priceList.add("2 - 3万");
        priceList.add("3 - 4万");
        priceList.add("4万以上");

        doormodelList = new ArrayList<>();
        doormodelList.add("不限");
        doormodelList.add("一房");
        doormodelList.add("二房");
        doormodelList.add("三房");
        doormodelList.add("四房");
        doormodelList.add("五房及以上");

        areaList = new ArrayList<>();
        areaList.add("不限");
        areaList.add("50㎡以下");
        areaList.add("50-70㎡");
        areaList.add("70-90㎡");
        areaList.add("90-110㎡");
        areaList.add("110-130㎡");
        areaList.add("130-150㎡");
        areaList.add("150-200㎡");
        areaList.add("200㎡以上");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature has to be requested before setContentView below, so this step stays
        // ahead of it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Lays content out behind transparent status and navigation bars on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0系统的状态栏设置
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_new_house);
        // Binding has to follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0系统的状态栏设置
            View decor = getWindow().getDecorView();
            // setSystemUiVisibility replaces the whole flag set, so this drops the HIDE_NAVIGATION
            // flag set earlier.
            decor.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorWhile));
        // Again replaces all system UI flags, this time leaving only the light status bar flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //初始化筛选条件的数据
        initDataChange();
        // The first request goes out with page 1 and every filter at position 0.
        initData();
    }

    /**
     * 方法：获取网络数据
     */
    private void initData() {
        String url = Define.NewHouseListUrl;
        // Must run before getData, because the request reads the parameter map this fills in.
        getConditions();

        Map<String, String> head = new HashMap<>();
        // Token and coordinates are read from static fields set elsewhere at the moment of the
        // request.
        head.put("token", SplashActivity.MyToken);
        head.put("latitude", MainActivity.lat + "");
        head.put("longitude", MainActivity.lng + "");
        OkHttpUntils.getData(url, parameter, head, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String result) {
                Log.d("NewHouseActivity", result);
                // initView reads isLoadMore to decide whether to append or replace.
                initView(result);
            }

            @Override
            public void onGetDataFail(String result) {
                Log.d("NewHouseActivity", result);
                // A failed load-more gives its page step back, so the next load-more asks for the
                // same page and the next refresh replaces the list.
                if (isLoadMore) {
                    isLoadMore = false;
                    page--;
                    recycleview.loadMoreComplete();
                } else {
                    // A failed refresh only stops the spinner. The list and page already loaded
                    // stay as they were.
                    recycleview.refreshComplete();
                }
            }
        });
    }

    private void initView(final String result) {
        // Called on every response, so the refresh header shows its last-refresh time.
        recycleview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        newHouseBean = new NewHouseBean();
        // On an empty body, a refresh swaps the list for nodetail, while an empty load-more keeps
        // the rows already shown. In both cases load-more is turned off until a non-empty response
        // turns it back on.
        if (StringTool.isEmpty(result)) {
            if (!isLoadMore) {
                nodetail.setVisibility(View.VISIBLE);
                recycleview.setVisibility(View.GONE);
                changeLayout.setVisibility(View.GONE);
            }
            recycleview.refreshComplete();
            recycleview.setLoadingMoreEnabled(false);
            recycleview.loadMoreComplete();
            isLoadMore = false;
        } else {
            // Turned back on here because an earlier empty response may have switched load-more
            // off.
            recycleview.setPullRefreshEnabled(true);
            recycleview.setLoadingMoreEnabled(true);
            //解析数据
            newHouseBean = new Gson().fromJson(result, NewHouseBean.class);
            if (isLoadMore) {//是不是加载更多被点击了？

                // A page with no projects means the end was reached. The toast appears and
                // load-more is disabled, while page stays at the number just requested.
                if (newHouseBean.getProjectList() != null && newHouseBean.getProjectList().size() != 0) {
                    nodetail.setVisibility(View.GONE);
                    recycleview.setVisibility(View.VISIBLE);

                    projectListBeans.addAll(newHouseBean.getProjectList());
                    // The start of the inserted range is the old size. For example, 10 rows plus a
                    // page of 10 gives a size of 20, so rows 10 to 19 are reported as inserted.
                    newHouseAdapter.notifyItemRangeInserted(projectListBeans.size() - newHouseBean.getProjectList().size(), newHouseBean.getProjectList().size());

                    isLoadMore = false;
                    recycleview.loadMoreComplete();
                } else {
                    ToastTool.showToast(MyApplication.getContext(), "没有更多数据了");
                    isLoadMore = false;
                    recycleview.setLoadingMoreEnabled(false);
                }
            } else {//刷新
                // The response list becomes the backing list itself, and the adapter built below
                // wraps it.
                projectListBeans.clear();
                projectListBeans = newHouseBean.getProjectList();

                // An empty refresh returns before zones and project types are read, so the filter
                // options keep the values of the last non-empty refresh.
                if (projectListBeans == null || projectListBeans.size() == 0) {
                    nodetail.setVisibility(View.VISIBLE);
                    recycleview.setVisibility(View.GONE);
                    changeLayout.setVisibility(View.GONE);
                    clickWho = 100;
                    return;
                }

                nodetail.setVisibility(View.GONE);
                recycleview.setVisibility(View.VISIBLE);

                zoneListBeans.clear();
                zoneListBeans = newHouseBean.getZoneList();
                projectTypeList.clear();
                // The project-type options come from the server, so check_type indexes whatever
                // this response listed.
                projectTypeList.addAll(newHouseBean.getProjectTypes());
                cityList.clear();
                if (zoneListBeans.size() > 0) {
                    for (int i = 0; i < zoneListBeans.size(); i++) {
                        cityList.add(zoneListBeans.get(i).getCascadeStr());
                    }
                }

                // A new adapter per refresh, so it holds the list object just assigned to
                // projectListBeans rather than the cleared one.
                newHouseAdapter = new NewHouseListAdapter(NewHouseActivity.this, projectListBeans);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recycleview.setLayoutManager(linearLayoutManager);
                newHouseAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //点击事件-：头部有一个headview，所以position - 1
                        toNewHouseDetailActivity(position - 1);
                    }
                });
                recycleview.setAdapter(newHouseAdapter);
                recycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {
                        NewHouseActivity.this.getRefresh();
                    }

                    @Override
                    public void onLoadMore() {
                        NewHouseActivity.this.getLoadMore();
                    }
                });
                // Stopping the spinner and closing the filter panel show the refreshed list at
                // once after a filter pick.
                recycleview.refreshComplete();
                changeLayout.setVisibility(View.GONE);
                clickWho = 100;
            }
        }
    }

    //初始化修改界面控件
    private void initChangeRecycleView(final List<String> list, int checkType) {
        // checkType is the position the adapter highlights. Each pick rebuilds this adapter so the
        // new choice is highlighted.
        changeAdapter = new ChangeAdapter(NewHouseActivity.this, list, checkType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        changeRecycleview.setLayoutManager(linearLayoutManager);
        changeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                switch (clickWho) {
                    case 0:
                        // Choosing a city starts its region at position 0 ("all"). Only city 0
                        // ("all") triggers a request right away. Other cities open the region list,
                        // and the request is sent when a region is picked.
                        city_type = position;
                        region_type = 0;
                        initChangeRecycleView(cityList, city_type);
                        if (city_type == 0) {
                            getRefresh();
                        } else {
                            regionList.clear();
                            List<NewHouseBean.ZoneListBean.CascadeListBean> cascadeList = zoneListBeans.get(city_type)
                                    .getCascadeList();
                            for (int i = 0; i < cascadeList.size(); i++) {
                                regionList.add(cascadeList.get(i).getCascadeStr());
                            }
                            initRegionRecycleView(regionList, region_type);

                            fromCityRecycleview.setVisibility(View.VISIBLE);
                            lineView.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 1:
                        // Each of these cases stores the position, redraws the list with it
                        // highlighted and refreshes from page 1.
                        check_price = position;
                        initChangeRecycleView(priceList, check_price);
                        getRefresh();
                        break;
                    case 2:
                        check_type = position;
                        // The chosen label is sent as is, except "所有", which getConditions turns
                        // into an empty value.
                        projectType = projectTypeList.get(check_type);
                        initChangeRecycleView(projectTypeList, check_type);
                        getRefresh();
                        break;
                    case 3:
                        check_doormode = position;
                        initChangeRecycleView(doormodelList, check_doormode);
                        getRefresh();
                        break;
                    case 4:
                        check_area = position;
                        initChangeRecycleView(areaList, check_area);
                        getRefresh();
                        break;
                }
            }
        });
        changeRecycleview.setAdapter(changeAdapter);
    }

    //初始化区域选择控件
    private void initRegionRecycleView(final List<String> list, int checkType) {
        // Replaces the shared changeAdapter. The region list gets its own click handler, which
        // always sets region_type.
        changeAdapter = new ChangeAdapter(NewHouseActivity.this, list, checkType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fromCityRecycleview.setLayoutManager(linearLayoutManager);
        changeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The position indexes the cascade list of city_type. getConditions reads both
                // when the refresh builds its parameters.
                region_type = position;
                getRefresh();
            }
        });
        fromCityRecycleview.setAdapter(changeAdapter);
    }

    //下拉刷新
    private void getRefresh() {
        // isLoadMore stays false here, so the response replaces the list and re-reads the filter
        // data.
        page = 1;
        initData();
    }

    /**
     * Takes a position that already has the header offset removed, so it indexes projectListBeans
     * directly.
     */
    private void toNewHouseDetailActivity(int position) {
        Intent intent = new Intent(NewHouseActivity.this, NewHouseDetailActivity.class);
        // The detail screen receives the project id as a string extra named "projectId".
        intent.putExtra("projectId", projectListBeans.get(position).getProjectId() + "");
        startActivity(intent);
    }

    //上拉加载更多
    private void getLoadMore() {

        // The flag is set before the request so that initView appends. If the request fails, the
        // callback sets page back by one.
        isLoadMore = true;
        page++;
        initData();
    }

    /**
     * Each filter label toggles the panel: a second tap on the open filter closes it and sets
     * clickWho to 100. Another label switches the panel to its own options.
     */
    @OnClick({R.id.image, R.id.region, R.id.unitprice, R.id.type, R.id.doormodel, R.id.area, R.id.change_layout,
            R.id.back})
    public void onViewClicked(View view) {
        // The chosen filter label is drawn in colorHomePage and the others in color666.
        ColorStateList color_fengge = this.getResources().getColorStateList(R.color.colorHomePage);
        ColorStateList color_666 = this.getResources().getColorStateList(R.color.color666);
        switch (view.getId()) {
            case R.id.image:
                // The search icon opens the search screen.
                startActivity(new Intent(MyApplication.getContext(), HouseSearchActivity.class));
                break;
            case R.id.region:
                if (clickWho == 0) {
                    clickWho = 100;
                    changeLayout.setVisibility(View.GONE);
                    return;
                }
                region.setTextColor(color_fengge);
                unitprice.setTextColor(color_666);
                type.setTextColor(color_666);
                doormodel.setTextColor(color_666);
                area.setTextColor(color_666);
                clickWho = 0;
                // The panel is hidden while its lists are rebuilt and shown again once they hold
                // the new options.
                changeLayout.setVisibility(View.GONE);
                initChangeRecycleView(cityList, city_type);

                // The region list is rebuilt from the selected city every time the panel opens, so
                // it always follows city_type. Without zones (the first load failed or had none) it
                // stays empty.
                regionList.clear();
                if (zoneListBeans.size() > 0) {
                    List<NewHouseBean.ZoneListBean.CascadeListBean> cascadeList = zoneListBeans.get(city_type)
                            .getCascadeList();
                    for (int i = 0; i < cascadeList.size(); i++) {
                        regionList.add(cascadeList.get(i).getCascadeStr());
                    }
                }
                initRegionRecycleView(regionList, region_type);

                fromCityRecycleview.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);

                changeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.unitprice:
                if (clickWho == 1) {
                    clickWho = 100;
                    changeLayout.setVisibility(View.GONE);
                    return;
                }
                region.setTextColor(color_666);
                unitprice.setTextColor(color_fengge);
                type.setTextColor(color_666);
                doormodel.setTextColor(color_666);
                area.setTextColor(color_666);
                clickWho = 1;
                changeLayout.setVisibility(View.GONE);
                initChangeRecycleView(priceList, check_price);
                changeLayout.setVisibility(View.VISIBLE);

                // Only the city filter uses the region list, so the other filters hide it and its
                // divider.
                fromCityRecycleview.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                break;
            case R.id.type:
                if (clickWho == 2) {
                    clickWho = 100;
                    changeLayout.setVisibility(View.GONE);
                    return;
                }
                region.setTextColor(color_666);
                unitprice.setTextColor(color_666);
                type.setTextColor(color_fengge);
                doormodel.setTextColor(color_666);
                area.setTextColor(color_666);
                clickWho = 2;
                changeLayout.setVisibility(View.GONE);
                initChangeRecycleView(projectTypeList, check_type);
                changeLayout.setVisibility(View.VISIBLE);

                fromCityRecycleview.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                break;
            case R.id.doormodel:
                if (clickWho == 3) {
                    clickWho = 100;
                    changeLayout.setVisibility(View.GONE);
                    return;
                }
                region.setTextColor(color_666);
                unitprice.setTextColor(color_666);
                type.setTextColor(color_666);
                doormodel.setTextColor(color_fengge);
                area.setTextColor(color_666);
                clickWho = 3;
                changeLayout.setVisibility(View.GONE);
                initChangeRecycleView(doormodelList, check_doormode);
                changeLayout.setVisibility(View.VISIBLE);

                fromCityRecycleview.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                break;
            case R.id.area:
                if (clickWho == 4) {
                    clickWho = 100;
                    changeLayout.setVisibility(View.GONE);
                    return;
                }
                region.setTextColor(color_666);
                unitprice.setTextColor(color_666);
                type.setTextColor(color_666);
                doormodel.setTextColor(color_666);
                area.setTextColor(color_fengge);
                clickWho = 4;
                changeLayout.setVisibility(View.GONE);
                initChangeRecycleView(areaList, check_area);
                changeLayout.setVisibility(View.VISIBLE);

                fromCityRecycleview.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                break;
            case R.id.change_layout:
                // Tapping the overlay outside the lists closes it without changing any filter.
                changeLayout.setVisibility(View.GONE);
                clickWho = 100;
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The JPush SDK is given the resume and pause of this activity, paired with onPause below.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
