/*
 * Queues APK downloads with the system DownloadManager using the context given at construction,
 * and can cancel a queued task by the id that download returned.
 */
package com.cyleza.agent.tools;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class DownloadManagerUtil {

	private Context mContext;

	public DownloadManagerUtil(Context context) {
		mContext = context;
	}

	/**
	 * @param url
	 *            下载的链接地址
	 * @param title
	 *            标题
	 * @param Description
	 *            内容
	 * @return 下载任务id
	 */
	public long download(String url, String title, String Description) {
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		// The download runs only over Wi-Fi, so it stays pending on mobile data.
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// The file is written to the app's external files Downloads folder, and the title doubles
		// as the file name.
		request.setDestinationInExternalFilesDir(mContext,
				Environment.DIRECTORY_DOWNLOADS, title);
		request.setTitle(title);
		request.setDescription(Description);
		request.setMimeType("application/vnd.android.package-archive");

		DownloadManager download = (DownloadManager) mContext
				.getSystemService(Context.DOWNLOAD_SERVICE);

		return download.enqueue(request);
	}

	public void clearCurrentTask(long downloadId) {
		DownloadManager downloadManager = (DownloadManager) mContext
				.getSystemService(Context.DOWNLOAD_SERVICE);
		try {
			// Removing a task cancels it and deletes any file it produced; an unknown id is caught
			// and logged.
			downloadManager.remove(downloadId);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

}
