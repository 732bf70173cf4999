/*
 * Shows one day's cooling program for a device as 48 on/off slots in a bar view and sends each
 * change to a server. Picking a weekday in the action-bar list starts a background fetch. The
 * fetch unpacks six 8-bit numbers into the shared time array, then on the main thread paints the
 * bar and sets loaded. Each bar tap after that sends a copy of the array and the day to a looper
 * thread started in onCreate; that thread packs the slots back into six numbers and posts them,
 * and a counter of pending sends keeps the progress bar up until every reply is in. A menu dialog
 * picks weekdays and posts them with the current day, and failed replies raise a warning dialog.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.content.Intent;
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

import com.norlebex.widget.BarViewBeSmart197Cool;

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

public class Program197CoolUI2 extends AppCompatActivity {
	/**
	 * Replaced in onCreate by the value held by the application object, before any request is
	 * built from it.
	 */
	private String baseURL = "http://192.168.0.97/Android/";
	private BarViewBeSmart197Cool bv197;
	private GestureDetector detector;
	private Thread mNetWork = null;
	private Thread mCreateWork = null;
	private Thread mDHWSwitchWork = null;
	private Thread mTimeTempWork = null;
	private Thread mSeekBarWork = null;
	/**
	 * Created in onCreate on the main thread, so runnables that workers post to these handlers run
	 * on the UI thread.
	 */
	private Handler mHandler = null;
	private Handler mPBHandler = null;
	private Handler mViewTempHandler = null;
	private Handler mWarmingHandler = null;
	/**
	 * One entry per bar slot, 0 or 1. Filled by the fetch, changed by bar clicks, and read by the
	 * update worker, which gets a copy of it.
	 */
	private int[] time = new int[48];
	private String deviceId;
	private String ct = null;
	private String st = null;
	private String ctFS = null;
	private String stFS = null;
	private String sun,mon,tues,wed,thur,fri,sat;
	private String dhwSwitch = "";
	private ProgressBar pb;
	private int checkedNow = 0;
	/**
	 * Set by SetTimeTemp and read by the time-temp worker it starts.
	 */
	private int timeChecked = 0;
	private int tempChecked = 0;
	/**
	 * Day the shown slots belong to, 0 for Sunday through 6 for Saturday; written on the main
	 * thread and read by the fetch, apply and time-temp workers.
	 */
	private int day = 0;
	/**
	 * Bound to the looper of the thread started in onCreate, so slot updates sent to it are
	 * handled one at a time, in the order sent, off the UI thread.
	 */
	private Handler mUpdateProgramHandler = null;
	private final int UPDATE_PRO = 1;
	private final int INVISIBLE_PG = 2;
	/**
	 * Slot updates sent to the worker and not yet answered.
	 */
	private AtomicInteger msgCount = new AtomicInteger();
	/** True once the day picked last was read; until then a tap would send another day's slots. */
	private boolean loaded = false;
	/**
	 * ad is the loading dialog shown while a day is fetched; adwarming is shown when a request
	 * fails.
	 */
	private AlertDialog ad;
	private AlertDialog adwarming;

