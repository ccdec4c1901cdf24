/*
 * Shows customers with status e in a pull-to-refresh list fetched ten at a time, sending the saved
 * token as a header. onActivityCreated calls getRefresh; getRefresh and getLoadMore set page and
 * isFirst and call initData, whose callback keeps its own copy of isFirst to pick between
 * replacing and appending rows. After a successful refresh a new adapter is made, and
 * initRecycleView adds the total header once per view, routes item clicks to
 * CustomerDetailActivity and attaches the gesture listeners. Once onDestroyView has unbound the
 * list, late callbacks return without touching it.
 */
package com.cyleza.agent.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyleza.agent.Bean.CustomerBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.customer.adapter.CustomerAdapter;
import com.cyleza.agent.login.SplashActivity;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.ui.OnItemClickListener;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCustomerCommission extends Fragment {
    public static final String TITLE = "title";
    private String mTitle = "Defaut Value";


    Unbinder unbinder;

    @BindView(R.id.recycleview)
    XRecyclerView recycleview;
    /**
     * Holds the latest parsed reply; initRecycleView reads the header total from here.
     */
    private CustomerBean customerBean;
    /**
     * Starts at 1 and is reset to 1 by each refresh; each load-more adds one, and a failed
     * load-more takes it back.
     */
    private int page = 1;
    /**
     * A new adapter is built on each successful refresh; load-more only notifies it of the
     * appended rows.
     */
    CustomerAdapter customerAdapter;
    /**
     * Set when the header is added to the current list and cleared in onDestroyView, so each view
     * gets one header.
     */
    private boolean isAdd = false;
    /**
     * The count of the header on the list, set again by each refresh.
     */
    private TextView headerSum;
    /**
     * Only getRefresh (true) and getLoadMore (false) set it; initData freezes its value per
     * request, so a reply is never handled as the other kind.
     */
    private boolean isFirst = false;
    private String stateBy;
    /**
     * Each refresh swaps in the server's list and each load-more appends to it; the click handler
     * reads this field when a row is tapped.
     */
    private List<CustomerBean.CustomerListBean> customerListBeans = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(TITLE);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_customer_list, container, false);
        // Binds recycleview through the generated FragmentCustomerCommission_ViewBinding;
        // onDestroyView uses the returned Unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * One request per page; the response is handled as the refresh or load-more it was sent for.
     */
    private void initData(String status) {
        Map<String, String> header = new HashMap<>();
        header.put("token", SplashActivity.MyToken);
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageNum", page + "");
        // 客户状态: c 已到访, e 佣金已结算, a 全部状态
        params.put("status", status);
        final boolean first = isFirst;
        OkHttpUntils.getData(Define.CustomerListUrl, params, header, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String result) {
                // No view means onDestroyView has already set recycleview to null, so the reply is
                // ignored.
                if (getView() == null) return;
                Log.d("NewHouseActivity", result);
                Gson gson = new Gson();
                customerBean = new CustomerBean();
                customerBean = gson.fromJson(result, CustomerBean.class);
                // An error reply arrives as an empty string (its message already shown) and gives no
                // bean: it is handled as a failed request.
                if (customerBean == null) {
                    onGetDataFail(result);
                    return;
                }
                if (first) {
                    // Empties the old list object, which the previous adapter still points to,
                    // before the field is replaced.
                    customerListBeans.clear();
                    // The server's list becomes the backing list of the new adapter, and a missing
                    // list becomes an empty one.
                    customerListBeans = customerBean.getCustomerList();
                    if (customerListBeans == null) customerListBeans = new ArrayList<>();
                    customerAdapter = new CustomerAdapter(getContext(), customerListBeans);
                    // Needs customerBean and customerAdapter already set, as it reads the total
                    // and attaches the adapter.
                    initRecycleView();
                    recycleview.refreshComplete();
                } else {
                    if (customerBean.getCustomerList() == null || customerBean.getCustomerList().size() == 0) {
                        // An empty page turns load-more off; the next successful refresh turns it
                        // on again through initRecycleView.
                        recycleview.setLoadingMoreEnabled(false);
                    } else {
                        customerListBeans.addAll(customerBean.getCustomerList());
                        // Example: appending 10 items to 10 inserts positions 10 to 19.
                        customerAdapter.notifyItemRangeInserted(customerListBeans.size() - customerBean.getCustomerList().size(),
                                customerBean.getCustomerList().size());
                        recycleview.loadMoreComplete();
                    }
                }

            }

            @Override
            public void onGetDataFail(String ErrorMessage) {
                if (getView() == null) return;
                Log.d("NewHouseActivity", ErrorMessage);
                if (first) {
                    // On a failed refresh the shown rows stay and only the indicator stops.
                    recycleview.refreshComplete();
                } else {
                    // The page failed, so the next load-more asks for it again.
                    page--;
                    recycleview.loadMoreComplete();
                }
            }
        });
    }

    private void getRefresh() {
        isFirst = true;
        page = 1;
        initData("e");
    }

    private void getLoadMore() {
        isFirst = false;
        // The page is advanced before the call and goes back if the call fails.
        page++;
        initData("e");
    }

    //初始化RecycleView
    private void initRecycleView() {

        // Repeated after every successful refresh: both gestures are turned on again, a new layout
        // manager is set and both listeners are replaced.
        recycleview.setPullRefreshEnabled(true); //设置可下拉刷新
        recycleview.setLoadingMoreEnabled(true);//设置可以上拉
        recycleview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(manager);
        View floorHeader = LayoutInflater.from(getActivity()).inflate(R.layout.textview_head,
                (ViewGroup) getView().findViewById(R.id.recycleview), false);

        TextView sumTextView = (TextView) floorHeader.findViewById(R.id.sumTv);
        // Each call inflates a header, but only the first call for a view adds it and keeps its
        // TextView; a total of 8 then shows 共8批.
        if (!isAdd) {
            recycleview.addHeaderView(floorHeader);
            isAdd = true;
            headerSum = sumTextView;
        }
        // The header is added once per view; each refresh writes the new total into it.
        headerSum.setText("共" + customerBean.getCustomerListTotal() + "批");
        // The two header views come first, so position 3 maps to index 1, the second customer.
        customerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 列表前有两个头部视图
                toCustomerDetailActivity(customerListBeans.get(position - 2).getApplyId()+"");
            }
        });
        recycleview.setAdapter(customerAdapter);
        // Installed only by initRecycleView, so pull and load-more work only once a refresh has
        // succeeded.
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
     * Sends applyId to the detail screen as a string extra named applyId.
     */
    private void toCustomerDetailActivity(String applyId) {
        Intent intent = new Intent(getContext(), CustomerDetailActivity.class);
        intent.putExtra("applyId", applyId);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Begins the first refresh; its reply builds the list and sets the listeners.
        getRefresh();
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
        // After this, recycleview is null and getView returns null, so later callbacks stop at
        // their first check.
        unbinder.unbind();
        isAdd = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Stores the title under TITLE in the arguments for onCreate to read.
     */
    public static FragmentCustomerCommission newInstance(String title) {
        FragmentCustomerCommission fragment = new FragmentCustomerCommission();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }
}
