/*
 * Scales and places an image by hand so it covers the whole view without distortion, trimming any
 * overflow equally from the left and right or from the bottom. Each frame change and each new
 * image recomputes one reused Matrix through updateMatrix. That method does nothing until the
 * first frame change sets laidOut, so an image set before layout waits for it.
 */
package net.alrebex.nhacso.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

  public CropImageView(Context context) {
    this(context, null);
  }

  public CropImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  // Scales the drawable to fill the view, centered horizontally and aligned to the top
  private void updateMatrix(int layoutWidth, int layoutHeight) {
    if (!laidOut) return;

    Drawable drawable = getDrawable();
    if (drawable == null) return;

    Matrix matrix = this.matrix;

    int dWidth = drawable.getIntrinsicWidth();
    int dHeight = drawable.getIntrinsicHeight();

    float widthRatio = (float) layoutWidth / dWidth;
    float heightRatio = (float) layoutHeight / dHeight;
    // The larger ratio makes the image cover both sides. For example, a 200x100 image in a 400x300
    // view gives ratios 2 and 3, so the scale is 3. Shifting by -100, scaling, then adding 200
    // makes it span x -100 to 500, cutting 100 pixels from each side.
    float actualRatio = Math.max(heightRatio, widthRatio);

    matrix.setTranslate(-dWidth / 2.0f, 0.0f);
    matrix.postScale(actualRatio, actualRatio, 0.0f, 0.0f);
    matrix.postTranslate(layoutWidth / 2.0f, 0.0f);
    setImageMatrix(matrix);
  }

  private boolean laidOut = false;

  @Override
  protected boolean setFrame(int l, int t, int r, int b) {
    boolean changed = super.setFrame(l, t, r, b);
    if (changed) {
      laidOut = true;
      updateMatrix(r - l, b - t);
    }
    return changed;
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    updateMatrix(getWidth(), getHeight());
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    updateMatrix(getWidth(), getHeight());
  }

  @Override
  public void setImageURI(Uri uri) {
    super.setImageURI(uri);
    updateMatrix(getWidth(), getHeight());
  }

  private Matrix matrix = new Matrix();
}
