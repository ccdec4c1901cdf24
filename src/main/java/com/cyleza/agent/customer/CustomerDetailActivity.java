/*
 * Shows one customer application: onCreate reads the applyId extra and requests that application's
 * detail, and a successful reply is parsed with Gson into customerDetailBean. The success callback
 * builds the follow-up and commission lists from the bean, fills the text fields and progress
 * icons, and puts the follow-up list in the RecyclerView. Tapping the follow or pay tab swaps the
 * adapter between those two lists and moves the highlight colour and underline block to the tapped
 * tab. Before any reply arrives both lists are empty, so either tab shows no rows.
 */
package com.cyleza.agent.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cyleza.agent.Bean.CustomerDetailBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.customer.adapter.CustomerFollowDetailAdapter;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.StringTool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.name_phone)
    TextView namePhone;
    @BindView(R.id.project)
    TextView project;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.remind)
    TextView remind;
    @BindView(R.id.tv03)
    TextView tv03;
    @BindView(R.id.imageReport)
    ImageView imageReport;
    @BindView(R.id.xuxian01)
    ImageView xuxian01;
    @BindView(R.id.imageCome)
    ImageView imageCome;
    @BindView(R.id.xuxian02)
    ImageView xuxian02;
    @BindView(R.id.imageSuccessful)
    ImageView imageSuccessful;
    @BindView(R.id.xuxian03)
    ImageView xuxian03;
    @BindView(R.id.imagePay)
    ImageView imagePay;
    @BindView(R.id.followTv)
    TextView followTv;
    @BindView(R.id.change_fangkuai01)
    View changeFangkuai01;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.change_fangkuai02)
    View changeFangkuai02;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private Intent intent;
    /**
     * Taken from the launching intent and appended to the detail URL; if the extra is absent,
     * string concatenation puts the text "null" into the URL.
     */
    private String applyId;
    /**
     * Null until the first successful reply; initView and makeFollowDetail read it, so they run
     * only from the success callback.
     */
    private CustomerDetailBean customerDetailBean;
    private CustomerFollowDetailAdapter customerFollowDetailAdapter;
    /**
     * Rows for the follow tab. The list object is never replaced, only cleared and refilled, so an
     * adapter already holding it sees the new entries.
     */
    private List<CustomerDetailBean.FollowListBean> followListBeans = new ArrayList<>();
    /**
     * Commission entries repacked as FollowListBean so the same adapter type can show them under
     * the pay tab.
     */
    private List<CustomerDetailBean.FollowListBean> payListBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        // Makes the status bar white; the flag on the next line then turns its icons dark so they
        // stay visible against it.
        MyApplication.setStatusBarLightMode(this,getResources().getColor(R.color.colorWhile));
        //状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        intent=getIntent();
        applyId=intent.getStringExtra("applyId");
        initData();
    }

    private void initData() {
        // The detail URL is the base URL with applyId appended directly; no separator is added
        // here.
        OkHttpUntils.getData(Define.CustomerDetailUrl + applyId, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String result) {
                Log.d("CustomerDetailActivity",result);
                Gson gson = new Gson();
                customerDetailBean = gson.fromJson(result, CustomerDetailBean.class);
                // The lists are built before the adapter is set, because setAdapterWithWyho reads
                // followListBeans.
                makeFollowDetail();
                initView();
                // The follow-up list is shown first; commission rows appear only after the pay tab
                // is tapped.
                setAdapterWithWyho(followListBeans);
            }

            @Override
            public void onGetDataFail(String error) {
                Log.d("CustomerDetailActivity",error);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to JPush; it is paired with the matching call in onPause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    private void initView() {
        // Name and phone share one line, separated by three spaces.
        namePhone.setText(customerDetailBean.getCustomerName() + "   " + customerDetailBean.getCustomerPhoneNumber());
        project.setText(customerDetailBean.getProjectName());
        date.setText(customerDetailBean.getApplyTime());
        // An empty remind value shows the placeholder 暂无 instead of leaving the field blank.
        if (StringTool.isEmpty(customerDetailBean.getRemind())){
            remind.setText("暂无");
        }else{
            remind.setText(customerDetailBean.getRemind());
        }
        // The process node sets how much of the progress bar stays lit. For each node, the dashes
        // and circles after it are set to gray dashes and empty circles, and an applyStatus of 0
        // puts the error mark on that node's own icon. For example, node 20 with status 0 greys
        // xuxian02 and xuxian03, empties imageSuccessful and imagePay, and marks imageCome. Icons
        // at or before the node keep their layout images.
        switch (customerDetailBean.getApplyProcessNode()) {
            case 10:
                xuxian01.setImageResource(R.drawable.xuxian_gray);
                xuxian02.setImageResource(R.drawable.xuxian_gray);
                xuxian03.setImageResource(R.drawable.xuxian_gray);
                imageCome.setImageResource(R.drawable.yuanquan);
                imageSuccessful.setImageResource(R.drawable.yuanquan);
                imagePay.setImageResource(R.drawable.yuanquan);
                if (customerDetailBean.getApplyStatus()==0){
                    imageReport.setImageResource(R.drawable.change_wrong);
                }
                break;
            case 20:
                xuxian02.setImageResource(R.drawable.xuxian_gray);
                xuxian03.setImageResource(R.drawable.xuxian_gray);
                imageSuccessful.setImageResource(R.drawable.yuanquan);
                imagePay.setImageResource(R.drawable.yuanquan);
                if (customerDetailBean.getApplyStatus()==0){
                    imageCome.setImageResource(R.drawable.change_wrong);
                }
                break;
            case 30:
                xuxian03.setImageResource(R.drawable.xuxian_gray);
                imagePay.setImageResource(R.drawable.yuanquan);
                if (customerDetailBean.getApplyStatus()==0){
                    imageSuccessful.setImageResource(R.drawable.change_wrong);
                }
                break;
            // The last node resets nothing; only a status of 0 changes imagePay.
            case 40:
                if (customerDetailBean.getApplyStatus()==0){
                    imagePay.setImageResource(R.drawable.change_wrong);
                }
                break;
            // Any other node value leaves every icon as the layout defines it.
            default:
                break;
        }
    }

    /**
     * 设置返佣所需的数据
     */
    private void makeFollowDetail() {
        // Clearing first means a later call replaces the entries instead of adding to them.
        payListBeans.clear();
        // A null or empty commission list leaves payListBeans empty, so the pay tab shows no rows.
        if (customerDetailBean.getCommissionList()!=null&&customerDetailBean.getCommissionList().size()>0){
            for (int index = 0; index < customerDetailBean.getCommissionList().size(); index++) {
                // Only the title and content of each commission item are copied into the new bean.
                CustomerDetailBean.FollowListBean followListBean = new CustomerDetailBean.FollowListBean();
                followListBean.setContent(customerDetailBean.getCommissionList().get(index).getContent());
                followListBean.setTitle(customerDetailBean.getCommissionList().get(index).getTitle());
                payListBeans.add(followListBean);
            }
        }
        followListBeans.clear();
        followListBeans.addAll(customerDetailBean.getFollowList());
    }

    /**
     * 设置列表显示的数据（跟进详情或返佣）
     *
     * @param followLists 要显示的数据
     */
    private void setAdapterWithWyho(List<CustomerDetailBean.FollowListBean> followLists) {
        // A new adapter and layout manager are created on every call, including each tab tap, so
        // switching tabs rebuilds the list from its first row.
        customerFollowDetailAdapter = new CustomerFollowDetailAdapter(CustomerDetailActivity.this, followLists);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CustomerDetailActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.setAdapter(customerFollowDetailAdapter);
    }

    /**
     * The binding class routes clicks on these three ids to this method.
     */
    @OnClick({R.id.back, R.id.followTv, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.followTv:
                // The follow tab gets the highlight colour and its underline block, and the pay
                // tab is greyed and its block hidden; the pay case below does the reverse.
                setAdapterWithWyho(followListBeans);
                followTv.setTextColor(getResources().getColor(R.color.colorHomePage));
                changeFangkuai01.setVisibility(View.VISIBLE);
                pay.setTextColor(getResources().getColor(R.color.color999));
                changeFangkuai02.setVisibility(View.GONE);
                break;
            case R.id.pay:
                setAdapterWithWyho(payListBeans);
                followTv.setTextColor(getResources().getColor(R.color.color999));
                changeFangkuai01.setVisibility(View.GONE);
                pay.setTextColor(getResources().getColor(R.color.colorHomePage));
                changeFangkuai02.setVisibility(View.VISIBLE);
                break;
        }
    }
}
