/*
 * Shows the picture saved at the "path" extra; confirm uploads it as the agent's avatar and, when
 * the server replies with success, returns the path as "ImagePath" with RESULT_OK. The back button
 * closes without setting a result.
 */
package com.cyleza.agent.mine;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.login.SplashActivity;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.tools.ToastTool;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ImageFilterActivity extends AppCompatActivity {

    private ImageView back;
    private ImageView image;
    private TextView confirm;
    /**
     * Launch intent, kept from onCreate; backResult builds its own result intent under the same
     * name.
     */
    private Intent intent;
    /**
     * Local file path from the "path" extra; it is displayed, uploaded and returned unchanged.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_filter);
        MyApplication.setStatusBarLightMode(this, getResources().getColor(R.color.colorWhile));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        back = findViewById(R.id.back);
        image = findViewById(R.id.image);
        confirm = findViewById(R.id.confirm);
        intent = getIntent();
        path = intent.getStringExtra("path");
        // BitmapFactory.decodeFile returns null when the file is missing or is not a decodable
        // image, which leaves the view empty.
        image.setImageBitmap(BitmapFactory.decodeFile(path));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new upload.
                uploadAvatar();
            }
        });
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

    //将头像路径返回上一个页面
    private void backResult() {
        Intent intent = new Intent();
        intent.putExtra("ImagePath", path);
        // The caller gets back the same path it passed in, now with RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 上传头像：表单里文件字段名为 file，带 token 头
     */
    private void uploadAvatar() {
        File file = new File(path);
        // Created on the UI thread, so the posts below run the result handling on the main thread;
        // OkHttp calls back on a worker thread.
        final Handler handler = new Handler();
        // A new client is built for each upload.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        // One form part named file carries the file's bytes under the file's own name, labelled
        // image/jpeg whatever the file's actual type.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Request.Builder builder = new Request.Builder();
        builder.url(Define.UploadAvatar);
        // Without a stored token, the request goes out with no token header.
        if (SplashActivity.MyToken != null) {
            builder.header("token", SplashActivity.MyToken);
        }
        Request request = builder.post(requestBody).build();
        // Runs asynchronously, so confirm returns at once and the screen stays unchanged until a
        // reply or a failure arrives.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the application context, so the toast does not depend on this
                        // activity still being shown.
                        ToastTool.showToast(MyApplication.getContext(), "上传失败，请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full here, on the worker thread, because it can be read only
                // once and not on the main thread; a reply with any HTTP status reaches this point
                // and is judged by initPostResult.
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // initPostResult answers "1" on success and has toasted any refusal.
                        if ("1".equals(StringTool.initPostResult(result))) {
                            backResult();
                        }
                    }
                });
            }
        });
    }
}
