/*
 * Sizes a camera texture view to the largest rectangle of a set width:height ratio that fits the
 * space its parent offers. Until both ratio values are nonzero, it takes the full offered space.
 */
package sk.melroza.ocr.kamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {
   public int ratioWidth = 0;
   public int ratioHeight = 0;

   public AutoFitTextureView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
   }

   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      if (this.ratioWidth != 0 && this.ratioHeight != 0) {
         // Example: ratio 4:3 in 1080x1920 gives 1920*4/3=2560, which is more than 1080, so height
         // becomes 3*1080/4=810 and the view measures 1080x810.
         if (width < height * this.ratioWidth / this.ratioHeight) {
            this.setMeasuredDimension(width, this.ratioHeight * width / this.ratioWidth);
         } else {
            this.setMeasuredDimension(height * this.ratioWidth / this.ratioHeight, height);
         }
      } else {
         this.setMeasuredDimension(width, height);
      }
   }

   public void setAspectRatio(int width, int height) {
      // Zero is allowed and switches the view back to the full offered space.
      if (width < 0 || height < 0) {
         throw new IllegalArgumentException("Size cannot be negative.");
      } else {
         this.ratioWidth = width;
         this.ratioHeight = height;
         this.requestLayout();
      }
   }
}
