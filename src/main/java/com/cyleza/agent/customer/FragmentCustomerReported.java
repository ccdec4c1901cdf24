/*
 * Shows a paged list of customer records from Define.CustomerListUrl, always requested with status
 * "b", in an XRecyclerView bound by ButterKnife. The first refresh starts in onActivityCreated.
 * Refresh and load-more set page and isFirst before initData sends the request with the login
 * token as a "token" header. A first-page reply builds a new adapter and reruns initRecycleView,
 * which also hooks up the refresh and load-more callbacks; each later page is appended to
 * customerListBeans. Once the view is destroyed, incoming replies are ignored.
 */
package com.cyleza.agent.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

/**
 * 已经报备
 */
public class FragmentCustomerReported extends Fragment {

    @BindView(R.id.recycleview)
    XRecyclerView recycleview;
    Unbinder unbinder;
    CustomerAdapter customerAdapter;

    public static final String TITLE = "title";
    private String mTitle = "Defaut Value";

    private CustomerBean customerBean;
    /**
     * One-based page number sent as pageNum. A refresh sets it to 1, a load-more adds one, and a
     * failed load-more takes that one back.
     */
    private int page = 1;
    /**
     * Marks that the count header is already on recycleview, so repeat refreshes skip adding it.
     * onDestroyView clears it so the next view gets a header of its own.
     */
    private boolean isAdd = false;
    /**
     * The count of the header on the list, set again by each refresh.
     */
    private TextView headerSum;
    private String stateBy;

    /**
     * Chosen by getRefresh or getLoadMore just before initData, which snapshots it to pick between
     * replacing and appending.
     */
    private boolean isFirst = false;

    /**
     * The list the adapter shows. On refresh it is swapped for the reply's list and wrapped in a
     * new adapter.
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
        View view = inflater.inflate(R.layout.fragment_customer_list, container, false);
        // Sets recycleview through FragmentCustomerReported_ViewBinding; onDestroyView releases
        // the unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sends the current page number with a fixed page size of 10; whether the result replaces or
     * appends depends on isFirst at the moment the request is made.
     */
    private void initData(String status) {
        Map<String, String> heard = new HashMap<>();
        heard.put("token", SplashActivity.MyToken);

        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageNum", page + "");
        params.put("status", status);
        // Snapshot taken when the request is sent, so a later refresh or load-more cannot change
        // how this reply is handled.
        final boolean first = isFirst;
        OkHttpUntils.getData(Define.CustomerListUrl, params, heard,
                new OkHttpUntils.SimpleOnGetDataListener() {
                    @Override
                    public void onGetDataSuccess(String json) {
                        // If the view was destroyed during the request, recycleview is null, so
                        // the reply is ignored.
                        if (getView() == null) return;
                        Log.d("NewHouseActivity", json);
                        Gson gson = new Gson();
                        customerBean = new CustomerBean();
                        customerBean = gson.fromJson(json, CustomerBean.class);
                        // An error reply arrives as an empty string (its message already shown) and gives no
                        // bean: it is handled as a failed request.
                        if (customerBean == null) {
                            onGetDataFail(json);
                            return;
                        }
                        if (first) {
                            customerListBeans.clear();
                            // The reply's list replaces the backing list. A missing list becomes
                            // an empty one, so appends and click lookups still have a list.
                            customerListBeans = customerBean.getCustomerList();
                            if (customerListBeans == null) customerListBeans = new ArrayList<>();
                            customerAdapter = new CustomerAdapter(getContext(), customerListBeans);
                            initRecycleView();
                            recycleview.refreshComplete();
                        } else {
                            // Example: 20 rows held plus 10 returned give 30, and the insert is
                            // reported at position 20 with count 10.
                            if (customerBean.getCustomerList() != null && customerBean.getCustomerList().size() != 0) {
                                customerListBeans.addAll(customerBean.getCustomerList());
                                // Signals the inserted range, the positions the new page took.
                                customerAdapter.notifyItemRangeInserted(customerListBeans.size() - customerBean.getCustomerList().size(),
                                        customerBean.getCustomerList().size());
                                recycleview.loadMoreComplete();
                            } else {
                                // An empty or missing page switches load-more off. Only a later
                                // successful refresh turns it back on through initRecycleView.
                                recycleview.setLoadingMoreEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onGetDataFail(String message) {
                        if (getView() == null) return;
                        Log.d("NewHouseActivity", message);
                        if (first) {
                            recycleview.refreshComplete();
                        } else {
                            // The page failed, so the next load-more asks for it again.
                            page--;
                            recycleview.loadMoreComplete();
                        }
                    }
                });
    }


    /**
     * Starts over from page 1 and replaces the list; used on first show and on pull-to-refresh.
     */
    private void getRefresh() {
        isFirst = true;
        page = 1;
        initData("b");
    }

    /**
     * The page number is raised before the request, so page n is appended after pages 1 to n-1.
     */
    private void getLoadMore() {
        isFirst = false;
        page++;
        initData("b");
    }

    /**
     * Called after each successful first page rather than once. It resets the layout manager,
     * adapter and listeners, and relies on customerBean and getView() being set.
     */
    private void initRecycleView() {
        recycleview.setPullRefreshEnabled(true);
        recycleview.setLoadingMoreEnabled(true);
        recycleview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        // Every call inflates a header, but only the first after a view is created is added to the
        // list; the rest go unused.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.textview_head, (ViewGroup) getView().findViewById(R.id.recycleview), false);
        TextView sumTv = header.findViewById(R.id.sumTv);
        if (!isAdd) {
            recycleview.addHeaderView(header);
            isAdd = true;
            headerSum = sumTv;
        }
        // Each refresh writes the new total into the header on the list.
        headerSum.setText("共" + customerBean.getCustomerListTotal() + "批");
        // The click position is two ahead of the list index, so position 2 maps to
        // customerListBeans entry 0.
        customerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //获得applyid，跳转到详情
                toCustomerDetailActivity(customerListBeans.get(position - 2).getApplyId() + "");
            }
        });
        recycleview.setAdapter(customerAdapter);
        // Refresh and end-of-list callbacks lead back to getRefresh and getLoadMore, and so to
        // initData.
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
     * 传输ApplyID跳转客户行动
     **/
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
        // The first request is sent here, after the host activity exists; the list is empty until
        // it answers.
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
        // Clears recycleview; a response that arrives after this finds no view and returns.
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
     * Stores the title under TITLE in the arguments, which onCreate reads back.
     */
    public static FragmentCustomerReported newInstance(String title) {
        FragmentCustomerReported f = new FragmentCustomerReported();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        f.setArguments(args);
        return f;
    }


}
