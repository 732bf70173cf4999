/*
 * Draws a 24-bar hourly chart on a dashed grid and lets a tap flip one bar between two preset
 * heights. Bar heights are fractions of the plot height kept in percentList. setDataList,
 * setTempleture and setTemperature write them, and getData and the bar labels read them back
 * multiplied by 40. Each onDraw first has drawBackgroup recompute the plot geometry fields, which
 * drawBars, drawBottomText and updataRectflist then read, so the hit rectangles in rectFlists
 * follow the last draw. A tap on a bar column flips that bar between half and full height and
 * reports the bar index, the level before the flip and the touched half to the OnBarClickListener.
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

public class BarViewBeSmart177 extends View {

	private int BACKGROUND_COLOR;
	private int CANVAS_COLOR=Color.parseColor("#00000000");
	private int NORMAL_BAR_COLOR=Color.parseColor("#7eE30010");
	
	private int BOTTOM_TEXT_COLOR=Color.parseColor("#666666");
	private int BAR_TEXT_COLOR=Color.parseColor("#666666");
	private int SIDE_TEXT_COLOR=Color.parseColor("#666666");
	private int DASH_COLOR=Color.parseColor("#666666");
	
	/**
	 * Fixed at 24, one bar per hour. It sizes colors, barTextVisibility and bottomTextList in init
	 * and is the divisor in every bar-width calculation.
	 */
	private int BAR_NUMBER = 24;// 直方图条数

	private TextPaint barTextPaint ;
	private TextPaint bottomtextPaint;
	
	private float LeftTextWidth; // 左侧边文字的宽度
	private float XaxisMargin; // x轴对比于文字的间隔
	private float TextMargin; // 文字的上下间隔
	private float bottomTextHeight; // 底下文字的高度
	private float Pading; // 默认间隔距离padding
	private float leftIconWidth;

	private float DefaultBarHeight; // 柱状条默认高度
	private float DefaultBarWidth; // 柱状条默认宽度

	/**
	 * Gap before, between and after the bars: the plot width holds BAR_NUMBER+1 of these gaps plus
	 * BAR_NUMBER bars.
	 */
	private float BAR_SIDE_MARGIN; // 直方图两个bar条的距离

	private int downx = 0;//用于手势识别，记录手势按下位置的x值
	private int downy = 0;//用于手势识别，记录手势按下位置的y值
	
	/**
	 * 要根据数据更新绘制的数据
	 */
	private ArrayList<Float> percentList;// 柱状图的百分比
	/**
	 * Holds 1 minus each bar's fraction, the inverse of percentList. The animator steps
	 * percentList toward these values.
	 */
	private ArrayList<Float> targetPercentList;// 柱状图的目标百分比
	private ArrayList<Boolean> barTextVisibility;// 是否显示柱状条上的参数设置项
	/**
	 * 根据percentList和直方图的长度自动计算size
	 */
	private ArrayList<RectF> rectFlists;// size=Bar_number
	private Point outSize;
	
	
	private int[] colors;
	
	/**
	 * 支持通过setter
	 */
	private String[] titles;//Econ,Comf
	private Context mContext;
	
	/**
	 * TotalBarWidth and TotalBarHeight are set on every draw by drawBackgroup and are zero before
	 * the first draw, so rects or minimum sizes computed before then use zero geometry.
	 */
	private float TotalBarWidth; //直方图总长度
	private float TotalBarHeight; //直方图总高度
	
	private Paint bgPaint;
	private Paint fgPaint;
	private Paint textPaint;
	
	private Paint dashPaint;// 虚线画笔
	private Paint sideIconPaint;
	/**
	 * Half of TotalBarHeight: the distance from the bar base up to the lower dashed line, where a
	 * bar at fraction 0.5 ends.
	 */
	private float scale;
	private float textSize;
	/**
	 * Left edge of the plot, the x of the dashed y axis, placed after the padding, the icon column
	 * and the left label width.
	 */
	private float YaxisPosition;
	/**
	 * Y of the x axis line; bars stand on XaxisPosition - XaxisMargin.
	 */
	private float XaxisPosition;
	private Bitmap mFrostBitmap;
	private Bitmap mEconBitmap;
	private Bitmap mComfBitmap;
	private Path path;
	private OnBarClickListener mOnBarClickListener;
	private WindowManager manager;
	
	public BarViewBeSmart177(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public BarViewBeSmart177(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BarViewBeSmart177(Context context) {
		super(context);
		init(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(CANVAS_COLOR);
		
		drawBackgroup(canvas);
		drawBars(canvas);
		drawBottomText(canvas);
	}
	/**
	 * 设置画布颜色
	 * @param canvas_color
	 */
	public void setCanvasColor(int canvas_color){
		this.CANVAS_COLOR=canvas_color;
		postInvalidate();
	}
	/**
	 * 设置柱状条的数据集合和最大值
	 * @param percentList ,maxProgress
	 */
	public void setDataList(ArrayList<Integer> percentList, int maxProgress) {
		// A value v becomes v/maxProgress in percentList and 1 - v/maxProgress here; for example
		// 15 of 30 gives 0.5 in both lists, and 30 of 30 gives 1.0 and 0.0.
		this.targetPercentList=new ArrayList<Float>();
		// A zero maximum would make every fraction infinite or NaN; with 1, the raw values are
		// used directly as fractions.
		if(maxProgress==0){
			maxProgress= 1;
		}
		for (Integer integer : percentList) {
			targetPercentList.add(1 - ((float) integer / (float) maxProgress));
		}
		if (this.percentList == null) {
			this.percentList = new ArrayList<Float>();
		}
		// The existing list object is cleared and refilled rather than replaced, so any other
		// holder of the same reference, such as a SavedState, sees the new values.
		this.percentList.clear();

		/**
		 * 根据数据初始化percentList的值
		 */
		for (int i = 0; i < targetPercentList.size(); i++) {
			this.percentList.add((percentList.get(i) / (float) maxProgress));
		}
		
		// Pads with full-height bars (1.0) or trims from the end, so that percentList has the same
		// length as targetPercentList, which the animator's index loop relies on.
		if(this.percentList.isEmpty()||this.percentList.size()<targetPercentList.size()){
			int num=(targetPercentList.size()-this.percentList.size());
			for(int i=0;i<num;i++){
				this.percentList.add(1.0f);
			}
		}else if(this.percentList.size()>targetPercentList.size()){
			int num=(this.percentList.size()-targetPercentList.size());
			for(int i=0;i<num;i++){
				this.percentList.remove(this.percentList.size()-1);
			}
		}

		setMinimumWidth(2);
	}

	/**
	 * Each run moves every bar's fraction 0.02 toward its target and reposts itself 20 ms later
	 * while any bar moved. For example, 0.50 heading to 0.55 goes to 0.52, then 0.54, then snaps
	 * to 0.55. It assumes percentList is at least as long as targetPercentList.
	 */
	private Runnable animator = new Runnable() {
		@Override
		public void run() {
			boolean needNew = false;
			for (int i = 0; i < targetPercentList.size(); i++) {
				if (percentList.get(i) < targetPercentList.get(i)) {
					percentList.set(i, percentList.get(i) + 0.02f);
					needNew = true;
				} else if (percentList.get(i) > targetPercentList.get(i)) {
					percentList.set(i, percentList.get(i) - 0.02f);
					needNew = true;
				} 

				// Without this snap, a bar less than one step from its target would jump past it
				// on every run, for example 0.51 and 0.53 around 0.52, and the loop would never
				// stop.
				float gap=Math.abs(targetPercentList.get(i)- percentList.get(i)) ;
				if (gap<0.02f) {
					percentList.set(i, targetPercentList.get(i));
				}
			}
			if (needNew) {
				// needNew is set whenever a bar was stepped, even if the snap then reached the
				// target, so one more run follows, finds nothing to move and ends the loop.
				postDelayed(this, 20);
			}
			invalidate();
		}
	};

	/**
	 * 设置底部文字的颜色
	 * @param bottom_text_color
	 */
	public void setBottomTextColor(int bottom_text_color){
		bottomtextPaint.setColor(bottom_text_color);
		postInvalidate();
	}
	/**
	 * 设置左侧文字的颜色
	 * 
	 * @param side_text_color
	 */
	public void setSideTextColor(int side_text_color) {
		textPaint.setColor(side_text_color);
		postInvalidate();
	}

	/**
	 * 设置左侧边文字的尺寸
	 * 
	 * @param size
	 */
	public void setSideTextSize(float size) {
		textPaint.setTextSize(size);
		// Only titles[0] is measured, so both label columns take the width of the first title at
		// the new size.
		LeftTextWidth = textPaint.measureText(titles[0]);
		int defaultPadding=MyUtils.dip2px(mContext, 10);
		// The top dashed line sits at y = Pading and its title's baseline is 5 pixels below it.
		// Growing the padding to the ascent plus 3 keeps that text inside the view.
		if(Math.abs(textPaint.ascent())>defaultPadding){
			Pading = Math.abs(textPaint.ascent())+3;
		}else{
			Pading = MyUtils.dip2px(mContext, 10);
		}
		postInvalidate();
	}
	
	/**
	 * 设置左侧边的文字
	 */
	public void setSideText(String[] titles) {
		// Copies into the existing two-element array: more than two titles throws
		// ArrayIndexOutOfBoundsException, and fewer leave the remaining entries unchanged.
		for (int i = 0; i < titles.length; i++) {
			this.titles[i] = titles[i];
		}
		postInvalidate();
	}


	/**
	 * 返回各柱状条对应的数值（比例乘以40）
	 */
	public ArrayList<Float> getData() {
		// Multiplies each fraction by 40, the inverse of setTempleture's percent/40; for example
		// 0.5 gives 20.
		ArrayList<Float> newdata = new ArrayList<Float>();
		for (int i = 0; i < percentList.size(); i++) {
			newdata.add(percentList.get(i) * 40);
		}
		return newdata;
	}
	
	public void setBarWidth(float bar_width){
		// Only feeds the preferred width in measureWidth on a later measure pass. The drawn bar
		// width comes from the plot width divided across BAR_NUMBER.
		this.DefaultBarWidth=bar_width;
	}
	/**
	 * 根据percentList更新各柱状条的矩形区域
	 */
	private void updataRectflist(){
		if(!rectFlists.isEmpty()){
			rectFlists.clear();
		}
		// With TotalBarWidth 850 and BAR_SIDE_MARGIN 10, barWidth is (850 - 25*10)/24 = 25. Bar 1
		// then spans Y+10 to Y+35, and bar 2 spans Y+45 to Y+70.
		float barWidth=(TotalBarWidth-(BAR_NUMBER+1)*BAR_SIDE_MARGIN)/(float)BAR_NUMBER;
		for(int i=1;i<percentList.size()+1;i++){
			RectF rectF=new RectF();
			// Same geometry as drawBars, one rect per entry of percentList. The top is the base
			// minus TotalBarHeight times the fraction, so a fraction of 1 reaches the top dashed
			// line.
			rectF.set(YaxisPosition + i * BAR_SIDE_MARGIN + (i - 1)* barWidth , XaxisPosition - XaxisMargin - TotalBarHeight
					* percentList.get(i - 1), YaxisPosition+ (i * BAR_SIDE_MARGIN + (i) * barWidth), XaxisPosition - XaxisMargin);
			rectFlists.add(rectF);
		}
	}
	 
	@Override
	protected Parcelable onSaveInstanceState() {
	    Parcelable superState = super.onSaveInstanceState();

	    SavedState ss = new SavedState(superState);

	    // These lists are held by reference. writeToParcel does not write them, so they come back
	    // only when the same SavedState object is handed back without parcelling; after a parcel
	    // the view keeps its own lists.
	    ss.percentList=this.percentList;
	    ss.rectFlists=this.rectFlists;
	    
	    Log.i("BarView48","onSaveInstanceState");
	    
	    return ss;
	}
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		
	    if (!(state instanceof SavedState)) {
	        super.onRestoreInstanceState(state);
	        return;
	    }

	    SavedState ss = (SavedState) state;
	    // The lists are taken over only when the state still carries them; targetPercentList is
	    // never part of the state and keeps its current values.
	    if (ss.percentList != null) {
	        this.percentList= ss.percentList;
	        this.rectFlists=ss.rectFlists;
	    }
	    
	    Log.i("BarView48","onRestoreInstanceState");
	    
	    System.out.println(this.percentList);
	    System.out.println(this.rectFlists);
	    super.onRestoreInstanceState(ss.getSuperState());
	}

	/**
	 * 根据x，y的值找到柱形图
	 * @param x
	 * @param y
	 * @return
	 */
	private int[] findBar(float x, float y) {
		// Returns {index, level, half}. Level is 1 when the fraction is below 0.6 (half bars are
		// 0.5) and 2 otherwise; half is 2 above the mid line and 1 below it. With no hit the
		// result is {0, 0, 0}, and if columns overlapped, the last match would win.
		RectF rect=new RectF();
		int index = 0;
		int temperature = 0;// 温度档位：1为Econ，2为Comf
		int toggleSwitch = 0;
		for (int i = 0; i < rectFlists.size(); i++) {
			rect = rectFlists.get(i);
			// Overwrites the stored rect's top with the plot top, so the hit area is the whole
			// column and not just the drawn bar. The change stays in rectFlists until
			// updataRectflist rebuilds the list.
			rect.top= XaxisPosition - XaxisMargin- TotalBarHeight ;
			if (rect.right > x &&rect.left<x && rect.bottom > y && rect.top < y) {
				if(percentList.get(i)<0.6){
					temperature=1;
				}else{
					temperature=2;
				}
				// This is the mid dashed line: with a base at 500 and a height of 400, it lies at
				// y 300, and a smaller y is the upper half.
				if(y<XaxisPosition - XaxisMargin- TotalBarHeight*0.5f){
					toggleSwitch=2;
				}else{
					toggleSwitch=1;
				}
				index=i;
			}
		}
		return new int[]{index,temperature,toggleSwitch};
	}

	
	@Override	
	public boolean onTouchEvent(MotionEvent event) {

		int action=event.getAction();
        switch(action){
        case MotionEvent.ACTION_DOWN:
        	 downx=(int)event.getX();
             downy=(int)event.getY();
             break;
        case MotionEvent.ACTION_UP:
      	  int upx=(int)event.getX();
            int upy=(int)event.getY();
            //以松开的位置为中心做一个小矩形，判断按下的位置是否在其中
            Region rgn=new Region(upx-5,upy-5,upx+5,upy+5);
            Log.i("MotionEventup", "upx=="+upx+":"+"upy=="+upy+":");
            // A tap counts only when a listener is set and the down point lies within the 10-by-10
            // square around the up point, so drags are ignored.
            if(mOnBarClickListener!=null&&rgn.contains(downx, downy)){
            	if(isWithinBar(upx,upy)){
            		int[] tempLevel_toggle=findBar(upx,upy);
            		int index= tempLevel_toggle[0];
            		int temperature =tempLevel_toggle[1];
            		int toggleSwitch= tempLevel_toggle[2];
            		
            		// Both halves flip a bar the same way: level 2 becomes 1 (half height), and
            		// any other level becomes 2 (full height).
            		if(toggleSwitch==2){//上温度
            			if(temperature==2){//当前为Comf，切换为Econ
            				setTemperature(index, 1);
            			}else{//当前为Econ，切换为Comf
            				setTemperature(index, 2);
            			}
            		}else if(toggleSwitch==1){//下温度
            			if(temperature==2){//当前为Comf，切换为Econ
            				setTemperature(index, 1);
            			}else{//当前为Econ，切换为Comf
            				setTemperature(index, 2);
            			}
            		}
            		// The listener receives the level read before the flip, not the new one.
            		mOnBarClickListener.onBarClick(index,temperature,toggleSwitch);
            	}
            }
			break;
        default:
        	break;
		}
		// Returning true for every action keeps this view receiving the gesture, which it needs in
		// order to see ACTION_UP after ACTION_DOWN.
		return true;
	}

	
	/**
	 * 判断所选点是否在柱状条的范围内
	 * @param x
	 * @param y
	 * @return
	 */
	private boolean isWithinBar(float x,float y){
		// Widens each stored rect to full height the same way findBar does, so both agree on what
		// counts as a hit. The comparisons are strict, so a point exactly on an edge misses.
		RectF rect=new RectF();
		for(int i=0;i<rectFlists.size();i++){
			rect = rectFlists.get(i);
			rect.top= XaxisPosition - XaxisMargin- TotalBarHeight ;
			if (rect.right > x &&rect.left<x&& rect.bottom > y && rect.top < y) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 画柱状图
	 * 
	 * @param canvas
	 */
	private void drawBars(Canvas canvas) {

		// Rebuilds each rect from the current fractions rather than reading rectFlists, so the
		// drawing follows percentList even before the hit rects are rebuilt.
		float barWidth=(TotalBarWidth-(BAR_NUMBER+1)*BAR_SIDE_MARGIN)/(float)BAR_NUMBER;
		RectF rect = new RectF();
		if (percentList != null && !percentList.isEmpty()) {
			int i = 1;
			for (Float percent : percentList) {
				// colors and barTextVisibility have BAR_NUMBER entries, so percentList must not be
				// longer.
				fgPaint.setColor(colors[i-1]);
				rect.set(YaxisPosition + i * BAR_SIDE_MARGIN + (i - 1)* barWidth , XaxisPosition - XaxisMargin - TotalBarHeight* percent , YaxisPosition+ (i * BAR_SIDE_MARGIN + (i) * barWidth), XaxisPosition - XaxisMargin);
				canvas.drawRect(rect, fgPaint);
				if(barTextVisibility.get(i-1)){
					// The label is the fraction times 40 as a raw float string, centered over the
					// bar 5 pixels above its top; for example 0.5 prints 20.0.
					canvas.drawText(percent*40+"", YaxisPosition + i * BAR_SIDE_MARGIN + (i - 1)* barWidth +barWidth/2.0f,XaxisPosition - XaxisMargin - TotalBarHeight* percent - 5, barTextPaint);
				}
				i++;
			}
		}
	}
	
	/**
	 * 设置柱状条字体的大小
	 * @param bar_text_size
	 */
	public void setBarTextSize(float bar_text_size){
		barTextPaint.setTextSize(bar_text_size);
		postInvalidate();
	}
	
	/**
	 * 设置柱状条字体的颜色
	 * @param bar_text_color
	 */
	public void setBarTextColor(int bar_text_color){
		barTextPaint.setColor(bar_text_color);
		postInvalidate();
	}

	/**
	 * 将底部的文字画出来
	 * 
	 * @param canvas
	 */
	private void drawBottomText(Canvas canvas) {
		// Labels must parse as integers, or NumberFormatException is thrown. Only even hours are
		// drawn. Label i is centered in the gap after bar i, so 02 sits between bars 2 and 3, on a
		// baseline Pading above the bottom.
		float barWidth=(TotalBarWidth-(BAR_NUMBER+1)*BAR_SIDE_MARGIN)/(float)BAR_NUMBER;
		if (bottomTextList != null && !bottomTextList.isEmpty()) {
			int i = 1;
			for (String time : bottomTextList) {
				if (Integer.parseInt(time)%2==0) {
					canvas.drawText(bottomTextList.get(i-1), YaxisPosition + i * BAR_SIDE_MARGIN +i*barWidth+BAR_SIDE_MARGIN/2.0f,getHeight()-Pading, bottomtextPaint);
				}
				i++;
			}
		}
	}

	/**
	 * Labels 01 to 24, one per bar, zero-padded below 10.
	 */
	private ArrayList<String> bottomTextList;
	private void init(Context context) {
		// The order matters: textPaint and bottomtextPaint must exist before LeftTextWidth and
		// bottomTextHeight are measured from them below.
		mContext=context;
		initTextPaint();
		initSideIconPaint();
		initDashPaint();
		initBgPaint();
		initData();
		initBarTextPaint();
		initBottomTextPaint();
		
		barTextVisibility=new ArrayList<Boolean>();
		titles=new String[]{"Econ","Comf"};
		
		colors=new int[BAR_NUMBER];
		for(int i=0;i<BAR_NUMBER;i++){
			barTextVisibility.add(false);
			colors[i]=NORMAL_BAR_COLOR;
		}
		
		bottomTextList=new ArrayList<String>();
		for(int i=1;i<BAR_NUMBER+1;i++){
			if(i<10){
				bottomTextList.add("0"+i);
			}else{
				bottomTextList.add(i+"");
			}
		}
		
		TextMargin=MyUtils.dip2px(mContext, 0);
		XaxisMargin=MyUtils.dip2px(mContext, 3);
		Pading=MyUtils.dip2px(mContext, 10);
		leftIconWidth=MyUtils.dip2px(mContext, 15);
		LeftTextWidth=textPaint.measureText(titles[0]);
		// Ascent plus descent, the full line height reserved for the bottom labels.
		bottomTextHeight=Math.abs(bottomtextPaint.descent())+Math.abs(bottomtextPaint.ascent());

		DefaultBarHeight=MyUtils.dip2px(mContext, 20);
		DefaultBarWidth=MyUtils.dip2px(mContext, 20);
		BAR_SIDE_MARGIN=MyUtils.dip2px(mContext, 5);
		
		rectFlists=new ArrayList<RectF>();
		path=new Path();
		// Defers the first rect build to a later pass of the message loop instead of running it in
		// the constructor.
		post(new Runnable() {
			@Override
			public void run() {
				updataRectflist();
			}
		});
	}
	
	private void initBottomTextPaint(){
		
		bottomtextPaint = new TextPaint();
		bottomtextPaint.setColor(BOTTOM_TEXT_COLOR);
		int textSize = MyUtils.sp2px(mContext, 12);
		bottomtextPaint.setTextSize(textSize);
		bottomtextPaint.setAntiAlias(true);
		bottomtextPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
		bottomtextPaint.setDither(true);
	}
	
	private void initBarTextPaint(){
		
		barTextPaint = new TextPaint();
		barTextPaint.setColor(BAR_TEXT_COLOR);
		int textSize = MyUtils.sp2px(mContext, 10);
		barTextPaint.setTextSize(textSize);
		barTextPaint.setAntiAlias(true);
		barTextPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
		barTextPaint.setDither(true);
	}
	
	private void initBgPaint(){
		BACKGROUND_COLOR=Color.parseColor("#F6F6F6");
		bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setColor(BACKGROUND_COLOR);
		// fgPaint starts as a copy of bgPaint's settings; drawBars then sets its color for each
		// bar.
		fgPaint = new Paint(bgPaint);
		fgPaint.setColor(NORMAL_BAR_COLOR);
	}
	
	private void initTextPaint(){
		textSize=MyUtils.sp2px(mContext,12);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(SIDE_TEXT_COLOR);
		textPaint.setTextSize(textSize);
	}
	
	/**
	 * 初始化虚线画笔
	 */
	private void initDashPaint(){
		dashPaint = new Paint();
		dashPaint.setAntiAlias(true);
		dashPaint.setColor(DASH_COLOR);
		dashPaint.setStyle(Paint.Style.STROKE);
		// Dashes of 10 pixels with gaps of 5 pixels, starting 2 pixels into the pattern.
		PathEffect effects = new DashPathEffect(new float[] { 10, 5 }, 2);
		dashPaint.setPathEffect(effects);
	}
	
	/**
	 * 初始化伴随直方图左侧的图标的画笔
	 */
	private void initSideIconPaint(){
		// The cast requires these drawables to be bitmap drawables; any other drawable type throws
		// ClassCastException.
		mFrostBitmap=((BitmapDrawable)getResources().getDrawable(R.drawable.t1)).getBitmap();
		mEconBitmap=((BitmapDrawable) getResources().getDrawable(R.drawable.t2)).getBitmap();
		mComfBitmap=((BitmapDrawable) getResources().getDrawable(R.drawable.t3)).getBitmap();
		
		sideIconPaint = new Paint();
		sideIconPaint.setAntiAlias(true);
	}

	/**
	 * 设置直方图虚线颜色
	 * @param dash_color
	 */
	public void setDashColor(int dash_color){
		dashPaint.setColor(dash_color);
		postInvalidate();
	}
	
	/**
	 * 画背景
	 * 
	 * @param canvas
	 */
	private void drawBackgroup(Canvas canvas) {
		int h=getHeight();
		int w=getWidth();
		/**
		 * 设置参数
		 */
		TotalBarHeight=h-2*Pading-bottomTextHeight- TextMargin- XaxisMargin;
		scale=(float) (TotalBarHeight/2.0);
		YaxisPosition=Pading+TextMargin+LeftTextWidth+leftIconWidth;
		XaxisPosition=getHeight()-Pading-bottomTextHeight- TextMargin;
		Log.i("ondraw",Pading+":"+bottomTextHeight+":"+TextMargin);
		// The right side reserves Pading plus a column as wide as LeftTextWidth, where the titles
		// are repeated.
		TotalBarWidth=w-Pading-YaxisPosition-LeftTextWidth;
		
		//画虚线
		path.moveTo(YaxisPosition,Pading);
		path.lineTo(YaxisPosition, XaxisPosition);
		path.lineTo(w-Pading-LeftTextWidth, XaxisPosition);
		canvas.drawPath(path, dashPaint);
		path.reset();
		
		//加百分比的虚线
		//第一条线
		path.moveTo(YaxisPosition,  XaxisPosition - XaxisMargin-scale );
		path.lineTo(w-Pading-LeftTextWidth, XaxisPosition - XaxisMargin-scale );
		canvas.drawPath(path, dashPaint);
		canvas.drawText(titles[0],Pading+leftIconWidth+5, XaxisPosition - XaxisMargin-scale +5, textPaint);
		canvas.drawText(titles[0],w-Pading-LeftTextWidth+3, XaxisPosition - XaxisMargin-scale +5, textPaint);
		//在虚线旁边加图标
		Rect rect=new Rect(0, 0, mEconBitmap.getWidth(), mEconBitmap.getHeight());
		float ratio=(float)mEconBitmap.getHeight()/mEconBitmap.getWidth();
		float height=ratio*leftIconWidth;
		RectF rectF=new RectF(Pading,(XaxisPosition - XaxisMargin-scale-height/2.0f)-10,Pading+leftIconWidth,(XaxisPosition - XaxisMargin-scale+height/2.0f)-10);
		canvas.drawBitmap(mEconBitmap, rect, rectF, sideIconPaint);
		//第二条线
		path.reset();
		// Upper line at fraction 1.0, the plot top, where level-2 bars end.
		path.moveTo(YaxisPosition,  XaxisPosition - XaxisMargin-scale*2 );
		path.lineTo(w-Pading-LeftTextWidth, XaxisPosition - XaxisMargin-scale*2);
		canvas.drawPath(path, dashPaint);
		canvas.drawText(titles[1],Pading+leftIconWidth+5, XaxisPosition - XaxisMargin-scale*2 +5, textPaint);
		canvas.drawText(titles[1],w-Pading-LeftTextWidth+3, XaxisPosition - XaxisMargin-scale*2 +5, textPaint);
		//Comf图标
		Rect rect1=new Rect(0, 0, mComfBitmap.getWidth(), mComfBitmap.getHeight());
		ratio=(float)mComfBitmap.getHeight()/mComfBitmap.getWidth();
		height=ratio*leftIconWidth;
		RectF rectF1=new RectF(Pading,(XaxisPosition - XaxisMargin-scale*2-height/2.0f)-10,Pading+leftIconWidth,(XaxisPosition - XaxisMargin-scale*2+height/2.0f)-10);
		canvas.drawBitmap(mComfBitmap, rect1, rectF1, sideIconPaint);
		
		//第三根线
		path.reset();
		// Right border of the plot, at the same x where the horizontal lines end.
		path.moveTo(w-Pading-LeftTextWidth,  Pading);
		path.lineTo(w-Pading-LeftTextWidth, XaxisPosition);
		canvas.drawPath(path, dashPaint);
		path.reset();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec),measureHeight(heightMeasureSpec));
	}
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		Log.i("BarView48","onConfigurationChanged");
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,int bottom) {

		Log.i("BarView48","onLayout;"+changed+":"+left+":"+top+":"+right+":"+bottom);
		// Rebuilds the hit rects on every layout, using the geometry from the last draw.
		updataRectflist();
		super.onLayout(changed, left, top, right,bottom);
	}
	
	/**
	 * 根据获取到的mode和Size来设置本view的size
	 * 
	 * @param measureSpec
	 * @return
	 */
	private int measureHeight(int measureSpec) {
		// 至少要高出X轴
		float last_option_height=Pading*2+bottomTextHeight+TextMargin+XaxisMargin;
		setMinimumHeight((int) (last_option_height)); // 先将需要的最小高度设置成需要Xaxis的高度
		// The preferred height adds DefaultBarHeight of plot on top of that minimum.
		float defaultHeight = last_option_height + DefaultBarHeight;
		return getMeasurement(measureSpec, (int) defaultHeight);
	}

	private int measureWidth(int measureSpec) {
		// Uses YaxisPosition from the last draw, which is zero before the first draw. The
		// preferred width adds BAR_NUMBER default bar widths.
		float last_option_width = YaxisPosition + Pading + (BAR_NUMBER + 1) * BAR_SIDE_MARGIN;
		setMinimumWidth((int) (last_option_width));
		float defaultWidth = last_option_width + BAR_NUMBER * DefaultBarWidth;
		return getMeasurement(measureSpec, (int) defaultWidth);
	}

	private int getMeasurement(int measureSpec, int preferred) {
		int specSize = MeasureSpec.getSize(measureSpec);
		int measurement = preferred;
		// EXACTLY takes the given size, AT_MOST caps the preferred size at it, and UNSPECIFIED
		// keeps the preferred size.
		switch (MeasureSpec.getMode(measureSpec)) {
		case MeasureSpec.EXACTLY:
			measurement = specSize;
			break;
		case MeasureSpec.AT_MOST:
			// Take the minimum of the preferred size and what
			// we were told to be.
			measurement = Math.min(preferred, specSize);
			break;
		default:
			break;
		}
		return measurement;
	}
	private void initData() {
		ArrayList<Integer> percentList=new ArrayList<Integer>();
		for(int i=0;i<BAR_NUMBER;i++){
			percentList.add(30);//柱状图高度默认30度
		}
		
		// All 24 bars start at 30 of 30, which is full height (fraction 1.0).
		setDataList(percentList, 30);
	}
	
	/**
	 * 设置全部柱状条上数据的隐藏状态
	 * @param visible
	 */
	public void setAllBarTextVisible(boolean visible){
		// Changes the flags only; no redraw is requested, so the labels change on the next draw.
		for(int i=0;i<BAR_NUMBER;i++){
			barTextVisibility.set(i, visible);
		}
	}
	
	/**
	 * 根据所给的时间去隐藏对应的柱状条上的数字
	 * @param startTime
	 * @param endTime
	 */
	public void setBarTextHidden(float startTime,float endTime,boolean hide){
		// Times outside 0 to 24 are ignored. The boolean is stored as visibility, so true shows
		// the labels. A time of 24 maps to index 24, which the index overload rejects.
		if(!isWithin24Hours(startTime)||!isWithin24Hours(endTime))
			return;
		setBarTextHidden(caculateIndex(startTime), caculateIndex(endTime), hide);
	}
	
	/**
	 * 根据给定的时间去隐藏相对应的柱状图
	 * @param time
	 */
	public void setBarTextHidden(float time, boolean hide){
		if(!isWithin24Hours(time))
			return;
		int index=caculateIndex(time);
		Log.i("setBarTextHidden", "index=="+index);
		setBarTextHidden(index, hide);
	}
	/**
	 * 将数据变成统一的格式去处理
	 * @param index
	 * @param visibility
	 */
	public void setBarTextHidden(int index, boolean visibility){
		if(index<0||index>BAR_NUMBER-1)
			return;
		barTextVisibility.set(index, visibility);
	}
	/**
	 * 将数据变成统一的格式去处理
	 * @param startIndex
	 * @param endIndex
	 * @param visibility
	 */
	public boolean setBarTextHidden(int startIndex,int endIndex, boolean visibility){

		// If either index is outside 0 to 23, the whole range is rejected and the method returns
		// false. A start after the end changes nothing but still returns true.
		if(startIndex<0||startIndex>BAR_NUMBER-1||endIndex<0||endIndex>BAR_NUMBER-1)
			return false;
		for(int j=startIndex;j<endIndex+1;j++){
			setBarTextHidden(j, visibility);
		}
		return true;
	}
	
	private boolean isShowTextInFirstBar = false;//标示当设置温度时，是否只显示第一个bar上的数据，其他隐藏显示，默认是所有显示
	/**
	 * 返回标示当设置温度时，是否只显示第一个bar上的数据
	 * @return
	 */
	public boolean isShowTextInFirstBar() {
		return isShowTextInFirstBar;
	}
	/**
	 * 设置当设置温度时，是否只显示第一个bar上的数据
	 * @param showTextInFirstBar
	 */
	public void setShowTextInFirstBar(boolean showTextInFirstBar) {
		this.isShowTextInFirstBar = showTextInFirstBar;
	}
	/**
	 * 判断时间是否在0-24范围内
	 * @param time
	 * @return
	 */
	private boolean isWithin24Hours(float time){
		// Both ends are inclusive, so 0 and 24 pass.
		if(time>24||time<0)
			return false;
		return true;
	}
	/**
	 * 判断两个数是否在范围内
	 * @param min
	 * @param max
	 * @param value
	 * @return
	 */
	private boolean isWithinRange(float min,float max,float value){
		// Both bounds are inclusive; integer indices are compared here as floats.
		if(value<min||value>max)
			return false;
		return true;
	}

	/**
	 * 根据所选时间范围，设置其中的数据当前值
	 * 
	 * @param startTime
	 *            0-24
	 * @param endTime
	 *            0-24
	 * @param percent
	 *            0-40
	 */
	public void setTempleture(float startTime,float endTime,float percent){
		// Hours become whole-hour indices, so 6.5 to 8 sets bars 6, 7 and 8. An end time of 24
		// gives index 24, which the int overload rejects.
		if(!(isWithin24Hours(startTime)&&isWithin24Hours(endTime)))
			return;
		setTempleture(caculateIndex(startTime), caculateIndex(endTime), percent);
		
		updataRectflist();
		postInvalidate();
	}
	
	/**
	 * 设置对应柱上的当前值
	 * 
	 * @param startIndex
	 * @param endIndex
	 * @param percent
	 *            0-40
	 */
	public void setTempleture(int startIndex ,int endIndex ,float percent) {
		
		// Both indices must lie in 0 to 23, or nothing changes.
		if(!(isWithinRange(0, BAR_NUMBER-1, startIndex)&&isWithinRange(0, BAR_NUMBER-1, endIndex)))
			return;
		/**
		 * 设置targetPercent的值
		 */
		Log.i("setTempleture", startIndex+":"+endIndex);
		for (int i = startIndex; i < endIndex+1; i++) {
			// A percent of 20 sets the bar fraction to 0.5 at once, with no animation, and stores
			// 1 - 0.5 here. Values outside 0 to 40 are not clamped, so a bar can rise above the
			// plot or drop below the axis.
			targetPercentList.set(i,1- (percent / 40.0f));
			/**
			 * 设置percent的值
			 */
			percentList.set(i, (percent / 40.0f));
			// When enabled, every bar in the range has its label hidden and only startIndex shows
			// one.
			if(isShowTextInFirstBar()){
				//只显示第一个选择的柱子的数据
				barTextVisibility.set(i, false);
				if(i==startIndex){
					barTextVisibility.set(i, true);
				}
			}
		}
		
		updataRectflist();
		postInvalidate();
	}
	
	/**
	 * 设置对应柱上的温度档位，1表示Econ，2表示Comf
	 * @param index
	 * @param values
	 */
	public void setTemperature(int index,int values){
		// Level 1 sets the fraction to 0.5 (the lower line) and level 2 to 1.0 (the upper line);
		// other values scale the same way, so 0 empties the bar. Indices outside 0 to 23 are
		// ignored.
		if(isWithinRange(0, BAR_NUMBER-1, index)){
			targetPercentList.set(index, 1- (values / 2.0f));
			/**
			 * 设置percent的值
			 */
			percentList.set(index, (values / 2.0f));
			updataRectflist();
			postInvalidate();
		}
	}
	/**
	 * 将时间转换成对应的索引值
	 * @param time
	 * @return
	 */
	private int caculateIndex(float time){
		// One bar per hour. For example, 7 and 7.5 both give index 7.
		float temp=time*10%10;
		int code=(int) (time*10/10);
		Log.i("caculateIndex", temp+":"+code);
		// For a time of 24, the result is 24, one past the last bar.
		return code;
	}

	/**
	 * 设置对应柱上的颜色
	 * 
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public boolean setBarColors(float startTime, float endTime,int color) {
		if(!(isWithin24Hours(startTime)&&isWithin24Hours(endTime)))
			return false;
		// The colors.length bound skips the index 24 that a time of 24 produces, and a start after
		// the end colors nothing. No redraw is requested here.
		int start=caculateIndex(startTime);
		int end=caculateIndex(endTime);

		for (int i = start; i < end+1 && i < colors.length; i++) {
			colors[i]=color;
		}
		
		return true;
	}
	
	/**
	 * 设置对应柱上的颜色
	 * 
	 * @param time
	 * @return
	 */
	public boolean setBarColors(float time ,int color) {
		if(!(isWithin24Hours(time)))
			return false;
		int index=caculateIndex(time);
		if (index < colors.length)
			colors[index]=color;
		return true;
	}
	
	/**
	 * 设置底部字体的尺寸
	 * 
	 * @param size
	 */
	public void setBottomTextSize(float size) {
		bottomtextPaint.setTextSize(size);
		// Updates bottomTextHeight so the next draw reserves room for the new size. The measured
		// size changes only on a later measure pass.
		bottomTextHeight = Math.abs(bottomtextPaint.descent())
				+ Math.abs(bottomtextPaint.ascent());
		postInvalidate();
	}
	
	/**
	 * 点击事件监听器
	 *
	 */
	public interface OnBarClickListener{
		/**
		 * 当点击事件是触发
		 * @param index 选中的index
		 * @param temperature 选中的index上的温度档位
		 * @param level 选中的index上的上下温标
		 */
		public void onBarClick(int index,int temperature,int level);
	}
	
	/**
	 * 用于获取点击柱状条事件
	 * @param listener
	 */
	public void setOnBarClickListener(OnBarClickListener listener){
		mOnBarClickListener=listener;
	}
	
	/**
	 * 将index值转换成对应的时间
	 * @param index
	 * @return
	 */
	private float indexTotime(float index){
		// Returns half the index for any input; for example 5 gives 2.5.
		if((index+1)%2==0)
			return index/2.0f;
		else
			return index/2.0f;
	}

	 /**
	  * Parcels the superclass state plus three int-encoded fields. The Parcel constructor must
	  * read them in the same order that writeToParcel writes them.
	  */
	 static class SavedState extends BaseSavedState {
		 private int mProgress;
		 private boolean mIndeterminateProgressMode;
		private boolean mConfigurationChanged;
		 private  ArrayList<Float> percentList;
		 private ArrayList<RectF> rectFlists;// size=Bar_number
		 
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
	         * CREATOR is the static field that the Parcelable mechanism looks up to rebuild a
	         * SavedState from a parcel.
	         */
	        public static final Parcelable.Creator<SavedState> CREATOR =
	                new Parcelable.Creator<SavedState>() {
	            @Override
	            public SavedState createFromParcel(Parcel in) {
	                return new SavedState(in);
	            }

	            @Override
	            public SavedState[] newArray(int size) {
	                return new SavedState[size];
	            }
	        };
	    }
}
