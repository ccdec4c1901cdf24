/*
 * Reads the saved login token from the test or live preference file, chosen by
 * MyApplication.isDebug, when the splash screen is created. With no token it sends the user to
 * login; otherwise it publishes the token in a static field and loads user data.
 */
package com.cyleza.agent.login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cyleza.agent.R;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.tools.StringTool;

public class SplashActivity extends AppCompatActivity {

    /**
     * This is set here or by LoginActivity after a successful check-in, and other code can read it
     * without going back to preferences.
     */
    public static String MyToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getMyToken();
    }

    /**
     * 获得用户信息
     */
    public void getMyToken(){
        // This local shadows the static field, which is why the assignment below names the class.
        String MyToken = "";
        if(MyApplication.isDebug){
            //测试
            SharedPreferences sharedPreferences = getSharedPreferences("test_data", Activity.MODE_PRIVATE);
            MyToken = sharedPreferences.getString("MyToken","");
        }else{
            //正式
            SharedPreferences sharedPreferences = getSharedPreferences("data", Activity.MODE_PRIVATE);
            MyToken = sharedPreferences.getString("MyToken","");
        }
        // A missing or empty token returns right after starting login, so getUserData runs only
        // with a token set.
        if(StringTool.isEmpty(MyToken)){
            MyApplication.toLoginActivity();
            return;
        }else{
            SplashActivity.MyToken = MyToken;
        }
        MyApplication.getUserData();
    }
}
