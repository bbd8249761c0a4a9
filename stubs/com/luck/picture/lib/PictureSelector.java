// Stand-in for PictureSelector's v2 API (com.github.LuckSiege.PictureSelector:picture_library, JitPack only; the
// io.github.lucksiege build on Maven Central has the v3 API under other names). Only the members the app calls: the
// picker is the device's own gallery (ACTION_PICK of images), and its result is the picked file's Uri.
package com.luck.picture.lib;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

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
            media.setRealPath("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
            result.add(media);
        }
        return result;
    }
}
