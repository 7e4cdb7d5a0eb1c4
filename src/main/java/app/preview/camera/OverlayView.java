/*
 * Image view that fills its public path with a translucent colour on top of what the image view
 * draws, sizing itself from its measure specs the same way CameraPreview does.
 */
package app.preview.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.ImageView;

public class OverlayView extends ImageView {
    
    public Paint paint = null;
    public Path path = null;

    public OverlayView(Context context) {
        super(context);    
        path = new Path();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // An alpha of 70 out of 255 keeps the content underneath visible.
        paint.setColor(Color.argb(70, 0, 204, 255));
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(
                resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec)
        );
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path starts empty, so nothing is drawn until a contour is added and the view is
        // redrawn.
        if (!path.isEmpty())
            canvas.drawPath(path, paint);
    }
}
