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

/**
 * Shows the customer list for status "a"; the first page loads in onActivityCreated and pages of
 * 10 are fetched on pull-to-refresh and load-more.
 */
public class FragmentCustomerAll extends Fragment {
    public static final String TITLE = "title";
    private String mTitle = "Defaut Value";


    Unbinder unbinder;

    @BindView(R.id.recycleview)
    XRecyclerView recycleview;
    private CustomerBean customerBean;
    private int page = 1;
    CustomerAdapter customerAdapter;
    /**
     * Guards the count header so it is added at most once per view; onDestroyView clears it so a
     * recreated view gets its own header.
     */
    private boolean isAdd = false;
    /**
     * The count of the header on the list, set again by each refresh.
     */
    private TextView headerSum;
    /**
     * True for a refresh (page 1), false for load-more; each request keeps the value it was made
     * with, and its callback reads that to choose between replacing and appending the list.
     */
    private boolean isFirst = false;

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
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    private void toCustomerDetailActivity(String applyId) {
        Intent intent = new Intent(getContext(), CustomerDetailActivity.class);
        intent.putExtra("applyId", applyId);
        startActivity(intent);
    }

    /**
     * Requests page `page` of 10 customers with the given status. The response is handled as the
     * refresh or load-more it was sent for.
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
                if (getView() == null) return;
                Log.d("NewHouseActivity", result);
                Gson gson = new Gson();
                customerBean = new CustomerBean();
                // The new CustomerBean on the line above is always replaced by the parsed result.
                customerBean = gson.fromJson(result, CustomerBean.class);
                // An error reply arrives as an empty string (its message already shown) and gives no
                // bean: it is handled as a failed request.
                if (customerBean == null) {
                    onGetDataFail(result);
                    return;
                }
                if (first) {
                    customerListBeans.clear();
                    // Replaces the list reference with the server's list, so the adapter and click
                    // handler both read from that object. A missing list becomes an empty one.
                    customerListBeans = customerBean.getCustomerList();
                    if (customerListBeans == null) customerListBeans = new ArrayList<>();
                    // A new adapter is built on every refresh, and initRecycleView then reattaches
                    // it and its listeners.
                    customerAdapter = new CustomerAdapter(getContext(), customerListBeans);
                    initRecycleView();
                    recycleview.refreshComplete();
                } else {
                    // An empty or null page means the end of the data, so load-more is switched
                    // off. It is switched back on only by the next refresh.
                    if (customerBean.getCustomerList() == null || customerBean.getCustomerList().size() == 0) {
                        recycleview.setLoadingMoreEnabled(false);
                    } else {
                        customerListBeans.addAll(customerBean.getCustomerList());
                        // Notifies the appended range; for example, 10 items plus 10 new inserts
                        // positions 10 to 19.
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
     * Resets to page 1 so the next success replaces the list instead of appending to it.
     */
    private void getRefresh() {
        isFirst = true;
        page = 1;
        initData("a");
    }

    private void getLoadMore() {
        isFirst = false;
        // Advances the page before the request; a failed load rolls it back, so that page is asked
        // for again.
        page++;
        initData("a");
    }

    //初始化RecycleView
    private void initRecycleView() {

        recycleview.setPullRefreshEnabled(true); //设置可下拉刷新
        recycleview.setLoadingMoreEnabled(true);//设置可以上拉
        recycleview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(manager);
        // Inflated against the RecyclerView for its layout params but not attached, because
        // attachToRoot is false.
        View floorHeader = LayoutInflater.from(getActivity()).inflate(R.layout.textview_head,
                (ViewGroup) getView().findViewById(R.id.recycleview), false);

        TextView sumTextView = (TextView) floorHeader.findViewById(R.id.sumTv);
        if (!isAdd) {
            recycleview.addHeaderView(floorHeader);
            isAdd = true;
            headerSum = sumTextView;
        }
        // The header is added once per view; each refresh writes the latest total into it.
        headerSum.setText("共" + customerBean.getCustomerListTotal() + "批");
        customerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 列表前有两个头部视图
                toCustomerDetailActivity(customerListBeans.get(position - 2).getApplyId() + "");
            }
        });
        recycleview.setAdapter(customerAdapter);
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after the view is bound, because initRecycleView uses
        // getView() and recycleview.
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
        // Clears the bound recycleview; a network callback that arrives after this point finds no
        // view and returns.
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
     * The title is stored in the arguments so it survives the fragment being recreated; onCreate
     * reads it back.
     */
    public static FragmentCustomerAll newInstance(String title) {
        FragmentCustomerAll fragment = new FragmentCustomerAll();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }
}
