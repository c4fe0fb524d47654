/*
 * Saves, loads and deletes bitmap files under one base directory. That directory is a tmp folder
 * on external storage when storage is mounted, otherwise the app's files folder under its package
 * name. File names are appended directly to that path, and a lazily created shared instance
 * creates the directory when constructed.
 */
package com.chinaums.mpos;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.chinaums.mpos.app.MyApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileCache {
    private static final String tmpDirPath = Environment.getExternalStorageDirectory()
            + "/mpos/tmp";

    private static ImageFileCache instance;

    /**
     * Creates the base directory as chosen at this moment; getBaseDir is evaluated again on every
     * later call.
     */
    public ImageFileCache() {
        File file = new File(getBaseDir());
        if (!file.exists())
            file.mkdirs();
    }

    public static ImageFileCache getInstance() {
        if (instance == null)
            instance = new ImageFileCache();
        return instance;
    }

    /**
     * Writes the bitmap as PNG; the quality value 100 is ignored because PNG is lossless. An
     * IOException is dropped, so callers only notice a failed save when loadBitmap later returns
     * null.
     */
    public void saveBitmap(Bitmap bitmap, String filename) {
        // getBaseDir has no trailing separator, so filename should start with "/": "/sig.png"
        // becomes "<base>/sig.png".
        String fullPath = getBaseDir() + filename;
        File bitmapFile = new File(fullPath);
        try {
            if (!bitmapFile.exists())
                bitmapFile.createNewFile();
            FileOutputStream fileOS = new FileOutputStream(bitmapFile);
            BufferedOutputStream buffOS = new BufferedOutputStream(fileOS);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, buffOS);
            buffOS.flush();
            buffOS.close();
        } catch (IOException e) {
        }
    }

    /**
     * Returns null when the file is absent or cannot be decoded.
     */
    public Bitmap loadBitmap(String filename) {
        String fullPath = getBaseDir() + filename;
        Bitmap Image = null;
        if (new File(fullPath).exists()) {
            Image = BitmapFactory.decodeFile(fullPath);
        }

        return Image;
    }

    public void deleteFile(String filename) {
        String fullPath = getBaseDir() + filename;
        File file = new File(fullPath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Recomputed on each call from the current external storage state.
     */
    public static String getBaseDir() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return tmpDirPath;
        } else
            return "/data/data/"
                    + MyApplication.getAppContext().getPackageName()
                    + "/files";

    }

    public static String getDir() {
        return getBaseDir();
    }
}
