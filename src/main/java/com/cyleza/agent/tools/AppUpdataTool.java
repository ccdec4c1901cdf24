/*
 * Static helpers that report the device API level and this app's version name, either as stored or
 * with its dots removed, and that leave the app. The version lookups go through PackageManager for
 * the app's own package and return an empty string if the lookup throws.
 */
package com.cyleza.agent.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cyleza.agent.app.MyApplication;

public class AppUpdataTool {
	/**
	 * 获取当前安卓版本
	 */
	public static String getSdkVersion() {
		String sdkVerson = Build.VERSION.SDK_INT + "";
		return sdkVerson;
	}

	/**
	 * 获取当前应用程序的版本号（去掉点号）
	 */
	public static String getVersionName(Context context) {
		String version = "";
		try {
			// ---get the package info---
			// 获取包管理服务
			PackageManager pm = context.getPackageManager();
			String pgName = context.getPackageName();
			int flag = 0;
			PackageInfo pi = pm.getPackageInfo(pgName, flag);
			String versionName = pi.versionName;
			if (!StringTool.isEmpty(versionName)) {
				// The dot is escaped because split takes a regex; "1.2.3" becomes the pieces 1, 2
				// and 3, which are joined into "123".
				String[] split = versionName.split("\\.");
				for (int i = 0; i < split.length; i++) {
					version += split[i];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 获取当前应用程序的版本号
	 */
	public static String getVersionNameAndPoint(Context context) {
		String version = "";
		try {
			// ---get the package info---
			// 获取包管理服务
			PackageManager pm = context.getPackageManager();
			String pgName = context.getPackageName();
			int flag = 0;
			PackageInfo pi = pm.getPackageInfo(pgName, flag);
			version = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 退出软件
	 */
	public static void killApp() {
		// On API levels above ECLAIR_MR1, the app opens the home screen and then ends its process
		// with System.exit. On older levels, it asks ActivityManager to restart its own package
		// instead.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			// NEW_TASK is needed because the activity is started from the application context
			// rather than from an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MyApplication.getContext().startActivity(intent);
			System.exit(0);

		} else {
			ActivityManager am = (ActivityManager) MyApplication.getContext()
					.getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(MyApplication.getContext().getPackageName());
		}
	}

}
