/*
 * Edits the agent's name: name_edit starts with the "name" extra; updata posts the new name to the
 * server and, when the server replies "1", returns it as "name" with RESULT_OK. The back button
 * closes without setting a result.
 */
package com.cyleza.agent.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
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
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.tools.ToastTool;

import java.util.HashMap;
import java.util.Map;

public class UpdataNameActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.updata)
    TextView updata;
    /**
     * Launch intent, read once in onCreate for the starting name.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_name);
        //设置状态栏颜色为白色
        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorWhile));
        //设置状态栏字体颜色为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Must follow setContentView, since binding looks up back, name_edit and updata in the
        // content view and wires onViewClicked to them.
        ButterKnife.bind(this);
        intent = getIntent();
        String name = intent.getStringExtra("name");
        // An absent or empty extra leaves the box empty; otherwise the cursor goes to the end, so
        // a two-character name puts it at position 2.
        if (!StringTool.isEmpty(name)) {
            nameEdit.setText(name);
            nameEdit.setSelection(name.length());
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

    //将修改后的姓名返回上一个页面
    private void backResult(String name) {
        Intent intent = new Intent();
        // The result carries the name exactly as it was sent to the server.
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void postData(final String name) {
        String url = Define.SaveName;
        Map<String, String> map = new HashMap<>();
        // Sent as the form field userName.
        map.put("userName", name);
        OkHttpUntils.postData(url, "", map, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String result) {
                // Only "1" means saved; a refusal has already been toasted by initPostResult.
                if ("1".equals(result)) {
                    backResult(name);
                }
            }

            @Override
            public void onGetDataFail(String err) {

            }
        });
    }

    /**
     * Both ids are bound to this method, which branches on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.updata:
                // Taken as typed and untrimmed, so spaces around the name are sent too.
                String name = nameEdit.getText().toString();
                // An empty box is refused here with a toast, and nothing is sent.
                if (StringTool.isEmpty(name)) {
                    ToastTool.showToast(this, "请输入姓名");
                    return;
                }
                // The screen stays open until the server answers "1"; any other answer, or a
                // failure, leaves it open.
                postData(name);
                break;
        }
    }
}
