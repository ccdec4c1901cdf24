/*
 * Lists every house type of one project and opens a detail screen for the tapped one. onCreate
 * binds the views with ButterKnife, takes the project id from the intent and sends a GET request.
 * On success the JSON is parsed into a HouseModelBean, and initView builds a new adapter over its
 * type list, attaching it only when that list exists. Tapping a row passes the selected bean
 * itself to ModelDetailActivity as an extra.
 */
package com.cyleza.agent.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cyleza.agent.Bean.HouseModelBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.newhouse.adapter.NewHouseModelListAdapter;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.ui.OnItemClickListener;
import com.google.gson.Gson;

import java.util.List;

//项目的全部户型
public class HouseModelListActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recycleview_model_list)
    RecyclerView recycleviewModelList;

    private String projectId;
    private HouseModelBean houseModelBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_model_list);
        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorWhile));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // ButterKnife.bind must follow setContentView, since it looks up back and
        // recycleviewModelList in the inflated layout and fails when either is missing.
        ButterKnife.bind(this);

        projectId = getIntent().getStringExtra("projectId");
        initData();
    }

    /**
     * 方法：获取户型列表
     */
    private void initData() {
        OkHttpUntils.getData(Define.HouseModelUrl + projectId, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String result) {
                Log.d("HouseModelListActivity", result);
                // An empty response is dropped before parsing, so the list stays unset and nothing
                // is shown.
                if (StringTool.isEmpty(result)) {
                    return;
                }
                houseModelBean = new Gson().fromJson(result, HouseModelBean.class);
                initView();
            }

            @Override
            public void onGetDataFail(String error) {
                Log.d("HouseModelListActivity", error);
            }
        });
    }

    private void initView() {
        // houseModelBean is assigned just before this call, so initView may only run after a
        // successful parse.
        final List<HouseModelBean.ProjectHouseTypeListBean> list = houseModelBean.getProjectHouseTypeList();
        if (list == null) {
            return;
        }
        NewHouseModelListAdapter adapter = new NewHouseModelListAdapter(this, list);
        // The listener captures the final list, so pos indexes the same list the adapter displays.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent(HouseModelListActivity.this, ModelDetailActivity.class);
                // The bean travels under the key "ProjectHouseTypeListBean", which
                // ModelDetailActivity must read back with that exact key.
                intent.putExtra("ProjectHouseTypeListBean", list.get(pos));
                startActivity(intent);
            }
        });
        recycleviewModelList.setLayoutManager(new LinearLayoutManager(this));
        recycleviewModelList.setAdapter(adapter);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
