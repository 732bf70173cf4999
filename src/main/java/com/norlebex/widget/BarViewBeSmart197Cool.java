/*
 * Draws a 48-bar chart, one bar per half-hour slot across 24 hours, with dashed guide lines at
 * half and full bar height, two side labels on each guide, and hour labels under the bars. Each
 * entry of percentList is the fraction of the chart height its bar fills. onDraw first runs
 * drawBackgroup, which recomputes the geometry fields from the current view size; drawBars,
 * drawBottomText, updataRectflist and the touch hit tests all read those fields. A tap on a bar
 * toggles it between the half-height and full-height levels and then notifies the registered
 * listener. The public setters that take hours first turn them into a slot index through
 * caculateIndex.
 */
package com.norlebex.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.norlebex.control.MyUtils;
import com.norlebex.thermostat.R;

import java.util.ArrayList;

/**
 * The bar count of 48 is built into several places: the colors and barTextVisibility arrays, the
 * width formulas with 49 gaps, and the 0..47 index checks.
 */
public class BarViewBeSmart197Cool extends View {
    /**
     * 左侧温度文字集合
     */
    private String[] titles;
    /**
     * 左侧温度文字画笔
     */
    private Paint textPaint;
    /**
     * 底下时间文字画笔
     */
    private TextPaint bottomtextPaint;

    /**
     * 柱形条顶端文字画笔
     */
    private TextPaint barTextPaint;
    /**
     * 左侧温度文字尺寸
     */
    private float textSize;
    /**
     * One hit rectangle per bar, in the same order as percentList. updataRectflist rebuilds the
     * list. findBar and isWithinBar raise each top to the full chart height in place, so after a
     * tap the stored tops no longer match the bar heights.
     */
    private ArrayList<RectF> rectFlists;
    /**
     * 当前百分比数值集合
     */
    private ArrayList<Float> percentList;
    /**
     * 点击响应监听接口
     */
    private OnBarClickListener mOnBarClickListener;
    /**
     * 柱形条与x轴的间距
     */
    private float XaxisMargin;
    /**
     * 左侧温度文字右边距
     */
    private float TextMargin;
    /**
     * x轴的纵坐标
     */
    private float XaxisPosition;
    /**
     * y轴的横坐标
     */
    private float YaxisPosition;
    /**
     * 四周边距
     */
    private float Pading;// padding
    /**
     * 不含顶部空间和文字空间的高度
     */
    private float TotalBarHeight;
    /**
     * 有效区域宽度，不包含边距以及左侧图标所占空间
     */
    private float TotalBarWidth;
    /**
     * 不含图标的左边文本区域宽度
     */
    private float LeftTextWidth;
    /**
     * 当前默认的高度
     */
    private float DefaultBarHeight;
    /**
     * 当前默认的宽度
     */
    private float DefaultBarWidth;
    /**
     * Set to 0 dp in init, so the side icons take no horizontal space and the icon rectangles in
     * drawBackgroup have zero width.
     */
    private float leftIconWidth;
    /**
     * 边线画笔
     */
    private Paint dashPaint;
    /**
     * 背景颜色
     */
    private int BACKGROUND_COLOR;

    /**
     * 柱形条默认颜色
     */
    private int NORMAL_BAR_COLOR = Color.parseColor("#7e003399");
    /**
     * 背景大区画笔
     */
    private Paint bgPaint;


    /**
     * Half of TotalBarHeight, set in drawBackgroup. It is the distance from the bar baseline to
     * the lower guide and also the distance between the two guides.
     */
    private float scale;

    private WindowManager manager;

    private Bitmap mFrostBitmap;
    private Bitmap mEconBitmap;
    private Bitmap mComfBitmap;
    private Paint sideIconPaint;
    /**
     * Starts as a copy of bgPaint so it keeps anti-aliasing. drawBars recolours it for each bar
     * before drawing, so its colour after a frame is the colour of the last bar drawn.
     */
    private Paint fgPaint;

    /**
     * 底部文字高度
     */
    private float bottomTextHeight;
    /**
     * 宿主画布图片色值
     */
    private int CANVAS_COLOR = Color.parseColor("#00000000");
    /**
     * 宿主画布尺寸
     */
    private Point outSize;
    /**
     * 底部文字集合
     */
    private ArrayList<String> bottomTextList;
    /**
     * 底部文字颜色
     */
    private int BOTTOM_TEXT_COLOR = Color.parseColor("#666666");
    /**
     * 柱形条顶部文字颜色
     */
    private int BAR_TEXT_COLOR = Color.parseColor("#666666");
    /**
     * Only the starting colour of textPaint. setSideTextColor changes the paint and leaves this
     * field as it is.
     */
    private int SIDE_TEXT_COLOR = Color.parseColor("#666666");
    /**
     * 目标百分比集合
     */
    private ArrayList<Float> targetPercentList;// 保存实际百分比数据
    /**
     * 柱形条之间空隙
     */
    private float BAR_SIDE_MARGIN;
    /**
     * 用来记录每个Bar的颜色，共48个
     */
    private int[] colors;

