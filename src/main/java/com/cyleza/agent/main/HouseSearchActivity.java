/*
 * Searches projects by keyword in two modes that share one request path: each edit of searchEdit
 * asks for a list of names, while the search button or the keyboard's search action asks for full
 * result rows. getSearch sends the trimmed keyword, with MainActivity's latitude and longitude as
 * headers, and on success passes the parsed list to showList. showList empties both lists, fills
 * the one for the requested mode and shows only its RecyclerView. A reply is dropped if the box no
 * longer holds the keyword it was sent for. Tapping a row in either list opens
 * NewHouseDetailActivity for that project.
 */
package com.cyleza.agent.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cyleza.agent.Bean.HouseSearchBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.main.adapter.HouseSearchAdapter;
import com.cyleza.agent.main.adapter.HouseSearchSimpleAdapter;
import com.cyleza.agent.newhouse.NewHouseDetailActivity;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.ui.OnItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//楼盘搜索：输入时列出名字，搜索后列出完整的项目
public class HouseSearchActivity extends AppCompatActivity {

    private EditText searchEdit;
    private TextView search;
    private TextView back;
    /**
     * 输入时的简单列表
     */
    private RecyclerView simpleRecycleview;
    /**
     * 搜索结果列表
     */
    private RecyclerView resultRecycleview;

    /**
     * Backing lists handed to the adapters; they are cleared and refilled in place, so each
     * adapter keeps the same list object.
     */
    private List<HouseSearchBean.ListBean> simpleList = new ArrayList<>();
    private List<HouseSearchBean.ListBean> resultList = new ArrayList<>();
    private HouseSearchSimpleAdapter simpleAdapter;
    private HouseSearchAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_search);
        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorWhile));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        searchEdit = (EditText) findViewById(R.id.search_edit);
        search = (TextView) findViewById(R.id.search);
        back = (TextView) findViewById(R.id.back);
        simpleRecycleview = (RecyclerView) findViewById(R.id.simple_recycleview);
        resultRecycleview = (RecyclerView) findViewById(R.id.result_recycleview);

        simpleAdapter = new HouseSearchSimpleAdapter(this, simpleList);
        simpleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The position indexes simpleList, which showList keeps in step with what the
                // adapter shows.
                toNewHouseDetailActivity(simpleList.get(pos));
            }
        });
        simpleRecycleview.setLayoutManager(new LinearLayoutManager(this));
        simpleRecycleview.setAdapter(simpleAdapter);

        resultAdapter = new HouseSearchAdapter(this, resultList);
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                toNewHouseDetailActivity(resultList.get(pos));
            }
        });
        resultRecycleview.setLayoutManager(new LinearLayoutManager(this));
        resultRecycleview.setAdapter(resultAdapter);

        //输入时列出匹配的楼盘名
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, deletions included; emptying the box shows an empty name
                // list without sending a request.
                getSearch(false);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSearch(true);
                    return true;
                }
                return false;
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSearch(true);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 方法：按关键字搜索，isResult 为 true 显示完整的项目行，否则显示名字列表
     */
    private void getSearch(final boolean isResult) {
        // Read and trimmed once and then captured, so the reply handler can compare it with the
        // box's text when the reply arrives.
        final String keyword = searchEdit.getText().toString().trim();
        // An empty keyword clears both lists and shows the requested mode's list with no rows,
        // without sending a request.
        if (StringTool.isEmpty(keyword)) {
            showList(new ArrayList<HouseSearchBean.ListBean>(), isResult);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        //与新房列表一样带上定位，服务器据此算出距离
        Map<String, String> head = new HashMap<>();
        // Appending to an empty string sends each coordinate in its string form.
        head.put("latitude", MainActivity.lat + "");
        head.put("longitude", MainActivity.lng + "");
        OkHttpUntils.getData(Define.HouseSearchUrl, params, head, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String result) {
                Log.d("HouseSearchActivity", result);
                //输入框已经变了，这个结果不再显示
                if (!keyword.equals(searchEdit.getText().toString().trim())) {
                    return;
                }
                // Stays empty for a blank body or a missing list field, so showList then shows the
                // mode's list with no rows.
                List<HouseSearchBean.ListBean> list = new ArrayList<>();
                if (!StringTool.isEmpty(result)) {
                    HouseSearchBean houseSearchBean = new Gson().fromJson(result, HouseSearchBean.class);
                    if (houseSearchBean.getList() != null) {
                        list = houseSearchBean.getList();
                    }
                }
                showList(list, isResult);
            }

            @Override
            public void onGetDataFail(String error) {
                // On failure both lists are left as they were.
                Log.d("HouseSearchActivity", error);
            }
        });
    }

    private void showList(List<HouseSearchBean.ListBean> list, boolean isResult) {
        // Both lists are cleared so a mode switch leaves no old rows in the hidden list, and both
        // adapters are notified because both lists may have changed.
        simpleList.clear();
        resultList.clear();
        if (isResult) {
            resultList.addAll(list);
            simpleRecycleview.setVisibility(View.GONE);
            resultRecycleview.setVisibility(View.VISIBLE);
        } else {
            simpleList.addAll(list);
            simpleRecycleview.setVisibility(View.VISIBLE);
            resultRecycleview.setVisibility(View.GONE);
        }
        simpleAdapter.notifyDataSetChanged();
        resultAdapter.notifyDataSetChanged();
    }

    private void toNewHouseDetailActivity(HouseSearchBean.ListBean listBean) {
        Intent intent = new Intent(HouseSearchActivity.this, NewHouseDetailActivity.class);
        // The project id is passed as a string extra.
        intent.putExtra("projectId", listBean.getProjectId() + "");
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume and pause to JPush.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
