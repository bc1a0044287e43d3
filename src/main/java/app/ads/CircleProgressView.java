/*
 * Draws one stroked arc that starts at twelve o'clock and sweeps clockwise by sweepAngle degrees,
 * a full ring by default, in the chosen color; each setter invalidates the view so it redraws.
 */
package app.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class CircleProgressView extends View
{
	public int color;
	public float strokeWidth;
	public float sweepAngle;
	public final Paint paint;

	public CircleProgressView(Context context)
	{
		super(context, null);
		// -1 is the ARGB int 0xFFFFFFFF, opaque white.
		this.color = -1;
		this.sweepAngle = 360.0F;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.paint.setStyle(Paint.Style.STROKE);
	}

	public final int getColor()
	{
		return this.color;
	}

	public final void setColor(int color)
	{
		this.color = color;
		this.invalidate();
	}

	public final void setStrokeWidth(float strokeWidth)
	{
		this.strokeWidth = strokeWidth;
		this.invalidate();
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		h.h.a.t.k.VpnHelper.cancelAnimatorSafely(null);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		this.paint.setColor(this.color);

		// without an explicit width the stroke scales with the view size
		if (strokeWidth <= 0)
		{
			// For a 284 by 300 view this gives 284 / 142 * 5 = 10 pixels. The result is written
			// back to the field, so later draws keep it even after a resize.
			strokeWidth = Math.min(getWidth(), getHeight());
			strokeWidth /= 142;
			strokeWidth *= 5;
		}
		this.paint.setStrokeWidth(this.strokeWidth);

		// Insetting the bounds by half the stroke keeps the whole stroke inside the view instead
		// of clipping its outer half.
		float halfStroke = this.paint.getStrokeWidth() / 2.0F;
		float left = 0.0F + halfStroke;
		halfStroke = this.paint.getStrokeWidth() / 2.0F;
		float top = 0.0F + halfStroke;
		float width = (float) this.getWidth();
		float height = (float) this.getHeight();
		float quarterTurn = (float) 90;
		// Starting at -90 puts the arc's start at the top, since drawArc measures 0 degrees at
		// three o'clock and positive angles clockwise.
		canvas.drawArc(left, top, width - left, height - top, -quarterTurn, this.sweepAngle, false, this.paint);
	}
}