    /**
     * Kept for the dp and sp conversions done later in setSideTextSize and in the paint setup.
     */
    private Context mContext;
    /**
     * 柱形条顶部文字显示标记，共48个
     */
    private ArrayList<Boolean> barTextVisibility;// 代替所有文本是否显示
    /**
     * Starting colour of dashPaint. setDashColor changes the paint, not this field.
     */
    private int DASH_COLOR = Color.parseColor("#666666");
    /**
     * 设置区间数值时是否只在第一个柱形条显示数值
     */
    private boolean isShowTextInFirstBar;
    /**
     * One Path reused for every dashed segment. drawBackgroup resets it between segments; without
     * the reset, each drawPath would draw the earlier segments again.
     */
    private Path path;
    /**
     * Touch-down point, saved so that ACTION_UP can tell a tap from a drag.
     */
    private int downx = 0;
    private int downy = 0;
    /**
     * 当前百分比逐帧向目标百分比靠近的动画
     */
    private Runnable animator = new Runnable() {
        @Override
        public void run() {
            boolean needNewFrame = false;
            for (int i = 0; i < targetPercentList.size(); i++) {
                if (percentList.get(i) < targetPercentList.get(i)) {
                    percentList.set(i, percentList.get(i) + 0.02f);
                    needNewFrame = true;
                } else if (percentList.get(i) > targetPercentList.get(i)) {
                    percentList.set(i, percentList.get(i) - 0.02f);
                    needNewFrame = true;
                }
                if (Math.abs(targetPercentList.get(i) - percentList.get(i)) < 0.02f) {
                    percentList.set(i, targetPercentList.get(i));
                }
            }
            if (needNewFrame) {
                postDelayed(this, 20);
            }
            invalidate();
        }
    };

    public BarViewBeSmart197Cool(Context context) {
        super(context);
        init(context);
    }

