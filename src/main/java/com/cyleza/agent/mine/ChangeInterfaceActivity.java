/*
 * Lets the user view and replace the server base address. The screen shows Define.Server in a
 * label and an edit box; saving validates the edited text, stores it, applies it through
 * Define.setServer and then closes.
 */
package com.cyleza.agent.mine;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.tools.ToastTool;

import okhttp3.HttpUrl;

/**
 * 切换接口：显示当前服务器地址，保存新地址后立即生效，下次启动时由 MyApplication 读取
 * （保存在单独的文件中，登录页清除 data/test_data 时不会被清掉）
 */
public class ChangeInterfaceActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Public so that the startup code reads the same file name and key.
     */
    public static final String PREFS_NAME = "interface";
    public static final String KEY_SERVER = "Server";

    TextView nowInterface;
    EditText interfaceEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_interface);
        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorWhile));
        nowInterface = (TextView) findViewById(R.id.now_interface);
        interfaceEdit = (EditText) findViewById(R.id.interface_edit);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.save_interface).setOnClickListener(this);
        nowInterface.setText(Define.Server);
        interfaceEdit.setText(Define.Server);
    }

    @Override
    public void onClick(View view) {
        // Only the back and save views are given this listener.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save_interface:
                saveInterface();
                break;
        }
    }

    /**
     * 保存并立即使用新的服务器地址
     */
    private void saveInterface() {
        // Trimmed, so leading or trailing spaces are neither checked nor saved.
        String server = interfaceEdit.getText().toString().trim();
        if (StringTool.isEmpty(server)) {
            ToastTool.showToast(this, "请输入接口地址");
            return;
        }
        //地址不合法时网络请求会出错，这里先拦下
        if (HttpUrl.parse(server) == null) {
            ToastTool.showToast(this, "接口地址格式不正确");
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_SERVER, server);
        // commit writes synchronously, so the address is on disk before it is applied.
        editor.commit();
        Define.setServer(server);
        // Shows the value Define now holds, though finish closes the screen right after.
        nowInterface.setText(Define.Server);
        ToastTool.showToast(this, "切换成功");
        finish();
    }
}
