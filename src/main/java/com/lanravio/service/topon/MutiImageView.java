/*
 * Lays out a horizontal row of ad images that share the row's width equally. setImages replaces
 * any earlier images with one padded ATNativeImageView per URL. Each image's height is derived
 * from the screen width, the image count and an aspect ratio.
 */
package com.lanravio.service.topon;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.anythink.nativead.api.ATNativeImageView;

import java.util.List;

import app.support.ScreenUtils;

public class MutiImageView extends LinearLayout {

    /**
     * 5 dp converted to pixels, applied on all four sides of each image.
     */
    int padding;

    public MutiImageView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        padding = ScreenUtils.dp2px(5.0F);
    }

    /**
     * @param fixedWidth 图片宽度，不大于0时按默认比例计算高度
     * @param fixedHeight 图片高度
     */
    public void setImages(List<String> images,int fixedWidth,int fixedHeight) {
        // 默认按 1024 * 600 的比例计算高度，宽度由所有图片均分
        removeAllViews();
        // An empty list adds no views, so the division by count below is never reached.
        int count = images.size();
        for (String imgUrl : images) {
            int width = getResources().getDisplayMetrics().widthPixels;
            ATNativeImageView imageView = new ATNativeImageView(getContext());
            imageView.setImage(imgUrl);
            imageView.setPadding(padding,padding,padding,padding);
            // Width 1080 px with 2 images gives 1080 * 600 / 2 / 1024 = 316 px after integer
            // division; weight 1 splits the row evenly.
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 600 / count / 1024);
            if (fixedWidth > 0 && fixedHeight > 0){
                // Both sizes must be positive to override the default. For example, 1080 px with 2
                // images at 1200x627 gives 1080 * 627 / 2 / 1200 = 282 px.
                layoutParams.height = width * fixedHeight / count / fixedWidth;
            }
            layoutParams.weight = 1;
            addView(imageView, layoutParams);
        }
    }
}
