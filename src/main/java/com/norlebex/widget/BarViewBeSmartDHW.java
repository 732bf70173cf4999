/*
 * Draws a chart of 48 bars with a dashed axis frame, two labelled guide lines at half and full bar
 * height, and hour labels beneath, and lets a tap flip a bar between those two heights. Bar
 * heights live in percentList as fractions of the drawable bar height. The public setters turn
 * data values, times from 0 to 24 (half-hour steps mapped to indices 0 to 47) or temperatures
 * (divided by 40) into those fractions, while per-bar colours and label flags sit in parallel
 * 48-entry arrays. Each onDraw first recomputes the layout fields in drawBackgroup, and
 * rectFlists, used for hit-testing, is rebuilt from whatever geometry the last draw left. With a
 * listener registered, a tap flips the touched bar through setTemperature and then reports the bar
 * index, its previous state and the touched half.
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

public class BarViewBeSmartDHW extends View
{
	private Context mContext;//上下文对象
	private float Pading;//边界填充
	private float TextMargin;//柱状条颜色和文字间距
	private float XaxisMargin;//X轴和柱状条
	private float bottomTextHeight;//底部字体高度
	private float DefaultBarHeight;//柱子默认高度
	private float DefaultBarWidth;//柱子默认宽度
	private Paint bgPaint;//画布画笔
	private Paint fgPaint;//前景画笔
	private Paint textPaint;//左侧文字画笔
	private TextPaint bottomtextPaint;//下方的文字画笔
	private Paint dashPaint;//dash画笔
	/**
	 * Drawn height of each bar as a share of TotalBarHeight: 1.0 reaches the top guide line and
	 * 0.5 the middle one. drawBars indexes colors and barTextVisibility by position, so it must
	 * not hold more than 48 entries.
	 */
	private ArrayList<Float> percentList;//百分比列表，用来确定柱子高度
	private String[] titles;//左侧的两个字
	private float LeftTextWidth;//左侧字体和边界的距离(相对于画布而言)
	private ArrayList<RectF> rectFlists;//存储所有柱子的区域
	private float YaxisPosition;//Y轴位置
	private float XaxisPosition;//X轴的位置
	private float BAR_SIDE_MARGIN;//柱状条之间的间隔
	private float TotalBarHeight;//总的柱子的高度（去除边界填充）
	private float scale;//刻度尺高度
	private float leftIconWidth;//侧边图标宽度
	private float textSize;//侧边文字大小
	private Paint sideIconPaint;//侧边图标画笔
	private Bitmap mFrostBitmap;//雪花位图
	private Bitmap mEconBitmap;//月亮位图
	private Bitmap mComfBitmap;//太阳位图
	private Path path;//折线路径
	private Point outSize;//宽高
	private WindowManager manager;//窗口管理
	private float TotalBarWidth;//总白柱子总宽度(除去左侧文字和侧边图标)
	private OnBarClickListener mOnBarClickListener;//条形图点击监听器
	/**
	 * Position of the last ACTION_DOWN, compared with the ACTION_UP point to tell a tap from a
	 * drag.
	 */
	private int downx = 0, downy = 0;
	private ArrayList<String> bottomTextList;
	private int CANVAS_COLOR = Color.parseColor("#00000000");//画布颜色
	private int NORMAL_BAR_COLOR = Color.parseColor("#7e003399");
	private int BACKGROUND_COLOR;//条形图背景色
	private int BOTTOM_TEXT_COLOR = Color.parseColor("#666666");//底部字体颜色
	private int BAR_TEXT_COLOR = Color.parseColor("#666666");//柱子上字体颜色
	private int SIDE_TEXT_COLOR = Color.parseColor("#666666");//侧边字体颜色
	private int DASH_COLOR = Color.parseColor("#666666");//虚线颜色
	/**
	 * One flag per bar, 48 in all, deciding whether the value label is drawn above it; init sets
	 * every entry to false.
	 */
	private ArrayList<Boolean> barTextVisibility;
	private int[] colors;//柱子颜色数组
	private boolean isShowTextInFirstBar;
	/**
	 * Holds 1 minus each bar's fraction, e.g. 0.5 for a half bar and 0.0 for a full one; the
	 * animator steps percentList toward these values.
	 */
	private ArrayList<Float> targetPercentList;

	// 柱子高度逐步靠近目标值的动画
	private Runnable animator = new Runnable()
	{
		// Each run moves every bar 0.02 toward its target, then reposts itself after 20 ms while
		// any bar moved. E.g. going from 0.50 toward 0.55 gives 0.52, then 0.54, which is within
		// 0.02 and snaps to 0.55; the next run moves nothing and stops reposting.
		@Override
		public void run()
		{
			boolean needRedraw = false;
			// Loops over the target size, so percentList must be at least as long as
			// targetPercentList.
			for (int i = 0; i < targetPercentList.size(); i++)
			{
				if (percentList.get(i) < targetPercentList.get(i))
				{
					percentList.set(i, percentList.get(i) + 0.02f);
					needRedraw = true;
				} else if (percentList.get(i) > targetPercentList.get(i))
				{
					percentList.set(i, percentList.get(i) - 0.02f);
					needRedraw = true;
				}
				// The snap stops a bar from stepping back and forth around a target that is not a
				// whole number of 0.02 steps away.
				if (Math.abs(targetPercentList.get(i) - percentList.get(i)) < 0.02f)
				{
					percentList.set(i, targetPercentList.get(i));
				}
			}
			if (needRedraw)
			{
				postDelayed(this, 20);
			}
			invalidate();
		}
	};

	/**
	 * All three constructors go through init, so paints, bitmaps, default data and lists exist
	 * before the first measure or draw.
	 */
	public BarViewBeSmartDHW(Context context)
	{
		super(context);
		init(context);
	}

	public BarViewBeSmartDHW(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public BarViewBeSmartDHW(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Order matters: drawBackgroup recomputes TotalBarHeight, TotalBarWidth and both axis
		// positions, which drawBars and drawBottomText then read; drawn the other way round they
		// would use the previous frame's values, which are all zero on the first frame.
		canvas.drawColor(CANVAS_COLOR);
		drawBackgroup(canvas);
		drawBars(canvas);
		drawBottomText(canvas);

	}

	/**
	 * 设置画布颜色
	 * 
	 * @param color
	 */
	public void setCanvasColor(int color)
	{
		CANVAS_COLOR = color;
		postInvalidate();
	}

	/**
	 * 设置数据
	 * 
	 * @param list
	 *            每个柱子当前所显示的数据
	 * @param max
	 *            所有柱子能显示的最大数据
	 */
	public void setDataList(ArrayList<Integer> list, int max)
	{
		// Each value becomes value/max in percentList and 1 - value/max in targetPercentList. With
		// max 30, a value of 15 gives 0.5 in both, and a value of 30 gives 1.0 and 0.0.
		targetPercentList=new ArrayList<Float>();
		// A max of 0 is treated as 1 so the fractions stay finite.
		if (max == 0)
			max = 1;
		for (Integer i : list)
		{
			targetPercentList.add(1 - (float) (i) / max);
		}
		if(percentList==null){
			percentList=new ArrayList<Float>();
		}
		percentList.clear();
		for (int i = 0; i < targetPercentList.size(); i++)
		{
			percentList.add((float)list.get(i) / max);
		}
		if (percentList.isEmpty()||percentList.size()<targetPercentList.size())
		{
			int diffsize = targetPercentList.size() - percentList.size();
			//补高度为1的柱子
			for (int i = 0; i < diffsize; i++)
			{
				percentList.add(1.0f);
			}
		}else if(percentList.size()>targetPercentList.size()){
			int diffsize=percentList.size()-targetPercentList.size();
			for (int i = 0; i < diffsize; i++)
			{
				percentList.remove(percentList.size()-1);
			}
		}
		// Nothing is redrawn and rectFlists is not rebuilt here: new heights appear at the next
		// draw, and hit areas follow only when updataRectflist next runs.
		setMinimumWidth(2);
	}

	//设置底部字体的颜色
	public void setBottomTextColor(int color)
	{
		bottomtextPaint.setColor(color);
		postInvalidate();
	}

	//设置侧边字体颜色
	public void setSideTextColor(int color)
	{
		textPaint.setColor(color);
		postInvalidate();
	}

	//设置侧边字体大小
	public void setSideTextSize(float size)
	{
		textPaint.setTextSize(size);
		// Side room is measured from titles[0] alone and is reserved on both the left and the
		// right.
		LeftTextWidth = textPaint.measureText(titles[0]);
		int defaultPadding = MyUtils.dip2px(mContext, 10);
		// The top guide line always lies Pading below the top edge, with its title baseline 5 px
		// lower, so Pading at least as large as the ascent keeps that title inside the view. E.g.
		// an ascent of 40 gives Pading 43, while any ascent up to the 10 dp default keeps the
		// default.
		if (Math.abs(textPaint.ascent()) > defaultPadding)
		{
			Pading = Math.abs(textPaint.ascent()) + 3;
		} else
		{
			Pading = MyUtils.dip2px(mContext, 10);
		}
		postInvalidate();
	}

	public void setSideText(String[] title)
	{
		// titles has exactly two slots, so title may hold at most two entries; a shorter array
		// leaves the later titles as they were. titles[0] labels the middle guide line and
		// titles[1] the top one, on both sides.
		for (int i = 0; i < title.length; i++)
		{
			this.titles[i] = title[i];
		}
		postInvalidate();
	}

	/**
	 * 获取当前数据(没有归回一)
	 * 
	 * @return
	 */
	public ArrayList<Float> getData()
	{
		// Scales each fraction by 40, the same factor used for bar labels and by setTempleture
		// (0.5 gives 20.0). It copies the current values, which may be mid-animation, into a new
		// list.
		ArrayList<Float> data = new ArrayList<Float>();
		for (int i = 0; i < percentList.size(); i++)
		{
			data.add(percentList.get(i) * 40);
		}
		return data;
	}

	/**
	 * 设置柱子宽度
	 * 
	 * @param width
	 */
	public void setBarWidth(float width)
	{
		// Only measureWidth's preferred width uses this. The drawn width is derived from
		// TotalBarWidth, and no new measure is requested here.
		this.DefaultBarWidth = width;
	}

	/**
	 * Builds one hit-test rectangle per bar with the same geometry drawBars uses, taken from the
	 * fields drawBackgroup set during the last draw.
	 */
	private void updataRectflist()
	{
		if (!rectFlists.isEmpty())
		{
			rectFlists.clear();
		}
		// The 48 bars share the width with 49 gaps, one before each bar and one after the last.
		// E.g. with TotalBarWidth 1205 and a gap of 5: (1205 - 245) / 48 = 20, so bar 1 spans
		// YaxisPosition+5..+25 and bar 2 spans +30..+50.
		float Bar_Width = ((TotalBarWidth - 49 * BAR_SIDE_MARGIN) / 48);
		for (int i = 1; i < percentList.size() + 1; i++)
		{
			RectF rect = new RectF();
			float percent = percentList.get(i - 1);
			// Bars stand on a line XaxisMargin above the X axis and rise TotalBarHeight times
			// their fraction.
			rect.set(YaxisPosition + BAR_SIDE_MARGIN * i + (i - 1) * Bar_Width,
					XaxisPosition - XaxisMargin - TotalBarHeight * percent, YaxisPosition + (BAR_SIDE_MARGIN + Bar_Width)
							* i, XaxisPosition - XaxisMargin);
			rectFlists.add(rect);
		}
	}

	//保存柱子样式
	static class SavedState extends BaseSavedState
	{
		/**
		 * Set by onSaveInstanceState to the view's own list objects; writeToParcel leaves them
		 * out.
		 */
		private ArrayList<Float> percentList;
		private ArrayList<RectF> rectFlists;

		public SavedState(Parcelable superState)
		{
			super(superState);
		}

		/**
		 * Reads the three fields in the order writeToParcel writes them, with booleans as 1 or 0;
		 * the two methods must stay in step.
		 */
		private SavedState(Parcel in)
		{
			super(in);
			mProgress = in.readInt();
			mIndeterminateProgressMode = in.readInt() == 1;
			mConfigurationChanged = in.readInt() == 1;
		}

		private int mProgress;
		private boolean mIndeterminateProgressMode;
		private boolean mConfigurationChanged;

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			super.writeToParcel(dest, flags);
			dest.writeInt(mProgress);
			dest.writeInt(mIndeterminateProgressMode ? 1 : 0);
			dest.writeInt(mConfigurationChanged ? 1 : 0);
		}

		/**
		 * Parcelable requires this so the framework can rebuild the state through the parcel
		 * constructor.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>()
		{
			public SavedState createFromParcel(Parcel in)
			{
				return new SavedState(in);
			}

			public SavedState[] newArray(int size)
			{
				return new SavedState[size];
			}
		};
	}

	@Override
	protected Parcelable onSaveInstanceState()
	{
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);
		// These are the live lists, not copies, so later changes to the chart also show up in this
		// saved state.
		ss.percentList = percentList;
		ss.rectFlists = rectFlists;
		Log.i("BarView48", "onSaveInstanceState");
		return ss;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		if (state instanceof SavedState)
		{
			SavedState ss = (SavedState) state;
			// Replaces the live lists with the saved instances themselves, unless they were lost in
			// a parcel.
			if (ss.percentList != null)
			{
				percentList = ss.percentList;
				rectFlists = ss.rectFlists;
			}
			Log.i("BarView48", "onRestoreInstanceState");
			System.out.println(percentList);
			System.out.println(rectFlists);
			// View's own saved fields still come from the wrapped super state.
			super.onRestoreInstanceState(ss.getSuperState());

		} else
		{
			super.onRestoreInstanceState(state);
		}
	}

	/**
	 * 查找触摸的是哪个柱子
	 * 
	 * @param touchX
	 *            点击坐标
	 * @param touchY
	 *            点击坐标
	 * @return
	 */
	private int[] findBar(float touchX, float touchY)
	{
		// The zeros are returned when no bar is hit; onTouchEvent calls this only after
		// isWithinBar has found a hit.
		int index = 0;
		int state = 0, half = 0;
		for (int i = 0; i < rectFlists.size(); i++)
		{
			RectF rectF = rectFlists.get(i);
			// Stretches each stored rect to the full column height so a tap above a short bar
			// still hits it. This rewrites rectFlists until updataRectflist runs again.
			rectF.top = XaxisPosition - XaxisMargin - TotalBarHeight;
			if (touchX < rectF.right && touchX > rectF.left && touchY < rectF.bottom && touchY > rectF.top)
			{
				// A bar at 0.5 (state 0 in setTemperature) reads as 0 and a bar at 1.0 reads as 1;
				// the 0.6 threshold sits between the two.
				state = percentList.get(i) < 0.6 ? 0 : 1;
				// half is 1 when the tap lies above the middle guide line, since y grows downward.
				half = touchY < (XaxisPosition - XaxisMargin - TotalBarHeight * 0.5F) ? 1 : 0;
				index = i;
			}
		}
		return new int[]
		{ index, state, half };
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
		{
			downx = (int) event.getX();
			downy = (int) event.getY();
			break;
		}
		case MotionEvent.ACTION_UP:
		{
			int upx = (int) event.getX();
			int upy = (int) event.getY();
			// The gesture counts as a tap only if the down point lies within about 5 px of the up
			// point on each axis.
			Region r = new Region(upx - 5, upy - 5, upx + 5, upy + 5);
			Log.i("MotionEventup", "upx==" + upx + ":" + "upy==" + upy + ":");
			if (mOnBarClickListener != null)
			{
				if (r.contains(downx, downy))
				{
					if (isWithinBar(upx, upy))
					{
						int[] bar = findBar(upx, upy);
						int index = bar[0];
						int state = bar[1];
						int half = bar[2];
						// Both branches flip the bar, turning state 0 into 1 and state 1 into 0
						// whichever half was touched, so half only matters to the listener.
						if (half == 1)
						{
							if (state == 0)
							{
								//当前是OFF,设置为ON
								setTemperature(index, 1);
							} else
							{
								setTemperature(index, 0);
							}
						} else if (half==0)
						{
							if (state == 1)
							{
								//当前是ON,设置为OFF
								setTemperature(index, 0);
							} else
							{
								setTemperature(index, 1);
							}
						}

						// The listener receives the state read before the flip.
						mOnBarClickListener.onBarClick(index, state, half);
					}
				}

			}
		}
		// ACTION_UP falls through to here, which only breaks.
		default:
			break;
		}
		// Returning true for every action keeps the view receiving the gesture through to
		// ACTION_UP.
		return true;
	}

	private boolean isWithinBar(float touchX, float touchY)
	{
		for (int i = 0; i < rectFlists.size(); i++)
		{
			RectF rectF = rectFlists.get(i);
			rectF.top = XaxisPosition - XaxisMargin - TotalBarHeight;
			if (touchX < rectF.right && touchX > rectF.left && touchY < rectF.bottom && touchY > rectF.top)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 画条形图
	 * 
	 * @param canvas
	 */
	private void drawBars(Canvas canvas)
	{
		float Bar_Width = ((TotalBarWidth - 49 * BAR_SIDE_MARGIN) / 48);
		RectF rectF = new RectF();
		int i = 1;
		if (percentList == null || percentList.isEmpty())
		{
			return;
		}
		for (float percent : percentList)
		{
			// colors is indexed by bar, so more than 48 entries in percentList would run past its
			// end.
			fgPaint.setColor(colors[i - 1]);
			rectF.set(YaxisPosition + BAR_SIDE_MARGIN * i + (i - 1) * Bar_Width, XaxisPosition - XaxisMargin
					- TotalBarHeight * percent, YaxisPosition + (BAR_SIDE_MARGIN + Bar_Width) * i, XaxisPosition
					- XaxisMargin);
			canvas.drawRect(rectF, fgPaint);
			// A value label is drawn only where the visibility entry is true. The label is the
			// fraction times 40, drawn 5px above the bar top.
			if (barTextVisibility.get(i - 1))
			{
				// barTextPaint is centre-aligned, so x is the middle of the bar.
				canvas.drawText("" + percent * 40, YaxisPosition + BAR_SIDE_MARGIN * i + Bar_Width / 2
						+ (i - 1) * Bar_Width, XaxisPosition - XaxisMargin - TotalBarHeight * percent - 5,
						barTextPaint);
			}
			i++;

		}
	}

	private TextPaint barTextPaint;

	public void setBarTextSize(float size)
	{
		barTextPaint.setTextSize(size);
		postInvalidate();
	}

	public void setBarTextColor(int color)
	{
		barTextPaint.setColor(color);
		postInvalidate();
	}

	/**
	 * 画底部字
	 * 
	 * @param canvas
	 */
	private void drawBottomText(Canvas canvas)
	{
		float Bar_Width = ((TotalBarWidth - 49 * BAR_SIDE_MARGIN) / 48);
		if (bottomTextList == null || bottomTextList.isEmpty())
		{
			return;
		}
		int i = 1;
		for (String text : bottomTextList)
		{
			// Every entry must parse as an integer, and i starts at 1, so the check on i always
			// passes. Only even entries draw, and each draws entry i/2 - 1: with the default
			// "01".."48", bar 2 gets "01", bar 4 gets "02" and bar 48 gets "24".
			if (i != 0 && Integer.parseInt(text) % 2 == 0)
			{

				// x is the middle of the gap after bar i: i gaps and i bar widths from
				// YaxisPosition, plus half a gap. With a gap of 5 and bar width 20, i = 2 gives
				// YaxisPosition+52.5, between bar 2 ending at +50 and bar 3 starting at +55.
				canvas.drawText(bottomTextList.get(i / 2 - 1), YaxisPosition + i * BAR_SIDE_MARGIN + i * Bar_Width
						+ BAR_SIDE_MARGIN / 2, getHeight() - Pading, bottomtextPaint);

			}
			i++;
		}

	}

	private void init(Context context)
	{
		mContext = context;
		// Paints come first because LeftTextWidth and bottomTextHeight below are measured with
		// them.
		initTextPaint();
		initSideIconPaint();
		initDashPaint();
		initBgPaint();
		// Starts with 48 full-height bars (30 of 30).
		initData();
		initBarTextPaint();
		initBottomTextPaint();

		barTextVisibility = new ArrayList<Boolean>();
		titles = new String[]
		{ "OFF", "ON", };
		// One bar per half hour, all in NORMAL_BAR_COLOR with labels hidden.
		colors = new int[48];
		for (int i = 0; i < colors.length; i++)
		{
			barTextVisibility.add(false);
			colors[i] = NORMAL_BAR_COLOR;
		}

		bottomTextList = new ArrayList<String>();
		// Two-digit labels "01".."48"; drawBottomText parses them and shows only the first 24.
		for (int i = 1; i < 49; i++)
		{
			if (i < 10)
			{
				bottomTextList.add("0" + i);

			} else
			{
				bottomTextList.add(i + "");
			}
		}

		TextMargin = MyUtils.dip2px(mContext, 0);
		XaxisMargin = MyUtils.dip2px(mContext, 3);
		Pading = MyUtils.dip2px(mContext, 10);
		leftIconWidth = MyUtils.dip2px(context, 0);
		LeftTextWidth = textPaint.measureText(titles[0]);
		bottomTextHeight = Math.abs(bottomtextPaint.descent()) + Math.abs(bottomtextPaint.ascent());
		DefaultBarHeight = MyUtils.dip2px(mContext, 20);
		DefaultBarWidth = MyUtils.dip2px(mContext, 20);
		BAR_SIDE_MARGIN = MyUtils.dip2px(mContext, 5);
		rectFlists = new ArrayList<RectF>();
		path = new Path();

		// Runs after the constructor returns, but it still reads geometry from the latest draw,
		// which is zero if no draw has happened yet.
		post(new Runnable()
		{
			public void run()
			{
				updataRectflist();
			};
		});
	}

	private void initBottomTextPaint()
	{
		bottomtextPaint = new TextPaint();
		bottomtextPaint.setColor(BOTTOM_TEXT_COLOR);
		int size = MyUtils.sp2px(mContext, 12);
		bottomtextPaint.setTextSize(size);
		bottomtextPaint.setAntiAlias(true);// 抗锯齿
		bottomtextPaint.setTextAlign(Paint.Align.CENTER);
		bottomtextPaint.setDither(true);
	}

	private void initBarTextPaint()
	{
		barTextPaint = new TextPaint();
		barTextPaint.setColor(BAR_TEXT_COLOR);
		int size = MyUtils.sp2px(mContext, 10);
		barTextPaint.setTextSize(size);
		barTextPaint.setAntiAlias(true);// 抗锯齿
		barTextPaint.setTextAlign(Paint.Align.CENTER);
		barTextPaint.setDither(true);
	}

	private void initBgPaint()
	{
		BACKGROUND_COLOR = Color.parseColor("#F6F6F6");
		bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setColor(BACKGROUND_COLOR);
		// fgPaint copies bgPaint's settings, including anti-aliasing, before its colour is
		// replaced.
		fgPaint = new Paint(bgPaint);
		fgPaint.setColor(NORMAL_BAR_COLOR);
	}

	private void initTextPaint()
	{
		textSize = MyUtils.sp2px(mContext, 12);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(SIDE_TEXT_COLOR);// 字体颜色
		textPaint.setTextSize(textSize);
	}

	private void initDashPaint()
	{
		dashPaint = new Paint();
		dashPaint.setAntiAlias(true);
		dashPaint.setColor(DASH_COLOR);
		dashPaint.setStyle(Paint.Style.STROKE);
		// Dashes of 10 px on and 5 px off, starting 2 px into the pattern.
		dashPaint.setPathEffect(new DashPathEffect(new float[]
		{ 10, 5 }, 2));
	}

	private void initSideIconPaint()
	{
		mFrostBitmap = ((BitmapDrawable) (getResources().getDrawable(R.drawable.frost_copia))).getBitmap();
		mEconBitmap = ((BitmapDrawable) (getResources().getDrawable(R.drawable.luna_copia))).getBitmap();
		mComfBitmap = ((BitmapDrawable) (getResources().getDrawable(R.drawable.sole_copia))).getBitmap();
		sideIconPaint = new Paint();
		sideIconPaint.setAntiAlias(true);
	}

	public void setDashColor(int color)
	{
		dashPaint.setColor(color);
		postInvalidate();
	}

	/**
	 * 画坐标轴、刻度虚线和侧边文字
	 * 
	 * @param canvas
	 */
	private void drawBackgroup(Canvas canvas)
	{
		int Height = getHeight();
		int Width = getWidth();
		// Worked layout: height 300, Pading 30, bottomTextHeight 40, TextMargin 0 and XaxisMargin
		// 9 give TotalBarHeight 191, scale 95.5 and XaxisPosition 230. Bars then stand on y = 221,
		// the middle line lies at 125.5 and the top line at 30, which equals Pading for any
		// height.
		float tem = Height - Pading * 2 - bottomTextHeight;
		TotalBarHeight = tem - TextMargin - XaxisMargin;
		scale = (float) (TotalBarHeight / 2.0);// 分为0.5档
		YaxisPosition = Pading + TextMargin + LeftTextWidth + leftIconWidth;
		XaxisPosition = getHeight() - Pading - bottomTextHeight - TextMargin;
		Log.i("ondraw",Pading+":"+bottomTextHeight+":"+TextMargin);
		// LeftTextWidth is taken off again on the right, leaving room for the titles repeated at
		// the right edge.
		TotalBarWidth = Width - Pading - YaxisPosition - LeftTextWidth;
		// First path: the left axis from the top padding down to the X axis, then along it to the
		// right edge of the bar area.
		path.moveTo(YaxisPosition, Pading);
		path.lineTo(YaxisPosition, XaxisPosition);
		path.lineTo(Width - Pading - LeftTextWidth, XaxisPosition);
		canvas.drawPath(path, dashPaint);
		path.reset();
		path.moveTo(YaxisPosition, XaxisPosition - XaxisMargin - scale);
		path.lineTo(Width - Pading - LeftTextWidth, XaxisPosition - XaxisMargin - scale);
		canvas.drawPath(path, dashPaint);
		// titles[0] marks the middle line on both sides, with its baseline 5 px below the line.
		canvas.drawText(titles[0], Pading+leftIconWidth, XaxisPosition - XaxisMargin - scale + 5, textPaint);
		canvas.drawText(titles[0], Width - Pading - LeftTextWidth+3, XaxisPosition - XaxisMargin - scale + 5, textPaint);
		// 雪花图标区域
		Rect src = new Rect(0, 0, mFrostBitmap.getWidth(), mFrostBitmap.getHeight());
		RectF dst = new RectF(Pading, XaxisPosition - XaxisMargin - scale-leftIconWidth/2, Pading + leftIconWidth, XaxisPosition - XaxisMargin
				- scale + leftIconWidth/2);

		path.reset();
		path.moveTo(YaxisPosition, XaxisPosition - XaxisMargin - scale * 2);
		path.lineTo(Width - Pading - LeftTextWidth, XaxisPosition - XaxisMargin - scale * 2);
		canvas.drawPath(path, dashPaint);
		canvas.drawText(titles[1], Pading+leftIconWidth, XaxisPosition - XaxisMargin - scale * 2 + 5, textPaint);
		canvas.drawText(titles[1], Width - Pading - LeftTextWidth+3, XaxisPosition - XaxisMargin - scale * 2 + 5,
				textPaint);
		// 月亮图标区域
		Rect src2 = new Rect(0, 0, mEconBitmap.getWidth(), mEconBitmap.getHeight());
		RectF dst2 = new RectF(Pading, XaxisPosition - XaxisMargin - scale * 2 -leftIconWidth/2, Pading + leftIconWidth, XaxisPosition
				- XaxisMargin - scale * 2 + leftIconWidth/2);

		path.reset();
		path.moveTo(Width - Pading - LeftTextWidth, Pading);
		path.lineTo(Width - Pading - LeftTextWidth, XaxisPosition);
		canvas.drawPath(path, dashPaint);
		// Reset so the next draw's moveTo starts a fresh path instead of adding to these segments.
		path.reset();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(
				measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	/**
	 * 配置变化(如横竖屏切换)时回调
	 */
	protected void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		Log.i("BarView48", "onConfigurationChanged");
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		Log.i("BarView48", "onLayout;" + changed + ":" + left + ":" + top + ":" + right + ":" + bottom);
		// Uses the geometry from the last draw, so the rects match the bars only once a draw has
		// set those fields.
		updataRectflist();

		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * 测量高度
	 * 
	 * @param measureSpec
	 * @return
	 */
	private int measureHeight(int measureSpec)
	{
		float defualtHeight = 0;
		// The minimum covers the fixed parts: two paddings, the bottom text, TextMargin and
		// XaxisMargin; the preferred height adds DefaultBarHeight. E.g. 30+40+0+30+9 gives 109 as
		// the minimum and 169 with a bar height of 60.
		defualtHeight = Pading + bottomTextHeight + TextMargin + Pading + XaxisMargin;
		setMinimumHeight((int) defualtHeight);
		defualtHeight = defualtHeight + DefaultBarHeight;
		return getMeasurement(measureSpec, (int) defualtHeight);
	}

	/**
	 * 测量宽度
	 * 
	 * @return
	 */
	private int measureWidth(int measureSpec)
	{
		float defaultWidth = 0;
		// YaxisPosition is whatever the last draw computed, 0 before any draw. The minimum holds
		// the 49 gaps, and the preferred width adds 48 default bar widths.
		defaultWidth = YaxisPosition + Pading + BAR_SIDE_MARGIN * 49;
		setMinimumWidth((int) defaultWidth);
		defaultWidth = defaultWidth + DefaultBarWidth * 48;
		return getMeasurement(measureSpec, (int) defaultWidth);
	}

	/**
	 * 获取测量的大小
	 * 
	 * @param measureSpec
	 * @param defaultSize
	 *            默认大小
	 * @return
	 */
	private int getMeasurement(int measureSpec, int defaultSize)
	{
		int result = defaultSize;
		int specSize = MeasureSpec.getSize(measureSpec);
		int specMode = MeasureSpec.getMode(measureSpec);
		// EXACTLY takes the parent's size, AT_MOST the smaller of the preferred size and the limit
		// (169 under a 120 limit gives 120), and UNSPECIFIED the preferred size.
		switch (specMode)
		{
		case MeasureSpec.AT_MOST:
			result = Math.min(defaultSize, specSize);
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		case MeasureSpec.UNSPECIFIED:
			break;
		default:
			break;
		}
		return result;
	}

	private void initData()
	{
		ArrayList<Integer> listDATA = new ArrayList<Integer>();
		for (int i = 0; i < 48; i++)
		{
			listDATA.add(30);
		}
		setDataList(listDATA, 30);
	}

	/**
	 * 屏幕上显示数字，e.g.30 是否全部显示
	 * 
	 * @param textVisible
	 */
	public void setAllBarTextVisible(boolean textVisible)
	{
		// Only the flags change; nothing invalidates here, so labels update at the next draw.
		for (int i = 0; i < 48; i++)
		{
			barTextVisibility.set(i, textVisible);
		}

	}

	/**
	 * 屏幕上显示数字，e.g.30 是否显示某个范围内的
	 * 
	 * @param startTime
	 * @param endTime
	 * @param textVisible
	 */
	public void setBarTextHidden(float startTime, float endTime, boolean textVisible)
	{
		// The flag is stored as the visibility itself: true shows the labels. Time 24 maps to
		// index 48, which the index overload rejects.
		if (isWithin24Hours(startTime) && isWithin24Hours(endTime))
		{

			setBarTextHidden(caculateIndex(startTime), caculateIndex(endTime), textVisible);
		}
	}

	/**
	 * 屏幕上是否显示数字，e.g.30, 是否显示所设置的时间对应的柱子
	 * 
	 * @param time
	 * @param textVisible
	 */
	public void setBarTextHidden(float time, boolean textVisible)
	{
		if (!isWithin24Hours(time))
		{
			return;
		}
		int index = caculateIndex(time);
		Log.i("setBarTextHidden", "index==" + index);
		setBarTextHidden(index, textVisible);
	}

	/**
	 * 屏幕上是否显示数字，e.g.30 是否显示所设置的索引对应的柱子
	 * 
	 * @param index
	 * @param textVisible
	 */
	public void setBarTextHidden(int index, boolean textVisible)
	{
		// Java picks this overload for any int first argument, so setBarTextHidden(3, true) means
		// bar index 3, i.e. 1:30, not 3:00.
		if (index < 0 || index > 47)
			return;
		barTextVisibility.set(index, textVisible);
	}

	/**
	 * 柱子上的温度字体是否显示
	 * 
	 * @param start
	 * @param end
	 * @param textVisible
	 * @return true 设置成功 false 设置不成功
	 */
	public boolean setBarTextHidden(int start, int end, boolean textVisible)
	{
		// Both ends are inclusive; a start after end passes the check, changes nothing and still
		// returns true.
		if (start < 0 || start > 47 || end < 0 || end > 47)
		{
			return false;
		}
		for (int i = start; i < end + 1; i++)
		{
			setBarTextHidden(i, textVisible);
		}
		return true;
	}

	public boolean isShowTextInFirstBar()
	{
		return isShowTextInFirstBar;
	}

	/**
	 * 是否只在每段时间的第一个显示温度值,默认false
	 * 
	 * @param isShowTextInFirstBar
	 */
	public void setShowTextInFirstBar(boolean isShowTextInFirstBar)
	{
		// Only the index overload of setTempleture reads this.
		this.isShowTextInFirstBar = isShowTextInFirstBar;
	}

	/**
	 * 设置开始-结束时间的温度为某个值,时间范围0~24
	 * 
	 * @param startTime
	 * @param endTime
	 * @param temperature
	 */
	public void setTempleture(float startTime, float endTime, float temperature)
	{
		// Both times must lie in 0..24 inclusive; 24 maps to index 48, which the index overload
		// rejects.
		if (!isWithin24Hours(startTime) || !isWithin24Hours(endTime))
		{
			return;
		}
		setTempleture(caculateIndex(startTime), caculateIndex(endTime), temperature);
		updataRectflist();
		postInvalidate();
	}

	public void setTempleture(int startIndex, int endIndex, float temperature)
	{
		if (!isWithinRange(0, 47, startIndex) || !isWithinRange(0, 47, endIndex))
		{
			return;
		}
		Log.i("setTempleture", startIndex + ":" + endIndex);
		float calculatedPercent;
		for (int i = startIndex; i < endIndex + 1; i++)
		{
			// The temperature is taken as a share of 40: 20 gives 0.5 (middle line) and 40 gives
			// 1.0 (top line). Values above 40 are not clamped and draw above the top line.
			calculatedPercent = temperature / 40;
			// The target keeps the same 1 - fraction form that setDataList uses.
			targetPercentList.set(i, 1-calculatedPercent);
			percentList.set(i, calculatedPercent);
			// In first-bar mode, labels in the range are cleared and only startIndex keeps its
			// label.
			if (isShowTextInFirstBar())
			{
				barTextVisibility.set(i, false);
				if (i == startIndex)
				{
					barTextVisibility.set(i, true);
				}
			}
		}
		updataRectflist();
		postInvalidate();
	}

	public void setTemperature(int index, int state)
	{
		if (isWithinRange(0, 47, index))
		{
			// State 0 gives 0.5 and state 1 gives 1.0, on either side of findBar's 0.6 threshold,
			// so the next tap reads the new state back.
			float calculatedPercent = (state + 1) / 2.0f;
			targetPercentList.set(index, 1-calculatedPercent);
			percentList.set(index, calculatedPercent);
			updataRectflist();
			postInvalidate();
		}else{
			return;
		}

	}

	private int caculateIndex(float time)
	{
		float index = 0;
		// Two indices per hour, plus one only when the tenths digit is 5: 7.5 gives 75, remainder
		// 5, so 7*2+1 = 15. Both 7.0 and 7.3 give 14, and 24 gives 48.
		float calculate = time * 10;
		float mod = calculate % 10;
		float quotient = calculate / 10;
		Log.i("caculateIndex", mod + ":" + (int) (quotient));
		index = ((int) quotient) * 2;
		if (mod == 5)
		{
			index++;
		}
		return (int) index;
	}

	/**
	 * 每个时间段对应的柱子颜色
	 * 
	 * @param startTime
	 *            开始时间
	 * @param endTime
	 *            截止时间
	 * @param color
	 *            颜色
	 * @return
	 */
	public boolean setBarColors(float startTime, float endTime, int color)
	{
		int start = 0;
		int end = 0;
		if (isWithin24Hours(startTime) && isWithin24Hours(endTime))
		{
			start = caculateIndex(startTime);
			end = caculateIndex(endTime);
			// The range is inclusive and clipped at colors.length, so an end time of 24 stops at
			// bar 47. Any two times in 0..24 return true, even when start is after end.
			for (int i = start; i < end + 1 && i < colors.length; i++)
			{
				colors[i] = color;
			}
			return true;
		}
		return false;

	}

	private boolean isWithin24Hours(float time)
	{
		// Both 0 and 24 count as inside the range.
		if (time > 24 || time < 0)
		{
			return false;
		}
		return true;
	}

	private boolean isWithinRange(float start, float end, float time)
	{
		if (time < start || time > end)
		{
			return false;
		}
		return true;
	}

	public boolean setBarColors(float startTime, int color)
	{
		int index = 0;
		if (isWithin24Hours(startTime))
		{
			index = caculateIndex(startTime);
			// Time 24 gives index 48 and is skipped, though true is still returned.
			if (index < colors.length)
			{
				colors[index] = color;
			}
			return true;
		}
		return false;
	}

	public void setBottomTextSize(float size)
	{
		bottomtextPaint.setTextSize(size);
		// bottomTextHeight feeds drawBackgroup's layout and measureHeight; this triggers a redraw
		// but not a new measure.
		bottomTextHeight = Math.abs(bottomtextPaint.descent()) + Math.abs(bottomtextPaint.ascent());
		postInvalidate();
	}

	// ============================事件监听===============================

	public interface OnBarClickListener
	{
		/**
		 * state is the bar's state before the tap flipped it, and half is 1 for the upper half.
		 */
		public abstract void onBarClick(int barIndex, int state, int half);
	}


	public void setOnBarClickListener(OnBarClickListener listener)
	{
		this.mOnBarClickListener = listener;
	}


	private float indexTotime(float index)
	{
		// Both branches return index / 2, e.g. 15 gives 7.5, which reverses caculateIndex for
		// half-hour times.
		if ((index + 1) % 2 == 0)
		{
			return index / 2;

		}
		return index / 2;
	}
}
