/*
 * Holds one grid cell's image path and thumbnail. GridItemClickListener reads imagePath to open
 * the full image.
 */
package com.ixtafen.taalgids.model;

import android.graphics.drawable.BitmapDrawable;

/**
 * Thumbnail list item holder
 */
public final class ImageItem {
    public String imagePath = null;
    public BitmapDrawable thumbnail = null;

    public ImageItem() {
    }
}
