package com.CaltaRex.JiyoMusicPlayer.Utility.CustomImageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image shown in a circle: the picture fills the largest circle that fits the view, cropped
 * around its centre. Any drawable works (bitmaps, vectors, colours). A subclass may draw a ring
 * around it by returning a border width and colour.
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private Bitmap bitmap;
    private BitmapShader shader;

    public CircleImageView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Width in pixels of the ring drawn around the image; none here. */
    protected int getBorderWidth() {
        return 0;
    }

    protected int getBorderColor() {
        return 0;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        clearBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        clearBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        clearBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A drawable that is not a bitmap was painted at the old size.
        clearBitmap();
    }

    private void clearBitmap() {
        bitmap = null;
        shader = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        float outerRadius = Math.min(width, height) / 2f;
        int border = getBorderWidth();
        float imageRadius = outerRadius - border;

        if (imageRadius > 0 && loadBitmap(width, height)) {
            // Centre-crop: the picture's shorter side spans the circle's diameter.
            float scale = Math.max(2 * imageRadius / bitmap.getWidth(), 2 * imageRadius / bitmap.getHeight());
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(centerX - bitmap.getWidth() * scale / 2f,
                    centerY - bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(shaderMatrix);
            canvas.drawCircle(centerX, centerY, imageRadius, imagePaint);
        }
        if (border > 0 && outerRadius > 0) {
            borderPaint.setStrokeWidth(border);
            borderPaint.setColor(getBorderColor());
            canvas.drawCircle(centerX, centerY, outerRadius - border / 2f, borderPaint);
        }
    }

    /** Makes the shader for the current drawable; false when there is nothing to draw. */
    private boolean loadBitmap(int viewWidth, int viewHeight) {
        if (shader != null) {
            return true;
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Vectors and colours are painted once, at least as large as the view.
            int width = Math.max(drawable.getIntrinsicWidth(), viewWidth);
            int height = Math.max(drawable.getIntrinsicHeight(), viewHeight);
            if (width <= 0 || height <= 0) {
                return false;
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Rect oldBounds = drawable.copyBounds();
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
            drawable.setBounds(oldBounds);
        }
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setShader(shader);
        return true;
    }
}
