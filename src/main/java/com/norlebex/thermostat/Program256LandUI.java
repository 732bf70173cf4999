/*
 * Edits one day's 48-slot temperature program for a room. Each slot has a vertical bar whose
 * progress, 0 to 150, is shown as degrees in a label, and a horizontal bar scrolls the row of
 * slots sideways. Picking a weekday in the action bar list starts a worker thread running
 * mCreateRunnable. That thread fetches the day's slots over HTTP GET and hands them to
 * mViewRunnable on the main thread through mHandler. Releasing a bar queues one message per
 * changed slot to mUpdateProgramHandler, whose looper thread (CustomThread, started in onCreate)
 * posts the slots to the server one by one in send order. All 48 bar listeners share touch state
 * in touchIndex, secTouchIndex and fatherTouchIndex, where 48 means no bar.
 */
package com.norlebex.thermostat;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Program256LandUI extends Activity {

	/**
	 * One bar per slot; index k is slot k, and the same k selects the label in tvTime and the
	 * fetched value in time.
	 */
	private VerticalSeekBar vsbTime[] = new VerticalSeekBar[48];
	private SeekBar sbTest = null;

	private TextView tvTempLeft = null;
	private TextView tvTempRight = null;
	private TextView tvTime[] = new TextView[48];
	private DisplayMetrics dm;
	private LinearLayout llSeekbar = null;
	private LinearLayout llGetWidth = null;
	/**
	 * Counter of the listener setup loop in onCreate; it is 48 once that loop ends, so each
	 * listener reads its slot from VerticalSeekBar.index instead.
	 */
	private int i = 0;
	/**
	 * Set when the scroll bar is touched: 48 slot widths minus the screen width plus 30, then
	 * shown in a toast.
	 */
	private int allWidth = 0;
	/**
	 * Slot of the bar pressed first, or 48 when none is held; 48 is one past the last slot, so it
	 * never matches a real index.
	 */
	private int touchIndex = 48;
	/**
	 * Set only when a second bar is pressed while touchIndex is held, and left as it is after that
	 * gesture ends.
	 */
	private int secTouchIndex = 48;//后点的
	/**
	 * Copy of touchIndex taken when the second bar is pressed, so the range fill on the second
	 * release still knows the first slot even after the first finger lifted and touchIndex went
	 * back to 48.
	 */
	private int fatherTouchIndex = 48;//先点的
	private Thread mCreateWork = null;
	private Thread mUpdateWork = null;
	private Handler mUpdateProgramHandler = null;
	/**
	 * Only messages with this code are uploaded by the looper handler; other codes are ignored.
	 */
	private final int UPDATE_PRO = 1;

	private String sun, mon, tues, wed, thur, fri, sat;
	private AlertDialog ad;

	private String roomName = null;
	private String roomId = "1";
	private int thModel = 0;
	private int day = 0;
	/**
	 * Replaced in onCreate by the application's value; script names are appended directly, so it
	 * must end with a slash.
	 */
	private String baseURL = "http://192.168.0.97/Android/";

	/**
	 * Raw progress values of the last fetched day, written on the fetch thread and read by
	 * mViewRunnable on the main thread.
	 */
	private int time[] = new int[48];

	@SuppressLint("HandlerLeak")
	private Handler mHandler = null;

	/**
	 * One params object is reused for llSeekbar; each scroll step changes only its left margin and
	 * assigns it again.
	 */
	private RelativeLayout.LayoutParams param = null;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_program_256_land);

		// The application object must be a BaseURL or this cast throws.
		baseURL = ((BaseURL) getApplicationContext()).getBaseURL();
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras, since getExtras returns null otherwise and this
		// line would throw.
		roomId = bundle.getString("ID");
		roomName = bundle.getString("NAME");
		thModel = bundle.getInt("THMODEL");
		// Only the starting day; selecting a list item in the action bar replaces it.
		day = bundle.getInt("day");

		// Created on the main thread, so runnables posted to it run where views may be changed.
		mHandler = new Handler();
		// This thread becomes the upload looper. The field is later reused for fetch threads, but
		// the looper keeps running until onDestroy.
		mCreateWork = new CustomThread();
		mCreateWork.start();

		sbTest = (SeekBar) findViewById(R.id.sbComfTemp);
		llSeekbar = (LinearLayout) findViewById(R.id.llSeekbar);
		llGetWidth = (LinearLayout) findViewById(R.id.llGetWidth);

		vsbTime[0] = (VerticalSeekBar) findViewById(R.id.vsbTime0);
		vsbTime[1] = (VerticalSeekBar) findViewById(R.id.vsbTime1);
		vsbTime[2] = (VerticalSeekBar) findViewById(R.id.vsbTime2);
		vsbTime[3] = (VerticalSeekBar) findViewById(R.id.vsbTime3);
		vsbTime[4] = (VerticalSeekBar) findViewById(R.id.vsbTime4);
		vsbTime[5] = (VerticalSeekBar) findViewById(R.id.vsbTime5);
		vsbTime[6] = (VerticalSeekBar) findViewById(R.id.vsbTime6);
		vsbTime[7] = (VerticalSeekBar) findViewById(R.id.vsbTime7);

		vsbTime[8] = (VerticalSeekBar) findViewById(R.id.vsbTime8);
		vsbTime[9] = (VerticalSeekBar) findViewById(R.id.vsbTime9);
		vsbTime[10] = (VerticalSeekBar) findViewById(R.id.vsbTime10);
		vsbTime[11] = (VerticalSeekBar) findViewById(R.id.vsbTime11);
		vsbTime[12] = (VerticalSeekBar) findViewById(R.id.vsbTime12);
		vsbTime[13] = (VerticalSeekBar) findViewById(R.id.vsbTime13);
		vsbTime[14] = (VerticalSeekBar) findViewById(R.id.vsbTime14);
		vsbTime[15] = (VerticalSeekBar) findViewById(R.id.vsbTime15);

		vsbTime[16] = (VerticalSeekBar) findViewById(R.id.vsbTime16);
		vsbTime[17] = (VerticalSeekBar) findViewById(R.id.vsbTime17);
		vsbTime[18] = (VerticalSeekBar) findViewById(R.id.vsbTime18);
		vsbTime[19] = (VerticalSeekBar) findViewById(R.id.vsbTime19);
		vsbTime[20] = (VerticalSeekBar) findViewById(R.id.vsbTime20);
		vsbTime[21] = (VerticalSeekBar) findViewById(R.id.vsbTime21);
		vsbTime[22] = (VerticalSeekBar) findViewById(R.id.vsbTime22);
		vsbTime[23] = (VerticalSeekBar) findViewById(R.id.vsbTime23);

		vsbTime[24] = (VerticalSeekBar) findViewById(R.id.vsbTime24);
		vsbTime[25] = (VerticalSeekBar) findViewById(R.id.vsbTime25);
		vsbTime[26] = (VerticalSeekBar) findViewById(R.id.vsbTime26);
		vsbTime[27] = (VerticalSeekBar) findViewById(R.id.vsbTime27);
		vsbTime[28] = (VerticalSeekBar) findViewById(R.id.vsbTime28);
		vsbTime[29] = (VerticalSeekBar) findViewById(R.id.vsbTime29);
		vsbTime[30] = (VerticalSeekBar) findViewById(R.id.vsbTime30);
		vsbTime[31] = (VerticalSeekBar) findViewById(R.id.vsbTime31);

		vsbTime[32] = (VerticalSeekBar) findViewById(R.id.vsbTime32);
		vsbTime[33] = (VerticalSeekBar) findViewById(R.id.vsbTime33);
		vsbTime[34] = (VerticalSeekBar) findViewById(R.id.vsbTime34);
		vsbTime[35] = (VerticalSeekBar) findViewById(R.id.vsbTime35);
		vsbTime[36] = (VerticalSeekBar) findViewById(R.id.vsbTime36);
		vsbTime[37] = (VerticalSeekBar) findViewById(R.id.vsbTime37);
		vsbTime[38] = (VerticalSeekBar) findViewById(R.id.vsbTime38);
		vsbTime[39] = (VerticalSeekBar) findViewById(R.id.vsbTime39);

		vsbTime[40] = (VerticalSeekBar) findViewById(R.id.vsbTime40);
		vsbTime[41] = (VerticalSeekBar) findViewById(R.id.vsbTime41);
		vsbTime[42] = (VerticalSeekBar) findViewById(R.id.vsbTime42);
		vsbTime[43] = (VerticalSeekBar) findViewById(R.id.vsbTime43);
		vsbTime[44] = (VerticalSeekBar) findViewById(R.id.vsbTime44);
		vsbTime[45] = (VerticalSeekBar) findViewById(R.id.vsbTime45);
		vsbTime[46] = (VerticalSeekBar) findViewById(R.id.vsbTime46);
		vsbTime[47] = (VerticalSeekBar) findViewById(R.id.vsbTime47);

		tvTempLeft = (TextView) findViewById(R.id.tvTempLeft);
		tvTempRight = (TextView) findViewById(R.id.tvTempRight);

		tvTime[0] = (TextView) findViewById(R.id.tvTime0);
		tvTime[1] = (TextView) findViewById(R.id.tvTime1);
		tvTime[2] = (TextView) findViewById(R.id.tvTime2);
		tvTime[3] = (TextView) findViewById(R.id.tvTime3);
		tvTime[4] = (TextView) findViewById(R.id.tvTime4);
		tvTime[5] = (TextView) findViewById(R.id.tvTime5);
		tvTime[6] = (TextView) findViewById(R.id.tvTime6);
		tvTime[7] = (TextView) findViewById(R.id.tvTime7);

		tvTime[8] = (TextView) findViewById(R.id.tvTime8);
		tvTime[9] = (TextView) findViewById(R.id.tvTime9);
		tvTime[10] = (TextView) findViewById(R.id.tvTime10);
		tvTime[11] = (TextView) findViewById(R.id.tvTime11);
		tvTime[12] = (TextView) findViewById(R.id.tvTime12);
		tvTime[13] = (TextView) findViewById(R.id.tvTime13);
		tvTime[14] = (TextView) findViewById(R.id.tvTime14);
		tvTime[15] = (TextView) findViewById(R.id.tvTime15);

		tvTime[16] = (TextView) findViewById(R.id.tvTime16);
		tvTime[17] = (TextView) findViewById(R.id.tvTime17);
		tvTime[18] = (TextView) findViewById(R.id.tvTime18);
		tvTime[19] = (TextView) findViewById(R.id.tvTime19);
		tvTime[20] = (TextView) findViewById(R.id.tvTime20);
		tvTime[21] = (TextView) findViewById(R.id.tvTime21);
		tvTime[22] = (TextView) findViewById(R.id.tvTime22);
		tvTime[23] = (TextView) findViewById(R.id.tvTime23);

		tvTime[24] = (TextView) findViewById(R.id.tvTime24);
		tvTime[25] = (TextView) findViewById(R.id.tvTime25);
		tvTime[26] = (TextView) findViewById(R.id.tvTime26);
		tvTime[27] = (TextView) findViewById(R.id.tvTime27);
		tvTime[28] = (TextView) findViewById(R.id.tvTime28);
		tvTime[29] = (TextView) findViewById(R.id.tvTime29);
		tvTime[30] = (TextView) findViewById(R.id.tvTime30);
		tvTime[31] = (TextView) findViewById(R.id.tvTime31);

		tvTime[32] = (TextView) findViewById(R.id.tvTime32);
		tvTime[33] = (TextView) findViewById(R.id.tvTime33);
		tvTime[34] = (TextView) findViewById(R.id.tvTime34);
		tvTime[35] = (TextView) findViewById(R.id.tvTime35);
		tvTime[36] = (TextView) findViewById(R.id.tvTime36);
		tvTime[37] = (TextView) findViewById(R.id.tvTime37);
		tvTime[38] = (TextView) findViewById(R.id.tvTime38);
		tvTime[39] = (TextView) findViewById(R.id.tvTime39);

		tvTime[40] = (TextView) findViewById(R.id.tvTime40);
		tvTime[41] = (TextView) findViewById(R.id.tvTime41);
		tvTime[42] = (TextView) findViewById(R.id.tvTime42);
		tvTime[43] = (TextView) findViewById(R.id.tvTime43);
		tvTime[44] = (TextView) findViewById(R.id.tvTime44);
		tvTime[45] = (TextView) findViewById(R.id.tvTime45);
		tvTime[46] = (TextView) findViewById(R.id.tvTime46);
		tvTime[47] = (TextView) findViewById(R.id.tvTime47);

		dm = new DisplayMetrics();
		super.getWindowManager().getDefaultDisplay().getMetrics(dm);

		sun = this.getString(R.string.public_sunday);
		mon = this.getString(R.string.public_monday);
		tues = this.getString(R.string.public_tuesday);
		wed = this.getString(R.string.public_wednesday);
		thur = this.getString(R.string.public_thursday);
		fri = this.getString(R.string.public_friday);
		sat = this.getString(R.string.public_saturday);

		LayoutInflater inflater = LayoutInflater.from(Program256LandUI.this);
		View layout = inflater.inflate(R.layout.dialog_loading, null);

		// Loading dialog, shown on each day pick and cancelled by the fetch thread when it
		// finishes.
		ad = new AlertDialog.Builder(Program256LandUI.this).setView(layout).create();

		ActionBar bar = this.getActionBar();
		// getActionBar can return null, for example under a theme without an action bar; the try
		// keeps onCreate going and only prints the error.
		try {
			String tag = getString(R.string.program_196_program);
			bar.setTitle(roomName + " " + tag);

			bar.setDisplayHomeAsUpEnabled(true);//add Left "return"
			bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Order matters: the list position is used directly as the day number, so position 0,
		// Sunday, is day 0.
		List<String> arr = new ArrayList<String>();
		arr.add(sun);
		arr.add(mon);
		arr.add(tues);
		arr.add(wed);
		arr.add(thur);
		arr.add(fri);
		arr.add(sat);

		ArrayAdapter<String> adp = new ArrayAdapter<String>(this, R.layout.spinner_white, arr);
		try {
			bar.setListNavigationCallbacks(adp, new ActionBar.OnNavigationListener() {

				@Override
				public boolean onNavigationItemSelected(int itemPosition, long itemId) {

					// Shown before the fetch starts; mCreateRunnable cancels it at its end.
					ad.show();

					// Each case sets day to the position and starts a new fetch thread. Because
					// the thread reads day once, a second pick during a slow request makes the
					// earlier fetch drop its result.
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
					return false;
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}


		param = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		sbTest.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				DisplayMetrics dmm = new DisplayMetrics();
				Program256LandUI.this.getWindowManager().getDefaultDisplay().getMetrics(dmm);
				int withPX = dmm.widthPixels;
				Toast.makeText(getApplicationContext(), withPX + "", Toast.LENGTH_LONG).show();

				// Example: a slot width of 60 px on a 1280 px screen gives 60*48-1280+30 = 1630.
				allWidth = llGetWidth.getWidth() * 48 - withPX + 30;
				Toast.makeText(getApplicationContext(),
						allWidth + "allWidth", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// scrolls the row of time bars horizontally
				int margin = 0 - sbTest.getProgress();
				// Progress 200 sets a left margin of -200, moving the row 200 px left; progress 0
				// puts it back at its start.
				param.setMargins(margin, 0, 0, 0);
				llSeekbar.setLayoutParams(param);

			}

		});

		for (i = 0; i < 48; i++) {
			// Each listener reads the slot from this field, since one listener body is shared in
			// shape by all 48 bars.
			vsbTime[i].index = i;
			vsbTime[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

					VerticalSeekBar mSeekBar = (VerticalSeekBar) seekBar;

					// Single-bar release: the bar that started the gesture is let go, so
					// touchIndex is cleared and only its own slot is sent.
					if (touchIndex == mSeekBar.index) {

						touchIndex = 48;
						// arg1 carries the slot, arg2 the raw progress and obj the boxed day.
						Message msg = new Message();
						msg.what = UPDATE_PRO;
						msg.arg1 = mSeekBar.index;
						msg.arg2 = mSeekBar.getProgress();
						msg.obj = day;
						msg.setTarget(mUpdateProgramHandler);
						msg.sendToTarget();
					} else if (secTouchIndex == mSeekBar.index) {

						// Second-bar release: this bar snaps to the first bar's value, then every
						// slot from the lower to the higher of the two, both included, is sent.
						// Example: a first bar at 10 and a second at 4 send slots 4 to 10, seven
						// messages.
						mSeekBar.setProgress(vsbTime[fatherTouchIndex].getProgress());
						// Example: progress 75 gives 75/150*30+5 = 20.0 degrees and progress 1
						// gives 5.2, so each step is 0.2 degrees.
						float temp = (float)vsbTime[fatherTouchIndex].getProgress() / (float)150 * 30 + 5;
						// Rounding temp*10 and dividing by 10 keeps one decimal; for example
						// 6.4000001 becomes 64, then 6.4.
						float tempTenths = Math.round(temp*10);
						tvTime[mSeekBar.index].setText(tempTenths / 10 + "");

						int indexSta = 0;
						int indexEnd = 0;

						if (fatherTouchIndex > mSeekBar.index) {
							indexSta = mSeekBar.index;
							indexEnd = fatherTouchIndex;
						} else {
							indexSta = fatherTouchIndex;
							indexEnd = mSeekBar.index;
						}

						// Cleared before the loop so a new pair of presses can start; the loop
						// bounds were already copied.
						fatherTouchIndex = 48;
						// Sends each slot's current progress; the slots in between were filled
						// during dragging by onProgressChanged.
						for (; indexSta <= indexEnd; indexSta ++) {
							Message msg = new Message();
							msg.what = UPDATE_PRO;
							msg.arg1 = indexSta;
							msg.arg2 = vsbTime[indexSta].getProgress();
							msg.obj = day;
							msg.setTarget(mUpdateProgramHandler);
							msg.sendToTarget();
						}
					}
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					VerticalSeekBar mSeekBar = (VerticalSeekBar) seekBar;

					// The first press takes touchIndex. A press while one is held becomes the
					// second bar only if no pair is active, and any further press is ignored.
					if (touchIndex == 48) {
						touchIndex = mSeekBar.index;
					} else if (fatherTouchIndex == 48) {
						secTouchIndex = mSeekBar.index;
						fatherTouchIndex = touchIndex;
					}
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					VerticalSeekBar mSeekBar = (VerticalSeekBar) seekBar;

					int mIndex = mSeekBar.index;
					// Copied at entry; it is 48 when no bar is held, as when mViewRunnable sets
					// progress after a fetch, and then no fill runs.
					int touchInd = touchIndex;

					int sta = 0;
					int end = 0;

					// sta and end become the lower and higher of this slot and the held slot.
					if (mIndex < touchInd) {
						end = touchInd;
						sta = mIndex;
					} else {
						sta = touchInd;
						end = mIndex;
					}

					float temp = (float)vsbTime[mIndex].getProgress() / (float)150 * 30 + 5;
					float tempTenths = Math.round(temp*10);

					tvTime[mSeekBar.index].setText(tempTenths / 10 + "");

					// fill the bars between the two touched bars with the first touched bar's value
					if (mIndex != touchInd && touchInd != 48) {
						float fillTemp = (float)vsbTime[touchIndex].getProgress() / (float)150 * 30 + 5;
						float fillTenths = Math.round(fillTemp*10);

						// Fills strictly between the two bars: held slot 3 and moved slot 7 give
						// sta 3 and end 7, and the loop sets slots 4, 5 and 6.
						for (; sta < end - 1; sta ++) {
							vsbTime[sta + 1].setProgress(vsbTime[touchIndex].getProgress());
							tvTime[sta + 1].setText(fillTenths / 10 + "");
						}
					}
				}

			});
		}
	}

	@Override
	protected void onDestroy() {
		// The upload handler is assigned inside CustomThread.run, so it is null until that thread
		// has begun running.
		super.onDestroy();
		// Ends the upload looper once the slots already queued are sent.
		mUpdateProgramHandler.getLooper().quitSafely();
	}

	private Runnable mCreateRunnable = new Runnable() {

		@Override
		public void run() {
			String urlString = "";
			// Reading day once lets the check below tell whether another day was picked while the
			// request ran.
			int fetchDay = day;
			// The query carries the room, the day number 0 to 6 and thModel.
			urlString = baseURL + "getProgram256.php?roomId=" + roomId + "&day=" + fetchDay + "&thModel=" + thModel;
			Log.v("256编程请求", urlString);
			MyHttp httpRequest = new MyHttp();
			String strResult = httpRequest.httpGet(urlString);
			try {
				// A null or non-JSON reply throws here and skips all loading; the user sees a
				// toast instead.
				JSONObject json = new JSONObject(strResult);
				String errorTag = json.getString("error");

				// All 48 keys t0 to t47 are read before the error flag is checked, so a reply
				// missing any key throws JSONException even when error is not "0".
				String timeValue[] = new String[48];
				for (int index = 0; index < 48; index++) {
					timeValue[index] = json.getString("t" + index);
					Log.v("各时段编程信息", timeValue[index]);
				}

				// Slots are loaded and shown only when the error flag is "0" and no other day was
				// picked meanwhile. A non-numeric value goes to the generic catch, and the view is
				// not refreshed.
				if (errorTag.equals("0") && fetchDay == day) {
					for (int index = 0; index < 48; index++) {
						// time is written slot by slot, so a non-numeric slot leaves the slots
						// before it already overwritten.
						time[index] = Integer.parseInt(timeValue[index]);
					}
					// Posted through mHandler because the bars and labels may only be changed on
					// the main thread.
					mHandler.post(mViewRunnable);
				}

			} catch (JSONException e) {
				// Toasts are sent to the UI thread because this worker thread has no looper of its
				// own.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "JASON ERROR", Toast.LENGTH_SHORT).show();
					}
				});
			} catch (Exception e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "UNKNOW ERROR", Toast.LENGTH_SHORT).show();
					}
				});
			}

			// Runs after success and after either catch block, so the loading dialog closes
			// whichever way the fetch ends.
			ad.cancel();
		}

	};

	private Runnable mViewRunnable = new Runnable() {

		@Override
		public void run() {

			for (int index = 0; index < 48; index++) {
				// setProgress also calls this bar's listener, which writes the same label again.
				vsbTime[index].setProgress(time[index]);

				// progress 0..150 maps to 5..35 degrees
				float temp = (float)time[index] / (float)150 * 30 + 5;
				float tempTenths = Math.round(temp*10);

				tvTime[index].setText(tempTenths / 10 + "");
			}
		}

	};

	/**
	 * Posts roomId, day and thModel, with no time or temp, to the same script the upload looper
	 * uses, and only logs the returned error flag.
	 */
	private Runnable mUpdateRunnable = new Runnable() {

		@Override
		public void run() {
			String urlString = "";
			urlString = baseURL + "setProgramTimeTemp256.php";

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("roomId", roomId));
			params.add(new BasicNameValuePair("day", day + ""));
			params.add(new BasicNameValuePair("thModel", thModel + ""));

			MyHttp httpRequest = new MyHttp();
			String strResult = httpRequest.httpPost(urlString, params);

			try {
				JSONObject json = new JSONObject(strResult);
				String errorTag = "";
				errorTag = json.getString("error");
				Log.v("更新TimeTemp状况", errorTag);
				if (errorTag.equals("1")) {

				} else {

				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	// Looper thread that sends each changed time slot to the server
	class CustomThread extends Thread {
		@Override
		public void run(){
			// Gives this thread a message queue, so the handler below binds to it and Toast can be
			// shown from here.
			Looper.prepare();
			// Assigned on this thread while senders and onDestroy read the field from the main
			// thread; until this line runs it is null.
			mUpdateProgramHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == UPDATE_PRO) {

						// arg1 is the slot number and arg2 is raw progress, not degrees; obj is the
						// day shown when the bar was released.
						Toast.makeText(getApplicationContext(),
								"时间：" + msg.arg1 + "温度：" + msg.arg2, Toast.LENGTH_SHORT).show();
						String urlString = "";
						urlString = baseURL + "setProgramTimeTemp256.php";

						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("roomId", roomId));
						params.add(new BasicNameValuePair("day", msg.obj + ""));
						params.add(new BasicNameValuePair("time", msg.arg1 + ""));
						params.add(new BasicNameValuePair("temp", msg.arg2 + ""));
						params.add(new BasicNameValuePair("thModel", thModel + ""));

						MyHttp httpRequest = new MyHttp();
						// The POST blocks this looper thread, not the UI. Each message is handled
						// in full before the next one, so slots reach the server in send order.
						String strResult = httpRequest.httpPost(urlString, params);

						try {
							JSONObject json = new JSONObject(strResult);
							String errorTag = "";
							errorTag = json.getString("error");
							Log.v("更新TimeTemp状况", errorTag);
							// An error flag of "1", or a reply that fails to parse in the catch
							// blocks below, shows the network warning; any other flag is silent.
							if (errorTag.equals("1")) {
								Toast.makeText(getApplicationContext(), R.string.program_network_warning, Toast.LENGTH_SHORT).show();
							} else {

							}

						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), R.string.program_network_warning, Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), R.string.program_network_warning, Toast.LENGTH_SHORT).show();
						}
					}
				}
			};
			// Runs until onDestroy quits this looper.
			Looper.loop();
		}
	}
}
