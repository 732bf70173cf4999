/*
 * Shows one weekday's thermostat schedule as 48 slot views, each with a label, and lets the user
 * edit it. Choosing a weekday in the action-bar list sets day and starts mCreateRunnable on a new
 * thread. That thread fetches the 48 slot values into time and posts mViewRunnable to mHandler, so
 * the views are rebuilt on the UI thread. mViewRunnable groups equal neighbouring slots into
 * parts: each slot stores its part's first and last index, the part is coloured from partColor,
 * and only its last slot carries a temperature label. Tapping a slot opens a dialog prefilled with
 * that part's range and temperature; Save rewrites the chosen slots, then merges with or trims the
 * parts around them so the part indices stay consistent.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Program256LandUI2 extends AppCompatActivity{
	/**
	 * Raw value per slot, 48 entries, written by the worker thread in mCreateRunnable and read by
	 * mViewRunnable once it is posted.
	 */
	private int[] time;
	/**
	 * Dialog spinners: each slot tap replaces these six fields with the new dialog's spinners, and
	 * the Save handler reads them when pressed.
	 */
	private Spinner spTemp=null;
	private Spinner spTemp2=null;
	private Spinner spBeginH=null;
	private Spinner spBeginM=null;
	private Spinner spEndH=null;	
	private Spinner spEndM=null;
	/**
	 * Slot i of the day is mView[i]; each view stores the two temperature indices and the first
	 * and last slot of its part.
	 */
	private MyView[] mView;
	/**
	 * One label per slot; after a rebuild or a save, only the last slot of a part has text.
	 */
	private TextView[] tvTemp;
	private int[] partColor;
	private String sun, mon,tues,wed,thur,fri,sat;	
	private Thread mCreateWork=null;
	/**
	 * Default only; onCreate replaces it with the application's value before any request is made.
	 */
	private String baseURL ="http://192.168.0.97/Android/";
	private String roomName=null;
	private String roomId ="1";
	private int thModel=0;
	/**
	 * Weekday index 0..6, the position in the action-bar list; the worker reads it when it builds
	 * the URL.
	 */
	private int day=0;
	/**
	 * Created in onCreate on the UI thread, so runnables posted to it run there.
	 */
	private Handler mHandler=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_program_256_land2);		
		time = new int[48];
		mView = new MyView[48];
		tvTemp = new TextView[48];
		partColor = new int[31];
		
		// The application object must be a BaseURL, or this cast throws ClassCastException.
		baseURL=((BaseURL)this.getApplicationContext()).getBaseURL();
		// The launching intent must carry extras, or this throws on a null bundle; an absent int
		// reads as 0 and an absent string as null.
		Bundle bundle =this.getIntent().getExtras();
		roomId =bundle.getString("ID");
		roomName = bundle.getString("NAME");
		thModel =bundle.getInt("THMODEL");
		day =bundle.getInt("day");		
		mHandler = new Handler();
		
		// Adding i*100 to the packed colour int adds to the blue byte and carries into green. For
		// i=1, 0xFFC8C8C8 + 100 = 0xFFC8C92C. With 31 entries, partColor[tempI] needs tempI in
		// 0..30.
		int addColor = Color.rgb(200, 200, 200);
		for(int i=0;i<31;i++) {
			partColor[i] = i*100+addColor;
		}
			
		// Each index must equal its slot number, because the Save handler and mViewRunnable
		// address slots by their position in mView.
		mView[0] = (MyView)this.findViewById(R.id.vt0);
		mView[1] = (MyView)this.findViewById(R.id.vt1);
		mView[2] = (MyView)this.findViewById(R.id.vt2);
		mView[3] = (MyView)this.findViewById(R.id.vt3);
		mView[4] = (MyView)this.findViewById(R.id.vt4);
		mView[5] = (MyView)this.findViewById(R.id.vt5);
		mView[6] = (MyView)this.findViewById(R.id.vt6);
		mView[7] = (MyView)this.findViewById(R.id.vt7);
		mView[8] = (MyView)this.findViewById(R.id.vt8);
		mView[9] = (MyView)this.findViewById(R.id.vt9);
		mView[10] = (MyView)this.findViewById(R.id.vt10);
		mView[11] = (MyView)this.findViewById(R.id.vt11);
		mView[12] = (MyView)this.findViewById(R.id.vt12);
		mView[13] = (MyView)this.findViewById(R.id.vt13);
		mView[14] = (MyView)this.findViewById(R.id.vt14);
		mView[15] = (MyView)this.findViewById(R.id.vt15);
		mView[16] = (MyView)this.findViewById(R.id.vt16);
		mView[17] = (MyView)this.findViewById(R.id.vt17);
		mView[18] = (MyView)this.findViewById(R.id.vt18);
		mView[19] = (MyView)this.findViewById(R.id.vt19);
		mView[20] = (MyView)this.findViewById(R.id.vt20);
		mView[21] = (MyView)this.findViewById(R.id.vt21);
		mView[22] = (MyView)this.findViewById(R.id.vt22);
		mView[23] = (MyView)this.findViewById(R.id.vt23);
		mView[24] = (MyView)this.findViewById(R.id.vt24);
		mView[25] = (MyView)this.findViewById(R.id.vt25);
		mView[26] = (MyView)this.findViewById(R.id.vt26);
		mView[27] = (MyView)this.findViewById(R.id.vt27);
		mView[28] = (MyView)this.findViewById(R.id.vt28);
		mView[29] = (MyView)this.findViewById(R.id.vt29);
		mView[30] = (MyView)this.findViewById(R.id.vt30);
		mView[31] = (MyView)this.findViewById(R.id.vt31);
		mView[32] = (MyView)this.findViewById(R.id.vt32);
		mView[33] = (MyView)this.findViewById(R.id.vt33);
		mView[34] = (MyView)this.findViewById(R.id.vt34);
		mView[35] = (MyView)this.findViewById(R.id.vt35);
		mView[36] = (MyView)this.findViewById(R.id.vt36);
		mView[37] = (MyView)this.findViewById(R.id.vt37);
		mView[38] = (MyView)this.findViewById(R.id.vt38);
		mView[39] = (MyView)this.findViewById(R.id.vt39);
		mView[40] = (MyView)this.findViewById(R.id.vt40);
		mView[41] = (MyView)this.findViewById(R.id.vt41);
		mView[42] = (MyView)this.findViewById(R.id.vt42);
		mView[43] = (MyView)this.findViewById(R.id.vt43);
		mView[44] = (MyView)this.findViewById(R.id.vt44);
		mView[45] = (MyView)this.findViewById(R.id.vt45);
		mView[46] = (MyView)this.findViewById(R.id.vt46);
		mView[47] = (MyView)this.findViewById(R.id.vt47);
		
		// Same order as mView, so tvTemp[i] labels slot i.
		tvTemp[0] = (TextView)this.findViewById(R.id.tvT0);
		tvTemp[1] = (TextView)this.findViewById(R.id.tvT1);
		tvTemp[2] = (TextView)this.findViewById(R.id.tvT2);
		tvTemp[3] = (TextView)this.findViewById(R.id.tvT3);
		tvTemp[4] = (TextView)this.findViewById(R.id.tvT4);
		tvTemp[5] = (TextView)this.findViewById(R.id.tvT5);
		tvTemp[6] = (TextView)this.findViewById(R.id.tvT6);
		tvTemp[7] = (TextView)this.findViewById(R.id.tvT7);
		tvTemp[8] = (TextView)this.findViewById(R.id.tvT8);
		tvTemp[9] = (TextView)this.findViewById(R.id.tvT9);
		tvTemp[10] = (TextView)this.findViewById(R.id.tvT10);
		tvTemp[11] = (TextView)this.findViewById(R.id.tvT11);
		tvTemp[12] = (TextView)this.findViewById(R.id.tvT12);
		tvTemp[13] = (TextView)this.findViewById(R.id.tvT13);
		tvTemp[14] = (TextView)this.findViewById(R.id.tvT14);
		tvTemp[15] = (TextView)this.findViewById(R.id.tvT15);
		tvTemp[16] = (TextView)this.findViewById(R.id.tvT16);
		tvTemp[17] = (TextView)this.findViewById(R.id.tvT17);
		tvTemp[18] = (TextView)this.findViewById(R.id.tvT18);
		tvTemp[19] = (TextView)this.findViewById(R.id.tvT19);
		tvTemp[20] = (TextView)this.findViewById(R.id.tvT20);
		tvTemp[21] = (TextView)this.findViewById(R.id.tvT21);
		tvTemp[22] = (TextView)this.findViewById(R.id.tvT22);
		tvTemp[23] = (TextView)this.findViewById(R.id.tvT23);
		tvTemp[24] = (TextView)this.findViewById(R.id.tvT24);
		tvTemp[25] = (TextView)this.findViewById(R.id.tvT25);
		tvTemp[26] = (TextView)this.findViewById(R.id.tvT26);
		tvTemp[27] = (TextView)this.findViewById(R.id.tvT27);
		tvTemp[28] = (TextView)this.findViewById(R.id.tvT28);
		tvTemp[29] = (TextView)this.findViewById(R.id.tvT29);
		tvTemp[30] = (TextView)this.findViewById(R.id.tvT30);
		tvTemp[31] = (TextView)this.findViewById(R.id.tvT31);
		tvTemp[32] = (TextView)this.findViewById(R.id.tvT32);
		tvTemp[33] = (TextView)this.findViewById(R.id.tvT33);
		tvTemp[34] = (TextView)this.findViewById(R.id.tvT34);
		tvTemp[35] = (TextView)this.findViewById(R.id.tvT35);
		tvTemp[36] = (TextView)this.findViewById(R.id.tvT36);
		tvTemp[37] = (TextView)this.findViewById(R.id.tvT37);
		tvTemp[38] = (TextView)this.findViewById(R.id.tvT38);
		tvTemp[39] = (TextView)this.findViewById(R.id.tvT39);
		tvTemp[40] = (TextView)this.findViewById(R.id.tvT40);
		tvTemp[41] = (TextView)this.findViewById(R.id.tvT41);
		tvTemp[42] = (TextView)this.findViewById(R.id.tvT42);
		tvTemp[43] = (TextView)this.findViewById(R.id.tvT43);
		tvTemp[44] = (TextView)this.findViewById(R.id.tvT44);
		tvTemp[45] = (TextView)this.findViewById(R.id.tvT45);
		tvTemp[46] = (TextView)this.findViewById(R.id.tvT46);
		tvTemp[47] = (TextView)this.findViewById(R.id.tvT47);


		// These are added to the list below in this order, so list position 0 is Sunday through 6
		// for Saturday, matching the day values sent in the request.
		sun = this.getString(R.string.public_sunday);
		mon = this.getString(R.string.public_monday);
		tues = this.getString(R.string.public_tuesday);
		wed = this.getString(R.string.public_wednesday);
		thur = this.getString(R.string.public_thursday);
		fri = this.getString(R.string.public_friday);
		sat = this.getString(R.string.public_saturday);
		
		ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar can return null when the theme has no action bar. This block and the
		// one below catch the resulting exception, so onCreate goes on without the title and
		// weekday list.
		try {
			String programText =this.getString(R.string.program_196_program);
			actionBar.setTitle(roomName+" "+programText);
			actionBar.setDisplayHomeAsUpEnabled(true);//小图标的返回键
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		List<String> list = new ArrayList<String>();
		list.add(sun);
		list.add(mon);
		list.add(tues);
		list.add(wed);
		list.add(thur);
		list.add(fri);
		list.add(sat);
		 // Raw ArrayAdapter type; spinner_white lays out each weekday entry.
		 ArrayAdapter<?> dayAdapter = new ArrayAdapter(this, 
		   		 R.layout.spinner_white , list);				 
		 try {
			 // mCreateRunnable is started only from this listener, so the schedule loads when a
			 // weekday is selected.
			 actionBar.setListNavigationCallbacks(dayAdapter, new ActionBar.OnNavigationListener(){

					@Override
					public boolean onNavigationItemSelected(int itemPosition,
							long itemId) {
					// Each selection starts a new worker thread. mCreateWork keeps only the
					// latest one, and earlier threads keep running.
					switch (itemPosition) {
		 			// The seven cases differ only in the day value, which equals the position; a
		 			// position outside 0..6 starts no fetch.
		 			case 0:
		 				day =0;
		 				mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();	
	 					break;
		 			case 1:
		 				day =1;
		 				mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();	
		 				break;
		 			case 2:
		 				day =2;
		 				mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();	
		 				break;
		 			case 3:
		 				day =3;
		 				mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();	
		 				break;
		 			case 4:
		 				day =4;
		 				mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();	
		 				break;
		 			case 5:
		 				day =5;
		 				mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();	
		 				break;
		 			case 6:
		 				day =6;
		 				mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();	
		 				break;
		 		}			
						// Returning false reports the selection as not handled to the action bar;
						// the fetch has already been started.
						return false;
					}
					 
				 });
		 }catch(Exception e) {
			 e.printStackTrace();
		 }
		
		// Each listener reads the tapped view v, not i, so the same body serves every slot.
		for(int i=0;i<48;i++) {					
			mView[i].setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					Toast.makeText(getApplicationContext(), "HAHAHA", Toast.LENGTH_SHORT).show();

					// With a null parent, the dialog view is inflated without layout parameters
					// from a container.
					View promptsView = LayoutInflater.from(getApplicationContext()).inflate(
							R.layout.dialog_edit_program, null);
					

					// The dialog is shown before its spinners get their adapters and selections
					// below. This works because Save reads the spinner fields only when pressed,
					// and by then they hold this dialog's spinners.
					new AlertDialog.Builder(Program256LandUI2.this)
					.setView(promptsView)
					.setTitle("Edit Program")
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							})
					.setPositiveButton("Save",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int whichButton) {
									int runEnd;
									int slotBefore;
									// Spinner positions are used as numbers: slot = hour position
									// × 2 + minute position, so hour position 7 with minute
									// position 1 gives slot 15.
									int beginH = spBeginH.getSelectedItemPosition();
									int beginM =spBeginM.getSelectedItemPosition();
									int endH = spEndH.getSelectedItemPosition();
									int endM = spEndM.getSelectedItemPosition();
									int tempI =spTemp.getSelectedItemPosition();
									int tempF =spTemp2.getSelectedItemPosition();
									// Only the label uses degrees; the views store tempI, the same
									// index the dialog was prefilled from.
									int degrees =tempI+5;
									int beginSlot =beginH*2+beginM;
									// End hour 24 with :30 would be slot 49; the day ends at 48.
									int endSlot =Math.min(endH*2+endM, 48);

									// An empty or reversed range (beginSlot >= endSlot) leaves the
									// schedule as it was.
									if(beginSlot<endSlot) {		
										// The new temperatures are written first so the merge
										// tests below compare neighbours with the edited values.
										for(int a=beginSlot;a<endSlot;a++) {	
											mView[a].setMyViewTempI(tempI);
											mView[a].setMyViewTempF(tempF);											
										}	
										// runEnd is the last slot of the merged run, and slotBefore
										// the slot just before the edit, which is -1 at the start
										// of the day.
										runEnd=endSlot-1;
										slotBefore=beginSlot-1;		
										//向前合并
										if(slotBefore>=0) {
											// Backward merge example: a part 10..13 with the same
											// temperatures as an edit of 14..19 moves beginSlot to
											// 10, so the final loop rewrites 10..19 as one part.
											if(mView[slotBefore].getMyViewTempI()==mView[beginSlot].getMyViewTempI()&&mView[slotBefore].getMyViewTempF()==mView[beginSlot].getMyViewTempF()) {
												beginSlot=mView[slotBefore].getMyViewPartBegin();
											}else {
												// Otherwise the earlier part is cut to end at
												// slotBefore. The walk goes back until a slot whose end
												// already lies at or before beginSlot, and the label
												// moves to slotBefore, the part's new last slot.
												int back =beginSlot;
												// Example: old part 10..17 and an edit of 14..19.
												// Slots 13, 12, 11 and 10 get part end 13, then slot
												// 9, whose end is at most 14, stops the walk.
												while(back!=0) {
													back--;
													if(mView[back].getMyViewPartEnd()<=beginSlot) {
														break;
													}
													mView[back].setMyViewPartEnd(slotBefore);
												}
												// Label format is TempI + 5, a dot, then TempF × 2,
												// so TempI 15 and TempF 2 read "20.4°".
												tvTemp[slotBefore].setText(mView[slotBefore].getMyViewTempI()+5+"."+mView[slotBefore].getMyViewTempF()*2+"°");
											}
										}				
										// An endSlot of 48 means the edit reaches the end of the day,
										// so there is nothing after it to merge.
										if(endSlot<48) {
											//向后合并
											if(mView[runEnd].getMyViewTempI()==mView[endSlot].getMyViewTempI()&&mView[runEnd].getMyViewTempF()==mView[endSlot].getMyViewTempF()) {
												runEnd=mView[endSlot].getMyViewPartEnd();
											}else {				
												// Otherwise following slots whose part began inside
												// the edited range are moved to start at runEnd+1.
												// The loop stops at 48 so the index stays in range.
												while(true) {
													// Example: an edit of 14..19 inside old part 10..25.
													// Slots 20..25 have begin 10 < 19 and get begin 20;
													// slot 26 starts its own part and ends the loop.
													if(endSlot!=48) {
														if(mView[endSlot].getMyViewPartBegin()<runEnd) {
															mView[endSlot].setMyViewPartBegin(runEnd+1);														
															endSlot++;			
														}else {
															break;
														}
													}else {
														break;
													}
												}
											}
										}
										
										// The whole merged run gets the same begin and end, its
										// labels are cleared, and its colour is set from tempI.
										for(int b=beginSlot;b<=runEnd;b++) {
											mView[b].setMyViewPartBegin(beginSlot);
											mView[b].setMyViewPartEnd(runEnd);
											tvTemp[b].setText("");
											mView[b].setBackgroundColor(partColor[tempI]);
										}	
										// Only runEnd keeps a label; merges join only equal
										// temperatures, so the edited values describe the whole
										// run.
										tvTemp[runEnd].setText(degrees+"."+tempF*2+"°");																						
									}	
									Toast.makeText(getApplicationContext(), beginH+"", Toast.LENGTH_SHORT).show();
									
									
								}
							}).show();
					
					
					spTemp =(Spinner)promptsView.findViewById(R.id.spTemp);
					ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
							promptsView.getContext(), R.array.temp, R.layout.spinner_program);	
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);			
					spTemp.setAdapter(adapter);		
					
					spTemp2 =(Spinner)promptsView.findViewById(R.id.spTemp2);
					ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
							promptsView.getContext(), R.array.temp2, R.layout.spinner_program);	
					adapter2.setDropDownViewResource(android.R.layout.simple_spinner_item);			
					spTemp2.setAdapter(adapter2);	
					
					spBeginH =(Spinner)promptsView.findViewById(R.id.spBeginH);
					ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(
							promptsView.getContext(), R.array.time, R.layout.spinner_program);	
					adapter3.setDropDownViewResource(android.R.layout.simple_spinner_item);			
					spBeginH.setAdapter(adapter3);	
					
					spBeginM =(Spinner)promptsView.findViewById(R.id.spBeginM);
					ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(
							promptsView.getContext(), R.array.time2, R.layout.spinner_program);	
					adapter4.setDropDownViewResource(android.R.layout.simple_spinner_item);			
					spBeginM.setAdapter(adapter4);	
					
					spEndH =(Spinner)promptsView.findViewById(R.id.spEndH);
					ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(
							promptsView.getContext(), R.array.time, R.layout.spinner_program);	
					adapter5.setDropDownViewResource(android.R.layout.simple_spinner_item);			
					spEndH.setAdapter(adapter5);
					
					spEndM =(Spinner)promptsView.findViewById(R.id.spEndM);
					ArrayAdapter<CharSequence> adapter6 = ArrayAdapter.createFromResource(
							promptsView.getContext(), R.array.time2, R.layout.spinner_program);	
					adapter6.setDropDownViewResource(android.R.layout.simple_spinner_item);			
					spEndM.setAdapter(adapter6);
					
					// v is the tapped slot; its part's stored range and temperature prefill the
					// dialog.
					MyView slotView = (MyView)v;
					int  shownBegin =slotView.getMyViewPartBegin();
					int  shownEnd ;
					// A stored end of 0 is shown as 48; otherwise the shown end is one past the
					// part's last slot, matching the exclusive end used by Save. For example, part
					// 14..19 shows end 20, which is hour position 10 and minute position 0.
					if(slotView.getMyViewPartEnd()==0) {
						shownEnd =48;
					}else {
						shownEnd =slotView.getMyViewPartEnd()+1;
					}
					// Begin slot 15 gives hour position 7 and minute position 1.
					int spShowBeginH =shownBegin/2;
					int spShowBeginM =shownBegin%2;
					int spShowEndH =shownEnd/2;
					int spShowEndM =shownEnd%2;
					spBeginH.setSelection(spShowBeginH);
					spBeginM.setSelection(spShowBeginM);
					spEndH.setSelection(spShowEndH);
					spEndM.setSelection(spShowEndM);
																 
					// The temperature spinners get the slot's stored indices directly as
					// positions.
					spTemp.setSelection(slotView.getMyViewTempI());	
					spTemp2.setSelection(slotView.getMyViewTempF());		
					
				}
			});			
		}
		


	
	}
	
	/**
	 * Runs on a worker thread and fetches the day's program as JSON, which must hold "error" and
	 * the keys "t0" to "t47".
	 */
	private Runnable mCreateRunnable =new Runnable() {
		
		@Override
		public void run() {
			// roomId, day and thModel are read when this line runs, so a weekday chosen later can
			// change the request of a thread that has not reached it yet.
			String url =baseURL+"getProgram256.php?roomId="+roomId+"&day="+day+"&thModel="+thModel;
			Log.v("256编程请求", url);
			MyHttp http =new MyHttp();
			String result=http.httpGet(url);
			JSONObject json;
		    try {
				json = new JSONObject(result);
		    	String error =json.getString("error");
		    	String[] timeValue =new String[48];
		    	
		    	
		    	// All 48 keys are read before the error check; any missing key throws
		    	// JSONException and nothing is applied.
		    	for(int a=0 ;a<48;a++) {
		    		timeValue[a] =json.getString("t"+a);
		    		
		    		Log.v("各时段编程信息", timeValue[a]);
		    		
		    	}
		    	// Only error "0" updates time and the views; any other value ends the run with no
		    	// message.
		    	if(error.equals("0")) {
		    		for(int a=0 ;a<48;a++) {
		    			// A non-numeric value throws here and falls to the generic catch; slots
		    			// parsed before it are already in time, but the views are not refreshed.
		    			time[a]=Integer.parseInt(timeValue[a]);			    			
		    		}
		    		// View updates must happen on the UI thread, so the rebuild is posted to
		    		// mHandler.
		    		mHandler.post(mViewRunnable);	   	    			 
		    	}
		    	
			} catch (JSONException e) {
				// toasts must be shown from the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "JASON ERROR", Toast.LENGTH_SHORT).show();
					}
				});
			}catch (Exception e) {
				// Any other failure, such as in the request or in number parsing, shows a generic
				// toast on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "UNKNOW ERROR", Toast.LENGTH_SHORT).show();
					}
				});
			}	

		}
	};
	 
	 /**
	  * Rebuilds every slot view from time on the UI thread; it runs only after a fetch that
	  * succeeded.
	  */
	 private Runnable mViewRunnable =new Runnable() {
			
			@Override
			public void run() {
				// Each slot holds a bar position 0..150 (5.0..35.0°): indices v/5 and v%5, as the
				// edit dialog reads them. A run of equal slots is one part, labelled on its last slot.
				for(int b=0;b<48;) {
					// Example: time begins 50, 50, 50, 60. The first part is 0..2 with TempI 10
					// and TempF 0, slot 2 reads "15.0°", and the walk goes on at 3.
					int e=b;
					// e < 47 keeps e + 1 inside the array, so no part ends past slot 47.
					while(e<47&&time[e+1]==time[b]) {
						e++;
					}
					for(int a=b;a<=e;a++) {
						mView[a].setMyViewTempI(time[a]/5);
						mView[a].setMyViewTempF(time[a]%5);
						mView[a].setMyViewPartBegin(b);
						mView[a].setMyViewPartEnd(e);
						tvTemp[a].setText("");
						mView[a].setBackgroundColor(partColor[mView[a].getMyViewTempI()]);
					}
					tvTemp[e].setText(mView[e].getMyViewTempI()+5+"."+mView[e].getMyViewTempF()*2+"°");
					// The next part starts right after this one, so each slot is visited exactly
					// once.
					b=e+1;
				}
			}
		};
}
