/*
 * Signs a user in by phone number and SMS code. A bottom popup picks the area code for mainland
 * China, Hong Kong or Macau. getCode posts the number to request a code and, on success, starts a
 * 60-second resend lock. checkIn posts the number and code and stores the returned token. Both
 * requests run through OkHttp on worker threads and hand their results to a Handler made on the UI
 * thread, so toasts, preference writes and view changes happen there. changeWhere is the shared
 * state that turns the popup choice into the area code both requests send.
 */
package com.cyleza.agent.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyleza.agent.Bean.VerificationCodeBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.mine.ChangeInterfaceActivity;
import com.cyleza.agent.newhouse.RecommendCustomerActivity;
import com.cyleza.agent.tools.EquipmentTool;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.tools.ToastTool;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    //所选地区名称
    @BindView(R.id.tv03)
    TextView tv03;

    @BindView(R.id.customer_name)
    RelativeLayout customerName;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.sendcode)
    TextView sendcode;
    @BindView(R.id.recommendRightNow)
    TextView recommendRightNow;
    //切换成道+852 成道+853
    @BindView(R.id.tv04)
    TextView tv04;
    @BindView(R.id.change_interface)
    TextView changeInterface;

    //切换到哪个地方
    private int changeWhere = 1;


    /**
     * The popup view, its window and the slide-in animation are built together on the first
     * changePhone call and reused after that; they are null until then.
     */
    private View popupView;
    private PopupWindow popupWindow;
    private TranslateAnimation animation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the lookups need the inflated layout.
        ButterKnife.bind(this);
        //初始化时长为1分钟的倒计时+间隔为1秒
        myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);
        // The flag is read only at creation, so a later change shows only once the activity is
        // recreated.
        if(MyApplication.isShowInterface){
            changeInterface.setVisibility(View.VISIBLE);
        }else{
            changeInterface.setVisibility(View.GONE);
        }
    }

    MyCountDownTimer myCountDownTimer;


    @Override
    protected void onResume() {
        super.onResume();
        //删除数据
        if(MyApplication.isDebug){
            //删除数据
            SharedPreferences sharedPreferences = getSharedPreferences("test_data", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.commit();
        }else {
            //删除数据
            SharedPreferences sharedPreferences = getSharedPreferences("data", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.commit();
        }
        //输入框设置为空
        phoneEdit.setText("");
        codeEdit.setText("");
    }

    @OnClick({R.id.change_interface, R.id.customer_name, R.id.recommendRightNow, R.id.sendcode})
    public void onViewClicked(View view) {
        // Only the four ids bound for onViewClicked in the binding class reach this switch.
        switch (view.getId()) {
            case R.id.change_interface:
                //跳转到切换接口页面
                toChangeInterfaceActivity();
                break;
            case R.id.customer_name:
                //切换手机type
                changePhone();
                break;
            case R.id.sendcode:
                //获取验证码
                getCode();
                break;
            case R.id.recommendRightNow:
                //获取下一步
                checkIn();
                break;
        }
    }

    /**
     * 跳转到切换接口页面
     */
    private void toChangeInterfaceActivity(){
        startActivity(new Intent(MyApplication.getContext(), ChangeInterfaceActivity.class));
    }

    /**
     * 检验验证码
     */
    private void checkIn() {
        final VerificationCodeBean verificationCodeBean = new VerificationCodeBean();
        // An empty area-code label ends the attempt silently, before the phone and code checks,
        // which each show a toast.
        if (StringTool.isEmpty(tv04.getText().toString())) {
            return;
        }
        if (StringTool.isEmpty(phoneEdit.getText().toString())) {
            ToastTool.showToast(LoginActivity.this, "请输入电话号码");
            return;
        }
        if (StringTool.isEmpty(codeEdit.getText().toString())) {
            ToastTool.showToast(LoginActivity.this, "请输入验证码");
            return;
        }
        final String url = Define.CheckInUrl;
        // For example, changeWhere 2 (Hong Kong picked) gives "852", and 3 gives "853".
        if (changeWhere == 1) {
            verificationCodeBean.setPhoneAreaCode("86");
        } else if (changeWhere == 2) {
            verificationCodeBean.setPhoneAreaCode("852");
        } else {
            verificationCodeBean.setPhoneAreaCode("853");
        }
        verificationCodeBean.setPhoneNumber(phoneEdit.getText().toString());
        verificationCodeBean.setVerifyCode(codeEdit.getText().toString());

        // By default Gson leaves out bean fields that are still null, so only the values set above
        // reach the JSON.
        Gson gson = new Gson();
        String requestBodyJson = gson.toJson(verificationCodeBean, VerificationCodeBean.class);
        if (StringTool.isEmpty(requestBodyJson)) {
            ToastTool.showToast(MyApplication.getContext(), "数据为空，请重新检验");
            return;
        }
        final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // A Handler made here, on the main thread, runs its posted runnables on the UI thread,
        // while OkHttp calls back on its own worker threads.
        final Handler handler = new Handler();
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        RequestBody requestBody = RequestBody.create(mediaType, requestBodyJson);
        Request request = builder.post(requestBody).build();
        // enqueue returns at once, and the callback may fire after the user has left this screen.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastTool.showToast(MyApplication.getContext(), "网络异常，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the worker thread, because string() does blocking I/O
                // and a body can be consumed only once.
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A body without "extend" or "token" (a rejected code) throws JSONException,
                        // which tells the user that the login failed.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The "extend" value is read as a string and parsed again into its own
                            // object, which holds the token.
                            JSONObject extend = new JSONObject(jsonObject.getString("extend"));
                            String token = extend.getString("token");
                            // Both branches do the same steps and differ only in the file,
                            // test_data or data, chosen as in onResume.
                            if (MyApplication.isDebug) {
                                //删除数据
                                SharedPreferences sharedPreferences = getSharedPreferences("test_data", Activity.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.clear();
                                // commit empties the file first; the same editor then takes the
                                // token, and apply writes it in the background, so the file ends
                                // up holding only MyToken.
                                editor.commit();
                                if (!StringTool.isEmpty(token)) {
                                    editor.putString("MyToken", token);
                                    editor.apply();
                                    // The static field lets other code use the token without
                                    // reading preferences, and it is set before getUserData runs.
                                    SplashActivity.MyToken = token;
                                    MyApplication.getUserData();
                                } else {
                                    ToastTool.showToast(MyApplication.getContext(), "登录失败请重新登陆");
                                    Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                //删除数据
                                SharedPreferences sharedPreferences = getSharedPreferences("data", Activity.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.clear();
                                editor.commit();
                                if (!StringTool.isEmpty(token)) {
                                    editor.putString("MyToken", token);
                                    editor.apply();
                                    SplashActivity.MyToken = token;
                                    MyApplication.getUserData();
                                } else {
                                    ToastTool.showToast(MyApplication.getContext(), "登录失败请重新登陆");
                                    Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            // Every JSONException is thrown while parsing, before any preference
                            // is touched, so a failed parse leaves stored data unchanged.
                            e.printStackTrace();
                            ToastTool.showToast(MyApplication.getContext(), "登录失败请重新登陆");
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Requesting a code needs only the area label and the phone number, not the code field.
        final VerificationCodeBean verificationCodeBean = new VerificationCodeBean();
        if (StringTool.isEmpty(tv04.getText().toString())) {
            return;
        }
        if (StringTool.isEmpty(phoneEdit.getText().toString())) {
            ToastTool.showToast(LoginActivity.this, "请输入电话号码");
            return;
        }
        final String url = Define.SendVerificationCodeUrl;
        if (changeWhere == 1) {
            verificationCodeBean.setPhoneAreaCode("86");
        } else if (changeWhere == 2) {
            verificationCodeBean.setPhoneAreaCode("852");
        } else {
            verificationCodeBean.setPhoneAreaCode("853");
        }
        verificationCodeBean.setPhoneNumber(phoneEdit.getText().toString());
        // Every request carries send level 0 and source "api".
        verificationCodeBean.setSendLevel(0);
        verificationCodeBean.setSendSource("api");
        // The device id comes from EquipmentTool.getIMEI with the application context.
        verificationCodeBean.setSenderDeviceId(EquipmentTool.getIMEI(MyApplication.getContext()));
        EquipmentTool.getIp(LoginActivity.this);
        verificationCodeBean.setSenderIp("");

        Gson gson = new Gson();
        String requestBodyJson = gson.toJson(verificationCodeBean, VerificationCodeBean.class);
        if (StringTool.isEmpty(requestBodyJson)) {
            ToastTool.showToast(MyApplication.getContext(), "数据为空，请重新检验");
            return;
        }
        final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        final Handler handler = new Handler();
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        RequestBody requestBody = RequestBody.create(mediaType, requestBodyJson);
        Request request = builder.post(requestBody).build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only shows a toast; the countdown does not start, so sendcode
                // stays clickable.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastTool.showToast(MyApplication.getContext(), "请求失败，请重新获取");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only resultCode 1 counts as sent and starts the timer; initPostResult shows the
                // server's message for any other status.
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("1".equals(StringTool.initPostResult(result))) {
                            ToastTool.showToast(MyApplication.getContext(), "发送成功");
                            myCountDownTimer.start();
                        }
                    }
                });
            }
        });
    }

    /************************************
     * 蒙版效果 popupindow
     *************************************/
    private void lightoff() {
        // Alpha 0.3 dims the activity window behind the popup, which has a window of its own,
        // until lighton restores 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    private void changePhone() {
        // Both keyboards are hidden first so the soft keyboard does not cover the popup anchored
        // at the bottom.
        RecommendCustomerActivity.hideKeyboard(LoginActivity.this, phoneEdit);
        RecommendCustomerActivity.hideKeyboard(LoginActivity.this, codeEdit);
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.popupindow_change_phone_layout, null);
            popupWindow = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dismiss listener restores brightness on every way the popup closes: an option
            // click, a tap outside or the back key.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // On older platform versions a popup needs a background for outside taps to close it;
            // together with focusable and outside-touchable, both taps and back dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // The view slides from one full parent height below (y 1.0) up to its place (y 0) in
            // 200 ms, speeding up as it goes.
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);
            //切换到中国香港。中国澳门。中国大陆
            popupView.findViewById(R.id.china).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeWhere = 1;
                    tv04.setText("+86          ");
                    tv03.setText("中国大陆");
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        lighton();
                    }
                }
            });
            popupView.findViewById(R.id.hongkong).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeWhere = 2;
                    tv04.setText("+852        ");
                    tv03.setText("中国香港");
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        lighton();
                    }
                }
            });
            popupView.findViewById(R.id.macau).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeWhere = 3;
                    tv04.setText("+853        ");
                    tv03.setText("中国澳门");
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        lighton();
                    }
                }
            });
        }
        // Each call shows the popup bottom-centred over parent_layout, then starts the slide and
        // dims the window.
        popupWindow.showAtLocation((View) findViewById(R.id.parent_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
        lightoff();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls from writing to sendcode once the activity is
        // gone.
        myCountDownTimer.cancel();
    }

    /**
     * 定义一个倒计时的内部类
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // With clickable off, taps on sendcode reach no listener, so no new code can be
            // requested until onFinish. For example, 59,400 ms left shows 59 seconds, because
            // integer division rounds down.
            sendcode.setClickable(false);//设置不能点击
            sendcode.setText("(" + millisUntilFinished / 1000 + "秒)重新发送");//设置倒计时时间
        }

        @Override
        public void onFinish() {
            // Restoring the label and clickability lets the user ask for another code.
            sendcode.setText("重新获取");//重新获取
            sendcode.setClickable(true);//按钮可用
        }
    }
}
