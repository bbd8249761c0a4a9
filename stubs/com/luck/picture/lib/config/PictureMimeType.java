// Stand-in for PictureSelector's v2 PictureMimeType (see PictureSelector): the gallery's image type.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
