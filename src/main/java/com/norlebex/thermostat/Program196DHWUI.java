/*
 * Edits one device's DHW program, one day at a time, as 48 on/off slots, and also reads and sets a
 * DHW on/off switch, all through HTTP scripts under a base URL. Picking a day in the action-bar
 * list starts a thread that fetches six packed bytes and unpacks them into the shared time array.
 * A runnable posted to the main thread then paints the slots and sets loaded. Each slot tap flips
 * time and queues a snapshot, with its day, to a looper thread that repacks the snapshot and posts
 * it; msgCount keeps the progress bar up until every queued post is answered. The options menu
 * opens a dialog that applies the shown day's program to the weekdays ticked there.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import android.widget.Toast;

import com.norlebex.widget.SlideSwitch;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handlers built in onCreate run on the main thread, so runnables posted to them may repaint
 * views. mUpdateProgramHandler is the exception: it runs on CustomThread and does its network work
 * there. Fields such as time, day and dhwSwitch are read and written from both sides without
 * locks.
 */
public class Program196DHWUI extends AppCompatActivity {
 
	private GestureDetector detector;
 
	/**
	 * Replaced in onCreate by the application's value; every request is this prefix followed by a
	 * script name.
	 */
	private String baseURL = "http://192.168.0.97/Android/";
	private Thread mNetWork = null;
	private Thread mCreateWork = null;
	private Thread mDHWSwitchWork = null;
	private Thread mTimeTempWork = null;
	private Thread mSeekBarWork = null;
	private Handler mHandler = null; // 界面更新Handler
	private Handler mPBHandler = null; // ProgressBar控制
	private Handler mViewTempHandler = null;
	/**
	 * Used to post mWarmingRunnable, so the warning dialog is shown from the main thread.
	 */
	private Handler mWarmingHandler = null;
 
	private ProgressBar pb;
	private AlertDialog ad;
	private AlertDialog adwarming;// 正在设置提示界面
 
	private String deviceId; // 设备Id
	/**
	 * Slot i*8+j is bit 7-j of packed byte i, so byte 0 holds slots 0 to 7 with slot 0 in the
	 * highest bit.
	 */
	private int[] time = new int[48]; // 48个时段的开关状态,保存向服务器发送的数据
	private String ct = null;
	private String st = null;
	private String ft = null;
	private String ctFS = null;
	private String stFS = null;
	private String ftFS = null;
	/**
	 * The OFF row is painted green once and never repainted. It only serves as a second tap target
	 * for the same slot as the ON view with the same index.
	 */
	private MyViewOldPro vTimeOFF[] = new MyViewOldPro[48];
	/**
	 * The ON row shows the state: green where time[i] is 1, white where it is 0.
	 */
	private MyViewOldPro vTimeON[] = new MyViewOldPro[48];

	private SlideSwitch ssDHWProgram;

	/**
	 * "1" means on and anything else is drawn as off; it is empty until the first read answers.
	 */
	private String dhwSwitch = "";
	private int checkedNow = 0;
	private int timeChecked = 0;
	private int tempChecked = 0;
	/**
	 * 0 is Sunday through 6 for Saturday. This is the same order as the navigation list and
	 * dayIsChecked, and it is the value sent as day or dayMode.
	 */
	private int day = 0;
	/**
	 * Assigned on CustomThread after its looper is prepared, so it is null until that thread has
	 * run that far.
	 */
	private Handler mUpdateProgramHandler = null;
	/**
	 * The only what value mUpdateProgramHandler acts on; other messages are ignored.
	 */
	private final int UPDATE_PRO = 1;
	private final int INVISIBLE_PG = 2;
	/**
	 * Number of slot uploads queued but not yet answered.
	 */
	private AtomicInteger msgCount = new AtomicInteger();
	/** True once the day picked last was read; until then a tap would send another day's slots. */
	private boolean loaded = false;

	private ImageView ivApplyConfirm = null;
	private ImageView ivApplyCancel = null;
	private CheckBox cbSunday = null;
	private CheckBox cbMonday = null;
	private CheckBox cbTuesday = null;
	private CheckBox cbWednesday = null;
	private CheckBox cbThursday = null;
	private CheckBox cbFriday = null;
	private CheckBox cbSaturday = null;
	private CheckBox cbAll =  null;
	private RelativeLayout rlSun = null;
	private RelativeLayout rlMon = null;
	private RelativeLayout rlTues = null;
	private RelativeLayout rlWed = null;
	private RelativeLayout rlThur = null;
	private RelativeLayout rlFri = null;
	private RelativeLayout rlSat = null;
	private RelativeLayout rlAll = null;
	/**
	 * Index 0 is Sunday through 6 for Saturday. It is filled from the apply dialog on confirm and
	 * read by mApplyRunnable.
	 */
	private boolean dayIsChecked[] ={false, false, false, false, false, false, false};
	private Thread mApplyWork = null;
	/**
	 * Written by the apply thread just before it posts mReApplyRunnable, which reads it to choose
	 * the toast.
	 */
	private boolean reApply = false;

