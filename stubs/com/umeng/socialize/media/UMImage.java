// Stand-in for Umeng share (com.umeng.socialize.media.UMImage): an image to share, from a drawable resource, a file or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {

    /** How the image is made smaller before it is handed to the platform. */
    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    private final Context context;
    private final int resId;
    private final File file;
    private final Bitmap bitmap;
    private CompressStyle compressStyle = CompressStyle.SCALE;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this(context, resId, null, null);
    }

    public UMImage(Context context, File file) {
        this(context, 0, file, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(context, 0, null, bitmap);
    }

    /**
     * The source, compress settings and thumb are only stored here and never read, compressed or
     * sent, unlike Umeng's UMImage during a share.
     */
    private UMImage(Context context, int resId, File file, Bitmap bitmap) {
        this.context = context;
        this.resId = resId;
        this.file = file;
        this.bitmap = bitmap;
    }

    public CompressStyle getCompressStyle() {
        return compressStyle;
    }

    public void setCompressStyle(CompressStyle compressStyle) {
        this.compressStyle = compressStyle;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public void setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
