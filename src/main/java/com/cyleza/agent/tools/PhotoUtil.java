package com.cyleza.agent.tools;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @description 图片工具类
 */
public class PhotoUtil {

    /**
     * 把图片存到 MyPicture 文件夹，返回文件路径
     */
    public static String saveToLocal(Bitmap bmp) throws IOException {
        // Named by timestamp like the camera shots, for example 1700000000000.jpg.
        File file = FileUtil.getSaveFile("MyPicture", System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return file.getAbsolutePath();
    }
}
