/*
 * Keeps the application Context in a static field for the static helpers. On start it switches
 * Define to a server address saved in SharedPreferences, when one exists. toLoginActivity and
 * getUserData start activities from that Context, so they add FLAG_ACTIVITY_NEW_TASK. getUserData
 * opens MainActivity only when the info request returns a non-empty result.
 */
package com.cyleza.agent.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyleza.agent.login.LoginActivity;
import com.cyleza.agent.main.MainActivity;
import com.cyleza.agent.mine.ChangeInterfaceActivity;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.tools.ToastTool;

/**
 * 应用入口：全局 Context、登录跳转、获取用户信息后进入首页
 */
public class MyApplication extends Application {

    //true 时使用 test_data 存储，false 时使用 data
    public static boolean isDebug = false;
    //是否显示切换接口入口
    public static boolean isShowInterface = true;

    /**
     * Set in onCreate; the static methods below use it, so calling them before the Application has
     * started would find it null.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        //使用切换接口页面保存的服务器地址
        SharedPreferences sharedPreferences = getSharedPreferences(ChangeInterfaceActivity.PREFS_NAME, MODE_PRIVATE);
        String server = sharedPreferences.getString(ChangeInterfaceActivity.KEY_SERVER, "");
        // An empty or missing saved value leaves the default address set by Define's static block.
        if (!StringTool.isEmpty(server)) {
            Define.setServer(server);
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 跳转到登录页面
     */
    public static void toLoginActivity() {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 用保存的 token 获取用户信息，成功后进入首页
     */
    public static void getUserData() {
        OkHttpUntils.getData(Define.GetCustomerDetailUrl, new OkHttpUntils.SimpleOnGetDataListener() {
            @Override
            public void onGetDataSuccess(String result) {
                //被拒绝时 initJson 返回空串
                if (StringTool.isEmpty(result)) {
                    return;
                }
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onGetDataFail(String error) {
                ToastTool.showToast(context, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 状态栏设为指定颜色，图标为深色
     */
    public static void setStatusBarLightMode(Activity activity, int color) {
        // Below Lollipop nothing changes; setStatusBarColor needs API 21 and the light-icon flag
        // needs API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Translucent status has to be cleared, or the color set next does not show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = window.getDecorView();
                // ORs the flag into the current visibility so flags already set on the decor view
                // are kept.
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