    public BarViewBeSmart197Cool(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarViewBeSmart197Cool(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The order of the draw calls matters. drawBackgroup recomputes YaxisPosition,
        // XaxisPosition, TotalBarHeight and TotalBarWidth, which the two later draw calls read for
        // this frame.
        canvas.drawColor(CANVAS_COLOR);
        this.drawBackgroup(canvas);
        this.drawBars(canvas);
        this.drawBottomText(canvas);
    }

    /**
     * 设置全局背景色（背景图层颜色）
     *
     * @param canvas_color
     */
    public void setCanvasColor(int canvas_color) {
        // The canvas colour is painted before everything else on each frame. Its default has zero
        // alpha, so by default nothing is painted.
        CANVAS_COLOR = canvas_color;
        postInvalidate();
    }

    /**
     * 设置当前数据源集合和最大值，最大值与最大百分比值对应
     *
     * @param dataList 对应次序柱形条的数据集合
     * @param max      dataList中的最大值
     */
    public void setDataList(ArrayList<Integer> dataList, int max) {
        // Each value becomes two numbers: target holds 1 - value/max and percentList holds
        // value/max. For example, value 15 with max 30 gives target 0.5 and bar fraction 0.5;
        // value 30 gives target 0 and a full-height bar.
        targetPercentList = new ArrayList<Float>();

        // Replacing 0 with 1 avoids a division by zero. Each value is then used as its own
        // fraction, so 1 already gives a full bar.
        if (max == 0)
            max = 1;

        for (int i : dataList) {
            targetPercentList.add((1 - (float) i / max));// 保留实际百分比
        }

        if (percentList == null)
            percentList = new ArrayList<Float>();
        percentList.clear();

        int diffSize;
        for (int i = 0; i < targetPercentList.size(); i++) {
            // Replaces any existing entries. The block below then pads with 1.0 or drops entries
            // from the end so that both lists end up the same length. An empty dataList leaves the
            // target empty.
            percentList.add((float) dataList.get(i) / max);
        }

        if (percentList.isEmpty() || percentList.size() < targetPercentList.size()) {
            diffSize = targetPercentList.size() - percentList.size();
            for (int i = 0; i < diffSize; i++) {
                percentList.add(1.0f);// 数量不足时以1.0补齐
            }
        } else if (percentList.size() > targetPercentList.size()) {
            diffSize = percentList.size() - targetPercentList.size();
            for (int i = 0; i < diffSize; i++) {
                percentList.remove(percentList.size() - 1);
            }

        }

        // setMinimumWidth requests a new layout, and the onLayout that follows rebuilds the hit
        // rectangles. This method does not invalidate by itself.
        setMinimumWidth(2);// 通知系统重新测量控件
    }

    /**
     * 设置底部文字颜色
     *
     * @param bottomTextColor
     */
    public void setBottomTextColor(int bottomTextColor) {
        this.bottomtextPaint.setColor(bottomTextColor);
        postInvalidate();
    }

    /**
     * 设置两端文字颜色
     *
     * @param sideTextColor
     */
    public void setSideTextColor(int sideTextColor) {
        this.textPaint.setColor(sideTextColor);
        postInvalidate();
    }

    /**
     * 设置图表两端文字尺寸，也决定边距大小
     *
     * @param sp_sideTextSize
     */
    public void setSideTextSize(float sp_sideTextSize) {

        textPaint.setTextSize(sp_sideTextSize);// 设置文字尺寸
        // The reserved label width is measured from titles[0] only, and the same width is reserved
        // on the right side as well.
        LeftTextWidth = textPaint.measureText(titles[0]);// 更新文本的宽度
        // The padding is the text ascent plus 3 px when the ascent is taller than 10 dp, and 10 dp
        // otherwise. For example, with 10 dp equal to 30 px, an ascent of -40 px gives Pading 43.
        int d_pading = MyUtils.dip2px(mContext, 10);
        if (Math.abs(textPaint.ascent()) > d_pading) {
            Pading = Math.abs(textPaint.ascent()) + 3;
        } else {
            Pading = MyUtils.dip2px(mContext, 10);
        } // 更新边距
        postInvalidate();
    }

    /**
     * 设置两端文字，默认T2、T3
     *
     * @param sideText
     */
    public void setSideText(String[] sideText) {
        // titles has two slots (lower guide, upper guide), so the array passed in may hold at most
        // two entries. A shorter array replaces only the leading labels, and LeftTextWidth is not
        // measured again here.
        for (int i = 0; i < sideText.length; i++) {
            titles[i] = sideText[i];
        }
        postInvalidate();
    }

    /**
     * 获取当前的数据集合（对应百分比数据集合）
     *
     * @return
     */
    public ArrayList<Float> getData() {
        // Converts each bar fraction back to the 0..40 scale, which is the inverse of value / 40
        // in setTempleture. For example, 0.5 gives 20.0.
        ArrayList<Float> data = new ArrayList<>();
        for (int i = 0; i < this.percentList.size(); i++) {
            data.add(this.percentList.get(i) * 40);
        }
        return data;
    }

    /**
     * 设置默认宽度，px尺寸
     *
     * @param barWidth
     */
    public void setBarWidth(float barWidth) {
        // This width is used only for the preferred width in measureWidth, and takes effect at the
        // next measure pass.
        DefaultBarWidth = barWidth;
    }

    /**
     * 由百分比数据计算柱形条矩形，用于点击判定
     */
    private void updataRectflist() {
        if (!rectFlists.isEmpty()) {
            rectFlists.clear();
        }

        // Forty-eight bars share the width with 49 equal gaps: one before each bar and one after
        // the last. For example, TotalBarWidth 1000 with a 10 px gap gives (1000 - 490) / 48 =
        // 10.625 px per bar.
        float BarWidth = (TotalBarWidth - BAR_SIDE_MARGIN * 49) / 48;
        for (int index = 1; index < percentList.size() + 1; index++) {
            RectF rect = new RectF();
            // Bar k (1-based) runs from YaxisPosition + gap·k + width·(k-1) to YaxisPosition +
            // (gap + width)·k. With gap 10 and width 10.625, bar 1 spans Y+10 to Y+20.625 and bar
            // 2 spans Y+30.625 to Y+41.25. The bottom is XaxisMargin above the axis. The geometry
            // comes from the last drawBackgroup, so before the first draw all of it is zero.
            rect.set(YaxisPosition + BAR_SIDE_MARGIN * index + BarWidth * (index - 1),
                    XaxisPosition - XaxisMargin - TotalBarHeight * percentList.get(index - 1),
                    YaxisPosition + (BAR_SIDE_MARGIN + BarWidth) * index, XaxisPosition - XaxisMargin);
            rectFlists.add(rect);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // These are assignments of references, so the state holds the view's own list objects, not
        // copies.
        ss.percentList = this.percentList;
        ss.rectFlists = this.rectFlists;
        Log.i("BarView48", "onSaveInstanceState");
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            // If the restored state has no percentList, rectFlists is also left as it is, so the
            // two lists keep matching each other.
            if (ss.percentList != null) {
                this.percentList = ss.percentList;
                this.rectFlists = ss.rectFlists;
            }
            Log.i("BarView48", "onRestoreInstanceState");
            System.out.println(percentList);
            System.out.println(rectFlists);
            super.onRestoreInstanceState(ss.getSuperState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    static class SavedState extends BaseSavedState {
        private ArrayList<Float> percentList;
        private ArrayList<RectF> rectFlists;
        private boolean mIndeterminateProgressMode;
        private boolean mConfigurationChanged;
        private int mProgress;

        /**
         * Only the three int-backed fields pass through the Parcel, and they must be read in the
         * same order they are written. The two list fields travel only while this same object is
         * handed back; after a parcel the view keeps its own lists.
         */
        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            mProgress = in.readInt();
            mIndeterminateProgressMode = in.readInt() == 1;
            mConfigurationChanged = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(mProgress);
            out.writeInt(mIndeterminateProgressMode ? 1 : 0);
            out.writeInt(mConfigurationChanged ? 1 : 0);
        }

        /**
         * Android uses this creator to rebuild the state from a Parcel. That path goes through the
         * private constructor, which reads only the int fields.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * 通过触摸坐标计算所在的柱形条区间
     *
     * @param x 触摸坐标x
     * @param y 触摸坐标y
     * @return
     */
    private int[] findBar(float x, float y) {
        RectF temRect = new RectF();
        int columnIndex = 0;// 页面顺序从左到右，序号从0开始
        int columnLevel = 0; // 0代表下半部分，1代表上半部分，高温状态在上半部分
        int columnHalf = 0; // 0代表点击在下半部，1代表点击在上半部
        for (int index = 0; index < rectFlists.size(); index++) {
            temRect = rectFlists.get(index);
            // The top is raised to the top of the full chart, so a tap anywhere in a bar's column
            // counts, even above a short bar.
            temRect.top = XaxisPosition - XaxisMargin - TotalBarHeight;
            // The comparisons are strict, so points on an edge or in the gap between bars match
            // nothing. The loop does not stop at a match, so the last matching bar wins.
            if (temRect.right > x && temRect.left < x) { // x方向找对区域
                if (temRect.bottom > y && temRect.top < y) { // y方向也找对区域的时候就找到点击的区域
                    columnIndex = index;
                    // With the fractions that setTemperature writes, 0.5 becomes level 0 and 1.0
                    // becomes level 1.
                    columnLevel = percentList.get(index) < 0.6 ? 0 : 1; // 点击位置所在档次
                    // 1 means the tap is above the lower guide, which sits at half of the chart
                    // height. Screen y grows downward, so a smaller y is higher.
                    columnHalf = y < XaxisPosition - XaxisMargin - TotalBarHeight * 0.5f ? 1 : 0;
                }
            }

        }
        // If nothing matches, the result is {0, 0, 0}. onTouchEvent calls this only after
        // isWithinBar has found a match.
        return new int[]{columnIndex, columnLevel, columnHalf};
    }

    /**
     * 点击响应事件（包括点击判断）
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downx = (int) event.getX();
                downy = (int) event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                int upx = (int) event.getX();
                int upy = (int) event.getY();
                // The tap counts only when the down point lies in a 10 px square centred on the up
                // point. For example, down (100,50) and up (104,47) count as a click; down
                // (100,50) and up (106,50) do not.
                Region RectRegion = new Region(upx - 5, upy - 5, upx + 5, upy + 5);
                Log.i("MotionEventup", "upx==" + upx + ":upy==" + upy + ":");
                // Without a listener, taps do nothing at all, not even toggle the bar.
                if (mOnBarClickListener == null || !RectRegion.contains(downx, downy)
                        || !isWithinBar((float) upx, (float) upy))
                    break;
                int[] touchBar = findBar((float) upx, (float) upy);
                int Index = touchBar[0];
                int level = touchBar[1];
                int half = touchBar[2];
                // Every branch sets the new level to 1 - level, so a tap always toggles the bar
                // whichever half was touched. For example, a full bar (level 1) drops to 0.5 and a
                // half bar (level 0) rises to 1.0.
                if (half == 1) {
                    if (level == 0) {
                        setTemperature(Index, 1);
                    } else {
                        setTemperature(Index, 0);
                    }
                } else {
                    if (half == 0) {
                        if (level == 1) {
                            setTemperature(Index, 0);
                        } else {
                            setTemperature(Index, 1);
                        }
                    }
                }

                // The listener receives the level the bar had before the toggle, and the bar has
                // already been redrawn to the new one by then.
                mOnBarClickListener.onBarClick(Index, level, half);
                break;
            }
            default:
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the later ACTION_UP coming
        // to this view.
        return true;
    }

    /**
     * Uses the same column hit test as findBar, including the in-place raising of each stored top.
     * It returns at the first match.
     */
    private boolean isWithinBar(float x, float y) {
        RectF temRect = new RectF();
        for (int index = 0; index < rectFlists.size(); index++) {
            temRect = rectFlists.get(index);
            temRect.top = XaxisPosition - XaxisMargin - TotalBarHeight;
            if (temRect.right > x && temRect.left < x) { // x方向找对区域
                if (temRect.bottom > y && temRect.top < y) { // y方向也找对区域的时候就找到点击的区域
                    return true;

                }
            }

        }
        return false;
    }

    /**
     * 绘制柱形条
     *
     * @param canvas
     */
    private void drawBars(Canvas canvas) {
        float BarWidth = (TotalBarWidth - BAR_SIDE_MARGIN * 49) / 48;
        int index = 1;// 记录是第几个柱形条
        RectF temRect = new RectF();
        if (percentList == null || percentList.isEmpty())
            return;
        for (float percent : percentList) {
            // colors and barTextVisibility have 48 slots and are read at the same position as
            // percentList, so percentList must not hold more than 48 entries.
            fgPaint.setColor(colors[index - 1]);
            // The bar height is TotalBarHeight times the fraction, measured up from XaxisMargin
            // above the axis. For example, a height of 191 px with fraction 0.5 gives a bar about
            // 95.5 px tall.
            temRect.set(YaxisPosition + BAR_SIDE_MARGIN * index + BarWidth * (index - 1),
                    XaxisPosition - XaxisMargin - TotalBarHeight * percent,
                    YaxisPosition + (BAR_SIDE_MARGIN + BarWidth) * index, XaxisPosition - XaxisMargin);// 单独确定一个出来
            canvas.drawRect(temRect, fgPaint);
            // A true flag means the value is shown. It is drawn centred 5 px above the bar top as
            // fraction * 40.
            if (barTextVisibility.get(index - 1)) {// 为true时才进行绘制
                canvas.drawText("" + percent * 40,
                        YaxisPosition + BAR_SIDE_MARGIN * index + BarWidth / 2 + BarWidth * (index - 1),
                        XaxisPosition - XaxisMargin - TotalBarHeight * percent - 5, this.barTextPaint);
            }
            index++;
        }
    }

    /**
     * 设置柱形条顶部文字大小
     *
     * @param textSize_sp
     */
    public void setBarTextSize(float textSize_sp) {
        this.barTextPaint.setTextSize(textSize_sp);// 设置文字尺寸
        postInvalidate();
    }

    /**
     * 设置柱形条顶部文字颜色
     */
    public void setBarTextColor(int textColor) {
        this.barTextPaint.setColor(textColor);
        postInvalidate();
    }

    /**
     * 绘制底部时间
     *
     * @param canvas
     */
    private void drawBottomText(Canvas canvas) {
        // Labels are placed with the same bar width and gap as drawBars.
        float BarWidth = (TotalBarWidth - BAR_SIDE_MARGIN * 49) / 48;
        int index = 1;// 记录是第几个柱形条
        if (bottomTextList == null || bottomTextList.isEmpty())
            return;
        for (String str : bottomTextList) {
            // bottomTextList holds "01".."48", so the number in each entry equals its 1-based
            // position. Only every second position takes a label, which gives 24 labels in all.
            if (index != 0 && Integer.parseInt(str) % 2 == 0) {
                // Position 2 takes entry 0 ("01") and position 48 takes entry 23 ("24"), so the
                // labels read 01..24 and never reach the later entries.
                String timeString = bottomTextList.get(index / 2 - 1);
                // Right edge of bar index plus half a gap is the middle of the gap after that bar.
                // With centred text, label "01" sits between bar 2 and bar 3, where the 01:00 slot
                // starts. The baseline sits Pading above the bottom of the view.
                canvas.drawText(timeString,
                        YaxisPosition + BAR_SIDE_MARGIN * index + index * BarWidth + BAR_SIDE_MARGIN / 2,
                        getHeight() - Pading, this.bottomtextPaint);

            }

            index = index + 1;
        }
    }

    /**
     * Paints are built before any measuring: LeftTextWidth needs textPaint and bottomTextHeight
     * needs bottomtextPaint. initData runs before the 48-slot arrays exist, which works because
     * setDataList does not touch those arrays.
     */
    private void init(Context context) {
        this.mContext = context;
        initTextPaint();
        initSideIconPaint();
        initDashPaint();
        initBgPaint();
        initData();
        initBarTextPaint();
        initBottomTextPaint();
        // There are 48 half-hour slots. All flags start false, which keeps every value label
        // hidden.
        barTextVisibility = new ArrayList<Boolean>();
        // titles[0] labels the lower, half-height guide and titles[1] the upper, full-height
        // guide.
        titles = new String[]{"T2", "T3"};
        int timeblock = 48;
        colors = new int[timeblock];
        for (int i = 0; i < timeblock; i++) {
            barTextVisibility.add(false);
            colors[i] = NORMAL_BAR_COLOR;
        }
        bottomTextList = new ArrayList<String>();

        // Zero-padded two-digit labels from "01" to "48". drawBottomText uses them both as numbers
        // and as the text it draws.
        for (int i = 1; i < timeblock + 1; i++) {
            if (i < 10) {
                bottomTextList.add("0" + i);
            } else {
                bottomTextList.add("" + i);
            }

        }

        // Both are 0 dp, so they add nothing to the layout sums in drawBackgroup and the measure
        // methods.
        this.TextMargin = MyUtils.dip2px(context, 0f);
        this.XaxisMargin = MyUtils.dip2px(context, 3f);
        this.Pading = MyUtils.dip2px(context, 10f);
        this.leftIconWidth = MyUtils.dip2px(context, 0f);
        LeftTextWidth = textPaint.measureText(titles[0]);
        // Ascent plus descent is the smallest height that fits one line of bottom text, and it is
        // reserved below the axis.
        bottomTextHeight = Math.abs(bottomtextPaint.descent()) + Math.abs(bottomtextPaint.ascent());// 注意该高度为最小高度，用户想更大需要自行设计
        DefaultBarHeight = MyUtils.dip2px(this.mContext, 20);// 只是控件高度的最小值，实际使用会拉伸

        DefaultBarWidth = MyUtils.dip2px(this.mContext, 20);// 只是控件宽度的最小值，实际使用会拉伸
        BAR_SIDE_MARGIN = MyUtils.dip2px(this.mContext, 5);
        rectFlists = new ArrayList<RectF>();

        this.path = new Path();
        // Posted so the hit rectangles are built once the view's message queue runs. They use
        // whatever geometry the last draw left behind.
        post(new Runnable() {
            @Override
            public void run() {
                updataRectflist();
            }
        });
    }

    private void initBottomTextPaint() {
        this.bottomtextPaint = new TextPaint();
        bottomtextPaint.setColor(BOTTOM_TEXT_COLOR);
        int textSize = MyUtils.sp2px(mContext, 12);
        bottomtextPaint.setTextSize(textSize);
        bottomtextPaint.setAntiAlias(true);
        // With centre alignment, the x passed to drawText is the middle of the label.
        // drawBottomText relies on this to centre hour labels on the gaps.
        bottomtextPaint.setTextAlign(Paint.Align.CENTER);
        bottomtextPaint.setDither(true);

    }

    private void initBarTextPaint() {
        this.barTextPaint = new TextPaint();
        barTextPaint.setColor(BAR_TEXT_COLOR);
        int textSize = MyUtils.sp2px(mContext, 10);
        barTextPaint.setTextSize(textSize);// 10
        barTextPaint.setAntiAlias(true);
        // With centre alignment, the value label in drawBars is centred over the bar's middle.
        barTextPaint.setTextAlign(Paint.Align.CENTER);
        barTextPaint.setDither(true);

    }

    /**
     * 设置背景画笔
     */
    private void initBgPaint() {
        BACKGROUND_COLOR = Color.parseColor("#F6F6F6");
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(BACKGROUND_COLOR);

        // bgPaint is used only as a template here. fgPaint copies its anti-aliasing and takes the
        // bar colour.
        fgPaint = new Paint(bgPaint);
        fgPaint.setColor(NORMAL_BAR_COLOR);
    }

    /**
     * 设置左右侧文字笔
     */
    private void initTextPaint() {
        textSize = MyUtils.sp2px(mContext, 12);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(SIDE_TEXT_COLOR);
        textPaint.setTextSize(textSize);
    }

    private void initDashPaint() {
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(DASH_COLOR);
        dashPaint.setStyle(Paint.Style.STROKE);
        // 10 px dashes with 5 px gaps, with the pattern shifted by 2 px.
        PathEffect pathEffect = new DashPathEffect(new float[]{10, 5}, 2);
        dashPaint.setPathEffect(pathEffect);
    }

    private void initSideIconPaint() {
        // The casts require these three resources to be bitmap drawables.
        mFrostBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.frost_copia)).getBitmap();
        mEconBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.luna_copia)).getBitmap();
        mComfBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.sole_copia)).getBitmap();

        this.sideIconPaint = new Paint();
        sideIconPaint.setAntiAlias(true);
    }

    /**
     * 设置虚线颜色
     *
     * @param pureColor
     */
    public void setDashColor(int pureColor) {
        this.dashPaint.setColor(pureColor);
        postInvalidate();

    }

    /**
     * 绘制背景虚线以及两侧文字
     *
     * @param canvas
     */
    private void drawBackgroup(Canvas canvas) {
        int canvasWidth = getWidth();
        int canvasHeight = getHeight();
        // The plot starts to the right of the padding, the label width and the icon width.
        YaxisPosition = Pading + TextMargin + LeftTextWidth + leftIconWidth;
        // Example: height 300, Pading 30, bottom text 40, XaxisMargin 9 gives 300 - 60 - 40 - 0 -
        // 9 = 191. A full bar then reaches y = Pading, the same height where the dashed verticals
        // start.
        TotalBarHeight = canvasHeight - Pading * 2 - bottomTextHeight - TextMargin - XaxisMargin;// 不含文字区域和顶部空间的高度
        scale = (float) (TotalBarHeight / 2.0);

        // Continuing the example, the axis sits at y = 300 - 30 - 40 = 230, so bars stand on y =
        // 221.
        XaxisPosition = getHeight() - Pading - bottomTextHeight - TextMargin;
        Log.i("ondraw", Pading + ":" + bottomTextHeight + ":" + TextMargin);

        // A label-width strip and the padding are kept free on the right for the right-hand
        // labels.
        TotalBarWidth = canvasWidth - Pading - YaxisPosition - LeftTextWidth;
        float startPadding = YaxisPosition;
        // One path draws the left vertical and then the x axis, an L shape from the top-left to
        // the bottom-right.
        this.path.moveTo(startPadding, Pading);// 起点，左上方
        this.path.lineTo(startPadding, XaxisPosition);// 左下方
        this.path.lineTo(canvasWidth - Pading - LeftTextWidth, XaxisPosition);// 绘制横线完成
        canvas.drawPath(this.path, dashPaint);
        this.path.reset();

        // The lower guide is at half the bar height, the level that setTemperature gives to level
        // 0 (fraction 0.5).
        this.path.moveTo(startPadding, XaxisPosition - XaxisMargin - scale);// T2那条横线
        this.path.lineTo(canvasWidth - Pading - LeftTextWidth, XaxisPosition - XaxisMargin - scale);// 绘制横线完成
        canvas.drawPath(this.path, dashPaint);

        // The +5 px moves the baseline down so the label sits roughly centred on its guide.
        canvas.drawText(titles[0], Pading + leftIconWidth, XaxisPosition - XaxisMargin - scale + 5,
                this.textPaint);// T2文字
        // The right-hand copy starts 3 px past the end of the plot, inside the reserved strip.
        canvas.drawText(titles[0], canvasWidth - Pading - LeftTextWidth + 3,
                XaxisPosition - XaxisMargin - scale + 5, this.textPaint);// T2文字

        Rect src = new Rect(0, 0, mFrostBitmap.getWidth(), mFrostBitmap.getHeight());
        RectF rectF1 = new RectF(Pading, XaxisPosition - XaxisMargin - scale - leftIconWidth / 2, Pading + leftIconWidth,
                XaxisPosition - XaxisMargin - scale + leftIconWidth / 2);
        this.path.reset();
        // The upper guide is at full bar height, the level that setTemperature gives to level 1
        // (fraction 1.0).
        this.path.moveTo(startPadding, XaxisPosition - XaxisMargin - scale * 2);// T3那条横线
        this.path.lineTo(canvasWidth - Pading - LeftTextWidth, XaxisPosition - XaxisMargin - scale * 2);// 绘制横线完成
        canvas.drawPath(this.path, dashPaint);

        canvas.drawText(titles[1], Pading + leftIconWidth, XaxisPosition - XaxisMargin - scale * 2 + 5,
                this.textPaint);// T3文字

        canvas.drawText(titles[1], canvasWidth - Pading - LeftTextWidth + 3,
                XaxisPosition - XaxisMargin - scale * 2 + 5, this.textPaint);// T3文字

        Rect src2 = new Rect(0, 0, mEconBitmap.getWidth(), mEconBitmap.getHeight());
        RectF rectF2 = new RectF(Pading, XaxisPosition - XaxisMargin - scale * 2 - leftIconWidth / 2,
                Pading + leftIconWidth, XaxisPosition - XaxisMargin - scale * 2 + leftIconWidth / 2);

        this.path.reset();
        // The right vertical closes the frame at the end of the plot.
        this.path.moveTo(canvasWidth - Pading - LeftTextWidth, Pading);// 右侧竖线起点，右上方
        this.path.lineTo(canvasWidth - Pading - LeftTextWidth, XaxisPosition);// 绘制竖线完成
        canvas.drawPath(this.path, dashPaint);
        this.path.reset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 在此计算框的高度和宽度
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("BarView48", "onConfigurationChanged");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.i("BarView48", "onLayout;" + changed + ":" + left + ":" + top + ":" + right + ":" + bottom);
        // Rebuilds the hit rectangles before the superclass layout, using geometry from the last
        // draw.
        updataRectflist();
        super.onLayout(changed, left, top, right, bottom);
    }

    private int measureHeight(int measureSpec) {
        // The smallest height is the padding, bottom text and margins with no room for bars.
        // DefaultBarHeight is added on top for the preferred height.
        float minHeight = Pading * 2 + bottomTextHeight + TextMargin + XaxisMargin;// 最小能容纳的高度
        setMinimumHeight((int) minHeight);
        int result = (int) (minHeight + DefaultBarHeight);// 在默认高度以上进行更新
        return getMeasurement(measureSpec, result);

    }

    private int measureWidth(int measureSpec) {
        // 先获取该view的最小宽度
        float minWidth = YaxisPosition + Pading + 49 * BAR_SIDE_MARGIN;
        setMinimumWidth((int) minWidth);

        int sideItem = 48; // 柱形条数量

        // The preferred width adds DefaultBarWidth for each of the 48 bars.
        int result = (int) (minWidth + DefaultBarWidth * sideItem);

        return getMeasurement(measureSpec, result);
    }

    private int getMeasurement(int measureSpec, int preferred) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int measurement = 0;

        switch (MeasureSpec.getMode(measureSpec)) {
            // EXACTLY takes the size given by the parent. AT_MOST uses the preferred size unless
            // the parent allows less. UNSPECIFIED always uses the preferred size.
            case MeasureSpec.EXACTLY:
                measurement = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // Take the minimum of the preferred size and what
                // we were told to be.
                measurement = Math.min(preferred, specSize);
                break;
            default:
                measurement = preferred;
                break;
        }

        return measurement;
    }

    private void initData() {
        ArrayList<Integer> dataList = new ArrayList<Integer>();
        // 48 values of 30 with max 30 start every bar at full height, which is level 1.
        for (int i = 0; i < 48; i++) {
            dataList.add(30);
        }
        setDataList(dataList, 30);
    }

    /**
     * 设置所有柱形条顶部文字的显示标记
     */
    public void setAllBarTextVisible(boolean isvisble) {
        // No redraw is requested, so the change shows on the next draw.
        for (int i = 0; i < 48; i++) {
            barTextVisibility.set(i, isvisble);
        }
    }

    /**
     * 按时间区间设置柱形条顶端文字的显示标记
     *
     * @param startHour       0~24
     * @param endHour         0~24
     * @param noTextInTheEdge 写入的显示标记
     */
    public void setBarTextHidden(float startHour, float endHour, boolean noTextInTheEdge) {
        // Hour 24 maps to index 48, which the index version rejects without changing anything.
        if (!isWithin24Hours(startHour) || !isWithin24Hours(endHour)) {
            return;
        }
        // The third argument is written as the flag, and true means the labels are shown.
        setBarTextHidden(caculateIndex(startHour), caculateIndex(endHour), noTextInTheEdge);
    }

    /**
     * 通过时间点进行柱形条顶端文字隐藏
     *
     * @param time   当前时间点，由小时和分钟数组成，如2.5代表2点30分
     * @param isshow 是否显示
     */
    public void setBarTextHidden(float time, boolean isshow) {
        // Example: 2.5 maps to index 5. Time 24 maps to 48, which the index version ignores.
        if (!isWithin24Hours(time)) {
            return; // 验证是否在合理范围内
        }
        int barIndex = caculateIndex(time);
        Log.i("setBarTextHidden", "index==" + barIndex);
        setBarTextHidden(barIndex, isshow);// 隐藏文本
    }

    /**
     * 通过索引（0~47）隐藏柱形条文字
     *
     * @param index
     * @param isshow
     */
    public void setBarTextHidden(int index, boolean isshow) {
        // Indexes outside 0..47 are ignored. No redraw is requested.
        if (index < 0 || index > 47)
            return;
        barTextVisibility.set(index, isshow);
    }

    /**
     * 通过索引（0~47）,根据区间隐藏柱形条文字
     *
     * @param startIndex 0~47
     * @param endIndex   0~47
     * @param isshow
     */
    public boolean setBarTextHidden(int startIndex, int endIndex, boolean isshow) {
        // Both ends are inclusive. If startIndex is greater than endIndex, it still returns true
        // but changes nothing.
        if (startIndex < 0 || startIndex > 47 || endIndex < 0 || endIndex > 47)
            return false;
        for (int i = startIndex; i < endIndex + 1; i++) {
            setBarTextHidden(i, isshow);
        }
        return true;
    }

    public boolean isShowTextInFirstBar() {
        return isShowTextInFirstBar;
    }

    /**
     * 设置区间数值时是否只在第一个柱形条显示数值
     *
     * @param isShowTextInFirstBar
     */
    public void setShowTextInFirstBar(boolean isShowTextInFirstBar) {
        this.isShowTextInFirstBar = isShowTextInFirstBar;
    }

    /**
     * 按时间区间设置数值，更新百分比数据并重绘
     *
     * @param starttime
     * @param endtime
     * @param value     数值，具体范围为0~40
     */
    public void setTempleture(float starttime, float endtime, float value) {

        // A range that touches hour 24 gives index 48, and the index version then returns without
        // changing anything.
        if (!isWithin24Hours(starttime) || !isWithin24Hours(endtime)) {
            return; // 验证是否在合理范围内
        }
        int leftindex = caculateIndex(starttime);
        int rightindex = caculateIndex(endtime);
        setTempleture(leftindex, rightindex, value);
        updataRectflist();
        postInvalidate();
    }

    /**
     * 按索引区间设置数值，更新百分比数据并重绘
     *
     * @param startIndex 开始点index，索引从0开始
     * @param endIndex   结束点index
     * @param value      数值，具体范围为0~40
     */
    public void setTempleture(int startIndex, int endIndex, float value) {
        // Both ends are inclusive. A start after the end changes nothing.
        if (!isWithinRange(0, 47, startIndex) || !isWithinRange(0, 47, endIndex))
            return;// 索引验证
        Log.i("setTempleture", startIndex + ":" + endIndex);
        for (int i = startIndex; i < endIndex + 1; i++) {
            // Value 20 gives fraction 0.5 and target 0.5. Value 40 gives a full bar. The value is
            // not clamped to 0..40.
            targetPercentList.set(i, 1 - value / 40);// 更新需要显示的百分比
            percentList.set(i, value / 40);
            // Marks every bar in the range false and then the start bar true. drawBars draws text
            // only where the flag is true.
            if (this.isShowTextInFirstBar()) {
                barTextVisibility.set(i, false);
                if (i == startIndex) {
                    barTextVisibility.set(i, true);
                }

            }

        }
        updataRectflist();// 更新相应的柱形条矩形
        postInvalidate();
    }

    /**
     * Writes one bar at a fixed level and rebuilds its hit rectangle. onTouchEvent uses this to
     * toggle a tapped bar.
     */
    public void setTemperature(int temperatureIndex, int level) {
        if (!isWithinRange(0, 47, temperatureIndex))
            return;// 索引验证
        // Level 0 gives (0+1)/2 = 0.5, which is the lower guide, and level 1 gives 1.0, which is
        // the upper guide.
        float percent = ((float) (level + 1)) / 2;
        targetPercentList.set(temperatureIndex, 1 - percent);// 更新需要显示的百分比
        percentList.set(temperatureIndex, percent);
        updataRectflist();// 更新相应的柱形条矩形
        postInvalidate();
    }

    /**
     * onTouchEvent calls this after the tapped bar has already been toggled.
     */
    public interface OnBarClickListener {
        /**
         * 点击柱形条区域时触发
         *
         * @param cellHorizontalIndex 柱形条索引，范围0~47
         * @param cellVerticalIndex   0或1，所点柱形条当前的档次，1代表高温档
         * @param direction           0或1，1代表点击在上半部分，0代表点击在下半部分
         */
        void onBarClick(int cellHorizontalIndex, int cellVerticalIndex, int direction);
    }

    /**
     * 由时间点获得索引
     *
     * @param time
     * @return
     */
    private int caculateIndex(float time) {

        // Only a fractional part of exactly 5 selects the later half-hour slot. For example, 2.5
        // gives 25, then tenths=5, hours=2, index 5. A value of 2.3 gives index 4.
        time = time * 10;// 只取十分之一处，即保留1位小数
        float tenths = time % 10;// 获取个位数

        // Truncates to whole hours, so 24 gives index 48, one past the last slot. The callers
        // check the index range or the length of colors.
        int hours = (int) (time / 10);// 舍弃个位
        Log.i("caculateIndex", tenths + ":" + hours);
        int index = 0;
        if (tenths == 5) {
            index = hours * 2 + 1;
        } else {
            index = hours * 2;
        }
        return index;
    }

    /**
     * 设置区间内柱形条颜色，若需单独设置特殊时间点，参照setBarColors(float time,int color)设置 请在setDataList之后进行颜色设置
     *
     * @param starttime
     * @param endtime
     * @param color
     * @return
     */
    public boolean setBarColors(float starttime, float endtime, int color) {
        if (!isWithin24Hours(starttime) || !isWithin24Hours(endtime)) {
            return false;
        }
        // The time arguments are checked against 0..24 before they are converted to indexes.
        int leftindex = caculateIndex(starttime);
        int rightindex = caculateIndex(endtime);

        // The range is inclusive. If the start time is later than the end time, nothing is
        // changed. Time 24 gives index 48, which the colors.length bound skips. No redraw is
        // requested, so the colours appear on the next draw.
        for (int i = leftindex; i < rightindex + 1 && i < colors.length; i++) {
            colors[i] = color;
        }
        return true;
    }

    /**
     * 设置特定时间点柱形条颜色，注意该数据按实际时间点进行单独填充，可一天24小时任意时间点 请在setDataList之后进行颜色设置
     *
     * @param starttime 0~24，2.5为2点30分
     * @param color
     * @return
     */
    public boolean setBarColors(float starttime, int color) {
        if (!isWithin24Hours(starttime)) {
            return false;
        }
        // Hour 24 gives 48, which fails this bound. The method still returns true.
        int index = caculateIndex(starttime);
        if (index < colors.length)
            colors[index] = color;

        return true;

    }

    /**
     * px
     */
    public void setBottomTextSize(float textSize) {

        bottomtextPaint.setTextSize(textSize);// 设置文字尺寸
        // The new height reaches TotalBarHeight on the next draw and the measured height on the
        // next measure pass. Only a redraw is requested here.
        bottomTextHeight = Math.abs(bottomtextPaint.descent()) + Math.abs(bottomtextPaint.ascent());// 注意该高度为最小高度，用户想更大需要自行设计

        postInvalidate();
    }

    /**
     * A null listener turns off tap handling completely, so taps no longer toggle bars.
     */
    public void setOnBarClickListener(OnBarClickListener listener) {

        mOnBarClickListener = listener;

    }

    /**
     * 由索引获得时间点
     *
     * @param index
     * @return
     */
    private float indexTotime(float index) {
        if ((index + 1) % 2 == 0) {
            return index / 2f;
        } else {
            return index / 2f;
        }

    }

    /**
     * Both ends are inclusive, so 0 and 24 pass.
     */
    private boolean isWithin24Hours(float starttime) {
        if (starttime > 24)
            return false;
        if (starttime < 0)
            return false;
        return true;
    }

    /**
     * Both bounds are inclusive, so 0 and 47 pass.
     */
    private boolean isWithinRange(float left, float right, float value) {
        if (value < left)
            return false;
        if (value > right)
            return false;
        return true;
    }
}
