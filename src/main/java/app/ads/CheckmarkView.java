/*
 * Draws a checkmark as one stroked three-point line and shows only its leading part, the fraction
 * of its length given by progress, so animating progress from 0 to 1 draws the mark in. The color
 * and stroke width setters redraw at once. Progress is a plain field, so whoever changes it must
 * call invalidate.
 */
package app.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

import androidx.core.content.ContextCompat;

import flynal.vpn.fast.secure.connection.R;

public final class CheckmarkView extends View {
    public final int getColor() {
        return this.color;
    }

    public final void setColor(int value) {
        this.color = value;
        this.invalidate();
    }

    public final void setStrokeWidth(float value) {
        this.strokeWidth = value;
        this.invalidate();
    }

    /**
     * Fraction of the path length to draw: 0 draws nothing and 1 draws the whole mark; getSegment
     * clamps the end to the path length.
     */
    public float progress;
    public int color;
    public float strokeWidth;
    public Paint paint;
    public Path path;
    public Path segmentPath;
    public PathMeasure pathMeasure;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        h.h.a.t.k.VpnHelper.cancelAnimatorSafely(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.paint.setColor(this.color);
        // a missing stroke width is derived from the view size and kept
        if(this.strokeWidth <= (float)0) {
            // Example: a 136x100 view gives min 100, and 100/68*6 ≈ 8.82 px. The value is stored,
            // so a later size change keeps it until a positive width is set.
            this.strokeWidth = (float)Math.min(this.getWidth(), this.getHeight()) / (float)68 * (float)6;
        }
        float strokeWidth = this.strokeWidth;
        
        this.paint.setStrokeWidth(strokeWidth);
        this.path.reset();
        
        // The points are inset by the stroke width so the square caps stay inside the view. For
        // 100x100 with width 8.82 the points are (8.82, 55), (38, 91.18) and (91.18, 8.82).
        this.path.moveTo((float)0 + strokeWidth, ((float)this.getHeight() * 0.05F + (float)this.getHeight() / 2));
        this.path.lineTo((float)this.getWidth() * 0.38F, (float)this.getHeight() - strokeWidth);
        this.path.lineTo((float)this.getWidth() - strokeWidth, (float)0 + strokeWidth);
        this.pathMeasure.setPath(this.path, false);
        this.segmentPath.reset();
        
        // The path is rebuilt and measured on each draw. getSegment copies the first
        // progress*length of it into segmentPath, starting with a move so that no line runs from
        // the origin.
        this.pathMeasure.getSegment(0, this.pathMeasure.getLength() * this.progress, this.segmentPath, true);
        canvas.drawPath(this.segmentPath, this.paint);
    }

    public CheckmarkView(Context context) {

        super(context, null);
        this.color = ContextCompat.getColor(this.getContext(), R.color.znJHVwunkvLmmRXKvyqoRuuFJ);
        ContextCompat.getColor(this.getContext(), R.color.rqNFfvZHKUPelRkYlWkaVjpYvla);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.SQUARE);
        this.path = new Path();
        this.segmentPath = new Path();
        this.pathMeasure = new PathMeasure();
    }
}
