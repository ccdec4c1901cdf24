/*
 * Loads the withdrawable income items from Define.GetMoneyUrl, shows the cumulative amount and the
 * items, and lets the user tick items before passing their total and ids to ToGetMoneyActivity.
 * onCreate sets up the window and calls initData. Its success callback feeds the JSON to initView,
 * which resets the list and the selection and calls initRecycleview to build a fresh adapter. The
 * item click listener flips an item's isChange flag and recomputes the shared fields getMoneySum
 * and getId from every flagged item. toToGetMoneyActivity reads those two fields when the withdraw
 * text is tapped, and pull-to-refresh reruns initData, which drops any selection.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyleza.agent.Bean.CanGetMoneyBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.getmoney.adapter.GetMoneyAdapter;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.tools.ToastTool;
import com.cyleza.agent.ui.OnItemClickListener;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GetMoneyActivity extends AppCompatActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.moneySum)
    TextView moneySum; //累计提现金额
    @BindView(R.id.recycleview)
    XRecyclerView recycleview;
    @BindView(R.id.want_get)
    TextView wantGet;
    @BindView(R.id.get_money_text)
    TextView getMoneyText;
    @BindView(R.id.main_layout)
    RelativeLayout main_layout;

    private CanGetMoneyBean canGetMoneyBean;
    /**
     * Only one list instance is used while the activity lives. initView clears and refills it on
     * each parsed reply, and initRecycleview hands it to the new adapter and to the click
     * listener, which reads and writes it by position.
     */
    private List<CanGetMoneyBean.WithdrawalIncomeListBean> beanList = new ArrayList<>();

    private GetMoneyAdapter getMoneyAdapter;

    /**
     * Rebuilt from zero on every item tap, so it matches the flagged items. It holds whole numbers
     * only, since each item's value is parsed with Integer.parseInt.
     */
    private int getMoneySum; //可提现金额合计
    /**
     * An empty value means nothing is selected, and toToGetMoneyActivity stops in that case.
     */
    private String getId; //确认提现id，字符串用‘#’隔开

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView; Android throws if a window feature is
        // requested after content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On Lollipop and later, the layout extends under transparent status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        // Each setSystemUiVisibility call replaces the whole flag set, so after this block the
        // decor view keeps only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR from these calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setContentView(R.layout.activity_get_money);

        MyApplication.setStatusBarLightMode(GetMoneyActivity.this, getResources().getColor(R.color.colorgetmoney));
        // Binding needs the content view already set, because GetMoneyActivity_ViewBinding looks
        // the views up in the decor view. main_layout, used on the next line, is null until this
        // runs.
        ButterKnife.bind(this);
        main_layout.setBackgroundColor(getResources().getColor(R.color.colorWhile));

        initData();
    }


    private void initData() {
        // The URL has no page or offset part, so refresh and load-more fetch the same full list.
        OkHttpUntils.getData(Define.GetMoneyUrl, new OkHttpUntils.SimpleOnGetDataListener() {

            @Override
            public void onGetDataSuccess(String result) {
                Log.d("111111", result);
                initView(result);
            }

            @Override
            public void onGetDataFail(String error) {
                Log.d("222222", error);
                ToastTool.showToast(GetMoneyActivity.this, "网络异常，请稍后重试");
                // Stops the pull-to-refresh spinner so a failed refresh does not leave it
                // spinning.
                recycleview.refreshComplete();
            }
        });

    }


    private void initView(String json) {

        // An empty body or an empty object leaves the list and totals untouched and only stops
        // the pull-to-refresh spinner.
        if (StringTool.isEmpty(json) || "{}".equals(json)) {
            recycleview.refreshComplete();
            return;
        }

        beanList.clear();
        Gson gson = new Gson();
        canGetMoneyBean = new CanGetMoneyBean();
        // Gson fills the bean from the JSON, replacing the empty instance made just above.
        canGetMoneyBean = gson.fromJson(json, CanGetMoneyBean.class);


        moneySum.setText(canGetMoneyBean.getWithdrawalIncome());
        // getWithdrawalIncomeList must not be null here, because addAll throws
        // NullPointerException on a null collection.
        beanList.addAll(canGetMoneyBean.getWithdrawalIncomeList());

        // Each load builds a new adapter with nothing selected, so the total and ids start again.
        getMoneySum = 0;
        getId = "";
        wantGet.setText(getMoneySum + "");
        initRecycleview(beanList);

        recycleview.refreshComplete();

    }

    private void getRefresh() {
        initData();
    }

    private void getLoadMore() {
        initData();
    }

    /**
     * Each call makes a new adapter and layout manager and sets new click and loading listeners,
     * replacing those of the previous load.
     */
    private void initRecycleview(final List<CanGetMoneyBean.WithdrawalIncomeListBean> list) {
        recycleview.setPullRefreshEnabled(true);// 设置刷新
        recycleview.setLoadingMoreEnabled(false);// 设置上拉加载更多
        getMoneyAdapter = new GetMoneyAdapter(MyApplication.getContext(), list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        getMoneyAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {

                CanGetMoneyBean.WithdrawalIncomeListBean bean = new CanGetMoneyBean.WithdrawalIncomeListBean();
                // The tapped position is used directly as an index into list, with no offset.
                bean = list.get(postion);

                // isChange is the selection flag, and a tap flips it.
                if (bean.isChange()) {

                    bean.setChange(false);

                } else {

                    bean.setChange(true);
                }

                // The bean was already changed in place, so this puts the same object back at its
                // position.
                list.set(postion, bean);

                // Redraws every row so the flipped item shows its new state.
                getMoneyAdapter.notifyDataSetChanged();


                // The total and ids are recomputed over the whole list instead of being adjusted
                // by the tapped item, so untapping removes exactly what tapping added.
                getMoneySum = 0;
                getId = "";
                for (int i = 0; i < list.size(); i++) {


                    if (list.get(i).isChange()) {

                        // Drops the last character of projectedIncome and parses the rest as an
                        // int, so the value must be digits plus one trailing character. For
                        // example, two selected items whose values read "1200" and "350" before
                        // that character give 1550. A decimal point makes parseInt throw
                        // NumberFormatException, and a value with no suffix loses its last digit.
                        getMoneySum = getMoneySum + Integer.parseInt(list.get(i).getProjectedIncome().substring(0,
                                list.get(i).getProjectedIncome().length() - 1));

                        // Ids are joined in list order, not tap order: selecting ids a, b and c
                        // gives "a#b#c".
                        if (StringTool.isEmpty(getId)) {

                            getId = list.get(i).getId();

                        } else {
                            getId = getId + "#" + list.get(i).getId();

                        }


                    }
                }

                // The sum is shown as a plain number with no formatting.
                wantGet.setText(getMoneySum + "");
            }
        });

        recycleview.setAdapter(getMoneyAdapter);
        // Load-more is switched off above, so only pull-to-refresh reaches initData through this
        // listener in practice.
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

        // initView calls refreshComplete again after this returns.
        recycleview.refreshComplete();
    }

    private void toToGetMoneyActivity() {

        // An empty getId means nothing is selected, either because no item was tapped since the
        // list was last loaded or because every selection was toggled off.
        if (StringTool.isEmpty(getId)) {
            ToastTool.showToast(GetMoneyActivity.this, "请选择要提现的项目");

            return;
        }
        Intent intent = new Intent(GetMoneyActivity.this, ToGetMoneyActivity.class);
        // The sum is sent as a String, so ToGetMoneyActivity has to read it with getStringExtra.
        intent.putExtra("getMoneySum", "" + getMoneySum);
        intent.putExtra("getId", getId);
        startActivity(intent);


    }


    /**
     * The binding class routes clicks on both views here, and the case labels must match the ids
     * listed in the annotation.
     */
    @OnClick({R.id.back, R.id.get_money_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_money_text:
                toToGetMoneyActivity();
                break;

        }
    }
}
