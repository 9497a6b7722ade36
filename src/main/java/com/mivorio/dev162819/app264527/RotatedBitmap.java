/*
 * Pairs a bitmap with a rotation in degrees and caches the size of the box that bounds the bitmap
 * after that rotation.
 */
package com.mivorio.dev162819.app264527;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
    int rotatedWidth;
    int height;
    int width;
    int rotatedHeight;
    int rotation;
    Bitmap bitmap;

    public RotatedBitmap() {
        this.rotation = 0;
        this.setBitmap(null);
    }

    /**
     * Rotates the bitmap's rectangle around its centre and takes the width and height of the
     * mapped bounds. For example, 100x50 at 90 degrees gives 50x100, and at 45 degrees it gives
     * 106x106 after truncation.
     */
    final void updateRotatedSize() {
        Matrix matrix = new Matrix();
        int halfWidth = this.width / 2;
        int halfHeight = this.height / 2;
        matrix.preTranslate(-halfWidth, -halfHeight);
        matrix.postRotate(this.rotation);
        matrix.postTranslate(halfWidth, halfWidth);
        RectF bounds = new RectF(0.0F, 0.0F, this.width, this.height);
        matrix.mapRect(bounds);
        this.rotatedWidth = (int)bounds.width();
        this.rotatedHeight = (int)bounds.height();
    }

    public final void setBitmap(Bitmap bmp) {
        this.bitmap = bmp;
        // A null bitmap leaves the earlier width, height and rotated sizes as they were.
        if(this.bitmap != null) {
            this.width = this.bitmap.getWidth();
            this.height = this.bitmap.getHeight();
            this.updateRotatedSize();
        }

    }
}
