/*
 * Returns the status bar height in pixels, read from the platform's "status_bar_height" dimension
 * through the application context.
 */
package com.cyleza.agent.tools;

import com.cyleza.agent.app.MyApplication;

/**
 *@description  设备维度数据获取类
 */
public class WindowDataTool {

    /*
        获取状态栏高度
     */
    public static int getStatusBarHeight(){
        int result = 0;
        int resourceId = MyApplication.getContext().getResources().
                getIdentifier("status_bar_height","dimen","android");
        // getIdentifier returns 0 when no such resource exists, and the method then returns 0.
        if (resourceId > 0){
            result = MyApplication.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


}
