/*
 * Draws a translucent shadow over the whole view except a rectangular scan window, then draws a
 * finder bitmap on top, fitted and centred inside that window with an inset on every side. The
 * window comes from setScanWindowLocation, which RayView calls from its layout. Each draw records
 * where the bitmap landed in imageTop and imageBottom. RayView reads these back through
 * getImageTopOffset and getImageActualHeight, so they are zero until a draw with a loaded bitmap
 * has happened.
 */
package com.norvefen.cgm.view.widget.scan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.norvefen.cgm.R;

public class FinderView extends View {
  /**
   * Window edges are in this view's own pixel coordinates; inset is the gap kept between the
   * window and the bitmap on each side.
   */
  public int windowLeft;
  public int windowTop;
  public int windowRight;
  public int windowBottom;
  public int inset;

  public int shadowColor;
  public int backgroundImageResId;

  public Bitmap backgroundImage;//背景
  public Paint paint;

  /**
   * Vertical bounds of the bitmap as last drawn; both stay 0 until drawBackgroundImage runs with a
   * bitmap, and keep their old values after it is cleared.
   */
  public int imageTop;
  public int imageBottom;

  public FinderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public FinderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public final void init(Context context, AttributeSet attrs) {
    initAttributes(context, attrs);
    // With all window edges at 0 the bottom shadow box would cover the whole view, so it stays
    // hidden until setScanWindowLocation supplies real edges.
    setVisibility(INVISIBLE);
    // Reads backgroundImageResId, so it must run after initAttributes.
    loadBackgroundImage(context);

    paint = new Paint();
    paint.setAntiAlias(true);
  }

  public final void initAttributes(Context context, AttributeSet attrs) {
    if (attrs != null) {
      // Without attrs, shadowColor and backgroundImageResId keep their field defaults of 0.
      final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.scan);
      shadowColor = typedArray.getColor(1,0x96000000);
      backgroundImageResId = typedArray.getResourceId(0, R.drawable.ic_finder);
      typedArray.recycle();
    }
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);

    drawShadow(canvas);
    drawBackgroundImage(canvas);
  }

  /**
   * Draw the dark transparent areas around the scan window.
   */
  public final void drawShadow(Canvas canvas) {
    paint.setColor(shadowColor);

    // Top shadow box ---------
    canvas.drawRect(0, 0, getWidth(), windowTop, paint);

    // Left-middle shadow box ---------
    canvas.drawRect(0, windowTop, windowLeft, windowBottom, paint);

    // Right-middle shadow box ---------
    canvas.drawRect(windowRight, windowTop, getWidth(), windowBottom, paint);

    // Bottom shadow box ---------
    canvas.drawRect(0, windowBottom, getWidth(), getHeight(), paint);
  }

  public final void drawBackgroundImage(Canvas canvas) {
    if (backgroundImage == null) {
      return;
    }

    // The paint still carries the shadow color's alpha from drawShadow, so it is reset to opaque
    // or the bitmap would be drawn translucent.
    paint.setAlpha(255);

    int srcWidth = backgroundImage.getWidth();
    int srcHeight = backgroundImage.getHeight();

    Rect srcRect = new Rect(0, 0, srcWidth, srcHeight);

    int dstWidth = (windowRight - windowLeft) - 2 * inset;
    int dstHeight = (windowBottom - windowTop) - 2 * inset;

    float srcAspectRatio =(float) srcWidth /srcHeight;
    float dstAspectRatio = (float) dstWidth /dstHeight;
    int dstVOffset = 0;
    int dstHOffset = 0;
    // Keeps the bitmap's aspect ratio and centres it on the spare axis: a 200x100 bitmap in a
    // 300x300 box has ratio 2.0 > 1.0, so height becomes 300/2 = 150 and the top moves down by
    // (300-150)/2 = 75.
    if (srcAspectRatio > dstAspectRatio) {
      int tmpDstHeight = (int) (dstWidth / srcAspectRatio);
      dstVOffset = (dstHeight - tmpDstHeight)/2;
      dstHeight = tmpDstHeight;
    } else {
      int tmpDstWidth = (int) (dstHeight * srcAspectRatio);
      dstHOffset = (dstWidth - tmpDstWidth)/2;
      dstWidth = tmpDstWidth;
    }

    int dstLeft = windowLeft + inset + dstHOffset;
    int dstTop = windowTop + inset + dstVOffset;
    int dstRight = dstLeft + dstWidth;
    int dstBottom = dstTop + dstHeight;

    // Update the actual bounds of the finder image
    imageTop = dstTop;
    imageBottom = dstBottom;

    Rect dstRect = new Rect(dstLeft, dstTop, dstRight, dstBottom);

    canvas.drawBitmap(backgroundImage, srcRect, dstRect, paint);
  }

  public final void loadBackgroundImage(Context context) {
    // The result may be null, which makes drawBackgroundImage skip the bitmap.
    backgroundImage = BitmapFactory.decodeResource(context.getResources(), backgroundImageResId);
  }

  public void clearBackgroundImage() {
    if (backgroundImage != null) {
      // The field is nulled right after, so drawBackgroundImage's null check keeps the recycled
      // bitmap from being drawn; the next draw shows only the shadow.
      backgroundImage.recycle();
      backgroundImage = null;
    }

    invalidate();
  }

  /**
   * Gets the height (in pixels) of the actual finder image.
   *
   * @return The height (in pixels) of the finder image.
   */
  public int getImageActualHeight() {
    return imageBottom - imageTop;
  }

  /**
   * Gets the distance (offset) between the top of
   * the scan window and the top of the finder image.
   *
   * @return The distance between the top of the scan window and the top of the finder image.
   */
  public int getImageTopOffset() {
    return imageTop - windowTop;
  }

  public void setBackgroundImage(int resId) {
    backgroundImageResId = resId;
    loadBackgroundImage(getContext());
    // The new bitmap's fitted bounds, and so imageTop and imageBottom, change at the next draw.
    requestLayout();
    invalidate();
  }

  public void setScanWindowLocation(int left, int top, int right, int bottom, int inset) {
    windowLeft = left;
    windowTop = top;
    windowRight = right;
    windowBottom = bottom;
    this.inset = inset;
    // Shown only once real edges are set; invalidate redraws the shadow and bitmap around them.
    invalidate();
    setVisibility(VISIBLE);
  }

  public void setShadowColor(int color) {
    // Used from the next draw onward.
    shadowColor = color;
  }
}
