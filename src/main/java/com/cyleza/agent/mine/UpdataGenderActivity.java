/*
 * Shows a two-choice gender picker, marks the current value passed in the "gender" extra, and
 * saves a new choice to the server. A tap on man or women sets whatGender to 1 or 2 and posts it
 * as "male" or "female". The tapped row is marked only when the server replies with exactly "1";
 * the activity then returns whatGender to the caller as an OK result and closes. The back button
 * closes without setting a result.
 */
package com.cyleza.agent.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.tools.OkHttpUntils;

import java.util.HashMap;
import java.util.Map;

public class UpdataGenderActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.man)
    TextView man;
    @BindView(R.id.women)
    TextView women;
    private Intent intent;
    private String gender;
    /**
     * This check icon is loaded once in onCreate and reused by the network callback, so postData
     * relies on onCreate having run.
     */
    private Drawable drawableRight;
    /**
     * 1 means male and 2 means female; the value stays 0 until a row is tapped.
     */
    private int whatGender = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_gender);
        //设置状态栏颜色为白色
        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorWhile));
        //设置状态栏字体颜色为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must follow setContentView, since it looks up man and women in the window's
        // views, and must precede the marking below, which uses them.
        ButterKnife.bind(this);
        intent = getIntent();
        gender = intent.getStringExtra("gender");
        drawableRight = UpdataGenderActivity.this.getResources().getDrawable(R.drawable.icon_successful_recommend);
        if ("male".equals(gender)) {
            man.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            // setCompoundDrawablePadding takes pixels, so this gap is 4 px regardless of screen
            // density.
            man.setCompoundDrawablePadding(4);
            man.setBackgroundColor(UpdataGenderActivity.this.getResources().getColor(R.color.colorLightGray));
        } else if ("female".equals(gender)) {
            women.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            women.setCompoundDrawablePadding(4);
            women.setBackgroundColor(UpdataGenderActivity.this.getResources().getColor(R.color.colorLightGray));
        } else {
            man.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            man.setCompoundDrawablePadding(4);
            man.setBackgroundColor(UpdataGenderActivity.this.getResources().getColor(R.color.colorLightGray));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The JPush resume and pause calls are paired with the activity lifecycle, so they should
        // stay together.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    //将性别(是否修改过)返回上一个页面
    private void backResult(int whatGender) {
        // The fresh Intent carries only whatGender (1 or 2), so the caller has to map that number
        // back to a label itself.
        Intent intent = new Intent();
        intent.putExtra("whatGender", whatGender);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void postData(final int whatGender) {
        String url = Define.SaveGender;
        Map<String, String> map = new HashMap<>();
        // Any value other than 1 is sent as "female", so both 2 and 0 post "female".
        if (whatGender == 1) {
            map.put("userGender", "male");
        } else {
            map.put("userGender", "female");
        }
        OkHttpUntils.postData(url, "", map, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String result) {
                // The reply body must equal "1" exactly; any other text leaves the screen
                // unchanged and open.
                if ("1".equals(result)) {
                    // The tapped row gets the icon and grey background, then backResult finishes
                    // the activity right away.
                    if (whatGender == 1) {
                        man.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                        man.setCompoundDrawablePadding(4);
                        man.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.colorLightGray));
                        backResult(whatGender);
                    } else {
                        women.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                        women.setCompoundDrawablePadding(4);
                        women.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.colorLightGray));
                        backResult(whatGender);
                    }
                }
            }

            @Override
            public void onGetDataFail(String err) {

            }
        });
    }

    @OnClick({R.id.back, R.id.women, R.id.man})
    public void onViewClicked(View view) {
        // A tap posts at once with no confirm step, and tapping the row that is already marked
        // still sends a request.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.man:
                whatGender = 1;
                postData(whatGender);
                break;
            case R.id.women:
                whatGender = 2;
                postData(whatGender);
                break;
        }
    }
}
