/*
 * Answers the system's download-complete broadcast. It asks DownloadManager for the finished
 * file's Uri and opens a package-archive view on it. Any other action, or a download with no file
 * Uri, is ignored without effect.
 */
package com.cyleza.agent.Receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 安装包下载完成后，打开系统安装界面
 */
public class DownLoadCompleteReceiver extends BroadcastReceiver {

    public DownLoadCompleteReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // 只有成功下载完成的任务才有文件 Uri
        Uri uri = downloadManager.getUriForDownloadedFile(id);
        if (uri == null) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because a receiver's Context is not an Activity; the read grant lets
        // the receiving app open the content Uri.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
