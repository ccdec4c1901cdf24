/*
 * Shows one project's details and links to its house-type list and to the recommend-customer form.
 * onCreate looks up all views, makes the activity the click handler for back, all-house-types and
 * recommend, reads projectId from the intent and sends one GET request. On success the JSON
 * becomes a NewHouseDetailBean. initView then fills the text fields, rebuilds the photo strip, tag
 * row, commission and commissioner lists from scratch, and sets a horizontal adapter for the house
 * types. projectId is also passed unchanged to the two screens opened from here.
 */
package com.cyleza.agent.newhouse;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cyleza.agent.Bean.NewHouseDetailBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.newhouse.adapter.NewHouseModelAdapter;
import com.cyleza.agent.tools.DensityUtil;
import com.cyleza.agent.tools.GlideTool;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.ui.LabelSingleLineView;
import com.cyleza.agent.ui.OnItemClickListener;
import com.google.gson.Gson;

import java.util.List;

//项目详情
public class NewHouseDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView back;
    private LinearLayout photoLayout;
    private TextView projectName;
    private TextView projectPrice;
    private TextView projectAddress;
    private LabelSingleLineView labelLinearlayout;
    private TextView projectDescription;
    private TextView projectParameters;
    private TextView preferentialPolicy;
    private TextView commissionCount;
    private LinearLayout commissionLayout;
    private LinearLayout commissionerLayout;
    private TextView houseTypeCount;
    private TextView allHouseType;
    private RecyclerView recycleviewModel;
    private TextView recommend;

    private String projectId;
    /**
     * Set only by a successful load; initView reads it and must not run before that.
     */
    private NewHouseDetailBean newHouseDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_detail);
        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorWhile));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Each cast must match the view type in the layout, or startup fails with a
        // ClassCastException.
        back = (TextView) findViewById(R.id.back);
        photoLayout = (LinearLayout) findViewById(R.id.photo_layout);
        projectName = (TextView) findViewById(R.id.projectName);
        projectPrice = (TextView) findViewById(R.id.projectPrice);
        projectAddress = (TextView) findViewById(R.id.projectAddress);
        labelLinearlayout = (LabelSingleLineView) findViewById(R.id.label_linearlayout);
        projectDescription = (TextView) findViewById(R.id.projectDescription);
        projectParameters = (TextView) findViewById(R.id.projectParameters);
        preferentialPolicy = (TextView) findViewById(R.id.preferentialPolicy);
        commissionCount = (TextView) findViewById(R.id.commissionCount);
        commissionLayout = (LinearLayout) findViewById(R.id.commission_layout);
        commissionerLayout = (LinearLayout) findViewById(R.id.commissioner_layout);
        houseTypeCount = (TextView) findViewById(R.id.houseTypeCount);
        allHouseType = (TextView) findViewById(R.id.all_house_type);
        recycleviewModel = (RecyclerView) findViewById(R.id.recycleview_model);
        recommend = (TextView) findViewById(R.id.recommend);
        // One listener serves all three clickable views, and onClick tells them apart by id.
        back.setOnClickListener(this);
        allHouseType.setOnClickListener(this);
        recommend.setOnClickListener(this);

        // The same id is used for the request and forwarded by onClick, so both depend on this
        // extra being present.
        projectId = getIntent().getStringExtra("projectId");
        initData();
    }

    /**
     * 方法：获取项目详情
     */
    private void initData() {
        OkHttpUntils.getData(Define.NewHouseDetailUrl + projectId, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String result) {
                Log.d("NewHouseDetailActivity", result);
                // An empty body skips parsing, so the screen keeps its layout defaults.
                if (StringTool.isEmpty(result)) {
                    return;
                }
                newHouseDetailBean = new Gson().fromJson(result, NewHouseDetailBean.class);
                initView();
            }

            @Override
            public void onGetDataFail(String error) {
                Log.d("NewHouseDetailActivity", error);
            }
        });
    }

    private void initView() {
        projectName.setText(newHouseDetailBean.getProjectName());
        // Price and unit are joined directly with no separator, so a price of 12000 with unit 元/㎡
        // shows as 12000元/㎡.
        projectPrice.setText(newHouseDetailBean.getAvgPrice() + newHouseDetailBean.getAvgPriceUnit());
        projectAddress.setText(newHouseDetailBean.getProjectAddress());
        projectDescription.setText(newHouseDetailBean.getProjectDescription());
        projectParameters.setText(newHouseDetailBean.getProjectParameters());
        preferentialPolicy.setText(newHouseDetailBean.getTuanPreferentialPolicy());

        //项目图片
        photoLayout.removeAllViews();
        // Photo entries are paths appended to Define.Image_Url; a null list leaves the strip empty
        // after the clear above.
        List<String> photoList = newHouseDetailBean.getProjectPhotoList();
        if (photoList != null) {
            for (int i = 0; i < photoList.size(); i++) {
                ImageView imageView = new ImageView(this);
                // Each tile is 200 by 150 dp with a 5 dp right gap, with the dp values converted
                // to pixels through DensityUtil.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(this, 200), DensityUtil.dip2px(this, 150));
                lp.setMargins(0, 0, DensityUtil.dip2px(this, 5), 0);
                imageView.setLayoutParams(lp);
                // CENTER_CROP fills the fixed tile and trims what overflows while keeping the
                // image's aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideTool.info(Define.Image_Url + photoList.get(i), imageView);
                photoLayout.addView(imageView);
            }
        }

        //卖点标签
        labelLinearlayout.removeAllViews();
        // The clear above runs even when tags is null, so a missing list shows no tags rather than
        // stale ones.
        List<String> tags = newHouseDetailBean.getProjectSellingPointTags();
        if (tags != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < tags.size(); i++) {
                // Inflating with a null parent drops the root layout params from the XML, so
                // explicit wrap-content params with a 10 dp left margin are set below.
                TextView tv = (TextView) inflater.inflate(R.layout.label_textview, null);
                tv.setText(tags.get(i));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(DensityUtil.dip2px(this, 10), 0, 0, 0);
                tv.setLayoutParams(lp);
                tv.setTextColor(getResources().getColor(R.color.color333));
                Drawable drawable = getResources().getDrawable(R.drawable.label_textview_background);
                tv.setBackground(drawable);
                labelLinearlayout.addView(tv);
            }
        }

        //佣金方案
        commissionCount.setText("佣金方案（" + newHouseDetailBean.getCommissionCount() + "）");
        commissionLayout.removeAllViews();
        // The heading count comes from getCommissionCount, not from the size of this list; each
        // plan becomes one grey line of the form "name：content", with a full-width colon.
        List<NewHouseDetailBean.CommissionListBean> commissionList = newHouseDetailBean.getCommissionList();
        if (commissionList != null) {
            for (int i = 0; i < commissionList.size(); i++) {
                TextView tv = new TextView(this);
                tv.setText(commissionList.get(i).getCommissionName() + "：" + commissionList.get(i).getCommissionContent());
                tv.setTextColor(getResources().getColor(R.color.color666));
                commissionLayout.addView(tv);
            }
        }

        //驻场专员
        commissionerLayout.removeAllViews();
        // Commissioner rows are rebuilt the same way: clear the layout, then add one grey TextView
        // per entry.
        List<NewHouseDetailBean.CommissionerListBean> commissionerList = newHouseDetailBean.getCommissionerList();
        if (commissionerList != null) {
            for (int i = 0; i < commissionerList.size(); i++) {
                NewHouseDetailBean.CommissionerListBean commissioner = commissionerList.get(i);
                TextView tv = new TextView(this);
                // The row reads name, two spaces, a plus sign and the area code, one space, then
                // the phone number.
                tv.setText(commissioner.getCommissionerName() + "  +" + commissioner.getPhoneAreaCode()
                        + " " + commissioner.getCommissionerPhone());
                tv.setTextColor(getResources().getColor(R.color.color666));
                commissionerLayout.addView(tv);
            }
        }

        //户型
        houseTypeCount.setText("户型（" + newHouseDetailBean.getProjectHouseTypeCount() + "）");
        // houseTypeList is final so the click listener below can index into it with the adapter
        // position; the heading count above comes from getProjectHouseTypeCount.
        final List<NewHouseDetailBean.ProjectHouseTypeListBean> houseTypeList = newHouseDetailBean.getProjectHouseTypeList();
        if (houseTypeList != null) {
            NewHouseModelAdapter modelAdapter = new NewHouseModelAdapter(this, houseTypeList,
                    getResources().getDisplayMetrics().widthPixels);
            modelAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    Intent intent = new Intent(NewHouseDetailActivity.this, ModelDetailActivity.class);
                    // The tapped type is sent to ModelDetailActivity under the key
                    // "ProjectHouseTypeList".
                    intent.putExtra("ProjectHouseTypeList", houseTypeList.get(pos));
                    startActivity(intent);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // Horizontal orientation turns the house types into a sideways-scrolling row.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycleviewModel.setLayoutManager(linearLayoutManager);
            recycleviewModel.setAdapter(modelAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Only the three ids registered in onCreate reach this switch; any other id does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.all_house_type:
                //全部户型
                intent = new Intent(NewHouseDetailActivity.this, HouseModelListActivity.class);
                // Only projectId is forwarded, and HouseModelListActivity fetches the full type
                // list itself using that id.
                intent.putExtra("projectId", projectId);
                startActivity(intent);
                break;
            case R.id.recommend:
                //推荐客户
                intent = new Intent(NewHouseDetailActivity.this, RecommendCustomerActivity.class);
                // The recommend form likewise receives only projectId and loads its own data from
                // it.
                intent.putExtra("projectId", projectId);
                startActivity(intent);
                break;
        }
    }

    /**
     * These overrides report the activity's resume and pause to the JPush SDK, keeping its calls
     * paired with the lifecycle.
     */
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
