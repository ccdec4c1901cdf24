/*
 * Shows the details of one house type passed in the launching Intent: name, format, area, average
 * price and photo. onCreate sets the layout and the status bar, binds the views, then picks which
 * of two serializable bean types to read, based on which Intent key is present. initView copies
 * the chosen bean's fields into the text views and loads its photo with Glide. The back button
 * finishes the activity.
 */
package com.cyleza.agent.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cyleza.agent.Bean.HouseModelBean;
import com.cyleza.agent.Bean.NewHouseDetailBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ModelDetailActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.houseTypeName)
    TextView houseTypeName;
    @BindView(R.id.houseTypeFormatToDisplay)
    TextView houseTypeFormatToDisplay;
    @BindView(R.id.houseTypeArea)
    TextView houseTypeArea;
    @BindView(R.id.houseTypeAveragePrice)
    TextView houseTypeAveragePrice;
    @BindView(R.id.image)
    ImageView image;

    private Intent intent;
    /**
     * Default instances that onCreate replaces with whatever getSerializableExtra returns on the
     * branch it takes.
     */
    private HouseModelBean.ProjectHouseTypeListBean projectHouseTypeListBean = new HouseModelBean.ProjectHouseTypeListBean();
    private NewHouseDetailBean.ProjectHouseTypeListBean projectHouseTypeBean = new NewHouseDetailBean.ProjectHouseTypeListBean();
    /**
     * True when the caller sent a HouseModelBean item under "ProjectHouseTypeListBean"; false
     * means the NewHouseDetailBean item under "ProjectHouseTypeList" is used. Both onCreate and
     * initView branch on it.
     */
    private boolean comeWhere;

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to the JPush SDK; it is paired with the onPause call below.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_detail);
        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorWhile));//修改系统状态栏颜色
        View decor = getWindow().getDecorView();
        // setSystemUiVisibility replaces any flags set before it with only the light-status-bar
        // flag, which asks for dark icons on the white bar set just above.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding has to follow setContentView, because the generated binding searches the decor
        // view for the required ids.
        ButterKnife.bind(this);

        intent = getIntent();
        comeWhere = intent.hasExtra("ProjectHouseTypeListBean");
        if (comeWhere) {
            projectHouseTypeListBean = (HouseModelBean.ProjectHouseTypeListBean) intent.getSerializableExtra("ProjectHouseTypeListBean");
        } else {
            // This fallback branch reads a different key, "ProjectHouseTypeList", than the one
            // tested in the check above.
            projectHouseTypeBean = (NewHouseDetailBean.ProjectHouseTypeListBean) intent.getSerializableExtra("ProjectHouseTypeList");
        }
        // Runs only after the views are bound and one bean is chosen, since it writes into those
        // views.
        initView();
    }

    private void initView() {
        if (comeWhere) {
            houseTypeName.setText(projectHouseTypeListBean.getHouseTypeName());
            houseTypeFormatToDisplay.setText(projectHouseTypeListBean.getHouseTypeFormatToDisplay());
            houseTypeArea.setText(projectHouseTypeListBean.getHouseTypeArea());
            houseTypeAveragePrice.setText(projectHouseTypeListBean.getHouseTypeAveragePrice());

            // The same drawable is used while the photo loads, when the model is null and when
            // loading fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.nopic_zhengfang3x)
                    .fallback(R.drawable.nopic_zhengfang3x)
                    .error(R.drawable.nopic_zhengfang3x);
            // The photo URL is Define.Image_Url followed by the bean's photo path. The application
            // context ties the request to the app rather than to this activity's lifecycle.
            Glide.with(MyApplication.getContext()).load(Define.Image_Url + projectHouseTypeListBean.getHouseTypePhoto())
                    .apply(options).into(image);
        } else {
            houseTypeName.setText(projectHouseTypeBean.getHouseTypeName());
            houseTypeFormatToDisplay.setText(projectHouseTypeBean.getHouseTypeFormatToDisplay());
            houseTypeArea.setText(projectHouseTypeBean.getHouseTypeArea());
            houseTypeAveragePrice.setText(projectHouseTypeBean.getHouseTypeAveragePrice());

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.nopic_zhengfang3x)
                    .fallback(R.drawable.nopic_zhengfang3x)
                    .error(R.drawable.nopic_zhengfang3x);
            Glide.with(MyApplication.getContext()).load(Define.Image_Url + projectHouseTypeBean.getHouseTypePhoto())
                    .apply(options).into(image);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back id is handled; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
