package com.norlebex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norlebex.control.MyUtils;
import com.norlebex.thermostat.R;

import java.util.ArrayList;

/**
 * 48 half-hour bars of a 196 heating program with three levels: 0 frost, 1 economy, 2 comfort
 * (bar heights 1/3, 2/3 and the full column). Beside the bars: the three temperatures with the
 * t1/t2/t3 icons. A tap in the bottom, middle or top third of a column changes that bar the way
 * the program screens do (top: 2 to 1, else 2; middle: 1 to 0, else 1; bottom: 0 to 1, else 0)
 * and reports (index, value before the tap, third 0/1/2).
 */
public class BarViewBeSmart196 extends View {
    private static final int BAR_NUMBER = 48;
    private String[] titles = new String[]{"Frost", "Econ", "Comf"};
    private int[] values = new int[BAR_NUMBER];
    /**
     * Full-column hit rectangles, rebuilt whenever the size changes.
     */
    private ArrayList<RectF> rectFlists = new ArrayList<RectF>();
    private OnBarClickListener mOnBarClickListener;
    private Paint barPaint, textPaint, dashPaint;
    private Bitmap[] icons;
    private float Pading, LeftTextWidth, leftIconWidth, bottomTextHeight, BAR_SIDE_MARGIN;
    /**
     * Left edge of the first bar, y of the axis, height of the full column.
     */
    private float YaxisPosition, XaxisPosition, TotalBarHeight;
    private int downx, downy;

    public BarViewBeSmart196(Context context) {
        super(context);
        init(context);
    }

    public BarViewBeSmart196(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarViewBeSmart196(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setColor(Color.parseColor("#7e003399"));
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(MyUtils.sp2px(context, 12));
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(Color.parseColor("#666666"));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 2));
        // The casts need plain bitmap drawables.
        icons = new Bitmap[]{((BitmapDrawable) getResources().getDrawable(R.drawable.t1)).getBitmap(),
                ((BitmapDrawable) getResources().getDrawable(R.drawable.t2)).getBitmap(),
                ((BitmapDrawable) getResources().getDrawable(R.drawable.t3)).getBitmap()};
        Pading = MyUtils.dip2px(context, 10);
        leftIconWidth = MyUtils.dip2px(context, 16);
        BAR_SIDE_MARGIN = MyUtils.dip2px(context, 2);
        LeftTextWidth = textPaint.measureText("00.0\u2103");
        bottomTextHeight = Math.abs(textPaint.descent()) + Math.abs(textPaint.ascent());
    }

    public void setOnBarClickListener(OnBarClickListener listener) {
        mOnBarClickListener = listener;
    }

    /**
     * Side texts in the order frost, economy, comfort.
     */
    public void setSideText(String[] sideText) {
        for (int i = 0; i < sideText.length && i < titles.length; i++) {
            titles[i] = sideText[i];
        }
        postInvalidate();
    }

    /**
     * @param index 0..47
     * @param value 0 frost, 1 economy, 2 comfort
     */
    public void setTemperature(int index, int value) {
        if (index < 0 || index >= BAR_NUMBER) return;
        values[index] = value;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred: 16 dp per bar beside the side texts; a fixed size given by the parent wins.
        int width = (int) (Pading * 2 + leftIconWidth + LeftTextWidth + MyUtils.dip2px(getContext(), 16) * BAR_NUMBER);
        int height = (int) (Pading * 2 + bottomTextHeight + MyUtils.dip2px(getContext(), 90));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updataRectflist();
    }

    /**
     * Geometry and the full-column hit rectangles from the current size.
     */
    private void updataRectflist() {
        int w = getWidth();
        int h = getHeight();
        YaxisPosition = Pading + leftIconWidth + LeftTextWidth;
        XaxisPosition = h - Pading - bottomTextHeight;
        TotalBarHeight = XaxisPosition - Pading;
        float barWidth = (w - Pading - YaxisPosition - BAR_SIDE_MARGIN * (BAR_NUMBER + 1)) / BAR_NUMBER;
        rectFlists.clear();
        for (int i = 0; i < BAR_NUMBER; i++) {
            float left = YaxisPosition + BAR_SIDE_MARGIN * (i + 1) + barWidth * i;
            rectFlists.add(new RectF(left, XaxisPosition - TotalBarHeight, left + barWidth, XaxisPosition));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        float scale = TotalBarHeight / 3;
        for (int level = 0; level < 3; level++) {
            float y = XaxisPosition - scale * (level + 1);
            canvas.drawLine(YaxisPosition, y, w - Pading, y, dashPaint);
            canvas.drawBitmap(icons[level], null,
                    new RectF(Pading, y - leftIconWidth / 2, Pading + leftIconWidth, y + leftIconWidth / 2), null);
            canvas.drawText(titles[level], Pading + leftIconWidth, y + 5, textPaint);
        }
        canvas.drawLine(YaxisPosition, XaxisPosition, w - Pading, XaxisPosition, dashPaint);
        for (int i = 0; i < rectFlists.size(); i++) {
            RectF column = rectFlists.get(i);
            canvas.drawRect(column.left, XaxisPosition - scale * (values[i] + 1), column.right, XaxisPosition, barPaint);
            if (i % 4 == 0) {
                canvas.drawText("" + i / 2, column.left, getHeight() - Pading, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downx = (int) event.getX();
                downy = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int upx = (int) event.getX();
                int upy = (int) event.getY();
                // A tap only: the down point must lie within 5 px of the up point.
                Region region = new Region(upx - 5, upy - 5, upx + 5, upy + 5);
                if (mOnBarClickListener == null || !region.contains(downx, downy)) break;
                for (int i = 0; i < rectFlists.size(); i++) {
                    RectF column = rectFlists.get(i);
                    if (column.contains(upx, upy)) {
                        int row = Math.min(2, (int) ((XaxisPosition - upy) * 3 / TotalBarHeight));
                        int oldValue = values[i];
                        if (row == 2) {
                            setTemperature(i, oldValue == 2 ? 1 : 2);
                        } else if (row == 1) {
                            setTemperature(i, oldValue == 1 ? 0 : 1);
                        } else {
                            setTemperature(i, oldValue == 0 ? 1 : 0);
                        }
                        mOnBarClickListener.onBarClick(i, oldValue, row);
                        break;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnBarClickListener {
        /**
         * @param index    bar 0..47
         * @param oldValue level before the tap, 0 frost, 1 economy, 2 comfort
         * @param row      third of the column tapped, 0 bottom, 1 middle, 2 top
         */
        void onBarClick(int index, int oldValue, int row);
    }
}
