/*
 * Shows a paged list of customers in an XRecyclerView with pull-to-refresh and load-more, and
 * opens CustomerDetailActivity with a row's applyId when that row is tapped. A refresh runs after
 * the activity is created and asks for page 1 with status "d". Each reply is parsed with Gson: a
 * refresh replaces the list and rebuilds the adapter, header and listeners, while a load-more
 * appends rows and notifies only the inserted range. Requests share the page and isFirst fields:
 * load-more bumps page before asking and takes it back if the request fails, and an empty page
 * turns load-more off until the next refresh.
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

public class FragmentCustomeSign extends Fragment {
    /**
     * Arguments key under which newInstance stores the title and onCreate reads it back.
     */
    public static final String TITLE = "title";
    @BindView(R.id.recycleview)
    XRecyclerView recycleview;
    Unbinder unbinder;
    private String mTitle = "Defaut Value";
    CustomerAdapter customerAdapter;
    /**
     * Page last requested, starting at 1; a refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Whether the count header has been added to the current view; onDestroyView resets it so a
     * new view gets its own header.
     */
    private boolean isAdd = false;
    private CustomerBean customerBean;
    /**
     * Rows backing the adapter; a refresh swaps in the reply's own list object, and load-more
     * appends to it.
     */
    private List<CustomerBean.CustomerListBean> customerListBeans = new ArrayList<>();
    /**
     * True for a refresh, which replaces the list and rebuilds the adapter; false for load-more,
     * which appends. Each request keeps the value it was made with.
     */
    private boolean isFirst = false;
    private String stateBy;
    /**
     * The count of the header on the list, set again by each refresh.
     */
    private TextView headerSum;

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

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 网络请求我的客户
     * @param status  查询的标志
     */
    private void initData(String status) {
        // The token header comes from SplashActivity.MyToken.
        Map<String, String> heads = new HashMap<>();
        heads.put("token", SplashActivity.MyToken);
        Map<String, String> params = new HashMap<>();
        // Asks for ten rows per page, with pageNum taken from page.
        params.put("pageSize","10");
        params.put("pageNum",page+"");
        params.put("status",status);
        final boolean first = isFirst;
        OkHttpUntils.getData(Define.CustomerListUrl, params, heads, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String result) {
                // A reply that arrives after the view is destroyed is dropped, because the bound
                // views are already cleared.
                if (getView() == null) return;
                Log.d("NewHouseActivity",result);
                Gson gson = new Gson();
                customerBean = new CustomerBean();
                customerBean = gson.fromJson(result, CustomerBean.class);
                // An error reply arrives as an empty string (its message already shown) and gives no
                // bean: it is handled as a failed request.
                if (customerBean == null) {
                    onGetDataFail(result);
                    return;
                }
                if (first){
                    customerListBeans.clear();
                    // The list is replaced by the response's list, so the adapter and later
                    // appends work on that new object; a missing list becomes an empty one.
                    customerListBeans = customerBean.getCustomerList();
                    if (customerListBeans == null) customerListBeans = new ArrayList<>();
                    // The adapter receives the same list object that load-more later appends to,
                    // so the adapter's positions match customerListBeans.
                    customerAdapter = new CustomerAdapter(getContext(),customerListBeans);
                    // initRecycleView reads both customerAdapter and customerBean, so it has to
                    // run after both are set.
                    initRecycleView();
                    recycleview.refreshComplete();
                }else{
                    if (customerBean.getCustomerList()!=null&&customerBean.getCustomerList().size()!=0){
                        customerListBeans.addAll(customerBean.getCustomerList());
                        // The insert starts at the old size. For example, 10 rows followed by a
                        // page of 10 gives a new size of 20, so 10 items are inserted at index 10.
                        customerAdapter.notifyItemRangeInserted(customerListBeans.size() - customerBean.getCustomerList().size(),
                                customerBean.getCustomerList().size());
                        recycleview.loadMoreComplete();
                    }else{
                        // An empty or missing page ends paging; initRecycleView turns load-more
                        // back on at the next refresh.
                        recycleview.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onGetDataFail(String error) {
                if (getView() == null) return;
                Log.d("NewHouseActivity",error);
                if (first){
                    // A failed refresh keeps the current rows and adapter and only stops the
                    // refresh indicator.
                    recycleview.refreshComplete();
                }else{
                    // The page failed, so the next load-more asks for it again.
                    page--;
                    recycleview.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 设置刷新
     *
     */
    private void getRefresh() {
        // A refresh always starts over from page 1 and rebuilds the list.
        isFirst = true;
        page = 1;
        initData("d");
    }

    /**
     * 设置加载更多
     */
    private void getLoadMore() {
        isFirst = false;
        // The page is incremented before the request, and initData's failure path decrements it
        // again.
        page++;
        initData("d");
    }

    private void initRecycleView() {
        recycleview.setPullRefreshEnabled(true);
        recycleview.setLoadingMoreEnabled(true);
        // Shows the time of the last refresh in the pull header.
        recycleview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        //添加头部
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.textview_head, (ViewGroup) getView().findViewById(R.id.recycleview), false);
        TextView tvSum = (TextView) header.findViewById(R.id.sumTv);
        if (!isAdd){
            recycleview.addHeaderView(header);
            isAdd = true;
            headerSum = tvSum;
        }
        // The header is added once per view; each refresh writes the new total into it.
        headerSum.setText("共" + customerBean.getCustomerListTotal() + "批");
        customerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener's position is reduced by 2 before indexing customerListBeans, so
                // position 2 maps to the first customer.
                toCustomerDetailActivity(customerListBeans.get(position-2).getApplyId()+"");
            }
        });
        recycleview.setAdapter(customerAdapter);

        // Set again on every refresh; both callbacks go through getRefresh or getLoadMore so that
        // isFirst and page are updated before each request.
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
     * 跳转到详情页面
     */
    private void toCustomerDetailActivity(String applyId) {
        Intent intent = new Intent(getContext(), CustomerDetailActivity.class);
        // Sent as a string extra under applyId, the key CustomerDetailActivity reads in onCreate.
        intent.putExtra("applyId",applyId);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here because initRecycleView reads getView(), which needs the view
        // to exist already.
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
        unbinder.unbind();
        // Resetting isAdd makes the next view add its own count header at its first refresh.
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

    //Method that returns an instance of FragmentCustomeSign
    public static FragmentCustomeSign newInstance(String title) {
        // Stores the title in the arguments bundle so onCreate can read it back.
        FragmentCustomeSign fragment = new FragmentCustomeSign();
        Bundle args = new Bundle();
        args.putString(TITLE,title);
        fragment.setArguments(args);
        return fragment;
    }

}
