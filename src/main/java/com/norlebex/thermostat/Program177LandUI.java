/*
 * Shows and edits a thermostat's weekly heating program one day at a time, as a landscape grid of
 * 24 hour slots, and uploads each change to a web server over HTTP. Picking a day in the action
 * bar list starts mCreateRunnable on a new thread. That thread fetches the day's hours and the
 * comfort, economy and frost temperatures into the shared fields time, ct, st and ft, then posts
 * mViewRunnable to repaint the grid. Tapping a slot flips its entry in time and starts a delayed
 * upload thread; the gear dialog edits the three temperatures, and the menu's apply dialog sends a
 * set of chosen weekdays. Worker threads make the network calls and hand UI work back through
 * Handlers made on the UI thread, while loadedDay, day and msgCount tie loads, taps and uploads
 * together.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.OnNavigationListener;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Program177LandUI extends AppCompatActivity {
	
	/**
	 * Replaced in onCreate by the value the application object supplies, so every request URL
	 * below is that value plus a script name.
	 */
	private String baseURL = "http://192.168.0.97/Android/";
	
	/**
	 * Loading dialog, opened by the navigation listener for each day load and cancelled at the end
	 * of mCreateRunnable.
	 */
	private AlertDialog ad;
	/**
	 * Network warning dialog, shown by mWarmingRunnable on a failed or unreadable reply and
	 * dismissed by the worker threads after a later readable one.
	 */
	private AlertDialog adwarming;
	
	/**
	 * Sent only by mTimeTempRunnable; the other requests name the device by therId and deviceId.
	 */
	private String roomId = "1";
	
	private GestureDetector detector;
	
	private Thread mNetWork = null;
	private Thread mCreateWork = null;
	private Thread mTimeTempWork = null;
	private Thread mUpdateProgarmWork = null;
	private Thread mSeekBarWork = null;
	
	/**
	 * All four Handlers are made in onCreate on the UI thread, so runnables posted to any of them
	 * run there; they differ only in which runnables get posted to them.
	 */
	private Handler mHandler = null;
	private Handler mPBHandler = null;
	private Handler mViewTempHandler = null;
	private Handler mWarmingHandler = null;
	
	/**
	 * One entry per hour 0 to 23, 2 for heating and 1 for off. The load thread and slot taps write
	 * it, and the upload threads read it.
	 */
	private int[] time = new int[24];
	/**
	 * Comfort, economy and frost temperatures as text, such as 21.4. They are set by a load and by
	 * the temperature dialog's confirm, and set to N/A by mViewRunnable when empty.
	 */
	private String ct = null;
	private String st = null;
	private String ft = null;
	/**
	 * vTimeC shows each hour's state by its colour. Tapping either the vTimeC or the vTimeE view
	 * of an hour toggles that same hour, while vTimeF views only get a fixed colour.
	 */
	private MyViewOldPro[] vTimeC = new MyViewOldPro[24];
	private MyViewOldPro[] vTimeE = new MyViewOldPro[24];
	private View[] vTimeF = new View[24];
	
	private TextView tvComfTemp = null;
	private TextView tvSaveTemp = null;
	private TextView tvFrostTemp = null;
	
	private ImageView ivSet = null;
	private int checkedNow = 0;
	private int timeChecked = 0;
	private int tempChecked = 0;
	/**
	 * Selected day, 0 for Sunday through 6 for Saturday as the navigation listener numbers it. It
	 * is first read from the extras and then overwritten each time a list entry is picked.
	 */
	private int day = 0;
	/**
	 * The day whose program time[] holds, -1 until one has loaded. Taps act only while it is the
	 * selected day.
	 */
	private int loadedDay = -1;
	private int thModel = 0;
	
	private String roomName = null;
	
	private String therId;
	private String deviceId;
	
	private ProgressBar pb;
	private final int UPDATE_PRO = 1;
	private final int INVISIBLE_PG = 2;
	/**
	 * Program uploads sent but not yet answered; when the count falls back to 0 the progress bar
	 * is hidden.
	 */
	private int msgCount = 0;
	
	/**
	 * Views of the temperature dialog, looked up anew each time it opens; the bar listeners and
	 * the confirm button reach them through these fields.
	 */
	private SeekBar sbComf = null;
	private SeekBar sbEcon = null;
	private SeekBar sbFrost = null;
	private TextView tvComf = null;
	private TextView tvEcon = null;
	private TextView tvFrost = null;
	private TextView tvComfUnit = null;
	private TextView tvEconUnit = null;
	private TextView tvFrostUnit = null;
	private RelativeLayout rlFrost = null;
	private ImageView ivApplyConfirm = null;
	private ImageView ivApplyCancel = null;
	
	/**
	 * Apply dialog checkboxes, looked up again each time the menu opens that dialog.
	 */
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
	
	/**
	 * Days chosen in the apply dialog, index 0 for Sunday through 6 for Saturday, matching the day
	 * numbers. They are reset each time the dialog opens and filled on confirm.
	 */
	private boolean[] dayIsChecked = {false, false, false, false, false,
			false, false};
	
	private Thread mApplyWork = null;
	/**
	 * Result of the last apply request, written by the worker thread and read by mReApplyRunnable
	 * after it is posted.
	 */
	private boolean reApply = false;
	
	/**
	 * Localised day names, used as the labels of the navigation list.
	 */
	private String sun;
	private String mon;
	private String tues;
	private String wed;
	private String thur;
	private String fri;
	private String sat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_program_177_land);
		
		// Casts the application object, so the app's Application class must be BaseURL for this
		// screen to start.
		baseURL = ((BaseURL)this.getApplicationContext()).getBaseURL();
		
		// The starting Intent must carry these extras; therId and deviceId go into every program
		// request.
		Bundle bundle = getIntent().getExtras();
		roomId = bundle.getString("ID");
		roomName = bundle.getString("NAME");
		thModel = bundle.getInt("THMODEL");
		day = bundle.getInt("day");
		therId = bundle.getString("therId");
		deviceId = bundle.getString("deviceId");
		
		mHandler = new Handler();
		mWarmingHandler = new Handler();
		mPBHandler = new Handler();
		mViewTempHandler = new Handler();
		
		pb = (ProgressBar)findViewById(R.id.progressBar1);
		// Made visible by taps, the temperature confirm and the apply confirm, and hidden by
		// mPGRunnable or mReApplyRunnable.
		pb.setVisibility(View.INVISIBLE);
		
		tvComfTemp = (TextView)findViewById(R.id.tvComfTemp);
		tvSaveTemp = (TextView)findViewById(R.id.tvEconTemp);
		tvFrostTemp = (TextView)findViewById(R.id.tvFrostTemp);
		ivSet = (ImageView)findViewById(R.id.ivSet);
		
		vTimeC[0] = (MyViewOldPro)findViewById(R.id.vTimeC0);
		vTimeC[1] = (MyViewOldPro)findViewById(R.id.vTimeC1);
		vTimeC[2] = (MyViewOldPro)findViewById(R.id.vTimeC2);
		vTimeC[3] = (MyViewOldPro)findViewById(R.id.vTimeC3);
		vTimeC[4] = (MyViewOldPro)findViewById(R.id.vTimeC4);
		vTimeC[5] = (MyViewOldPro)findViewById(R.id.vTimeC5);
		vTimeC[6] = (MyViewOldPro)findViewById(R.id.vTimeC6);
		vTimeC[7] = (MyViewOldPro)findViewById(R.id.vTimeC7);
		vTimeC[8] = (MyViewOldPro)findViewById(R.id.vTimeC8);
		vTimeC[9] = (MyViewOldPro)findViewById(R.id.vTimeC9);
		vTimeC[10] = (MyViewOldPro)findViewById(R.id.vTimeC10);
		vTimeC[11] = (MyViewOldPro)findViewById(R.id.vTimeC11);
		vTimeC[12] = (MyViewOldPro)findViewById(R.id.vTimeC12);
		vTimeC[13] = (MyViewOldPro)findViewById(R.id.vTimeC13);
		vTimeC[14] = (MyViewOldPro)findViewById(R.id.vTimeC14);
		vTimeC[15] = (MyViewOldPro)findViewById(R.id.vTimeC15);
		vTimeC[16] = (MyViewOldPro)findViewById(R.id.vTimeC16);
		vTimeC[17] = (MyViewOldPro)findViewById(R.id.vTimeC17);
		vTimeC[18] = (MyViewOldPro)findViewById(R.id.vTimeC18);
		vTimeC[19] = (MyViewOldPro)findViewById(R.id.vTimeC19);
		vTimeC[20] = (MyViewOldPro)findViewById(R.id.vTimeC20);
		vTimeC[21] = (MyViewOldPro)findViewById(R.id.vTimeC21);
		vTimeC[22] = (MyViewOldPro)findViewById(R.id.vTimeC22);
		vTimeC[23] = (MyViewOldPro)findViewById(R.id.vTimeC23);
		
		vTimeE[0] = (MyViewOldPro)findViewById(R.id.vTimeE0);
		vTimeE[1] = (MyViewOldPro)findViewById(R.id.vTimeE1);
		vTimeE[2] = (MyViewOldPro)findViewById(R.id.vTimeE2);
		vTimeE[3] = (MyViewOldPro)findViewById(R.id.vTimeE3);
		vTimeE[4] = (MyViewOldPro)findViewById(R.id.vTimeE4);
		vTimeE[5] = (MyViewOldPro)findViewById(R.id.vTimeE5);
		vTimeE[6] = (MyViewOldPro)findViewById(R.id.vTimeE6);
		vTimeE[7] = (MyViewOldPro)findViewById(R.id.vTimeE7);
		vTimeE[8] = (MyViewOldPro)findViewById(R.id.vTimeE8);
		vTimeE[9] = (MyViewOldPro)findViewById(R.id.vTimeE9);
		vTimeE[10] = (MyViewOldPro)findViewById(R.id.vTimeE10);
		vTimeE[11] = (MyViewOldPro)findViewById(R.id.vTimeE11);
		vTimeE[12] = (MyViewOldPro)findViewById(R.id.vTimeE12);
		vTimeE[13] = (MyViewOldPro)findViewById(R.id.vTimeE13);
		vTimeE[14] = (MyViewOldPro)findViewById(R.id.vTimeE14);
		vTimeE[15] = (MyViewOldPro)findViewById(R.id.vTimeE15);
		vTimeE[16] = (MyViewOldPro)findViewById(R.id.vTimeE16);
		vTimeE[17] = (MyViewOldPro)findViewById(R.id.vTimeE17);
		vTimeE[18] = (MyViewOldPro)findViewById(R.id.vTimeE18);
		vTimeE[19] = (MyViewOldPro)findViewById(R.id.vTimeE19);
		vTimeE[20] = (MyViewOldPro)findViewById(R.id.vTimeE20);
		vTimeE[21] = (MyViewOldPro)findViewById(R.id.vTimeE21);
		vTimeE[22] = (MyViewOldPro)findViewById(R.id.vTimeE22);
		vTimeE[23] = (MyViewOldPro)findViewById(R.id.vTimeE23);
		
		vTimeF[0] = findViewById(R.id.vTimeF0);
		vTimeF[1] = findViewById(R.id.vTimeF1);
		vTimeF[2] = findViewById(R.id.vTimeF2);
		vTimeF[3] = findViewById(R.id.vTimeF3);
		vTimeF[4] = findViewById(R.id.vTimeF4);
		vTimeF[5] = findViewById(R.id.vTimeF5);
		vTimeF[6] = findViewById(R.id.vTimeF6);
		vTimeF[7] = findViewById(R.id.vTimeF7);
		vTimeF[8] = findViewById(R.id.vTimeF8);
		vTimeF[9] = findViewById(R.id.vTimeF9);
		vTimeF[10] = findViewById(R.id.vTimeF10);
		vTimeF[11] = findViewById(R.id.vTimeF11);
		vTimeF[12] = findViewById(R.id.vTimeF12);
		vTimeF[13] = findViewById(R.id.vTimeF13);
		vTimeF[14] = findViewById(R.id.vTimeF14);
		vTimeF[15] = findViewById(R.id.vTimeF15);
		vTimeF[16] = findViewById(R.id.vTimeF16);
		vTimeF[17] = findViewById(R.id.vTimeF17);
		vTimeF[18] = findViewById(R.id.vTimeF18);
		vTimeF[19] = findViewById(R.id.vTimeF19);
		vTimeF[20] = findViewById(R.id.vTimeF20);
		vTimeF[21] = findViewById(R.id.vTimeF21);
		vTimeF[22] = findViewById(R.id.vTimeF22);
		vTimeF[23] = findViewById(R.id.vTimeF23);
		
		
		// Each hour view learns its own index so one click handler can find its hour in time[].
		// The vTimeE and vTimeF rows keep this fixed colour; only vTimeC is repainted from time[].
		for (int i = 0; i < 24; i++) {
			vTimeC[i].setViewIndex(i);
			vTimeE[i].setViewIndex(i);
			vTimeE[i].setBackgroundColor(Color.parseColor("#66CC00"));
			vTimeF[i].setBackgroundColor(Color.parseColor("#66CC00"));
		}
		
		sun = this.getString(R.string.public_sunday);
		mon = this.getString(R.string.public_monday);
		tues = this.getString(R.string.public_tuesday);
		wed = this.getString(R.string.public_wednesday);
		thur = this.getString(R.string.public_thursday);
		fri = this.getString(R.string.public_friday);
		sat = this.getString(R.string.public_saturday); 
		
		// Both dialogs are built once here and reused by every load and every warning.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
		ad = new AlertDialog.Builder(this).setView(view).create();
		
		View viewwarming = this.getLayoutInflater().inflate(R.layout.dialog_warming, null);
		adwarming = new Builder(this).setView(viewwarming).create();
		
		ActionBar actionBar = this.getSupportActionBar();
		try {
			String strProgram = this.getString(R.string.program_196_program);
			actionBar.setTitle(roomName + " " + strProgram);
			
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The list runs Monday to Sunday, unlike the day numbers, so the listener maps positions 0
		// to 5 to days 1 to 6 and position 6 to day 0.
		List<String> data = new ArrayList<String>();
		data.add(mon);
		data.add(tues);
		data.add(wed);
		data.add(thur);
		data.add(fri);
		data.add(sat);
		data.add(sun);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_white, data);
		
		try {
			actionBar.setListNavigationCallbacks(adapter, new OnNavigationListener() {
				
				@Override
				public boolean onNavigationItemSelected(int itemPosition, long itemId) {
					// Every pick shows the loading dialog and starts a fresh load thread; earlier
					// load threads keep running, and their replies are dropped by the day check in
					// mCreateRunnable. Example: position 2, Wednesday, sets day 3.
					ad.show();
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
		} catch (Exception e) {
			e.printStackTrace();
		}
		  
		// Calendar.DAY_OF_WEEK counts Sunday as 1 through Saturday as 7; this maps it onto the
		// Monday-first list. Example: Wednesday, 4, gives position 2; Sunday, 1, gives 6.
		java.util.Calendar calendar = Calendar.getInstance();  
		String dayOfWeek = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));  
		int i = 0;
		 
		if (Integer.parseInt(dayOfWeek) != 1) {
			i = Integer.parseInt(dayOfWeek) - 2;
		}else {
			i = 6;
		}
		// Selecting today's entry goes through the navigation listener, which sets day and starts
		// the first load.
		actionBar.setSelectedNavigationItem(i);
		
		// The two listeners differ only in the view they read; a vTimeE tap repaints the vTimeC
		// view of the same hour and leaves its own colour.
		for (int j = 0; j < 24; j++) {
			vTimeC[j].setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MyViewOldPro tv = (MyViewOldPro) v;
					// Tapping a slot flips it between heating (2, green) and off (1, white). Every
					// tap starts an upload thread; mUpdateProgramRunnable sends only the last one.
					// Taps do nothing until the selected day's program has loaded.
					if (loadedDay != day) return;
					if (time[tv.getViewIndex()] == 2) {
						tv.setBackgroundColor(getResources().getColor(R.color.besmart_white));
						time[tv.getViewIndex()] = 1;
					}else {
						tv.setBackgroundColor(getResources().getColor(R.color.besmart_green));
						time[tv.getViewIndex()] = 2;
					}
					mUpdateProgarmWork = new Thread(mUpdateProgramRunnable);
					mUpdateProgarmWork.start();
					// Each tap shows the bar even when its thread later sends nothing. The bar is
					// hidden only when a sending thread brings msgCount back to 0.
					pb.setVisibility(pb.VISIBLE);
				}
			});
			vTimeE[j].setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MyViewOldPro tv = (MyViewOldPro) v;
					if (loadedDay != day) return;
					if (time[tv.getViewIndex()] == 2) {
						vTimeC[tv.getViewIndex()].setBackgroundColor(getResources().getColor(R.color.besmart_white));
						time[tv.getViewIndex()] = 1;
					}else {
						vTimeC[tv.getViewIndex()].setBackgroundColor(getResources().getColor(R.color.besmart_green));
						time[tv.getViewIndex()] = 2;
					}
					mUpdateProgarmWork = new Thread(mUpdateProgramRunnable);
					mUpdateProgarmWork.start();
					pb.setVisibility(pb.VISIBLE);
				}
			});
		}
		
		// Opens the temperature dialog. Cancel discards the bar positions. Confirm copies the
		// three texts into ct, st and ft and starts mSeekBarRunnable to send them.
		ivSet.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LayoutInflater inflater = LayoutInflater.from(Program177LandUI.this);
				View viewset = inflater.inflate(R.layout.dialog_program_temp_set, null);
				new Builder(Program177LandUI.this).setView(viewset).setNegativeButton (R.string.public_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ct = tvComf.getText().toString();
						st = tvEcon.getText().toString();
						ft = tvFrost.getText().toString();
						pb.setVisibility(pb.VISIBLE);
						mSeekBarWork = new Thread(mSeekBarRunnable);
						mSeekBarWork.start();
					}
				}).show();
				
				// The views are looked up after show(), but the button listeners run only on a
				// later tap, so these fields are set by the time confirm reads tvComf.
				sbComf = (SeekBar)viewset.findViewById(R.id.sbComf);
				sbEcon = (SeekBar)viewset.findViewById(R.id.sbEcon);
				sbFrost = (SeekBar)viewset.findViewById(R.id.sbFrost);
				tvComf = (TextView)viewset.findViewById(R.id.tvComf);
				tvEcon = (TextView)viewset.findViewById(R.id.tvEcon);
				tvFrost = (TextView)viewset.findViewById(R.id.tvFrost);
				tvComfUnit = (TextView)viewset.findViewById(R.id.tvComfUnit);
				tvEconUnit = (TextView)viewset.findViewById(R.id.tvEconUnit);
				tvFrostUnit = (TextView)viewset.findViewById(R.id.tvFrostUnit);
				rlFrost = (RelativeLayout)viewset.findViewById(R.id.rlFrost);
				
				// The frost row is hidden, yet its bar still holds the economy bar at or above it,
				// and its text is still sent on confirm.
				rlFrost.setVisibility(View.GONE);
				
				// Before a load, or when the server sent no temperature (N/A), a bar starts at 5.0.
				ct = orLowest(ct);
				st = orLowest(st);
				ft = orLowest(ft);
				tvComf.setText(ct);
				tvEcon.setText(st);
				tvFrost.setText(ft);
				tvComfUnit.setText("℃");
				tvEconUnit.setText("℃");
				tvFrostUnit.setText("℃");
				
				// 0 to 150 steps of 0.2 degrees: 0 shows 5.0 and 150 shows 35.0.
				sbComf.setMax(150);
				// This is the inverse of progress*2 + 50 in tenths. Example: 21.4 gives (214 - 50)
				// / 2 = 82. An odd tenth such as 21.5 gives 165 / 2 = 82 by integer division, so
				// it snaps down to 21.4.
				sbComf.setProgress((int)(Float.parseFloat(ct)*10 - 50)/2);
				
				sbEcon.setMax(150);
				sbEcon.setProgress((int)(Float.parseFloat(st)*10 - 50)/2);
				
				sbFrost.setMax(150);
				sbFrost.setProgress((int)(Float.parseFloat(ft)*10 - 50)/2);
				
				// Listeners are attached after the starting positions are set, so a value with an
				// odd tenth, such as 21.5, keeps its text until its bar moves. Together the three
				// keep comfort >= economy >= frost: moving a bar past its neighbour drags that
				// neighbour along, and the neighbour's own listener passes the push on.
				sbComf.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Example: comfort 82, economy 60, frost 40. Dragging comfort to 30 sets
						// economy to 30, whose listener then sets frost to 30.
						if (progress < sbEcon.getProgress()) {
							sbEcon.setProgress(progress);
						}
						// Example: progress 82 gives 214 tenths, shown as 21.4; the text always
						// has one digit after the point, which mSeekBarRunnable splits into 21 and
						// 4.
						int tenths = progress*2 + 50;
						tvComf.setText(tenths/10 + "." + tenths%10);
					}
				});
				
				sbEcon.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Economy pushes frost down and comfort up, so one change can move both
						// neighbours.
						if (progress < sbFrost.getProgress()) {
							sbFrost.setProgress(progress);
						}
						
						if (progress > sbComf.getProgress()) {
							sbComf.setProgress(progress);
						}
						
						int tenths = progress*2 + 50;
						tvEcon.setText(tenths/10 + "." + tenths%10);
					}
				});
				
				sbFrost.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Frost only pushes economy up; its lower limit is the bar's own 0.
						if (progress > sbEcon.getProgress()) {
							sbEcon.setProgress(progress);
						}
						
						int tenths = progress*2 + 50;
						tvFrost.setText(tenths/10 + "." + tenths%10);
					}
				});
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		//	Take no action
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * The temperature text as it is when it is a number, else "5.0", the lowest the dialog's bars
	 * show. Program177LandUI2's dialog uses it too.
	 */
	static String orLowest(String temp) {
		// A null argument also yields 5.0, since Float.parseFloat throws on null and the catch
		// takes any Exception.
		try {
			Float.parseFloat(temp);
			return temp;
		} catch (Exception e) {
			return "5.0";
		}
	}
	
	/**
	 * mTimeTempRunnable reads the hour and value from these fields rather than from arguments, so
	 * both are set before its thread starts.
	 */
	private void SetTimeTemp(int timeChecked){
		this.timeChecked = timeChecked;
		tempChecked = time[timeChecked];
		
		mTimeTempWork = new Thread(mTimeTempRunnable);
		mTimeTempWork.start();
	}
	
	//	Create New Runnable
	private Runnable mCreateRunnable = new Runnable(){
		@Override
		public void run() {
			// The day this load is for; the user may pick another before the reply arrives.
			int d = day;
			// day is sent as 0 for Sunday through 6 for Saturday, the numbering the navigation
			// listener uses.
			String url = baseURL + "getProgram177.php?therId=" + therId + "&day=" + d + "&deviceId=" + deviceId;
			String result = new MyHttp().httpGet(url);
			// A reply for a day no longer selected is dropped; the newer load closes the dialog.
			if (d != day) return;

			try {
				JSONObject json = new JSONObject(result);
				String error = json.getString("error");
				// The temperatures are stored before the error check, so they change even when the
				// program is refused; a missing key throws and takes the warning path.
				ct = json.getString("ct");
				st = json.getString("st");
				ft = json.getString("ft");
				
				String[] program = new String[24];

				// Any other error code leaves time[] and the views unchanged and shows the warning.
				if (error.equals("0")) {
					JSONArray jsonArray = json.getJSONArray("program");
					// program has room for exactly 24 hours. A longer array throws on indexing; a
					// shorter one leaves nulls, and the equals call below throws. Either way the
					// exception path shows the network warning.
					for (int j = 0; j < jsonArray.length(); j++) {
						program[j] = jsonArray.getString(j);
					}
					// Only "2" means heating; "1" and any other string become 1, so after a load
					// time[] holds only 1 or 2, the values the upload packing expects.
					for (int j = 0; j < 24; j++){
						if (program[j].equals("2")) {//	heating
							time[j] = 2;
						}else if (program[j].equals("1")) {
							time[j] = 1;
						}else {
							time[j] = 1;
						}
					}
					// Set before the repaint is posted; from here on, taps on this day are
					// accepted.
					loadedDay = d;
					//	View Refresh	First
					mHandler.post(mViewRunnable);
				} else {
					mWarmingHandler.post(mWarmingRunnable);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				mWarmingHandler.post(mWarmingRunnable);
			} catch (Exception e) {
				e.printStackTrace();
				mWarmingHandler.post(mWarmingRunnable);
			}
			// Reached on every path but a dropped reply, so the loading dialog opened by the
			// navigation listener is always closed.
			ad.cancel();
		} 
	};
	
	//	Update Program value
	Runnable mUpdateProgramRunnable = new Runnable() {
		
		@Override
		public void run() {
			// Copies time[] before the sleep; comparing it after the sleep tells whether another
			// tap came in between.
			int[] timeOld = new int[24];
			for (int i = 0; i < 24; i++) {
				timeOld[i] = time[i];
			}
			// The day these hours belong to; the user may pick another while this thread sleeps.
			int d = day;
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// A debounce: each tap starts one of these threads, and only the one whose snapshot
			// still matches after 3 s uploads. Example: taps at 0 s and 1 s. The first thread
			// wakes at 3 s, sees a change and sends nothing; the second sends at 4 s. Once another
			// day is selected, its load has replaced time[], so the snapshot is sent all the same.
			if (d != day || Arrays.equals(timeOld, time)) {
				Log.v("编程数据", "发送");
				// Counted only when this thread really sends, so threads that drop out never hold
				// the count up.
				msgCount++;
				int[] hourBytes = new int[3];
				for (int i = 0; i < 3; i++) {
					hourBytes[i] = 0;
				}
				
				for (int i = 0; i < 3; i++) {//3Byte
					for (int j = 0; j < 8; j++) {//8bit
						// Packs 8 hours per byte, the earliest hour in the highest bit. Taking 1 off
						// turns 1/2 into 0/1, which only works when every entry is 1 or 2.
						// Example: hours 0 to 7 = 2,1,1,1,1,1,1,2 gives 0b10000001 = 129 in temp0.
						hourBytes[i] = ((hourBytes[i] << 1 ) | (timeOld[i*8 + j] - 1));
					}
				}
				
				// temp0 carries hours 0 to 7, temp1 hours 8 to 15 and temp2 hours 16 to 23, each a
				// number from 0 to 255.
				String url = baseURL + "setProgram177Heating.php";
				List<NameValuePair> param = new ArrayList<NameValuePair>();
				param.add(new BasicNameValuePair("deviceId", deviceId));
				param.add(new BasicNameValuePair("therId", therId));
				param.add(new BasicNameValuePair("day", d + ""));
				for (int i = 0; i < 3; i++) {
					param.add(new BasicNameValuePair("temp"+i, hourBytes[i]+ ""));
				}
				
				String data = new MyHttp().httpPost(url, param);
				// Decremented for every reply, even a missing one, and the bar is hidden only once
				// no sends remain outstanding.
				msgCount--;
				if (msgCount == 0) {
					mPBHandler.post(mPGRunnable);
				}
				try {
					// Any readable reply, whatever its error code, closes a showing network
					// warning; an unreadable or missing one opens it.
					JSONObject json = new JSONObject(data);
					String error = json.getString("error");
					
					Log.v("更新TimeTemp状况", error);

					if(error.equals("1")){
						
					}
					
					if (adwarming.isShowing()) {
						adwarming.dismiss();
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					mWarmingHandler.post(mWarmingRunnable);
					
				} catch (Exception e) {
					e.printStackTrace();
					mWarmingHandler.post(mWarmingRunnable);
				}
			}
		}
	};
	
	/**
	 * Posted to a UI-thread Handler so the bar is changed only on the UI thread.
	 */
	private Runnable mPGRunnable = new Runnable() {
		
		@Override
		public void run() {
			pb.setVisibility(pb.INVISIBLE);
		}
	};
	
	//	Update the SetTimeTemp
	private Runnable mTimeTempRunnable = new Runnable(){
		@Override
		public void run() {
			// Sends the single hour and value recorded by SetTimeTemp with the room, day and
			// model; day is read when this thread runs, not when SetTimeTemp was called.
			String url = baseURL + "setProgramTimeTemp.php";
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("roomId", roomId));
			param.add(new BasicNameValuePair("day", day + ""));
			param.add(new BasicNameValuePair("time", timeChecked + ""));
			param.add(new BasicNameValuePair("temp", tempChecked + ""));
			param.add(new BasicNameValuePair("thModel", thModel+""));
			String data = new MyHttp().httpPost(url, param);
			try {
				JSONObject json = new JSONObject(data);
				String error = json.getString("error");
				
				Log.v("更新TimeTemp状况", error);

				if(error.equals("1")){
					
				}
				if (adwarming.isShowing()) {
					adwarming.dismiss();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mWarmingHandler.post(mWarmingRunnable);
				
			} catch (Exception e) {
				e.printStackTrace();
				mWarmingHandler.post(mWarmingRunnable);
			}
		}
	};
	
	//	Update the CEFTemp
	private Runnable mSeekBarRunnable = new Runnable(){
		@Override
		public void run() {
			// Sends the three temperatures split at the point into whole and tenth parts. Example:
			// 21.4 goes as ctInt 21 and ctFloat 4; text with no point, such as 5, goes as 5 and 0.
			String url = baseURL + "setCEFTemp.php";
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			String[] ctTemp = ct.split("\\.");
			String[] stTemp = st.split("\\.");
			String[] ftTemp = ft.split("\\.");
			param.add(new BasicNameValuePair("therId", therId));
			param.add(new BasicNameValuePair("deviceId", deviceId));
			param.add(new BasicNameValuePair("ctInt", ctTemp[0]));
			if (ctTemp.length == 2) {
				param.add(new BasicNameValuePair("ctFloat", ctTemp[1]));
			}else {
				param.add(new BasicNameValuePair("ctFloat", "0"));
			}
			param.add(new BasicNameValuePair("etInt", stTemp[0]));
			if (stTemp.length == 2) {
				param.add(new BasicNameValuePair("etFloat", stTemp[1]));
			}else {
				param.add(new BasicNameValuePair("etFloat", "0"));
			}
			param.add(new BasicNameValuePair("ftInt", ftTemp[0]));
			if (ftTemp.length == 2) {
				param.add(new BasicNameValuePair("ftFloat", ftTemp[1]));
			}else {
				param.add(new BasicNameValuePair("ftFloat", "0"));
			}
			String data = new MyHttp().httpPost(url, param);
			try {
				JSONObject json = new JSONObject(data);
				String error = json.getString("error");
				
				Log.v("更新CSTemp状况", error);
				
				// Only error "0" hides the bar and shows the new values on the labels. Any other
				// reply leaves the bar visible and the labels unchanged, though ct, st and ft
				// already hold the sent values.
				if(error.equals("0")){
					mPBHandler.post(mPGRunnable);
					mViewTempHandler.post(mViewTempRunnable);
				}else if(error.equals("1")){
					
				}
				if (adwarming.isShowing()) {
					adwarming.dismiss();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mWarmingHandler.post(mWarmingRunnable);
				
			} catch (Exception e) {
				e.printStackTrace();
				mWarmingHandler.post(mWarmingRunnable);
			}
		}
	};
	
	//	Refresh the View
	private Runnable mViewRunnable = new Runnable(){
		@Override
		public void run() {
			// Runs on the UI thread after a successful load; 2 paints a slot green and any other
			// value paints it white.
			for (int i = 0; i < 24; i++) {
				if (time[i] == 2) {
					vTimeC[i].setBackgroundColor(getResources().getColor(R.color.besmart_green));
				}else if (time[i] == 1) {
					vTimeC[i].setBackgroundColor(getResources().getColor(R.color.besmart_white));
				}else {
					vTimeC[i].setBackgroundColor(getResources().getColor(R.color.besmart_white));
				}
			}
			
			// Empty or "null" text is stored back into the field as N/A, so every later reader of
			// ct, st or ft sees N/A as well.
			if (ct.equals("") || ct.equals("null")) {
				ct = "N/A";
			}
			if (st.equals("") || st.equals("null")) {
				st = "N/A";
			}
			if (ft.equals("") || ft.equals("null")) {
				ft = "N/A";
			}
			
			Log.v("初始化ComfT", ct);
			Log.v("初始化SaveT", st);
			
			tvComfTemp.setText(ct + "℃");
			tvSaveTemp.setText(st + "℃");
			tvFrostTemp.setText(ft + "℃");
			
			// A value that parses to exactly 5 replaces the label with a bare 5 without the unit;
			// frost gets no such change. Example: "5.0" shows as 5, while "5.5" shows as 5.5℃.
			if(!ct.equals("N/A")){
				if(Float.parseFloat(ct) - 5 ==0){
					tvComfTemp.setText("5");
				}
			}
			
			if(!st.equals("N/A")){
				if(Float.parseFloat(st) - 5 ==0){
					tvSaveTemp.setText("5");
				}
			}
		}
	};
	
	//	Apply Program setting
	private Runnable mApplyRunnable = new Runnable(){
		@Override
		public void run() {
			// Sends the apply dialog's weekday flags, Sunday first, together with day, the day on
			// screen, as dayMode.
			String url = baseURL + "apply196Program.php";
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("deviceId", deviceId));
			param.add(new BasicNameValuePair("therId", therId));
			param.add(new BasicNameValuePair("SUN", dayIsChecked[0] == true?"1":"0"));
			param.add(new BasicNameValuePair("MON", dayIsChecked[1] == true?"1":"0"));
			param.add(new BasicNameValuePair("TUES", dayIsChecked[2] == true?"1":"0"));
			param.add(new BasicNameValuePair("WED", dayIsChecked[3] == true?"1":"0"));
			param.add(new BasicNameValuePair("THUR", dayIsChecked[4] == true?"1":"0"));
			param.add(new BasicNameValuePair("FRI", dayIsChecked[5]==true?"1":"0"));
			param.add(new BasicNameValuePair("SAT", dayIsChecked[6]==true?"1":"0"));
			param.add(new BasicNameValuePair("dayMode", day+""));
			
			String data = new MyHttp().httpPost(url, param);
			try{
				JSONObject json = new JSONObject(data);
				String error = json.getString("error");
				
				Log.v("编程设置更新状况", error);
				
				// Error "0" reports success and "1" reports failure through mReApplyRunnable. Any
				// other code posts nothing, so the bar stays visible; an exception shows the
				// network warning and also leaves the bar visible.
				if(error.equals("0")){
					reApply = true;
					mHandler.post(mReApplyRunnable);
				}else if(error.equals("1")){
					reApply = false;
					mHandler.post(mReApplyRunnable);
				}
			}catch (JSONException e) {
				mWarmingHandler.post(mWarmingRunnable);
			}catch (Exception e) {
				mWarmingHandler.post(mWarmingRunnable);
			}
		}
	};
	
	//	Apply Refresh
	private Runnable mReApplyRunnable = new Runnable() {
		
		@Override
		public void run() {
			// Both branches hide the bar; reApply only chooses the message.
			if(reApply){
				Toast.makeText(Program177LandUI.this, R.string.program_196_apply_successfully, Toast.LENGTH_SHORT).show();
				pb.setVisibility(pb.INVISIBLE);
			}else {
				Toast.makeText(Program177LandUI.this, R.string.program_196_apply_failed, Toast.LENGTH_SHORT).show();
				pb.setVisibility(pb.INVISIBLE);
			}
		}
	};
	
	//	Network warming
	private Runnable mWarmingRunnable = new Runnable() {
		
		@Override
		public void run() {
			// The isShowing check keeps repeated failures from stacking the dialog.
			if (!adwarming.isShowing()) {
				adwarming.show();
			}
		}
	};
	
	//	Refresh ViewTemp
	private Runnable mViewTempRunnable = new Runnable() {
		
		@Override
		public void run() {
			// Shows ct, st and ft as they were sent, without the N/A and bare-5 handling in
			// mViewRunnable.
			tvComfTemp.setText(ct + "℃");
			tvSaveTemp.setText(st + "℃");
			tvFrostTemp.setText(ft + "℃");
		}
	};
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.program_land_actionbar, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case R.id.muNextStep:
			// Flags are cleared on every open, and confirm only ever sets them true, so each send
			// carries just the boxes ticked in this dialog.
			for(int i = 0;	i < dayIsChecked.length;	i++){
				dayIsChecked[i] = false;
			}
			
			LayoutInflater inflater = LayoutInflater.from(Program177LandUI.this);
			View view = inflater.inflate(R.layout.dialog_apply, null);
			final AlertDialog applyDialog = new Builder(Program177LandUI.this).setView(view).show();
			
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
			
			// Tapping a row toggles its box and keeps cbAll in step. Unchecking any day unchecks
			// All, and checking the last missing day checks All through IsAllChecked; the other
			// six day rows work the same way.
			rlSun.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(cbSunday.isChecked()){
						cbSunday.setChecked(false);
						cbAll.setChecked(false);
					}else {
						cbSunday.setChecked(true);
						if (IsAllChecked()) {
							cbAll.setChecked(true);
						}
					}
				}
			});
			
			rlMon.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(cbMonday.isChecked()){
						cbMonday.setChecked(false);
						cbAll.setChecked(false);
					}else {
						cbMonday.setChecked(true);
						if (IsAllChecked()) {
							cbAll.setChecked(true);
						}
					}
				}
			});
			
			rlTues.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(cbTuesday.isChecked()){
						cbTuesday.setChecked(false);
						cbAll.setChecked(false);
					}else {
						cbTuesday.setChecked(true);
						if (IsAllChecked()) {
							cbAll.setChecked(true);
						}
					}
				}
			});
			
			rlWed.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(cbWednesday.isChecked()){
						cbWednesday.setChecked(false);
						cbAll.setChecked(false);
					}else {
						cbWednesday.setChecked(true);
						if (IsAllChecked()) {
							cbAll.setChecked(true);
						}
					}
				}
			});
			
			rlThur.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(cbThursday.isChecked()){
						cbThursday.setChecked(false);
						cbAll.setChecked(false);
					}else {
						cbThursday.setChecked(true);
						if (IsAllChecked()) {
							cbAll.setChecked(true);
						}
					}
				}
			});
			
			rlFri.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(cbFriday.isChecked()){
						cbFriday.setChecked(false);
						cbAll.setChecked(false);
					}else {
						cbFriday.setChecked(true);
						if (IsAllChecked()) {
							cbAll.setChecked(true);
						}
					}
				}
			});
			
			rlSat.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(cbSaturday.isChecked()){
						cbSaturday.setChecked(false);
						cbAll.setChecked(false);
					}else {
						cbSaturday.setChecked(true);
						if (IsAllChecked()) {
							cbAll.setChecked(true);
						}
					}
				}
			});
			
			// The All row reads cbAll before changing it, so all eight boxes end up opposite to
			// cbAll's state before the tap.
			rlAll.setOnClickListener(new OnClickListener() {
				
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
					}else {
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
			
			// A tap on the box itself has already toggled it when onClick runs, so the days follow
			// its new state.
			cbAll.setOnClickListener(new OnClickListener() {
				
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
					}else {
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
			
			ivApplyCancel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					applyDialog.cancel();	
				}
			});

			ivApplyConfirm.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(cbSunday.isChecked()){
						dayIsChecked[0] = true;
					}
					if(cbMonday.isChecked()){
						dayIsChecked[1] = true;
					}
					if(cbTuesday.isChecked()){
						dayIsChecked[2] = true;
					}
					if(cbWednesday.isChecked()){
						dayIsChecked[3] = true;
					}
					if(cbThursday.isChecked()){
						dayIsChecked[4] = true;
					}
					if(cbFriday.isChecked()){
						dayIsChecked[5] = true;
					}
					if(cbSaturday.isChecked()){
						dayIsChecked[6] = true;
					}
					
					// With no day ticked it only shows a hint and keeps the dialog open. Otherwise
					// it shows the bar, starts mApplyRunnable and closes the dialog.
					if(dayIsChecked[0] == false && dayIsChecked[1] == false && dayIsChecked[2] == false && dayIsChecked[3] == false 
							&& dayIsChecked[4] == false && dayIsChecked[5] == false && dayIsChecked[6] == false){
						Toast.makeText(Program177LandUI.this, R.string.program_196_please_select_day, Toast.LENGTH_SHORT).show();
					}else {
						pb.setVisibility(pb.VISIBLE);
						
						mApplyWork = new Thread(mApplyRunnable);
						mApplyWork.start();
						
						applyDialog.cancel();
					}
				}
			});
			
			return true;
		
		// The up button closes this screen; worker threads already started run on to their end.
		case android.R.id.home:
			this.finish();
				return true;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	private boolean IsAllChecked(){
		// True only when all seven day boxes are ticked; cbAll itself is not consulted.
		if(cbSunday.isChecked() && cbMonday.isChecked() && cbTuesday.isChecked() && 
				cbWednesday.isChecked() && cbThursday.isChecked() && cbFriday.isChecked() && cbSaturday.isChecked()){
			return true;
		}else {
			return false;
		}
	}
}
