/*
 * Shows and edits one thermostat's 24-hour heating program for a chosen weekday, talking to a web
 * service over HTTP from short-lived worker threads. Picking a day in the action-bar list starts a
 * load that fills the shared time[] array and the comfort, economy and frost temperatures, then
 * posts to the main thread to paint the bar view. Tapping an hour flips its entry in time[] and
 * starts a delayed upload, which sends the day packed into three bytes only if no further tap
 * changed it within three seconds. A settings dialog edits the three temperatures with linked seek
 * bars, and a menu item opens a day chooser that asks the server to apply the program to the
 * ticked days. Results return to the UI through Handlers made on the main thread, and the loaded
 * day is tracked so that stale loads are dropped and taps made before a load are undone.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norlebex.widget.BarViewBeSmart177;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Program177LandUI2 extends AppCompatActivity {
	/**
	 * Default service address; onCreate replaces it with the application-wide value before any
	 * request is built, and every endpoint below is appended to it.
	 */
	private String baseURL="http://203.0.113.97/Android/";
	/**
	 * Replaced from the intent extras; of the requests here, only mTimeTempRunnable sends it.
	 */
	private String roomId = "1";
	private Thread mNetWork = null;     // 创建网络线程变量
	private Thread mCreateWork = null;   // 创建编程线程变量
	private Thread mTimeTempWork = null;   // 设置时间温度线程变量
	private Thread mUpdateProgarmWork = null;
	private Thread mSeekBarWork = null;
	/**
	 * Localised day names loaded in onCreate and used as the entries of the action-bar day list.
	 */
	private String sun; // 星期日	
	private String mon; // 星期一
	private String tues; // 星期二
	private String wed; // 星期三
	private String thur; // 星期四
	private String fri; // 星期五
	private String sat; // 星期六	
    private AlertDialog ad;
    private AlertDialog adwarming;
	private Handler mHandler = null;
	private Handler mPBHandler = null;
	private Handler mViewTempHandler = null;
	private Handler mWarmingHandler = null;
	/**
	 * One entry per hour, index 0 to 23; after a load each entry is 1 or 2, the two states the bar
	 * view draws, and an upload packs each one as the bit value minus one.
	 */
	private int[] time = new int[24]; // 时间数组
	/**
	 * Temperatures kept as text such as "21.4"; filled by a load, possibly turned into "N/A" by
	 * mViewRunnable, and overwritten from the dialog text views when the dialog is confirmed.
	 */
	private String ct=null,st=null,ft=null; // 舒适温度，节能温度，防冻温度
	private BarViewBeSmart177 bv177; // 自定义编程条
	private ImageView ivSet = null; // 设置按钮
	private ProgressBar pb;
	private int checkedNow = 0; // 当前选中条
	/**
	 * Written by SetTimeTemp and read by mTimeTempRunnable when that thread runs, so the thread
	 * sends whatever the fields hold at that moment.
	 */
	private int timeChecked = 0; // 要设置的时间
	private int tempChecked = 0; // 要设置的温度
	/**
	 * Sunday-based numbering; this is the value sent to the server as "day", and the list position
	 * is mapped onto it in the navigation callback.
	 */
	private int day = 0; // 日期变量，0对应周日，1-6对应周一到周六
	private int loadedDay = -1; // the day whose program time[] holds, -1 until one has loaded
	private String therId;
	private String deviceId;
	private int thModel = 0;
	private String roomName = null;
	private GestureDetector detector; // 声明手势对象
	private final int UPDATE_PRO=1,INVISIBLE_PG=2;
	/**
	 * Number of program uploads that have been sent and are still waiting for a parsed reply; the
	 * progress bar is hidden only when it returns to zero.
	 */
	private int msgCount = 0;
	private SeekBar sbComf=null,sbEcon=null,sbFrost=null;
	private TextView tvComf=null,tvEcon=null,tvFrost=null,tvComfUnit=null,tvEconUnit=null,tvFrostUnit=null;
	private RelativeLayout rlFrost=null;
    private ImageView ivApplyConfirm=null,
                      ivApplyCancel=null;
    private CheckBox cbSunday=null,cbMonday=null,cbTuesday=null,
                      cbWednesday=null,cbThursday=null,cbFriday=null,
                      cbSaturday=null,cbAll=null;
    private RelativeLayout rlSun=null,
                           rlMon=null,
                           rlTues=null,
                           rlWed=null,
                           rlThur=null,
                           rlFri=null,
                           rlSat=null,
                           rlAll=null;
    /**
     * Index 0 is Sunday through index 6 Saturday; filled by the apply dialog's confirm button and
     * read by mApplyRunnable to build the SUN to SAT parameters.
     */
    private boolean[] dayIsChecked={false,false,false,false,false,false,false}; // 星期数组
    private Thread mApplyWork=null;
    /**
     * Outcome of the apply request, handed from the worker thread to mReApplyRunnable on the main
     * thread to choose the toast.
     */
    private boolean reApply=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_program_177_land2);		
		// The cast requires the application object to be a BaseURL; otherwise a ClassCastException
		// is thrown here and the screen cannot open.
		baseURL=((BaseURL)getApplicationContext()).getBaseURL();
		// 获取从前一个界面传过来的参数
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras; with none, getExtras returns null and these
		// reads fail.
		roomId = bundle.getString("ID");
		roomName = bundle.getString("NAME");
		thModel = bundle.getInt("THMODEL");
		// This starting day is replaced as soon as the day list reports a selection, which the
		// default selection further down sets.
		day = bundle.getInt("day");
		therId = bundle.getString("therId");
		deviceId= bundle.getString("deviceId");					
		// All four Handlers are created here on the main thread, so runnables that worker threads
		// post through them run on the main thread and may touch views.
		mHandler = new Handler(); // 获取Handler继承给子线程
		mWarmingHandler = new Handler(); // 获取Handler继承给子线程
		mPBHandler = new Handler();
		mViewTempHandler = new Handler();
		pb=(ProgressBar) findViewById(R.id.progressBar1);
		pb.setVisibility(View.INVISIBLE);
		ivSet = (ImageView)findViewById(R.id.ivSet);
		bv177 = (BarViewBeSmart177)findViewById(R.id.bvProgram177);
		sun = getString(R.string.public_sunday);
		mon = getString(R.string.public_monday);
		tues = getString(R.string.public_tuesday);
		wed = getString(R.string.public_wednesday);
		thur = getString(R.string.public_thursday);
		fri = getString(R.string.public_friday);
		sat = getString(R.string.public_saturday);		
        // Loading dialog shown on every day pick and cancelled by mCreateRunnable once its reply
        // has been handled.
        View layout = LayoutInflater.from(Program177LandUI2.this).inflate(R.layout.dialog_loading, null);
        ad = new AlertDialog.Builder(Program177LandUI2.this)
            .setView(layout)
            .create();
        // Warning dialog shown when a load fails; upload replies close it again if it is still
        // open.
        View layoutWarming = getLayoutInflater().inflate(R.layout.dialog_warming, null);
        adwarming = new AlertDialog.Builder(Program177LandUI2.this)
            .setView(layoutWarming)
            .create();

        // Action Bar 按钮显示
		final ActionBar actionBar = getSupportActionBar();
		// Styling errors in the action bar are printed and ignored so the rest of setup still
		// runs.
		try{
			CharSequence c = getString(R.string.program_196_program);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setIcon(R.drawable.norlebex_logo);
			actionBar.setDisplayHomeAsUpEnabled(true);
			// List navigation turns the action bar into the drop-down of weekdays filled below.
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		}catch(Exception e){
			e.printStackTrace();
		}

		// arrayList绑定星期数据，ArrayAdapter绑定视图样式
		ArrayList<String> list = new ArrayList<String>();

		// The list runs Monday first and Sunday last, so positions 0 to 5 are Monday to Saturday
		// and position 6 is Sunday.
		list.add(mon);
		list.add(tues);
		list.add(wed);
		list.add(thur);
		list.add(fri);
		list.add(sat);
		list.add(sun);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				Program177LandUI2.this, R.layout.spinner_white, list);
		try {
			actionBar.setListNavigationCallbacks(adapter,
					new ActionBar.OnNavigationListener() {
						@Override
						public boolean onNavigationItemSelected(
								int itemPosition, long itemId) {
                            ad.show();
							// Position p from 0 to 5 becomes day p+1 and position 6 becomes day 0;
							// each pick starts a fresh load thread without stopping earlier ones,
							// and mCreateRunnable discards replies for a day no longer selected.
							switch (itemPosition) {
							case 0:
								day = 1;
								mCreateWork = new Thread(mCreateRunnable); // 创建编程工作线程
								mCreateWork.start();
								break;
							case 1:
								day = 2;
								mCreateWork = new Thread(mCreateRunnable); // 创建编程工作线程
								mCreateWork.start();
								break;
							case 2:
								day = 3;
								mCreateWork = new Thread(mCreateRunnable); // 创建编程工作线程
								mCreateWork.start();
								break;
							case 3:
								day = 4;
								mCreateWork = new Thread(mCreateRunnable); // 创建编程工作线程
								mCreateWork.start();
								break;
							case 4:
								day = 5;
								mCreateWork = new Thread(mCreateRunnable); // 创建编程工作线程
								mCreateWork.start();
								break;
							case 5:
								day = 6;
								mCreateWork = new Thread(mCreateRunnable); // 创建编程工作线程
								mCreateWork.start();
								break;	
							case 6:
								day = 0;
								mCreateWork = new Thread(mCreateRunnable); // 创建编程工作线程
								mCreateWork.start();
								break;
							}
							return false;
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 设置默认选中的星期
		Calendar cal = Calendar.getInstance();
		// Calendar numbers Sunday as 1 through Saturday as 7; Sunday maps to list position 6 and
		// any other day to DAY_OF_WEEK minus 2, so Wednesday (4) selects position 2, which the
		// callback turns into day 3.
		String dayOfWeek = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
		actionBar.setSelectedNavigationItem(Integer.parseInt(dayOfWeek) == 1 ? 6
				: Integer.parseInt(dayOfWeek) - 2);
		// 单击事件
		bv177.setOnBarClickListener(new BarViewBeSmart177.OnBarClickListener() {
			@Override
			public void onBarClick(int squareNum, int squareState, int mode) {
				// Until the selected day's program has loaded, a tap is undone and nothing is sent.
				if (loadedDay != day) {
					bv177.setTemperature(squareNum, squareState);
					return;
				}
				// Both modes store the opposite of squareState: a reported 2 becomes 1 and any
				// other value becomes 2, so an hour flips between the two states on each tap.
				if (mode == 2) {
					if (squareState == 2)
						time[squareNum] = 1;
					else
						time[squareNum] = 2;
				} else if (mode == 1) {
					if (squareState == 2)
						time[squareNum] = 1;
					else
						time[squareNum] = 2;
				}
				// Every accepted tap starts its own delayed upload; with taps at 0 s and 1 s, the
				// first thread finds time[] changed at 3 s and skips, while the second sends at 4
				// s.
				mUpdateProgarmWork = new Thread(mUpdateProgramRunnable);
				mUpdateProgarmWork.start();
				// Hidden again by mPGRunnable once every sent upload has had a parsed reply.
				pb.setVisibility(View.VISIBLE);
			}
		});
			// 设置触发事件

		ivSet.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
			    LayoutInflater factory = LayoutInflater.from(Program177LandUI2.this);
				final View dialogView = factory.inflate(R.layout.dialog_program_temp_set, null);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(Program177LandUI2.this);
				// Cancel only closes the dialog; the fields keep their last loaded or confirmed
				// values.
				builder.setView(dialogView)
				   .setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
								
					}
				})
				   .setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirm sends the text views' values, which reflect the seek bars, not
						// the strings the server sent.
						ct = tvComf.getText().toString();
						st = tvEcon.getText().toString();
						ft = tvFrost.getText().toString();
						pb.setVisibility(View.VISIBLE);
						mSeekBarWork = new Thread(mSeekBarRunnable);
						mSeekBarWork.start();
					}
				}).show();
				
				// The views are looked up again on every opening, and the seek bar listeners below
				// read these fields, so they always refer to the dialog now showing.
				sbComf = (SeekBar)dialogView.findViewById(R.id.sbComf);
				sbEcon = (SeekBar)dialogView.findViewById(R.id.sbEcon);
				sbFrost = (SeekBar)dialogView.findViewById(R.id.sbFrost);
				tvComf = (TextView)dialogView.findViewById(R.id.tvComf);
				tvEcon = (TextView)dialogView.findViewById(R.id.tvEcon);
				tvFrost = (TextView)dialogView.findViewById(R.id.tvFrost);	
				tvComfUnit = (TextView)dialogView.findViewById(R.id.tvComfUnit);
				tvEconUnit = (TextView)dialogView.findViewById(R.id.tvEconUnit);
				tvFrostUnit = (TextView)dialogView.findViewById(R.id.tvFrostUnit);
				rlFrost = (RelativeLayout)dialogView.findViewById(R.id.rlFrost);
				// The frost row is hidden, but its seek bar is still set and still limits economy,
				// and its value is sent on confirm.
				rlFrost.setVisibility(View.GONE);
				
				// Before a load, or when the server sent no temperature (N/A), a bar starts at 5.0.
				ct = Program177LandUI.orLowest(ct);
				st = Program177LandUI.orLowest(st);
				ft = Program177LandUI.orLowest(ft);
				// Text is set before the seek bars so the dialog first shows the values exactly as
				// held, not as rounded by the progress formula.
				tvComf.setText(ct);
				tvEcon.setText(st);
				tvFrost.setText(ft);
				tvComfUnit.setText("℃");
				tvEconUnit.setText("℃");
				tvFrostUnit.setText("℃");
				
				// Progress p runs from 0 to 150 and means a temperature of (50 + 2p) / 10, which
				// is 5.0 to 35.0 in 0.2 steps; the inverse truncates, so 21.5 gives (215 - 50) / 2
				// = 82, later shown as 21.4.
				sbComf.setMax(150);
				sbComf.setProgress((int)(Float.parseFloat(ct)*10-50)/2);
				sbEcon.setMax(150);
				sbEcon.setProgress((int)(Float.parseFloat(st)*10-50)/2);
				sbFrost.setMax(150);
				sbFrost.setProgress((int)(Float.parseFloat(ft)*10-50)/2);							
				
				// Listeners are attached only after the initial progress is set, so these initial
				// setProgress calls neither rewrite the text nor enforce the ordering between
				// bars.
				sbComf.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {			
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						
					}		
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						
					}			
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
						// Keeps comfort at or above economy; lowering comfort below economy drags
						// economy down, whose own listener can then drag frost down as well.
						if(progress<sbEcon.getProgress())
							sbEcon.setProgress(progress);
						// 进度换算为温度：5.0-35.0℃
						tvComf.setText((50+progress*2)/10+"."+(50+progress*2)%10);
					}
				});
				
				sbEcon.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {			
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						
					}		
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						
					}			
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
						// Economy stays between frost and comfort; the strict comparisons stop the
						// chain of listeners, because a bar pushed to an equal value makes no
						// further push.
						if(progress<sbFrost.getProgress())
							sbFrost.setProgress(progress);
						if(progress>sbComf.getProgress())
							sbComf.setProgress(progress);
						
						tvEcon.setText((50+progress*2)/10+"."+(50+progress*2)%10);
					}
				});
				
				sbFrost.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {			
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						
					}		
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						
					}			
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
						// Raising frost above economy pushes economy up, which may in turn push
						// comfort up.
						if(progress>sbEcon.getProgress())
							sbEcon.setProgress(progress);
						tvFrost.setText((50+progress*2)/10+"."+(50+progress*2)%10);
					}
				});	
			}
		});		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	

	/**
	 * Records the hour and its current state in fields for mTimeTempRunnable, then starts that
	 * upload on a new thread.
	 */
	private void SetTimeTemp(int timeIdx) {
		timeChecked = timeIdx;
		tempChecked = time[timeIdx];
		mTimeTempWork = new Thread(mTimeTempRunnable);
		mTimeTempWork.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.program_land_actionbar, menu);
		return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home/up arrow closes this screen.
		case android.R.id.home:
			finish();
			return true;
		case R.id.muNextStep:
			// Cleared on every opening so days ticked in a previous apply do not carry over into
			// this one.
			for(int i=0;i<dayIsChecked.length;i++){
		        dayIsChecked[i]=false;
		    }
			LayoutInflater factory = LayoutInflater.from(Program177LandUI2.this);
			final View dialogView = factory.inflate(R.layout.dialog_apply, null);

            // A fresh dialog and fresh views are built each time, and the fields below are rebound
            // to them.
            AlertDialog applyDialog = new AlertDialog.Builder(Program177LandUI2.this)
                .setView(dialogView)
                .show();
            
            ivApplyCancel = (ImageView)dialogView.findViewById(R.id.ivCancel);
            ivApplyConfirm = (ImageView)dialogView.findViewById(R.id.ivConfirm);
            cbSunday = (CheckBox)dialogView.findViewById(R.id.cbSunday);
            cbMonday = (CheckBox)dialogView.findViewById(R.id.cbMonday);
            cbTuesday = (CheckBox)dialogView.findViewById(R.id.cbTuesday);
            cbWednesday = (CheckBox)dialogView.findViewById(R.id.cbWednesday);
            cbThursday = (CheckBox)dialogView.findViewById(R.id.cbThursday);
            cbFriday = (CheckBox)dialogView.findViewById(R.id.cbFriday);
            cbSaturday = (CheckBox)dialogView.findViewById(R.id.cbSaturday);
            cbAll = (CheckBox)dialogView.findViewById(R.id.cbAll);
            rlSun = (RelativeLayout)dialogView.findViewById(R.id.rlSun);
            rlMon = (RelativeLayout)dialogView.findViewById(R.id.rlMon);
            rlTues = (RelativeLayout)dialogView.findViewById(R.id.rlTues);
            rlWed = (RelativeLayout)dialogView.findViewById(R.id.rlWed);
            rlThur = (RelativeLayout)dialogView.findViewById(R.id.rlThur);
            rlFri = (RelativeLayout)dialogView.findViewById(R.id.rlFri);
            rlSat = (RelativeLayout)dialogView.findViewById(R.id.rlSat); 
            rlAll = (RelativeLayout)dialogView.findViewById(R.id.rlAll);
            // Each day row toggles its own box; unticking also clears All, and ticking sets All
            // only when IsAllChecked finds all seven day boxes ticked.
            rlSun.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(cbSunday.isChecked()){
                        cbSunday.setChecked(false);
                        cbAll.setChecked(false);
                    }
                    else{
                        cbSunday.setChecked(true);
                        if(IsAllChecked())
                            cbAll.setChecked(true);
                    }
                }            
            });
            rlMon.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(cbMonday.isChecked()){
                        cbMonday.setChecked(false);
                        cbAll.setChecked(false);
                    }
                    else{
                        cbMonday.setChecked(true);
                        if(IsAllChecked())
                            cbAll.setChecked(true);
                    }
                }
            });
            rlTues.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(cbTuesday.isChecked()){
                        cbTuesday.setChecked(false);
                        cbAll.setChecked(false);
                    }
                    else{
                        cbTuesday.setChecked(true);
                        if(IsAllChecked())
                            cbAll.setChecked(true);
                    }
                }
            });
            rlWed.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(cbWednesday.isChecked()){
                        cbWednesday.setChecked(false);
                        cbAll.setChecked(false);
                    }
                    else{
                        cbWednesday.setChecked(true);
                        if(IsAllChecked())
                            cbAll.setChecked(true);
                    }
                }
            });
            rlThur.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(cbThursday.isChecked()){
                        cbThursday.setChecked(false);
                        cbAll.setChecked(false);
                    }
                    else{
                        cbThursday.setChecked(true);
                        if(IsAllChecked())
                            cbAll.setChecked(true);
                    }
                }
            });
            rlFri.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(cbFriday.isChecked()){
                        cbFriday.setChecked(false);
                        cbAll.setChecked(false);
                    }
                    else{
                        cbFriday.setChecked(true);
                        if(IsAllChecked())
                            cbAll.setChecked(true);
                    }
                }
            });
            rlSat.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(cbSaturday.isChecked()){
                        cbSaturday.setChecked(false);
                        cbAll.setChecked(false);
                    }
                    else{
                        cbSaturday.setChecked(true);
                        if(IsAllChecked())
                            cbAll.setChecked(true);
                    }
                }         
            });
            // Tapping the All row reads the box's state before the tap and sets all eight boxes to
            // its opposite.
            rlAll.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(cbAll.isChecked()){
                        cbSunday.setChecked(false);
                        cbMonday.setChecked(false);
                        cbTuesday.setChecked(false);
                        cbWednesday.setChecked(false);
                        cbThursday.setChecked(false);
                        cbFriday.setChecked(false);
                        cbSaturday.setChecked(false);
                        cbAll.setChecked(false);
                    }
                    else{
                        cbSunday.setChecked(true);
                        cbMonday.setChecked(true);
                        cbTuesday.setChecked(true);
                        cbWednesday.setChecked(true);
                        cbThursday.setChecked(true);
                        cbFriday.setChecked(true);
                        cbSaturday.setChecked(true);
                        cbAll.setChecked(true);
                    }
                }           
            });
            // A tap on the box itself has already toggled it before onClick runs, so here the day
            // boxes follow the new state of All, unlike the row handler above.
            cbAll.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(cbAll.isChecked()){
                        cbSunday.setChecked(true);
                        cbMonday.setChecked(true);
                        cbTuesday.setChecked(true);
                        cbWednesday.setChecked(true);
                        cbThursday.setChecked(true);
                        cbFriday.setChecked(true);
                        cbSaturday.setChecked(true);
                    }
                    else{
                        cbSunday.setChecked(false);
                        cbMonday.setChecked(false);
                        cbTuesday.setChecked(false);
                        cbWednesday.setChecked(false);
                        cbThursday.setChecked(false);
                        cbFriday.setChecked(false);
                        cbSaturday.setChecked(false);
                    }
                }           
            });
            
            ivApplyCancel.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Closes the chooser without sending anything.
                    applyDialog.cancel();
                }             
            });
            
            ivApplyConfirm.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Flags are only ever set here, never cleared, which relies on the reset done
                    // when the dialog opened.
                    if (cbSunday.isChecked()) // 如果用户选中这个星期
                        dayIsChecked[0] = true;
                    if (cbMonday.isChecked())
                        dayIsChecked[1] = true;	
                    if (cbTuesday.isChecked())
                        dayIsChecked[2] = true;									
                    if (cbWednesday.isChecked())
                        dayIsChecked[3] = true;							
                    if (cbThursday.isChecked())
                        dayIsChecked[4] = true;	
                    if (cbFriday.isChecked())
                        dayIsChecked[5] = true;
                    if (cbSaturday.isChecked())
                        dayIsChecked[6] = true;
                    // With no day ticked, a toast asks for a choice and the dialog stays open.
                    if(dayIsChecked[0]==false&&dayIsChecked[1]==false&&dayIsChecked[2]==false&&dayIsChecked[3]==false&&dayIsChecked[4]==false&&dayIsChecked[5]==false&&dayIsChecked[6]==false){
                        Toast.makeText(Program177LandUI2.this,R.string.program_196_please_select_day, Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // The progress bar is shown before the request starts and hidden by
                        // mReApplyRunnable once the server answers.
                        pb.setVisibility(View.VISIBLE);
                        mApplyWork = new Thread(mApplyRunnable);
                        mApplyWork.start();
                        applyDialog.cancel();
                    }
                }           
            });		    
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Returns true only when all seven day boxes are ticked; the All box itself is not consulted.
	 */
	private boolean IsAllChecked(){
	    boolean flag=true;
	    if(cbSunday.isChecked()==false||
	       cbMonday.isChecked()==false||
	       cbTuesday.isChecked()==false||
	       cbWednesday.isChecked()==false||
	       cbThursday.isChecked()==false||
	       cbFriday.isChecked()==false||
	       cbSaturday.isChecked()==false){
	        flag = false;
	    }	    
	    return flag;
	}
	
	private Runnable mCreateRunnable = new Runnable() {
		@Override
		public void run() {

			// 获取服务器传输过来的编程数据
			int d = day; // the day this load is for; the user may pick another before the reply
			// The load is keyed by the thermostat, the snapshotted day and the device.
			String url = baseURL+"getProgram177.php?therId="
					+ therId + "&day=" + d+"&deviceId="+deviceId;
			// A failed request leaves result unusable as JSON, so the parse below throws and the
			// warning dialog is shown.
			String result = new MyHttp().httpGet(url);
			// A reply for a day no longer selected is dropped; the newer load closes the dialog.
			if (d != day) return;
			// 解析数据
			try {
				JSONObject json = new JSONObject(result);
				String mError = json.getString("error");
				// The three temperatures are taken before the error code is checked, so they are
				// replaced even when the load is refused; a missing key throws and is handled as a
				// failed load.
				ct = json.getString("ct");
				st = json.getString("st");
				ft = json.getString("ft");
				// The reply's program array must have exactly 24 entries: fewer leaves nulls that
				// fail in the loop below, and more overflows this array; both end in the catch
				// blocks and show the warning.
				String[] program = new String[24];
				if (mError.equals("0")) {
					JSONArray jsonArray = json.getJSONArray("program");
					for (int i = 0; i < jsonArray.length(); i++) {
						program[i] = jsonArray.getString(i);
					}
					// "2" maps to 2, and "1" or any other value maps to 1, so time[] holds only 1
					// or 2 after a successful load.
					for (int i = 0; i < 24; i++) {
						if (program[i].equals("2"))
							time[i] = 2;
						else if (program[i].equals("1"))
							time[i] = 1;
						else time[i] = 1;
					}
					// Set before painting is posted, so taps are accepted as soon as the data is
					// in time[] even if the bar view has not yet been redrawn.
					loadedDay = d;
					mHandler.post(mViewRunnable);
				} else {
					mWarmingHandler.post(mWarmingRunnable);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				mWarmingHandler.post(mWarmingRunnable);
			} catch (Exception e2) {
				e2.printStackTrace();
				mWarmingHandler.post(mWarmingRunnable);
			}
            // Reached after success and after every failure alike; only a reply for a stale day
            // skips it, by returning earlier.
            ad.cancel();
		}
	};
	
	Runnable mUpdateProgramRunnable = new Runnable(){
		@Override
		public void run() {
			// Copy taken at thread start; it is both the value compared after the wait and the
			// value sent.
			int[] timeOld = new int[24];
			for(int i=0;i<24;i++)
				timeOld[i]=time[i];
			int d = day; // the day these hours belong to; the user may pick another meanwhile
			
			try {
				// The three-second sleep lets later taps replace this upload; an interrupt only
				// cuts the wait short.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				
				e.printStackTrace();
			}
			
			// 3秒内编程未再改变时才发送 (once another day is selected, its load has replaced time[],
			// so the snapshot is sent all the same)
			if(d != day || Arrays.equals(timeOld, time)){
				Log.v("编程数据", "发送");
				// Counted only when a request is actually sent, so uploads that were skipped never
				// hold the progress bar open.
				msgCount++;
				int[] hourBytes = new int[3];
				for (int i=0;i<3;i++) {
					hourBytes[i] = 0x00;
				}
				// 每8个小时的状态压缩为一个字节
				for(int i=0;i<3;i++){
	                int temp =0x00;
	                for(int m=0;m<8;m++){
	                    temp = temp<<1;
	                    temp = temp|timeOld[(i*8)+m]-1;
	                }
	                hourBytes[i] = temp;				
				}
				
				String url = baseURL+"setProgram177Heating.php";

				List<NameValuePair> params = new ArrayList<NameValuePair>();
		        params.add(new BasicNameValuePair("deviceId", deviceId));
		        params.add(new BasicNameValuePair("therId", therId));
		        // The snapshotted day is sent, so the hours stay paired with the day they were
		        // edited on even if the user has since switched days.
		        params.add(new BasicNameValuePair("day", d+""));
		        // Each packed byte goes as a decimal string from 0 to 255 under temp0, temp1 and
		        // temp2.
		        for(int i=0;i<3;i++)
		        	params.add(new BasicNameValuePair("temp"+i,hourBytes[i]+""));
		        
				String result = new MyHttp().httpPost(url, params);
				
				JSONObject json;
				try {
					json = new JSONObject(result);
					String mError = json.getString("error");
					Log.v("更新TimeTemp状况",mError);
                    if(mError.equals("1")){                       
                    }
					// Decremented only when the reply parses; after an unparseable reply the
					// counter stays raised and the progress bar stays visible.
					msgCount--;
					if(msgCount==0){
						mPBHandler.post(mPGRunnable);
					}
                    // Any parsed reply also closes a warning left open by an earlier failed load.
                    if(adwarming.isShowing()){                         
                        adwarming.dismiss();
                    }
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			
		}
		
	};
	
	/**
	 * Posted through a Handler so that the view is changed on the main thread.
	 */
	private Runnable mPGRunnable = new Runnable(){

		@Override
		public void run() {
			pb.setVisibility(View.INVISIBLE);
		}
		
	};

	private Runnable mTimeTempRunnable = new Runnable() {
		// 向服务器设置时间温度
		@Override
		public void run() {
			// Sends a single hour with the values SetTimeTemp stored, the current day and the
			// model read from the extras.
			String url = baseURL+"setProgramTimeTemp.php";
				
			List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("roomId", roomId));
            params.add(new BasicNameValuePair("day", day+""));
            params.add(new BasicNameValuePair("time", timeChecked+""));
            params.add(new BasicNameValuePair("temp", tempChecked+""));
            params.add(new BasicNameValuePair("thModel", thModel+""));
			
			String result = new MyHttp().httpPost(url, params);
			JSONObject json;
			try {
				json = new JSONObject(result);
				String mError = json.getString("error");
				Log.v("更新TimeTemp状况",mError);
				if(mError.equals("1")){
				}
                if(adwarming.isShowing()){                         
                    adwarming.dismiss();
                }
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
	};
	
	private Runnable mSeekBarRunnable = new Runnable(){
		@Override
		public void run() {
			// Sends comfort, economy and frost as separate whole and fractional parts.
			String url = baseURL+"setCEFTemp.php";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
	        
			// The dot is escaped because split takes a regular expression; "21.4" yields "21" and
			// "4", and a value with no dot yields one part, so the fraction is sent as "0".
			String[] cData = ct.split("\\.");
	        String[] eData = st.split("\\.");
	        String[] fData = ft.split("\\.");
	        

	        params.add(new BasicNameValuePair("therId", therId));
	        params.add(new BasicNameValuePair("deviceId", deviceId));
	        params.add(new BasicNameValuePair("ctInt", cData[0]));
	        params.add(new BasicNameValuePair("ctFloat",(cData.length==2)?cData[1]:"0"));
	        params.add(new BasicNameValuePair("etInt", eData[0]));
	        params.add(new BasicNameValuePair("etFloat",(eData.length==2)?eData[1]:"0"));
	        params.add(new BasicNameValuePair("ftInt", fData[0]));
	        params.add(new BasicNameValuePair("ftFloat",(fData.length==2)?fData[1]:"0"));
			String result = new MyHttp().httpPost(url, params);
			JSONObject json;
			try {
				json = new JSONObject(result);
				String mError = json.getString("error");
				Log.v("更新CSTemp状况",mError);
				// Only error "0" hides the progress bar and refreshes the side labels; any other
				// code, or a reply that fails to parse, leaves the bar visible.
				if(mError.equals("0")){
					mPBHandler.post(mPGRunnable);
					mViewTempHandler.post(mViewTempRunnable);
				}
				else if(mError.equals("1")){
				}
                if(adwarming.isShowing()){                         
                    adwarming.dismiss();
                }
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}				
		}
		
	};

	// 界面控件更新显示
	private Runnable mViewRunnable = new Runnable() {
		@Override
		public void run() {
			// Paints all 24 squares from time[], which the load thread filled before posting this.
			for (int i = 0; i < 24; i++) {
				bv177.setTemperature(i, time[i]);
			}
			
			// JSON null read through getString arrives as the text "null"; it and an empty string
			// are shown as N/A, which the temperature dialog later replaces with its starting
			// value.
			if(ct.equals("")||ct.equals("null"))
				ct = "N/A";
			if(st.equals("")||st.equals("null"))
	        	st = "N/A";
	        if(ft.equals("")||ft.equals("null"))
	        	ft = "N/A";
	        Log.v("初始化ComfT",ct);
	        Log.v("初始化SaveT",st);
	        
			// Side labels list economy first and comfort second.
			String[] text ={st+"℃",ct+"℃"};
			bv177.setSideText(text);
		}
	};

	private Runnable mApplyRunnable = new Runnable() {
		@Override
		public void run() {
			// 将选中的星期发送给服务器应用编程
			String url = baseURL+"apply196Program.php";
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
	        params.add(new BasicNameValuePair("deviceId", deviceId));
	        params.add(new BasicNameValuePair("therId", therId));
	        // Each day flag goes as "1" or "0", from Sunday through Saturday.
	        params.add(new BasicNameValuePair("SUN", (dayIsChecked[0]==true)?"1":"0"));
	        params.add(new BasicNameValuePair("MON", (dayIsChecked[1]==true)?"1":"0"));
	        params.add(new BasicNameValuePair("TUES", (dayIsChecked[2]==true)?"1":"0"));
	        params.add(new BasicNameValuePair("WED", (dayIsChecked[3]==true)?"1":"0"));
	        params.add(new BasicNameValuePair("THUR", (dayIsChecked[4]==true)?"1":"0"));
	        params.add(new BasicNameValuePair("FRI", (dayIsChecked[5]==true)?"1":"0"));
	        params.add(new BasicNameValuePair("SAT", (dayIsChecked[6]==true)?"1":"0"));
	        params.add(new BasicNameValuePair("dayMode", day+""));

			String result = new MyHttp().httpPost(url, params);
			JSONObject json;
			try {
				json = new JSONObject(result);
				String mError = json.getString("error");
				Log.v("编程设置更新状况",mError);
				// Only codes "0" and "1" lead to a toast; any other code, or a failed request
				// whose exception is swallowed, leaves the progress bar showing with no message.
				if(mError.equals("0")){
					reApply=true;
					mHandler.post(mReApplyRunnable);
				}
				else if(mError.equals("1")){
					reApply=false;
					mHandler.post(mReApplyRunnable);
				}
			} catch (Exception e) {
			}
		};
	};        
	
	/**
	 * Runs on the main thread, shows success or failure from reApply, and hides the progress bar
	 * in both cases.
	 */
	private Runnable mReApplyRunnable = new Runnable() {
		@Override
		public void run() {
			if(reApply){
				Toast.makeText(Program177LandUI2.this,R.string.program_196_apply_successfully, Toast.LENGTH_SHORT).show();
				pb.setVisibility(View.INVISIBLE);
			}
			else{
				Toast.makeText(Program177LandUI2.this,R.string.program_196_apply_failed, Toast.LENGTH_SHORT).show();
				pb.setVisibility(View.INVISIBLE);
			}			
		};
	};
	
	private Runnable mWarmingRunnable = new Runnable(){
		@Override
		public void run(){
			// The check prevents show being called on a dialog that is already open when several
			// loads fail in a row.
			if (!adwarming.isShowing()) {
                adwarming.show();
            }
		}
	};

	/**
	 * Refreshes only the side labels after the temperatures are saved; the hour squares are left
	 * as drawn.
	 */
	private Runnable mViewTempRunnable = new Runnable() {
		@Override
		public void run() {        
			String[] text ={st+"℃",ct+"℃"};
			bv177.setSideText(text);
		}
	};	
	
}
