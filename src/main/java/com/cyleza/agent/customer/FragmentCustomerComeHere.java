/*
 * Shows customers with status c in a pull-to-refresh list, ten per request, with the saved token
 * in the header. getRefresh and getLoadMore set page and isFirst, then initData sends the request,
 * and its callback uses a captured copy of isFirst to replace or append the list. A successful
 * refresh builds a new adapter and runs initRecycleView, which adds the total header once per
 * view, opens CustomerDetailActivity on item clicks and attaches the pull and load-more listeners.
 * Once onDestroyView has unbound the list, callbacks return early.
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

public class FragmentCustomerComeHere extends Fragment {
    public static final String TITLE = "title";
    private String mTitle = "Defaut Value";

    @BindView(R.id.recycleview)
    XRecyclerView recycleview;
    Unbinder unbinder;
    /**
     * The last parsed response; initRecycleView reads its total, so it must be set before that
     * call.
     */
    private CustomerBean customerBean;
    CustomerAdapter customerAdapter;

    /**
     * Replaced by the server's list on each refresh and grown by each load-more; clicks index into
     * whatever list this field holds at that moment.
     */
    private List<CustomerBean.CustomerListBean> customerListBeans = new ArrayList<>();
    /**
     * Stays 0 until getRefresh sets it to 1, which happens before the first request because
     * load-more is only reachable after a refresh.
     */
    private int page;
    /**
     * True once the header is in the current recycleview, so later refreshes only update its text.
     */
    private boolean isAdd = false;
    /**
     * The count of the header on the list, set again by each refresh.
     */
    private TextView headerSum;
    /**
     * initData copies this into a final local, so each reply is handled as the kind of request
     * that sent it, even if a newer request changes the field first.
     */
    private boolean isFirst = false;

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
        // Fills recycleview through the generated binding; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void getRefresh() {
        isFirst = true;
        page = 1;
        initData("c");
    }

    private void getLoadMore() {
        isFirst = false;
        // Increments before the request; a failure undoes it.
        page++;
        initData("c");
    }

    private void initData(String status) {
        Map<String, String> header = new HashMap<>();
        header.put("token", SplashActivity.MyToken);
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageNum", page + "");
        params.put("status", status);
        final boolean first = isFirst;
        OkHttpUntils.getData(Define.CustomerListUrl, params, header, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String result) {
                // With no view, onDestroyView has already run and recycleview is null, so the
                // reply is dropped.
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
                    // Clearing empties the list object that the previous adapter still holds,
                    // before the field moves to the new one.
                    customerListBeans.clear();
                    // The server's list becomes the adapter's backing list; a missing list
                    // becomes an empty one.
                    customerListBeans = customerBean.getCustomerList();
                    if (customerListBeans == null) customerListBeans = new ArrayList<>();
                    customerAdapter = new CustomerAdapter(getContext(), customerListBeans);
                    // Runs only after customerBean and the new adapter are both set, since it
                    // reads both.
                    initRecycleView();
                    recycleview.refreshComplete();
                } else {
                    if (customerBean.getCustomerList() == null || customerBean.getCustomerList().size() == 0) {
                        // No rows means no more pages; load-more stays off until the next
                        // successful refresh turns it back on in initRecycleView.
                        recycleview.setLoadingMoreEnabled(false);
                    } else {
                        customerListBeans.addAll(customerBean.getCustomerList());
                        // Range example: 10 existing items plus 10 new inserts positions 10 to 19.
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
                // A failed refresh keeps the current rows and only stops the indicator.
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

    //初始化RecycleView
    private void initRecycleView() {

        // Runs after every successful refresh, so each step is repeated: both gestures are enabled
        // again, a new layout manager is set and the listeners are replaced.
        recycleview.setPullRefreshEnabled(true); //设置可下拉刷新
        recycleview.setLoadingMoreEnabled(true);//设置可以上拉
        recycleview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(manager);
        View floorHeader = LayoutInflater.from(getActivity()).inflate(R.layout.textview_head,
                (ViewGroup) getView().findViewById(R.id.recycleview), false);

        TextView sumTextView = (TextView) floorHeader.findViewById(R.id.sumTv);
        // A header is inflated on each call, but only the first call for a view adds it and keeps
        // its TextView; a total of 25 then reads 共25批.
        if (!isAdd) {
            recycleview.addHeaderView(floorHeader);
            isAdd = true;
            headerSum = sumTextView;
        }
        // The header is added once per view; each refresh writes the new total into it.
        headerSum.setText("共" + customerBean.getCustomerListTotal() + "批");
        // Positions count the two header views, so tapping position 2 opens index 0, the first
        // customer.
        customerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 列表前有两个头部视图
                toCustomerDetailActivity(customerListBeans.get(position-2).getApplyId() + "");
            }
        });
        recycleview.setAdapter(customerAdapter);
        customerAdapter.notifyDataSetChanged();
        // These listeners exist only once a refresh has succeeded, since only initRecycleView sets
        // them.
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
     * The detail screen gets applyId as a string extra under the key applyId.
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
        // Starts the first refresh; its reply fills the list and installs the listeners.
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
        // Reset so that the next view's recycleview gets its own header.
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
     * Puts the title in the arguments under TITLE, where onCreate reads it.
     */
    public static FragmentCustomerComeHere newInstance(String title) {
        FragmentCustomerComeHere fragment = new FragmentCustomerComeHere();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }
}
