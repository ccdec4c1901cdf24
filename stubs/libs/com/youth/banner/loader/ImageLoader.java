/*
 * A small replacement for com.youth.banner.loader.ImageLoader of the youth Banner library (1.4.x
 * API), which no registry serves. Written from this app's calls: FragmentHomepage.GlideImageLoader
 * extends it and Banner hands each page's image to displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Loads the image at path (here a URL string) into the page's imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
