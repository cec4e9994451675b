// Stand-in for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageView (not available here): loads a Uri and crops the largest centred region of the set aspect ratio; no drag handles.
package com.theartofdev.edmodo.cropper;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image view that shows a picture loaded from a content/file Uri and frames the part that
 * {@link #getCroppedImage()} returns: with a fixed aspect ratio, the largest region of that ratio
 * centred in the picture; otherwise the whole picture. The area outside the frame is dimmed.
 */
public class CropImageView extends AppCompatImageView {

    private static final String TAG = "CropImageView";
    /** Longest side kept after decoding, so large camera photos do not exhaust memory. */
    private static final int MAX_DECODE_SIDE = 2048;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frameRect = new RectF();

    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio = false;

    /** The loaded picture, or null until a load has finished. */
    private Bitmap bitmap;
    /** Bumped on each load so a slower, older load cannot replace a newer picture. */
    private int loadToken = 0;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(Color.argb(140, 0, 0, 0));
        dimPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Sets the width:height ratio used when the aspect ratio is fixed. Non-positive values are ignored. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) return;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        invalidate();
    }

    /** true: crop to the set aspect ratio; false: the crop is the whole picture. */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        invalidate();
    }

    /**
     * Decodes the picture on a background thread (down-sampled, EXIF rotation applied) and shows
     * it on the main thread. A picture that cannot be read leaves the view empty.
     */
    public void setImageUriAsync(final Uri uri) {
        final int token = ++loadToken;
        bitmap = null;
        setImageDrawable(null);
        if (uri == null) return;
        final ContentResolver resolver = getContext().getApplicationContext().getContentResolver();
        new Thread(() -> {
            Bitmap loaded = null;
            try {
                loaded = decode(resolver, uri);
            } catch (IOException | RuntimeException | OutOfMemoryError e) {
                Log.e(TAG, "load failed: " + uri, e);
            }
            final Bitmap result = loaded;
            mainHandler.post(() -> {
                if (token != loadToken) return;
                bitmap = result;
                setImageBitmap(result);
            });
        }, "CropImageView-load").start();
    }

    /**
     * The cropped picture at the loaded bitmap's resolution, or null when no picture is loaded.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        Rect r = cropRect(bitmap.getWidth(), bitmap.getHeight());
        if (r.left == 0 && r.top == 0 && r.width() == bitmap.getWidth() && r.height() == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    /** Largest centred region of the aspect ratio inside w x h, or all of it when not fixed. */
    private Rect cropRect(int w, int h) {
        if (!fixedAspectRatio) return new Rect(0, 0, w, h);
        int cw = w;
        int ch = (int) ((long) w * aspectRatioY / aspectRatioX);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * aspectRatioX / aspectRatioY);
        }
        cw = Math.max(1, Math.min(cw, w));
        ch = Math.max(1, Math.min(ch, h));
        int left = (w - cw) / 2;
        int top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || !fixedAspectRatio) return;
        // Map the crop region from bitmap pixels to view coordinates.
        frameRect.set(cropRect(bitmap.getWidth(), bitmap.getHeight()));
        getImageMatrix().mapRect(frameRect);
        frameRect.offset(getPaddingLeft(), getPaddingTop());
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, frameRect.top, dimPaint);
        canvas.drawRect(0, frameRect.bottom, w, h, dimPaint);
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, dimPaint);
        canvas.drawRect(frameRect.right, frameRect.top, w, frameRect.bottom, dimPaint);
        canvas.drawRect(frameRect, framePaint);
    }

    private static Bitmap decode(ContentResolver resolver, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) return null;
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;

        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap decoded;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) return null;
            decoded = BitmapFactory.decodeStream(in, null, opts);
        }
        if (decoded == null) return null;

        int degrees = 0;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in != null) {
                degrees = new ExifInterface(in).getRotationDegrees();
            }
        } catch (IOException | RuntimeException ignored) {
            // No readable EXIF data: keep the picture as decoded.
        }
        if (degrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), m, true);
            if (rotated != decoded) decoded.recycle();
            decoded = rotated;
        }
        return decoded;
    }
}