@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_program_197_cool);
		baseURL = ((BaseURL)getApplicationContext()).getBaseURL();// 获取全局变量地址，进行网络访问
		Intent inten = getIntent();// 获取传过来的数据
		Bundle bundle = inten.getExtras();
		// Sent with every request to name the device.
		deviceId = bundle.getString("deviceId");

		mHandler = new Handler();
		mWarmingHandler = new Handler();
		mPBHandler = new Handler();
		mViewTempHandler = new Handler();

		// Starts the looper thread that creates mUpdateProgramHandler; the bar listener below
		// sends its messages to that handler.
		CustomThread customTread = new CustomThread();
		customTread.start();

		pb = (ProgressBar) findViewById(R.id.progressBar1);// 滚动条
		pb.setVisibility(View.INVISIBLE);// 默认隐藏

		//bar197view
		bv197 = (BarViewBeSmart197Cool) findViewById(R.id.bvProgramCool);

		//初始化数据
		sun = getString(R.string.public_sunday);
		mon = getString(R.string.public_monday);
		tues = getString(R.string.public_tuesday);
		wed = getString(R.string.public_wednesday);
		thur = getString(R.string.public_thursday);
		fri = getString(R.string.public_friday);
		sat = getString(R.string.public_saturday);

		// 自定义一个等待窗口
		View viewLoading = LayoutInflater.from(Program197CoolUI2.this).inflate(R.layout.dialog_loading, null);
		ad = new AlertDialog.Builder(Program197CoolUI2.this).setView(viewLoading).create();

		// 自定义一个提示窗口
		View viewWarming = getLayoutInflater().inflate(R.layout.dialog_warming, null);
		adwarming = new AlertDialog.Builder(Program197CoolUI2.this).setView(viewWarming).create();

		ActionBar actionBar = getSupportActionBar();
		Calendar calendar = Calendar.getInstance();// 获得当前时间
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);// 获得星期

		// Calendar counts Sunday as 1 through Saturday as 7, so subtracting one gives the 0 to 6
		// numbering used in requests; a Wednesday gives 4 - 1 = 3.
		day = dayOfWeek - 1;
		try {
			getString(R.string.program_196_program);
			actionBar.setTitle(R.string.legacy_cool_program);//title
			actionBar.setDisplayHomeAsUpEnabled(true);//显示返回按钮
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		} catch (Exception err) {
			err.printStackTrace();
		}

		// The list runs Monday first, so list position p stands for day p + 1, except position 6,
		// which is Sunday, day 0.
		ArrayList<String> timeCombo = new ArrayList<String>();
		timeCombo.add(mon);
		timeCombo.add(tues);
		timeCombo.add(wed);
		timeCombo.add(thur);
		timeCombo.add(fri);
		timeCombo.add(sat);
		timeCombo.add(sun);

		ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_white, timeCombo);

		try {
			actionBar.setListNavigationCallbacks(mAdapter,
					new ActionBar.OnNavigationListener() {
						@Override
						public boolean onNavigationItemSelected(int itemPosition,
								long itemId) {

							//展示等待窗口
							ad.show();
							// Cleared before the fetch starts, so taps made while the new day
							// loads are undone by the bar listener instead of being sent.
							loaded = false;

							// Each case sets the shared day before starting the fetch thread,
							// which reads day when it builds its URL.
							switch (itemPosition) {
								case 0:
									day = 1;
									mCreateWork = new Thread(mCreateRunnable);
									mCreateWork.start();
									break;
								case 1:
									day = 2;
									mCreateWork = new Thread(mCreateRunnable);
									mCreateWork.start();
									break;
								case 2:
									day = 3;
									mCreateWork = new Thread(mCreateRunnable);
									mCreateWork.start();
									break;
								case 3:
									day = 4;
									mCreateWork = new Thread(mCreateRunnable);
									mCreateWork.start();
									break;
								case 4:
									day = 5;
									mCreateWork = new Thread(mCreateRunnable);
									mCreateWork.start();
									break;
								case 5:
									day = 6;
									mCreateWork = new Thread(mCreateRunnable);
									mCreateWork.start();
									break;
								case 6:
									day = 0;
									mCreateWork = new Thread(mCreateRunnable);
									mCreateWork.start();
									break;
								default:
									break;
							}
							return false;
						}
					});
		} catch (Exception err) {
			err.printStackTrace();
		}
		// Maps today's day back to its list position, the inverse of the switch above: Wednesday,
		// day 3, is position 2, and Sunday, day 0, is position 6.
		actionBar.setSelectedNavigationItem(day == 0 ? 6 : day - 1);
		
		//增加了一个监听的接口，只有当你创建一个接口绑定的时候，当产生一个单击事件后，会通过这个接口把事件发给你，让你去处理！接口就像地址，你先摆放在这等人按门铃
		bv197.setOnBarClickListener(new BarViewBeSmart197Cool.OnBarClickListener() {
			@Override
			public void onBarClick(int index, int level, int half) {
				// The bar flipped itself; it goes back while the day is not read.
				if (!loaded) {
					bv197.setTemperature(index, time[index]);
					return;
				}
				// A click on a level 0 slot turns it on. Any other level turns it off.
				if(level == 0) {
					time[index] = 1;
				} else {
					time[index] = 0;
				}

				Message msg = new Message();
				msg.what = UPDATE_PRO;
				// A copy of the slots and the day they belong to is sent, so a day picked before
				// the worker handles this message changes neither.
				msg.obj = time.clone();//長度48
				msg.arg1 = day;
				msg.setTarget(mUpdateProgramHandler);
				msg.sendToTarget();

				// Each tap adds one pending send and shows the progress bar, which stays up until
				// the worker has answered all of them.
				msgCount.incrementAndGet();
				pb.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Runs a message loop for the life of the activity, so slot updates reach the server one after
	 * another in tap order, never in parallel.
	 */
	class CustomThread extends Thread {

		@Override
		public void run() {
			// Looper.prepare must come before the Handler is built, since a Handler made without a
			// looper argument binds to the current thread's looper.
			Looper.prepare();
			mUpdateProgramHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {

					if (msg.what == UPDATE_PRO) {
						int[] timeProgram = (int[])msg.obj;
						int[] packed = new int[6];

						// Packs the 48 slots into six bytes, low bit first: bit j of packed[i] is
						// slot i*8+j. With slots 0 and 2 on and slots 1 and 3 to 7 off, packed[0]
						// = 1 | 4 = 5.
						for (int i=0; i<packed.length; i++) {
							for (int j=0; j<8; j++) {
								packed[i] |= (timeProgram[i*8+j] << j);
							}
						}
						
						String url = baseURL + "setProgram197Cool.php";// 服务器地址
						List<NameValuePair> params = new ArrayList<NameValuePair>();// params列表
						params.add(new BasicNameValuePair("deviceId", deviceId));
						// arg1 carries the day captured at the tap, not the current value of the
						// field.
						params.add(new BasicNameValuePair("day", msg.arg1 + ""));//day:0-6,sunday,monday,....
						params.add(new BasicNameValuePair("temp0", packed[0]+""));
						params.add(new BasicNameValuePair("temp1", packed[1]+""));
						params.add(new BasicNameValuePair("temp2", packed[2]+""));
						params.add(new BasicNameValuePair("temp3", packed[3]+""));
						params.add(new BasicNameValuePair("temp4", packed[4]+""));
						params.add(new BasicNameValuePair("temp5", packed[5]+""));
						String rtn = new MyHttp().httpPost(url, params);

						try {
							JSONObject jsonObject = new JSONObject(rtn);
							String error = jsonObject.getString("error");
							Log.v("更新制冷编程状况", error);
							// An error of "1" raises the warning; any other value, "0" included,
							// hides a warning left over from an earlier failure.
							if (error.equals("1")) {
								mWarmingHandler.post(mWarmingRunnable);
							} else if(adwarming.isShowing()) {
								adwarming.dismiss();
							}

						} catch (JSONException e) {
							// A reply that is not JSON or has no error key also raises the
							// warning.
							e.printStackTrace();
							mWarmingHandler.post(mWarmingRunnable);
						}
						catch (Exception e) {
							e.printStackTrace();
							mWarmingHandler.post(mWarmingRunnable);
						}

						// Counted down for every reply, failed or not, so the bar hides once none
						// is outstanding.
						if (msgCount.decrementAndGet() == 0) {
							mPBHandler.post(mPGRunnable);
						}
					}
				}
			};

			// Blocks here handling messages until onDestroy quits the looper.
			Looper.loop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the update looper once the changes already queued are sent.
		mUpdateProgramHandler.getLooper().quitSafely();
	}

	@Override
	public void onConfigurationChanged( Configuration newConfig ) {
		super.onConfigurationChanged( newConfig );
	}

	/**
	 * Copies the slot index and its current on/off value into fields that the time-temp worker
	 * sends along with the current day.
	 */
	private void SetTimeTemp( int index) {
		timeChecked = index;
		tempChecked = time[index];
		
		mTimeTempWork = new Thread(mTimeTempRunnable);
		mTimeTempWork.start();
	}

	/**
	 * 摄氏度和华氏度转换
	 */
	float cenToFah(float cen){
		// Computes 1.8 × cen + 32 and rounds half up to one decimal: 25 gives 77.0 and 21.3 gives
		// 70.3. The BigDecimal is built from the float's exact binary value, so rounding applies
		// to that value rather than to its short decimal form.
		BigDecimal  bd = new  BigDecimal(1.8f * cen + 32f );
		return bd.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();      //四舍五入
	}

	String cenToFahString(String cen) {
		// Float.parseFloat throws NumberFormatException on text that is not a number and
		// NullPointerException on null. The result comes back as text, so "25" becomes "77.0".
		float fah = cenToFah(Float.parseFloat(cen));
		Log.v("摄氏温度", cen);
		return "" + fah;
	}
	
	// 获取当天的制冷编程数据
	private Runnable mCreateRunnable = new Runnable() {
		// Runs on a new thread for each day pick. It decodes the reply into the shared time array
		// and hands drawing to the main thread. The loading dialog is cancelled whether or not the
		// fetch worked.
		@Override
		public void run() {

			String url = baseURL + "getProgram197Cool.php?day=" + day + "&deviceId=" + deviceId;

			Log.v("URL", url);

			String rtn = new MyHttp().httpGet(url);// get数据
			
			try {
				JSONObject jsonObject = new JSONObject(rtn);
				String error = jsonObject.getString("error");
				// Six entries are read. A shorter array leaves nulls that fail to parse, and a
				// longer one overruns this array; both end in the generic catch and raise the
				// warning.
				String[] program = new String[6];
				if (error.equals("0")) {// 判断数据错无
					
					JSONArray jsonArray = jsonObject.getJSONArray("program");
					for (int j = 0; j < jsonArray.length(); j++) {
							program[j] =  jsonArray.getString(j);
					}
					
			        for(int i=0; i<program.length; i++) {
			        	// Values outside 0 to 255 are skipped, leaving those eight slots as they
			        	// were. A value of 5 sets slots i*8 and i*8+2 and clears the other six.
			        	int packed = Integer.parseInt(program[i]);
			        	if(packed>=0 && packed<=255) {
				        	for(int j=0; j<8; j++) {
				        		// The shift binds tighter than &, so this is (packed >> j) & 1, the
				        		// reverse of the packing in the update worker.
				        		time[i * 8 + j] = packed >> j & 1;
				        	}
			        	}
			        }
			        // Drawing is posted to the main thread because the bar is a view; loaded is
			        // set only there, after every slot is painted.
			        mHandler.post(mViewRunnable);
				} else {
					// Any error other than "0" shows the warning and leaves time and the bar
					// unchanged.
					mWarmingHandler.post(mWarmingRunnable);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mWarmingHandler.post(mWarmingRunnable);
			}
			catch (Exception e) {
				e.printStackTrace();
				mWarmingHandler.post(mWarmingRunnable);
			}
			
			ad.cancel();
		}
	};

	/**
	 * Posted by the update worker when its pending count reaches zero.
	 */
	private Runnable mPGRunnable = new Runnable() {
		@Override
		public void run() {
			pb.setVisibility(View.INVISIBLE);// 设置隐藏
		}
	};
	
	private Runnable mTimeTempRunnable = new Runnable() {// 设置时间温度
		// Posts one slot and its value for the current day. Whatever the error value, a parsed
		// reply hides the warning dialog if it is up; a failed parse is only logged, and no
		// warning is shown.
		@Override
		public void run() {
			String url = baseURL + "setProgram197CoolTimeTemp.php";// 服务器地址
			List<NameValuePair> params = new ArrayList<NameValuePair>();// params列表
			params.add(new BasicNameValuePair("deviceId", deviceId));
			params.add(new BasicNameValuePair("day", day + ""));
			params.add(new BasicNameValuePair("time", timeChecked + ""));
			params.add(new BasicNameValuePair("temp", tempChecked + ""));
			String rtn = new MyHttp().httpPost(url, params);
			try {
				JSONObject jsonObject = new JSONObject(rtn);
				String error = jsonObject.getString("error");
				Log.v("更新TimeTemp状况", error);
				if (error.equals("1")) {
				}
				
				if(adwarming.isShowing()) {
					adwarming.dismiss();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	private Runnable mViewRunnable = new Runnable() {
		// Paints all 48 slots from time, then sets loaded so that later bar taps are accepted and
		// sent.
		@Override
		public void run() {
			for(int i=0; i<48; i++) {
				bv197.setTemperature(i, time[i]);
			}
			loaded = true;
		}
	};

	/**
	 * Weekdays picked in the apply dialog, Sunday at index 0 through Saturday at 6, matching the
	 * day numbering; read by the apply worker.
	 */
	private boolean[] dayIsChecked = new boolean[]{false,false,false,false,false,false,false};
	private ImageView ivApplyConfirm = null;
	private ImageView ivApplyCancel = null;
	private CheckBox cbSunday = null;
	private CheckBox cbMonday = null;
	private CheckBox cbTuesday = null;
	private CheckBox cbWednesday = null;
	private CheckBox cbThursday = null;
	private CheckBox cbFriday = null;
	private CheckBox cbSaturday = null;
	private CheckBox cbAll = null;
	private RelativeLayout rlSun = null;
	private RelativeLayout rlMon = null;
	private RelativeLayout rlTues = null;
	private RelativeLayout rlWed = null;
	private RelativeLayout rlThur = null;
	private RelativeLayout rlFri = null;
	private RelativeLayout rlSat = null;
	private RelativeLayout rlAll = null;
	private Thread mApplyWork = null;
	/**
	 * Result of the last apply request, true for error "0"; read by the main-thread toast
	 * runnable.
	 */
	private boolean reApply = false;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.program_land_actionbar, menu);
			return true;
		}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
			// Handle item selection
		final int id = item.getItemId();
			switch (id) {
				case R.id.muNextStep:
					// Builds a fresh apply dialog on each press and rebinds the checkbox and row
					// fields to its views, so the listeners below act on the dialog now shown.
					View view = LayoutInflater.from(Program197CoolUI2.this).inflate(R.layout.dialog_apply, null);

					final AlertDialog applyDialog = new AlertDialog.Builder(Program197CoolUI2.this).setView(view).show();

					ivApplyCancel = (ImageView)view.findViewById(R.id.ivCancel);
					ivApplyConfirm = (ImageView)view.findViewById(R.id.ivConfirm);
					cbSunday = (CheckBox)view.findViewById(R.id.cbSunday);
					cbMonday = (CheckBox)view.findViewById(R.id.cbMonday);
					cbTuesday = (CheckBox)view.findViewById(R.id.cbTuesday);
					cbWednesday = (CheckBox)view.findViewById(R.id.cbWednesday);
					cbThursday = (CheckBox)view.findViewById(R.id.cbThursday);
					cbFriday = (CheckBox)view.findViewById(R.id.cbFriday);
					cbSaturday = (CheckBox)view.findViewById(R.id.cbSaturday);
					cbAll = (CheckBox)view.findViewById(R.id.cbAll);
					rlSun = (RelativeLayout)view.findViewById(R.id.rlSun);
					rlMon = (RelativeLayout)view.findViewById(R.id.rlMon);
					rlTues = (RelativeLayout)view.findViewById(R.id.rlTues);
					rlWed = (RelativeLayout)view.findViewById(R.id.rlWed);
					rlThur = (RelativeLayout)view.findViewById(R.id.rlThur);
					rlFri = (RelativeLayout)view.findViewById(R.id.rlFri);
					rlSat = (RelativeLayout)view.findViewById(R.id.rlSat);
					rlAll = (RelativeLayout)view.findViewById(R.id.rlAll);

					// Tapping a row toggles its day box. Clearing any day also clears All;
					// checking a day sets All only when all seven are now checked.
					rlSun.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(cbSunday.isChecked()) {
								cbSunday.setChecked(false);
								cbAll.setChecked(false);
							} else {
								cbSunday.setChecked(true);
								if(IsAllChecked()) {
									cbAll.setChecked(true);
								}
							}
						}
					});

					rlMon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(cbMonday.isChecked()) {
								cbMonday.setChecked(false);
								cbAll.setChecked(false);
							} else {
								cbMonday.setChecked(true);
								if(IsAllChecked()) {
									cbAll.setChecked(true);
								}
							}
						}
					});

					rlTues.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(cbTuesday.isChecked()) {
								cbTuesday.setChecked(false);
								cbAll.setChecked(false);
							} else {
								cbTuesday.setChecked(true);
								if(IsAllChecked()) {
									cbAll.setChecked(true);
								}
							}
						}
					});

					rlWed.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(cbWednesday.isChecked()) {
								cbWednesday.setChecked(false);
								cbAll.setChecked(false);
							} else {
								cbWednesday.setChecked(true);
								if(IsAllChecked()) {
									cbAll.setChecked(true);
								}
							}
						}
					});

					rlThur.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(cbThursday.isChecked()) {
								cbThursday.setChecked(false);
								cbAll.setChecked(false);
							} else {
								cbThursday.setChecked(true);
								if(IsAllChecked()) {
									cbAll.setChecked(true);
								}
							}
						}
					});

					rlFri.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(cbFriday.isChecked()) {
								cbFriday.setChecked(false);
								cbAll.setChecked(false);
							} else {
								cbFriday.setChecked(true);
								if(IsAllChecked()) {
									cbAll.setChecked(true);
								}
							}
						}
					});

					rlSat.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(cbSaturday.isChecked()) {
								cbSaturday.setChecked(false);
								cbAll.setChecked(false);
							} else {
								cbSaturday.setChecked(true);
								if(IsAllChecked()) {
									cbAll.setChecked(true);
								}
							}
						}
					});

					// A row click does not toggle cbAll, so isChecked here is the state before the
					// tap, and each branch sets every box to the opposite state.
					rlAll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(cbAll.isChecked()) {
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

					// A click on the CheckBox itself has already toggled it when this runs, so
					// isChecked is the new state and the seven days are set to match it.
					cbAll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(cbAll.isChecked()) {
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

					ivApplyCancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							applyDialog.cancel();
						}
					});

					ivApplyConfirm.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

												// The apply worker reads dayIsChecked, so the array
												// is filled here before its thread starts.
												if(cbSunday.isChecked()) {
													dayIsChecked[0] = true;
												} else {
													dayIsChecked[0] = false;
												}
												if(cbMonday.isChecked()) {
													dayIsChecked[1] = true;
												} else {
													dayIsChecked[1] = false;
												}
												if(cbTuesday.isChecked()) {
													dayIsChecked[2] = true;
												} else {
													dayIsChecked[2] = false;
												}
												if(cbWednesday.isChecked()) {
													dayIsChecked[3] = true;
												} else {
													dayIsChecked[3] = false;
												}
												if(cbThursday.isChecked()) {
													dayIsChecked[4] = true;
												} else {
													dayIsChecked[4] = false;
												}
												if(cbFriday.isChecked()) {
													dayIsChecked[5] = true;
												} else {
													dayIsChecked[5] = false;
												}
												if(cbSaturday.isChecked()) {
													dayIsChecked[6] = true;
												} else {
													dayIsChecked[6] = false;
												}

												// With no day ticked, nothing is sent and the dialog
												// stays open for another choice.
												if(!dayIsChecked[0] && !dayIsChecked[1] && !dayIsChecked[2] &&
														!dayIsChecked[3] && !dayIsChecked[4] && !dayIsChecked[5] && !dayIsChecked[6]) {
													Toast.makeText(Program197CoolUI2.this, R.string.program_196_please_select_day,
															Toast.LENGTH_SHORT).show();
												} else {
													pb.setVisibility(View.VISIBLE);

													mApplyWork = new Thread(mApplyRunnable);
													mApplyWork.start();

													applyDialog.cancel();
												}

						}
					});
					return true;
				// The up button closes this screen.
				case android.R.id.home:
					finish();
					return true;
				default:
					return super.onOptionsItemSelected(item);
			}
		}

	/**
	 * True only when all seven day boxes are checked; the All box is not part of the test.
	 */
	private boolean IsAllChecked() {
		return cbSunday.isChecked() && cbMonday.isChecked() && cbTuesday.isChecked() &&
				cbWednesday.isChecked() && cbThursday.isChecked() && cbFriday.isChecked() && cbSaturday.isChecked();
	}

	private Runnable mApplyRunnable = new Runnable() {
		// Posts each weekday as a 1 or 0 flag, along with the current day as dayMode.
		@Override
		public void run() {
			String url = baseURL + "apply197CoolProgram.php";// 服务器地址
			List<NameValuePair> params = new ArrayList<NameValuePair>();// params列表
			params.add(new BasicNameValuePair("deviceId", deviceId));
			params.add(new BasicNameValuePair("SUN", dayIsChecked[0] ? "1" : "0"));
			params.add(new BasicNameValuePair("MON", dayIsChecked[1] ? "1" : "0"));
			params.add(new BasicNameValuePair("TUES", dayIsChecked[2] ? "1" : "0"));
			params.add(new BasicNameValuePair("WED", dayIsChecked[3] ? "1" : "0"));
			params.add(new BasicNameValuePair("THUR", dayIsChecked[4] ? "1" : "0"));
			params.add(new BasicNameValuePair("FRI", dayIsChecked[5] ? "1" : "0"));
			params.add(new BasicNameValuePair("SAT", dayIsChecked[6] ? "1" : "0"));
			params.add(new BasicNameValuePair("dayMode", day + "")); // 星期，0-6,sunday-saturday
			String rtn = new MyHttp().httpPost(url, params);
			try {
				JSONObject jsonObject = new JSONObject(rtn);
				String error = jsonObject.getString("error");
				Log.v("编程设置更新状况", error);
				// Only "0" and "1" post the result toast, which also hides the progress bar; any
				// other error value or a failed parse posts nothing.
				if (error.equals("0")) {
					reApply = true;
					mHandler.post(mReApplyRunnable);
				} else if (error.equals("1")) {
					reApply = false;
					mHandler.post(mReApplyRunnable);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	private Runnable mWarmingRunnable = new Runnable() {
		// The isShowing check lets several failures in a row post this without calling show again
		// on a dialog already up.
		@Override
		public void run() {
			if(!adwarming.isShowing()) {
				adwarming.show();
			}
		}
	};

	private Runnable mReApplyRunnable = new Runnable() {
		// Runs on the main thread. reApply picks the success or failure toast, and both branches
		// hide the progress bar shown at confirm.
		@Override
		public void run() {
			if (reApply) {
				Toast.makeText(Program197CoolUI2.this,
						R.string.program_196_apply_successfully, Toast.LENGTH_SHORT).show();
				pb.setVisibility(View.INVISIBLE);// 设置隐藏滚动条
			} else {
				Toast.makeText(Program197CoolUI2.this,
						R.string.program_196_apply_failed, Toast.LENGTH_SHORT).show();
				pb.setVisibility(View.INVISIBLE);// 设置隐藏滚动条
			}
		}

	};
}
