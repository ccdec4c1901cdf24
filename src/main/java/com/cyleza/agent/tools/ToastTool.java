/*
 * Shows a short toast from any thread. On the main thread it shows at once. From any other thread
 * the same call is posted to a main-looper handler, so it shows later and the caller does not
 * wait.
 */
package com.cyleza.agent.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * @description Toast 工具类，子线程调用时转到主线程显示
 */
public class ToastTool {

    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(final Context context, final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