	/**
	 * Localised day names, added to the navigation list Sunday first.
	 */
	private String mon;
	private String tues;
	private String wed;
	private String thur;
	private String fri;
	private String sat;
	private String sun;

	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_program_196_dhw);

   
    	//获取URL
    	BaseURL baseURL = (BaseURL)getApplicationContext();
    	// The cast requires the application object to be a BaseURL; any other type throws
    	// ClassCastException here.
    	this.baseURL = baseURL.getBaseURL();

    	//获取deviceId
    	Bundle bundle = this.getIntent().getExtras();
    	// The launching intent must carry extras with deviceId, since a null bundle makes this
    	// call throw.
    	this.deviceId = bundle.getString("deviceId");
    	
    	//初始化Handler
    	this.mHandler = new Handler();
		this.mWarmingHandler = new Handler();
		this.mPBHandler = new Handler();
		this.mViewTempHandler = new Handler();
		// Starts the upload thread now, so its handler exists before taps begin to queue messages;
		// taps are also ignored until the first load finishes.
		CustomThread customThread = new CustomThread();
		customThread.start();
		
		//初始化ProgressBar
		this.pb = (ProgressBar)this.findViewById(R.id.progressBar1);
		// Hidden until a request starts; switch writes, slot uploads and apply each show it.
		this.pb.setVisibility(View.INVISIBLE);

		// Each ON view is looked up by its own id; the array index equals the slot number used in
		// time.
		this.vTimeON[0] = (MyViewOldPro)this.findViewById(R.id.vTimeON0);
		this.vTimeON[1] = (MyViewOldPro)this.findViewById(R.id.vTimeON1);
		this.vTimeON[2] = (MyViewOldPro)this.findViewById(R.id.vTimeON2);
		this.vTimeON[3] = (MyViewOldPro)this.findViewById(R.id.vTimeON3);
		this.vTimeON[4] = (MyViewOldPro)this.findViewById(R.id.vTimeON4);
		this.vTimeON[5] = (MyViewOldPro)this.findViewById(R.id.vTimeON5);
		this.vTimeON[6] = (MyViewOldPro)this.findViewById(R.id.vTimeON6);
		this.vTimeON[7] = (MyViewOldPro)this.findViewById(R.id.vTimeON7);
		this.vTimeON[8] = (MyViewOldPro)this.findViewById(R.id.vTimeON8);
		this.vTimeON[9] = (MyViewOldPro)this.findViewById(R.id.vTimeON9);
		this.vTimeON[10] = (MyViewOldPro)this.findViewById(R.id.vTimeON10);
		this.vTimeON[11] = (MyViewOldPro)this.findViewById(R.id.vTimeON11);
		this.vTimeON[12] = (MyViewOldPro)this.findViewById(R.id.vTimeON12);
		this.vTimeON[13] = (MyViewOldPro)this.findViewById(R.id.vTimeON13);
		this.vTimeON[14] = (MyViewOldPro)this.findViewById(R.id.vTimeON14);
		this.vTimeON[15] = (MyViewOldPro)this.findViewById(R.id.vTimeON15);
		this.vTimeON[16] = (MyViewOldPro)this.findViewById(R.id.vTimeON16);
		this.vTimeON[17] = (MyViewOldPro)this.findViewById(R.id.vTimeON17);
		this.vTimeON[18] = (MyViewOldPro)this.findViewById(R.id.vTimeON18);
		this.vTimeON[19] = (MyViewOldPro)this.findViewById(R.id.vTimeON19);
		this.vTimeON[20] = (MyViewOldPro)this.findViewById(R.id.vTimeON20);
		this.vTimeON[21] = (MyViewOldPro)this.findViewById(R.id.vTimeON21);
		this.vTimeON[22] = (MyViewOldPro)this.findViewById(R.id.vTimeON22);
		this.vTimeON[23] = (MyViewOldPro)this.findViewById(R.id.vTimeON23);
		this.vTimeON[24] = (MyViewOldPro)this.findViewById(R.id.vTimeON24);
		this.vTimeON[25] = (MyViewOldPro)this.findViewById(R.id.vTimeON25);
		this.vTimeON[26] = (MyViewOldPro)this.findViewById(R.id.vTimeON26);
		this.vTimeON[27] = (MyViewOldPro)this.findViewById(R.id.vTimeON27);
		this.vTimeON[28] = (MyViewOldPro)this.findViewById(R.id.vTimeON28);
		this.vTimeON[29] = (MyViewOldPro)this.findViewById(R.id.vTimeON29);
		this.vTimeON[30] = (MyViewOldPro)this.findViewById(R.id.vTimeON30);
		this.vTimeON[31] = (MyViewOldPro)this.findViewById(R.id.vTimeON31);
		this.vTimeON[32] = (MyViewOldPro)this.findViewById(R.id.vTimeON32);
		this.vTimeON[33] = (MyViewOldPro)this.findViewById(R.id.vTimeON33);
		this.vTimeON[34] = (MyViewOldPro)this.findViewById(R.id.vTimeON34);
		this.vTimeON[35] = (MyViewOldPro)this.findViewById(R.id.vTimeON35);
		this.vTimeON[36] = (MyViewOldPro)this.findViewById(R.id.vTimeON36);
		this.vTimeON[37] = (MyViewOldPro)this.findViewById(R.id.vTimeON37);
		this.vTimeON[38] = (MyViewOldPro)this.findViewById(R.id.vTimeON38);
		this.vTimeON[39] = (MyViewOldPro)this.findViewById(R.id.vTimeON39);
		this.vTimeON[40] = (MyViewOldPro)this.findViewById(R.id.vTimeON40);
		this.vTimeON[41] = (MyViewOldPro)this.findViewById(R.id.vTimeON41);
		this.vTimeON[42] = (MyViewOldPro)this.findViewById(R.id.vTimeON42);
		this.vTimeON[43] = (MyViewOldPro)this.findViewById(R.id.vTimeON43);
		this.vTimeON[44] = (MyViewOldPro)this.findViewById(R.id.vTimeON44);
		this.vTimeON[45] = (MyViewOldPro)this.findViewById(R.id.vTimeON45);
		this.vTimeON[46] = (MyViewOldPro)this.findViewById(R.id.vTimeON46);
		this.vTimeON[47] = (MyViewOldPro)this.findViewById(R.id.vTimeON47);


		// The OFF views are kept in slot order, like the ON row.
		this.vTimeOFF[0] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF0);
		this.vTimeOFF[1] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF1);
		this.vTimeOFF[2] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF2);
		this.vTimeOFF[3] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF3);
		this.vTimeOFF[4] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF4);
		this.vTimeOFF[5] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF5);
		this.vTimeOFF[6] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF6);
		this.vTimeOFF[7] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF7);
		this.vTimeOFF[8] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF8);
		this.vTimeOFF[9] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF9);
		this.vTimeOFF[10] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF10);
		this.vTimeOFF[11] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF11);
		this.vTimeOFF[12] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF12);
		this.vTimeOFF[13] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF13);
		this.vTimeOFF[14] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF14);
		this.vTimeOFF[15] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF15);
		this.vTimeOFF[16] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF16);
		this.vTimeOFF[17] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF17);
		this.vTimeOFF[18] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF18);
		this.vTimeOFF[19] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF19);
		this.vTimeOFF[20] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF20);
		this.vTimeOFF[21] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF21);
		this.vTimeOFF[22] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF22);
		this.vTimeOFF[23] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF23);
		this.vTimeOFF[24] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF24);
		this.vTimeOFF[25] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF25);
		this.vTimeOFF[26] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF26);
		this.vTimeOFF[27] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF27);
		this.vTimeOFF[28] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF28);
		this.vTimeOFF[29] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF29);
		this.vTimeOFF[30] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF30);
		this.vTimeOFF[31] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF31);
		this.vTimeOFF[32] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF32);
		this.vTimeOFF[33] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF33);
		this.vTimeOFF[34] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF34);
		this.vTimeOFF[35] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF35);
		this.vTimeOFF[36] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF36);
		this.vTimeOFF[37] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF37);
		this.vTimeOFF[38] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF38);
		this.vTimeOFF[39] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF39);
		this.vTimeOFF[40] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF40);
		this.vTimeOFF[41] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF41);
		this.vTimeOFF[42] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF42);
		this.vTimeOFF[43] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF43);
		this.vTimeOFF[44] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF44);
		this.vTimeOFF[45] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF45);
		this.vTimeOFF[46] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF46);
		this.vTimeOFF[47] = (MyViewOldPro)this.findViewById(R.id.vTimeOFF47);


		this.ssDHWProgram = (SlideSwitch)this.findViewById(R.id.ssDHWProgram);


		/*==============设置ONView的时刻信息==============*/
		for (int i = 0; i < 48;i++ ) {
			this.vTimeON[i].setViewIndex(i);
			vTimeON[i].setViewIndex(i);
			vTimeOFF[i].setViewIndex(i);
			vTimeOFF[i].setBackgroundColor(getResources().getColor(R.color.besmart_green));
		}
		/*==============设置ONView的时刻信息==============*/


		sun = getString(R.string.public_sunday);
		mon = getString(R.string.public_monday);
		tues = getString(R.string.public_tuesday);
		wed = getString(R.string.public_wednesday);
		thur = getString(R.string.public_thursday);
		fri = getString(R.string.public_friday);
		sat = getString(R.string.public_saturday);


		LayoutInflater factory = LayoutInflater
				.from(Program196DHWUI.this);
		// Shown by the navigation listener and cancelled by mCreateRunnable once the load ends.
		View view = factory.inflate(R.layout.dialog_loading, null);
		this.ad = new AlertDialog.Builder(Program196DHWUI.this)
				.setView(view)
				.create();
 
		LayoutInflater f = this.getLayoutInflater();
		// Shown by mWarmingRunnable when a read or write fails, and dismissed when a later upload
		// succeeds.
		View v = f.inflate(R.layout.dialog_warming, null);
		this.adwarming = new AlertDialog.Builder(Program196DHWUI.this)
				.setView(v)
				.create();
	
		ActionBar bar = this.getSupportActionBar();


		Calendar calendar = Calendar.getInstance();
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one matches the
		// list order. For example, Wednesday gives 4 - 1 = 3.
		this.day = calendar.get(Calendar.DAY_OF_WEEK)-1;

		// If any step of the action-bar setup throws, the exception is printed and the rest of
		// onCreate goes on.
		try {
			getString(R.string.program_196_program);
			bar.setTitle(R.string.boiler_menu_dhw_program);
			bar.setDisplayHomeAsUpEnabled(true);
			bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		} catch (Exception e) {
			e.printStackTrace();
		}
 
		//初始化ActionBar导航
		List<String> list = new ArrayList<String>();
 
		// The list order fixes the day numbers: position 0 is Sunday, so the picked position can
		// be used directly as day.
		list.add(sun);
		list.add(mon);
		list.add(tues);
		list.add(wed);
		list.add(thur);
		list.add(fri);
		list.add(sat);
 
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinner_white, list);

 
		//为选择列表选择添加监听
		try {
			// The day list is the only shown path that starts mCreateRunnable, so every load of
			// slots goes through here.
			bar.setListNavigationCallbacks(adapter, new ActionBar.OnNavigationListener() {
 
				@Override
				public boolean onNavigationItemSelected(int itemPosition, long itemId) {
					// Clearing loaded makes slot taps do nothing until mViewRunnable has painted
					// the new day. This keeps a tap from sending the old day's slots under the new
					// day.
					ad.show();
					loaded = false;
					// Every case sets day to the item position and starts a fresh load thread.
					// That thread reads day when it builds its URL.
					switch (itemPosition) {
						case 0:
							day = 0;
							mCreateWork = new Thread(mCreateRunnable);
							mCreateWork.start();
							break;
						case 1:
							day = 1;
							mCreateWork = new Thread(mCreateRunnable);
							mCreateWork.start();
							break;
						case 2:
							day = 2;
							mCreateWork = new Thread(mCreateRunnable);
							mCreateWork.start();
							break;
						case 3:
							day = 3;
							mCreateWork = new Thread(mCreateRunnable);
							mCreateWork.start();
							break;
						case 4:
							day = 4;
							mCreateWork = new Thread(mCreateRunnable);
							mCreateWork.start();
							break;
						case 5:
							day = 5;
							mCreateWork = new Thread(mCreateRunnable);
							mCreateWork.start();
							break;
						case 6:
							day = 6;
							mCreateWork = new Thread(mCreateRunnable);
							mCreateWork.start();
							break;
 
						default:
							break;
					}
					// Returning false reports the event as not consumed; the load has already
					// started.
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Selects today's entry so the day list and the loaded slots start on the current weekday.
		bar.setSelectedNavigationItem(this.day);

		// Reads the DHW switch state once; afterwards, the state changes only through slides or a
		// failed write.
		this.mDHWSwitchWork = new Thread(this.mDHWSwitchRunnable);
		this.mDHWSwitchWork.start();
 
		/*==============添加各View监听==============*/


		for(int i = 0; i < 48; i++) {
			this.vTimeON[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Taps are ignored while a day is loading or after a failed load, because time
					// may not match the shown day.
					if (!loaded) return;
					MyViewOldPro vTemp = (MyViewOldPro)view;
					// Toggles the slot in both model and view. For example, if slot 5 was 1, it
					// turns white and becomes 0.
					if (time[vTemp.getViewIndex()] == 1) {
						vTemp.setBackgroundColor(getResources().getColor(R.color.besmart_white));
						time[vTemp.getViewIndex()] = 0;
					} else {
						vTemp.setBackgroundColor(getResources().getColor(R.color.besmart_green));
						time[vTemp.getViewIndex()] = 1;
					}
					// Only the message is sent here; packing and the HTTP post happen on
					// CustomThread, so the tap returns at once.
					Message msgActivity = new Message ();
					msgActivity.what = UPDATE_PRO;
					// The message carries a copy of the slots and the day they belong to, so a
					// day picked before the upload thread handles it changes neither.
					msgActivity.obj = time.clone();
					msgActivity.arg1 = day;
					msgActivity.setTarget(mUpdateProgramHandler);
					msgActivity.sendToTarget();
					// Counts uploads still in flight. The upload handler decrements it after each
					// response, and only hides the progress bar when it reaches zero.
					msgCount.incrementAndGet();
					pb.setVisibility(View.VISIBLE);

				}
			});


			// Acts on the same slot as the ON view above it, but repaints the ON view, since the
			// OFF view itself always stays green.
			this.vTimeOFF[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (!loaded) return;
					MyViewOldPro vTemp = (MyViewOldPro)view;
					if (time[vTemp.getViewIndex()] == 1) {
						vTimeON[vTemp.getViewIndex()].setBackgroundColor(getResources().getColor(R.color.besmart_white));
						time[vTemp.getViewIndex()] = 0;
					} else {

						vTimeON[vTemp.getViewIndex()].setBackgroundColor(getResources().getColor(R.color.besmart_green));
						time[vTemp.getViewIndex()] = 1;
					}

					Message msgActivity = new Message ();
					msgActivity.what = UPDATE_PRO;
					msgActivity.obj = time.clone();
					msgActivity.arg1 = day;
					msgActivity.setTarget(mUpdateProgramHandler);
					msgActivity.sendToTarget();
					msgCount.incrementAndGet();
					pb.setVisibility(View.VISIBLE);

				}
			});

			// dhwSwitch is set before the thread starts because mSetDHWSwitchRunnable reads it to
			// build the request.
			this.ssDHWProgram.setSlideListener(new SlideSwitch.SlideListener() {
				@Override
				public void open() {
					dhwSwitch = "1";
					mDHWSwitchWork = new Thread(mSetDHWSwitchRunnable);
					mDHWSwitchWork.start();
					pb.setVisibility(View.VISIBLE);
				}

				@Override
				public void close() {
					dhwSwitch = "0";
					mDHWSwitchWork = new Thread(mSetDHWSwitchRunnable);
					mDHWSwitchWork.start();
					pb.setVisibility(View.VISIBLE);
				}
			});

		}
	}

	/*==============添加各View监听==============*/
 
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only defers to the default handling; nothing on this screen is rebuilt here.
		super.onConfigurationChanged(newConfig);
	}
 
 
 
	//将所要设置的时刻数据传给Runnable并启动发送线程。
	private void SetTimeTemp(int which) {
 
		this.timeChecked = which;
		this.tempChecked = time[which];
 
		this.mTimeTempWork = new Thread(this.mTimeTempRunnable);
		this.mTimeTempWork.start();
	}
	
	/**
	 * Converts Celsius to Fahrenheit, rounded half up to one decimal. For example, 21.5 gives
	 * 21.5*1.8+32 = 70.7.
	 */
	float cenToFah(float cen) {
		return new BigDecimal(cen*1.8f+32.0f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
	}
	
	String cenToFahString(String cen) {
		// parseFloat throws NumberFormatException for text that is not a number, and
		// NullPointerException for null.
		float fah = cenToFah(Float.parseFloat(cen));
		Log.v("摄氏温度", cen);
		return "" + fah;
	}
	
 
	////////////////////////////////////////////////////////////////////////////
	// Runnable
	////////////////////////////////////////////////////////////////////////////
 
	/*==============读取编程数据的Runnable==============*/
	private Runnable mCreateRunnable = new Runnable() {
		@Override
		public void run() {
			// day is read when this thread runs, not when it was started, so the URL carries the
			// day selected last.
			String url = baseURL + "getProgram196DHW.php?day=" + Program196DHWUI.this.day + "&deviceId=" + Program196DHWUI.this.deviceId;
			Log.v("URL",url);
			MyHttp h = new MyHttp();
 
			String response = h.httpGet(url);
 
			int i = 0;
			int j = 0;
 
			try {
				JSONObject jsonRootObj = new JSONObject(response);
				String error = jsonRootObj.getString("error");
				// The unpacking below expects exactly six packed bytes, one for every eight slots.
				String program[] = new String[6];
				if (error.equals("0")) // 有数据
				{
					// 取出program数组数据
					JSONArray prog = jsonRootObj.getJSONArray("program");
					// A longer array overruns program and lands in the generic catch. A shorter
					// one leaves nulls, whose parseInt throws. Either way, the warning shows and
					// loaded stays false.
					for (i = 0; i < prog.length(); i++) {
						program[i] = prog.getString(i);
					}
					for (i = 0;i < 6;i++){
						// Unpacks most significant bit first. For example, byte 2 = "192" =
						// 11000000 in binary, which sets slots 16 and 17 to 1 and slots 18 to 23
						// to 0.
						int packed = Integer.parseInt(program[i]);
						// A value outside 0 to 255 is skipped, so those eight slots keep what time
						// held before.
						if (packed>=0 && packed<=255){
							for (j=0;j<8;j++){
								Program196DHWUI.this.time[i*8+j] = (packed >> (7-j)) & 0x01;
							}
						}
					}
 
					// 将Time处理数据通过Handler放入
					Program196DHWUI.this.mHandler.post(mViewRunnable);// view运行方法
				} else {
					// For any error value other than "0", time is left as it was and loaded stays
					// false, so taps stay ignored.
					mWarmingHandler.post(mWarmingRunnable);
				}
 
			} catch (JSONException e) {
				e.printStackTrace();
				mWarmingHandler.post(mWarmingRunnable);
			}catch (Exception e2) {
				e2.printStackTrace();
				mWarmingHandler.post(mWarmingRunnable);
			}
			// Runs after every branch, including failures, so the loading dialog always closes.
			ad.cancel();
		}
	};
	/*==============读取编程数据的Runnable==============*/
 
	/*==============DHW开关Runnable==============*/
	private Runnable mDHWSwitchRunnable = new Runnable() {
		@Override
		public void run() {
			// Only error "0" updates the switch; any other reply or failure leaves it in its
			// layout state.
			String url = baseURL + "getDHWSwitch.php?deviceId=" + Program196DHWUI.this.deviceId;
			Log.v("URL",url);
			MyHttp h = new MyHttp();

			String response = h.httpGet(url);

			try {
				JSONObject jsonRootObj = new JSONObject(response);
				String error = jsonRootObj.getString("error");
				if (error.equals("0")) // 有数据
				{
					// 取出dhwSwitch数据
					Program196DHWUI.this.dhwSwitch = jsonRootObj.getString("dhwSwitch");

					// dhwSwitch is written on this thread first, then the view is set from it on
					// the main thread.
					Program196DHWUI.this.mHandler.post(mDHWSwitchViewRunnable);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	};
	/*==============DHW开关Runnable==============*/



	/*==============更新开关Runnable==============*/
	private Runnable mSetDHWSwitchRunnable = new Runnable() {

		@Override
		public void run() {
			// Sends the state that the slide listener set just before starting this thread.
			String url = baseURL + "setDHWSwitch.php?deviceId=" + Program196DHWUI.this.deviceId + "&dhwSwitch=" + Program196DHWUI.this.dhwSwitch;
			Log.v("URL",url);

			MyHttp h = new MyHttp();
			String response = h.httpGet(url);

			try {
				JSONObject jsonRootObj = new JSONObject(response);
				String error = jsonRootObj.getString("error");
				// Success needs no further step; the switch already shows the new state.
				if (error.equals("0")) // 有数据
				{

				} else {
					mHandler.post(mSetDHWSwitchFailedRunnable);
				}
					// Hides the progress bar for any response that parses, whatever the error
					// value is. A failed request hides it through mSetDHWSwitchFailedRunnable.
					mPBHandler.post(mPGRunnable);


			} catch (JSONException e) {
				e.printStackTrace();
				mHandler.post(mSetDHWSwitchFailedRunnable);
			}catch (Exception e2) {
				e2.printStackTrace();
				mHandler.post(mSetDHWSwitchFailedRunnable);
			}
		}
	};

	/** The switch was not set: it goes back to its state before the slide, and the warning shows. */
	private Runnable mSetDHWSwitchFailedRunnable = new Runnable() {
		@Override
		public void run() {
			// Runs on the main thread. It flips dhwSwitch back and calls the other runnables
			// directly, so they run here at once instead of being posted.
			dhwSwitch = dhwSwitch.equals("1") ? "0" : "1";
			mDHWSwitchViewRunnable.run();
			pb.setVisibility(View.INVISIBLE);
			mWarmingRunnable.run();
		}
	};
	/*==============更新开关Runnable==============*/



	/*==============ProgressBar消息Runnable==============*/
	private Runnable mPGRunnable = new Runnable() {

		@Override
		public void run() {
			// Posted after each switch write that parses, and after the last outstanding slot
			// upload.
			pb.setVisibility(View.INVISIBLE);
		}
	};
	/*==============ProgressBar消息Runnable==============*/
 
	/*==============发送时间温度调整Runnable==============*/
	private Runnable mTimeTempRunnable = new Runnable() {
		@Override
		public void run() {
			String urlStr = Program196DHWUI.this.baseURL + "setProgramTimeTempDHW.php";
 
			/* 建立HTTP Post联机 */
			List <NameValuePair> params = new ArrayList <NameValuePair> ();
 
			params.add(new BasicNameValuePair("deviceId", deviceId));
			params.add(new BasicNameValuePair("day", "" + Program196DHWUI.this.day));
			params.add(new BasicNameValuePair("time", "" + Program196DHWUI.this.timeChecked));
			params.add(new BasicNameValuePair("temp", "" + Program196DHWUI.this.tempChecked));
 
			MyHttp h = new MyHttp();
			String response = h.httpPost(urlStr, params);
 
			try {
				final JSONObject jsonRootObj = new JSONObject(response);
				String error = jsonRootObj.getString("error");
				Log.v("更新TimeTemp状况",error);
				if (error.equals("1")) {
				} else if (error.equals("0")) {
				}
				if (Program196DHWUI.this.adwarming.isShowing()) {
					Program196DHWUI.this.adwarming.dismiss();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	};
	/*==============发送时间温度调整Runnable==============*/
 
	/*==============定义View绘制的Runnable==============*/
	private Runnable mViewRunnable = new Runnable() {
		@Override
		public void run() {
			// Only the ON row is repainted; the OFF row keeps its fixed colour.
			for (int i = 0; i < 48; i++) {
				if (Program196DHWUI.this.time[i] == 1) {
					Program196DHWUI.this.vTimeON[i].setBackgroundColor(getResources().getColor(R.color.besmart_green));
				} else {
					Program196DHWUI.this.vTimeON[i].setBackgroundColor(getResources().getColor(R.color.besmart_white));
				}
			}
			// Set after painting, so no tap can act before the views show the loaded day.
			loaded = true;
		}
	};
	/*=============定义View绘制的Runnable==============*/


	/*==============将编程应用到所选日期的Runnable==============*/
	private Runnable mApplyRunnable = new Runnable() {
		@Override
		public void run() {
			// Asks the server to copy the shown day's program to each ticked weekday.
			String urlStr = Program196DHWUI.this.baseURL + "apply196DHWProgram.php";
			/*=========================Post开始=========================*/
			List <NameValuePair> params = new ArrayList <NameValuePair> ();
			params.add(new BasicNameValuePair("deviceId", deviceId));
			// Each weekday is sent as "1" or "0", in the same Sunday-first order as dayIsChecked.
			params.add(new BasicNameValuePair("SUN", dayIsChecked[0] ? "1" : "0"));
			params.add(new BasicNameValuePair("MON", dayIsChecked[1] ? "1" : "0"));
			params.add(new BasicNameValuePair("TUES", dayIsChecked[2] ? "1" : "0"));
			params.add(new BasicNameValuePair("WED", dayIsChecked[3] ? "1" : "0"));
			params.add(new BasicNameValuePair("THUR", dayIsChecked[4] ? "1" : "0"));
			params.add(new BasicNameValuePair("FRI", dayIsChecked[5] ? "1" : "0"));
			params.add(new BasicNameValuePair("SAT", dayIsChecked[6] ? "1" : "0"));
			// dayMode is the source day, the one currently shown, as 0 for Sunday through 6.
			params.add(new BasicNameValuePair("dayMode", "" + day));



			MyHttp h = new MyHttp();
			String response = h.httpPost(urlStr, params);
			/*=========================Post结束=========================*/

			try {
				JSONObject jsonRootObj = new JSONObject(response);
				String error = jsonRootObj.getString("error");
				Log.v("编程设置更新状况",error);

				// "0" shows the success toast and "1" the failure toast. Any other value, or a
				// reply that fails to parse, posts nothing, so neither toast shows and the bar
				// stays visible.
				if (error.equals("0")) {
					reApply=true;
					mHandler.post(mReApplyRunnable);
				} else if (error.equals("1")) {
					reApply=false;
					mHandler.post(mReApplyRunnable);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}catch (Exception e2) {
				e2.printStackTrace();
			}


		}
	};
	/*==============将编程应用到所选日期的Runnable==============*/



	/*==============DHW开关View绘制方法的Runnable==============*/
	private Runnable mDHWSwitchViewRunnable = new Runnable() {
		@Override
		public void run() {
			// Any value except "1", including the empty start value, sets the switch to off.
			if (Program196DHWUI.this.dhwSwitch.equals("1")) {//DHW开
				Program196DHWUI.this.ssDHWProgram.setState(true);
			} else {//DHW关
				Program196DHWUI.this.ssDHWProgram.setState(false);
			}
		}
	};
	/*==============DHW开关View绘制方法的Runnable==============*/

	/*==============显示设置提示对话框的Runnable==============*/
	private Runnable mWarmingRunnable = new Runnable() {
		@Override
		public void run() {
			// The check keeps repeated failures from calling show on a dialog that is already
			// open.
			if (!Program196DHWUI.this.adwarming.isShowing()) {
				Program196DHWUI.this.adwarming.show();
			}
 
		}
	};
	/*=============显示设置提示对话框的Runnable==============*/


	/*==============显示应用结果的Runnable==============*/
	private Runnable mReApplyRunnable = new Runnable() {
		@Override
		public void run() {
			// Both branches hide the progress bar that the apply confirm made visible.
			if (reApply) {
				Toast.makeText(Program196DHWUI.this, R.string.program_196_apply_successfully, Toast.LENGTH_SHORT).show();
				pb.setVisibility(View.INVISIBLE);
			} else {
				Toast.makeText(Program196DHWUI.this, R.string.program_196_apply_failed, Toast.LENGTH_SHORT).show();
				pb.setVisibility(View.INVISIBLE);
			}

		}
	};
	/*=============显示应用结果的Runnable==============*/

	class CustomThread extends Thread{
		/**
		 * Gives this thread its own message queue, so slot uploads run one at a time in tap order
		 * and never on the main thread.
		 */
		@Override
		public void run() {
			//handler中是用当前线程管理，
			//因此我们需要加入Looper让子线程也拥有自己的消息循环队列
			//每一个线程要出来该线程的消息队列Handler必须是这个子线程的私有对象
			Looper.prepare();

			// Created after Looper.prepare on this thread, so the handler is bound to this
			// thread's queue, not the main one.
			mUpdateProgramHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == UPDATE_PRO)
					{
						// Uses the snapshot carried by the message, not the shared array, so later
						// taps cannot change an upload already queued.
						int[] time = (int[]) msg.obj;
						// Repacks eight slots per byte, first slot highest. For example, slots 8
						// to 15 = 0,0,0,0,1,1,1,1 give temp[1] = 15.
						int[] temp = {0,0,0,0,0,0};
						for (int i = 0;i < 6;i++){
							for (int j=0;j<8;j++){
								temp[i]=(temp[i] << 1) | time[i*8+j];
							}
						}
						String urlStr = Program196DHWUI.this.baseURL + "setProgram196DHW.php";

						/* 建立HTTP Post联机 */
						List <NameValuePair> params = new ArrayList <NameValuePair> ();

						params.add(new BasicNameValuePair("deviceId", deviceId));
						// The day captured at tap time, so a day change before this runs still
						// sends the slots to the day they were edited on.
						params.add(new BasicNameValuePair("day", "" + msg.arg1));
						params.add(new BasicNameValuePair("temp0", "" + temp[0]));
						params.add(new BasicNameValuePair("temp1", "" + temp[1]));
						params.add(new BasicNameValuePair("temp2", "" + temp[2]));
						params.add(new BasicNameValuePair("temp3", "" + temp[3]));
						params.add(new BasicNameValuePair("temp4", "" + temp[4]));
						params.add(new BasicNameValuePair("temp5", "" + temp[5]));

						MyHttp h = new MyHttp();
						String response = h.httpPost(urlStr, params);

						try {
							final JSONObject jsonRootObj = new JSONObject(response);
							String error = jsonRootObj.getString("error");
							Log.v("更新卫浴水编程状况",error);
							// "1" and any parse failure show the warning; "0" clears a warning
							// left by an earlier failure.
							if (error.equals("1")) {
								mWarmingHandler.post(mWarmingRunnable);
							} else if (error.equals("0")) {
								if (Program196DHWUI.this.adwarming.isShowing()) {
									Program196DHWUI.this.adwarming.dismiss();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							mWarmingHandler.post(mWarmingRunnable);
						} catch (Exception e2) {
							e2.printStackTrace();
							mWarmingHandler.post(mWarmingRunnable);
						}
						// Counted down for every reply, failed or not, so the bar hides once
						// none is outstanding.
						if (msgCount.decrementAndGet() == 0) {
							mPBHandler.post(mPGRunnable);
						}
					}
				}
			};
			// Blocks here handling messages until the looper is quit in onDestroy.
			Looper.loop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the upload looper once the changes already queued are sent.
		mUpdateProgramHandler.getLooper().quitSafely();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Supplies the muNextStep item handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.program_land_actionbar, menu);
		return true;
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem mi) {
		int menu_id = mi.getItemId();
		switch(menu_id){
			// Each selection inflates a new apply dialog and rebinds the dialog fields to its
			// views. The day boxes start in the state set by the layout.
			case R.id.muNextStep:

				LayoutInflater factory = LayoutInflater
						.from(Program196DHWUI.this);
				View viewApply = factory.inflate(R.layout.dialog_apply, null);

				// show() both builds and opens the dialog; the listeners below are attached after
				// it is already on screen.
				final AlertDialog applyDialog = new AlertDialog.Builder(this).setView(viewApply)
						.show();

				this.ivApplyCancel = (ImageView)viewApply.findViewById(R.id.ivCancel);
				this.ivApplyConfirm = (ImageView)viewApply.findViewById(R.id.ivConfirm);

				this.cbSunday = (CheckBox)viewApply.findViewById(R.id.cbSunday);
				this.cbMonday = (CheckBox)viewApply.findViewById(R.id.cbMonday);
				this.cbTuesday = (CheckBox)viewApply.findViewById(R.id.cbTuesday);
				this.cbWednesday = (CheckBox)viewApply.findViewById(R.id.cbWednesday);
				this.cbThursday = (CheckBox)viewApply.findViewById(R.id.cbThursday);
				this.cbFriday = (CheckBox)viewApply.findViewById(R.id.cbFriday);
				this.cbSaturday = (CheckBox)viewApply.findViewById(R.id.cbSaturday);
				this.cbAll = (CheckBox)viewApply.findViewById(R.id.cbAll);

				this.rlSun = (RelativeLayout)viewApply.findViewById(R.id.rlSun);
				this.rlMon = (RelativeLayout)viewApply.findViewById(R.id.rlMon);
				this.rlTues = (RelativeLayout)viewApply.findViewById(R.id.rlTues);
				this.rlWed = (RelativeLayout)viewApply.findViewById(R.id.rlWed);
				this.rlThur = (RelativeLayout)viewApply.findViewById(R.id.rlThur);
				this.rlFri = (RelativeLayout)viewApply.findViewById(R.id.rlFri);
				this.rlSat = (RelativeLayout)viewApply.findViewById(R.id.rlSat);
				this.rlAll = (RelativeLayout)viewApply.findViewById(R.id.rlAll);

				// Each day row toggles its own box. Unticking a day always clears All, and ticking
				// the last unticked day sets All through IsAllChecked. The six rows below follow
				// the same rule.
				this.rlSun.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (cbSunday.isChecked()) {
							cbSunday.setChecked(false);
							cbAll.setChecked(false);
						} else {
							cbSunday.setChecked(true);
							if (IsAllChecked()) {
								cbAll.setChecked(true);
							}
						}
					}
				});

				this.rlMon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (cbMonday.isChecked()) {
							cbMonday.setChecked(false);
							cbAll.setChecked(false);
						} else {
							cbMonday.setChecked(true);
							if (IsAllChecked()) {
								cbAll.setChecked(true);
							}
						}
					}
				});

				this.rlTues.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (cbTuesday.isChecked()) {
							cbTuesday.setChecked(false);
							cbAll.setChecked(false);
						} else {
							cbTuesday.setChecked(true);
							if (IsAllChecked()) {
								cbAll.setChecked(true);
							}
						}
					}
				});

				this.rlWed.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (cbWednesday.isChecked()) {
							cbWednesday.setChecked(false);
							cbAll.setChecked(false);
						} else {
							cbWednesday.setChecked(true);
							if (IsAllChecked()) {
								cbAll.setChecked(true);
							}
						}
					}
				});

				this.rlThur.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (cbThursday.isChecked()) {
							cbThursday.setChecked(false);
							cbAll.setChecked(false);
						} else {
							cbThursday.setChecked(true);
							if (IsAllChecked()) {
								cbAll.setChecked(true);
							}
						}
					}
				});

				this.rlFri.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (cbFriday.isChecked()) {
							cbFriday.setChecked(false);
							cbAll.setChecked(false);
						} else {
							cbFriday.setChecked(true);
							if (IsAllChecked()) {
								cbAll.setChecked(true);
							}
						}
					}
				});

				this.rlSat.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (cbSaturday.isChecked()) {
							cbSaturday.setChecked(false);
							cbAll.setChecked(false);
						} else {
							cbSaturday.setChecked(true);
							if (IsAllChecked()) {
								cbAll.setChecked(true);
							}
						}
					}
				});

				// The row tests All before changing it: if All was ticked, every box is cleared,
				// and otherwise every box is ticked.
				this.rlAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (cbAll.isChecked()) {
							cbSunday.setChecked(false);
							cbMonday.setChecked(false);
							cbTuesday.setChecked(false);
							cbWednesday.setChecked(false);
							cbThursday.setChecked(false);
							cbFriday.setChecked(false);
							cbSaturday.setChecked(false);
							cbAll.setChecked(false);
						} else {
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

				// By the time this runs, the click has already toggled All, so the days copy All's
				// new state. That is the opposite test from the All row above.
				this.cbAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (cbAll.isChecked()) {
							cbSunday.setChecked(true);
							cbMonday.setChecked(true);
							cbTuesday.setChecked(true);
							cbWednesday.setChecked(true);
							cbThursday.setChecked(true);
							cbFriday.setChecked(true);
							cbSaturday.setChecked(true);
						} else {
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

				this.ivApplyCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Closes the dialog without sending; the ticks are not copied into
						// dayIsChecked.
						applyDialog.cancel();
					}
				});
				this.ivApplyConfirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Copies the ticks into the field that the apply thread reads, index 0 for
						// Sunday.
						dayIsChecked[0] = cbSunday.isChecked();
						dayIsChecked[1] = cbMonday.isChecked();
						dayIsChecked[2] = cbTuesday.isChecked();
						dayIsChecked[3] = cbWednesday.isChecked();
						dayIsChecked[4] = cbThursday.isChecked();
						dayIsChecked[5] = cbFriday.isChecked();
						dayIsChecked[6] = cbSaturday.isChecked();
						// With no day ticked, only the toast shows and the dialog stays open for
						// another try.
						if (!dayIsChecked[0] && !dayIsChecked[1] && !dayIsChecked[2] && !dayIsChecked[3] && !dayIsChecked[4] && !dayIsChecked[5] && !dayIsChecked[6]) {
							Toast.makeText(Program196DHWUI.this, R.string.program_196_please_select_day, Toast.LENGTH_SHORT).show();
						} else {
							// The bar is hidden again by mReApplyRunnable once the server answers
							// "0" or "1".
							pb.setVisibility(View.VISIBLE);
							mApplyWork = new Thread(mApplyRunnable);
							mApplyWork.start();
							applyDialog.cancel();
						}
					}
				});
			return true;

			case android.R.id.home:
				// The home arrow, enabled in onCreate, closes this screen.
				this.finish();
				return true;
		}
		// Items other than the two handled above go to the default handling.
		return super.onOptionsItemSelected(mi);
	}

	/**
	 * True only when all seven day boxes are ticked; the day rows use it to decide when to tick
	 * All.
	 */
	private boolean IsAllChecked() {
		if (cbSunday.isChecked() &&
				cbMonday.isChecked() &&
				cbTuesday.isChecked() &&
				cbWednesday.isChecked() &&
				cbThursday.isChecked() &&
				cbFriday.isChecked() &&
				cbSaturday.isChecked()) {
			return true;
		}
		return false;
	}
}
