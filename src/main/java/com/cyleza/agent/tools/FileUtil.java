/*
 * File helpers for external storage: recursive deletion, external storage path lookup, folder and
 * file creation under the storage root, and saving a bitmap to the gallery. Gallery saving runs on
 * its own thread. It picks the first existing folder among DCIM/Camera and DCIM, or else a folder
 * it creates, writes a JPEG there, asks the media scanner to index it and shows a toast. The
 * deletion methods call one another, with deleteDirectory recursing into subfolders.
 */
package com.cyleza.agent.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.cyleza.agent.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件工具类
 *
 */
public class FileUtil {
    @SuppressWarnings("unused")
    private static final String TAG = "FileUtil";

    /**
     * 删除文件，可以是单个文件或文件夹
     *
     * @return 是否删除成功
     */
    public static boolean deleteFolder(String fileName) {
        File file = new File(fileName);
        // A missing path returns false; otherwise the file-or-folder check sends it to the
        // matching delete method.
        if (!file.exists()) {
            return false;
        } else {
            if (file.isFile()) {
                return deleteFile(fileName);
            } else {
                return deleteDirectory(fileName);
            }
        }
    }

    /**
     * 删除单个文件
     *
     * @param fileName 被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.isFile() && file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * 删除目录及目录下的文件
     *
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String dirPath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dirPath.endsWith(File.separator)) {
            // A trailing separator is added so "a/b" and "a/b/" resolve to the same folder.
            dirPath = dirPath + File.separator;
        }
        File dirFile = new File(dirPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                // Deletion stops at the first child that fails, so the children deleted before it
                // stay deleted and the folder itself is kept.
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            } // 删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag)
            return false;
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取SD卡路径
     *
     * @return SD卡路径
     */
    public static String getSDPath() {
        // Returns an empty string when external storage is not mounted, so callers must check for
        // "" before building paths.
        String sdDir = "";
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory().toString();
        }
        return sdDir;
    }

    public static void saveImageToGallery(Context context, Bitmap bmp) {
        new SaveImageThread(context, bmp).start();
    }

    static class SaveImageThread extends Thread {
        Bitmap bmp;
        Context context;

        public SaveImageThread(Context c, Bitmap b) {
            bmp = b;
            context = c;
        }

        /**
         * Set by checkGalleryPath and read by run to choose which toast text to show.
         */
        public boolean otherFile = false;

        /**
         * Tries DCIM/Camera, then DCIM, then a folder named "xfj" at the storage root, creating
         * that last folder when it is absent.
         */
        private String checkGalleryPath() {
            String galleryPath = Environment.getExternalStorageDirectory()
                    + File.separator + Environment.DIRECTORY_DCIM + File.separator
                    + "Camera";
            if (!checkFileExit(galleryPath)) {
                galleryPath = Environment.getExternalStorageDirectory()
                        + File.separator + Environment.DIRECTORY_DCIM;
                otherFile = false;
                if (!checkFileExit(galleryPath)) {
                    galleryPath = Environment.getExternalStorageDirectory()
                            + File.separator + "xfj";
                    File file = new File(galleryPath);
                    if (file.exists() == false && file.isDirectory() == false) {
                        file.mkdir();
                    }
                    otherFile = true;
                }
            }
            Log.i("saveImage", "" + galleryPath);
            return galleryPath;
        }

        @Override
        public void run() {
            String cameraPath = checkGalleryPath();
            long dataTake = System.currentTimeMillis();
            // The name has one-second precision, so two saves within the same second share a name
            // and the second overwrites the first.
            String jpegName = new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date(dataTake)) + ".jpg";
            File file = new File(cameraPath, jpegName);
            FileOutputStream fos = null;
            try {

                fos = new FileOutputStream(file);
                // Quality 100 is the maximum JPEG quality the Bitmap API accepts.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                // 其次把文件插入到系统图库

                Intent intent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);

                if (otherFile) {

                    ToastTool.showToast(MyApplication.getContext(), "图片已保存至"
                            + cameraPath + "文件夹");
                } else {
                    ToastTool.showToast(MyApplication.getContext(), "已保存到系统相册");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("saveImage", "保存失败");
                ToastTool.showToast(MyApplication.getContext(), "保存失败");
            } finally {
                // The stream is flushed and closed whether or not the write succeeded.
                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                    this.interrupt();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }

    }

    private static boolean checkFileExit(String path) {
        File file = new File(path);
        if (file.exists()) {
            Log.i("saveImage", "exists=" + file.exists());
            return true;
        } else {
            Log.i("saveImage", "exists=" + file.exists());
            return false;
        }
    }

    /**
     * 获取存储目录
     */
    public static String getSavePath(String path) {
        return getSaveFolder(path).getAbsolutePath();
    }

    /**
     * 获取存储目录File
     */
    public static File getSaveFolder(String path) {
        // Builds a path like "<storage root>/<path>/" and creates any missing folders each time it
        // is called; the File is returned even if that creation fails.
        File file = new File(getSDCardPath() + File.separator + path
                + File.separator);
        file.mkdirs();// 创建文件夹
        return file;
    }

    /**
     * 获取SD卡路径
     */
    public static String getSDCardPath() {
        File sdcardDir = Environment.getExternalStorageDirectory();
        return sdcardDir.getAbsolutePath();
    }

    /**
     * 获取存储文件
     */
    public static File getSaveFile(String parentPath, String fileName) {
        File file = new File(getSavePath(parentPath) + File.separator
                + fileName);
        try {
            // Creates an empty file only when none exists, so an existing file keeps its contents;
            // on IOException the File is still returned.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
