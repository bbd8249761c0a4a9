// Stand-in for PictureSelector's v2 API (com.github.LuckSiege.PictureSelector:picture_library, JitPack only; the
// io.github.lucksiege build on Maven Central has the v3 API under other names). Only the members the app calls: the
// picker is the device's own gallery (ACTION_PICK of images), and its result is the picked file's Uri.
// A content Uri's picture is copied into the app's cache, as the real picker hands a readable path.
package com.luck.picture.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.support.AppContextHolder;
import app.support2.GiftFileLoader;

public final class PictureSelector {
    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(fragment, mimeType);
    }

    /** The picked media of a picker's result: the Uri the gallery hands back (a file's path is its real path). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri != null) {
            LocalMedia media = new LocalMedia();
            media.setRealPath("file".equals(uri.getScheme()) ? uri.getPath() : cachedCopy(uri));
            result.add(media);
        }
        return result;
    }

    /** The path of a copy of the Uri's stream in the app's cache (the Uri itself when it can't be read). */
    private static String cachedCopy(Uri uri) {
        Context context = AppContextHolder.INSTANCE.getAppContext();
        try {
            File copy = File.createTempFile("picked", ".jpg", context.getCacheDir());
            GiftFileLoader.Companion.copyStream(context.getContentResolver().openInputStream(uri),
                    new FileOutputStream(copy), copy.getPath());
            return copy.getPath();
        } catch (IOException e) {
            return uri.toString();
        }
    }
}
