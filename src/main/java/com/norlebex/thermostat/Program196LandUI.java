/*
 * Shows one weekday's heating program as three rows of 48 tappable slot views and edits it through
 * Program196Presenter. Picking a day in the spinner drops the current Program196Bean and requests
 * that day. onGetprogram196Success stores the bean, shows its three temperatures and paints the
 * rows from the program's first list, where each slot holds 2, 1 or 0. Each tap changes one slot
 * in the bean and sends the whole day with UpdateHeatProgram, and onUpdateProgramSuccess then
 * reloads the day so the grid is repainted from the reply.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;

import com.norlebex.adpter.CommonAdapter;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.Program196Bean;
import com.norlebex.control.Centigrade;
import com.norlebex.dialog.ApplyToDialog;
import com.norlebex.dialog.ApplyToDialog.ApplyListener;
import com.norlebex.dialog.SetCEFTempDialog;
import com.norlebex.dialog.SetCEFTempDialog.TempChangeListenner;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.Program196Presenter;
import com.norlebex.mvp.view.Program196View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import velnorio.com.common.base.BaseView;

public class Program196LandUI extends CommonActivity<CommonLogic, Program196Presenter> 
    implements Program196View, OnItemSelectedListener, ApplyListener, TempChangeListenner {
	@Bind(R.id.progressBar1) ProgressBar pb;
	
	@BindString(R.string.public_sunday) String sun;
	@BindString(R.string.public_monday) String mon;
	@BindString(R.string.public_tuesday) String tues;
	@BindString(R.string.public_wednesday) String wed;
	@BindString(R.string.public_thursday) String thur;
	@BindString(R.string.public_friday) String fri;
	@BindString(R.string.public_saturday) String sat;
	 
	@Bind(R.id.spinner) Spinner spinner;
	private CommonAdapter<CharSequence> commonAdapter;
	
	@Bind({R.id.vTimeC0 , 
		R.id.vTimeC1 , R.id.vTimeC2 , R.id.vTimeC3 , R.id.vTimeC4 , R.id.vTimeC5 , R.id.vTimeC6 , R.id.vTimeC7 , R.id.vTimeC8 , R.id.vTimeC9 , 
		R.id.vTimeC10 , R.id.vTimeC11, R.id.vTimeC12, R.id.vTimeC13, R.id.vTimeC14 , 
		R.id.vTimeC15 , R.id.vTimeC16, R.id.vTimeC17, R.id.vTimeC18, R.id.vTimeC19 , 
		R.id.vTimeC20 , R.id.vTimeC21, R.id.vTimeC22, R.id.vTimeC23, R.id.vTimeC24 , 
		R.id.vTimeC25 , R.id.vTimeC26, R.id.vTimeC27, R.id.vTimeC28, R.id.vTimeC29 , 
		R.id.vTimeC30 , R.id.vTimeC31, R.id.vTimeC32, R.id.vTimeC33, R.id.vTimeC34 , 
		R.id.vTimeC35 , R.id.vTimeC36, R.id.vTimeC37, R.id.vTimeC38, R.id.vTimeC39 , 
		R.id.vTimeC40 , R.id.vTimeC41, R.id.vTimeC42, R.id.vTimeC43, R.id.vTimeC44 , R.id.vTimeC45 , R.id.vTimeC46, R.id.vTimeC47}) MyViewOldPro[] vTimeC;
	@Bind({R.id.vTimeE0 , 
		R.id.vTimeE1 , R.id.vTimeE2 , R.id.vTimeE3 , R.id.vTimeE4 , R.id.vTimeE5 , R.id.vTimeE6 , R.id.vTimeE7 , R.id.vTimeE8 , R.id.vTimeE9 , 
		R.id.vTimeE10 , R.id.vTimeE11, R.id.vTimeE12, R.id.vTimeE13, R.id.vTimeE14 , 
		R.id.vTimeE15 , R.id.vTimeE16, R.id.vTimeE17, R.id.vTimeE18, R.id.vTimeE19 , 
		R.id.vTimeE20 , R.id.vTimeE21, R.id.vTimeE22, R.id.vTimeE23, R.id.vTimeE24 , 
		R.id.vTimeE25 , R.id.vTimeE26, R.id.vTimeE27, R.id.vTimeE28, R.id.vTimeE29 , 
		R.id.vTimeE30 , R.id.vTimeE31, R.id.vTimeE32, R.id.vTimeE33, R.id.vTimeE34 , 
		R.id.vTimeE35 , R.id.vTimeE36, R.id.vTimeE37, R.id.vTimeE38, R.id.vTimeE39 , 
		R.id.vTimeE40 , R.id.vTimeE41, R.id.vTimeE42, R.id.vTimeE43, R.id.vTimeE44 , R.id.vTimeE45 , R.id.vTimeE46, R.id.vTimeE47}) MyViewOldPro[] vTimeE;
	@Bind({R.id.vTimeF0 , 
		R.id.vTimeF1 , R.id.vTimeF2 , R.id.vTimeF3 , R.id.vTimeF4 , R.id.vTimeF5 , R.id.vTimeF6 , R.id.vTimeF7 , R.id.vTimeF8 , R.id.vTimeF9 , 
		R.id.vTimeF10 , R.id.vTimeF11, R.id.vTimeF12, R.id.vTimeF13, R.id.vTimeF14 , 
		R.id.vTimeF15 , R.id.vTimeF16, R.id.vTimeF17, R.id.vTimeF18, R.id.vTimeF19 , 
		R.id.vTimeF20 , R.id.vTimeF21, R.id.vTimeF22, R.id.vTimeF23, R.id.vTimeF24 , 
		R.id.vTimeF25 , R.id.vTimeF26, R.id.vTimeF27, R.id.vTimeF28, R.id.vTimeF29 , 
		R.id.vTimeF30 , R.id.vTimeF31, R.id.vTimeF32, R.id.vTimeF33, R.id.vTimeF34 , 
		R.id.vTimeF35 , R.id.vTimeF36, R.id.vTimeF37, R.id.vTimeF38, R.id.vTimeF39 , 
		R.id.vTimeF40 , R.id.vTimeF41, R.id.vTimeF42, R.id.vTimeF43, R.id.vTimeF44 , R.id.vTimeF45 , R.id.vTimeF46,R.id.vTimeF47}) MyViewOldPro[] vTimeF;
	
	@Bind(R.id.tvComfTemp) TextView tvComfTemp;
	@Bind(R.id.tvEconTemp) TextView tvSaveTemp;
	@Bind(R.id.tvFrostTemp) TextView tvFrostTemp;
	@Bind(R.id.ivSet) ImageView ivSet;
	
	private AlertDialog ad;
	private AlertDialog adwarming;
	
	private Program196Bean bean;
	/**
	 * day uses Calendar's Sunday-first numbering minus one, 0 for Sunday to 6 for Saturday, and
	 * every request sends it. The spinner's positions run Monday first, so onInitView and
	 * onItemSelected convert between the two.
	 */
	private int day;
	/**
	 * Read from the launching intent; true shows ℃ values and false ℉, and the same flag is passed
	 * to SetCEFTempDialog.
	 */
	private boolean centigrade=true;
	private Centigrade cenComf;
	private Centigrade cenEcon;
	private Centigrade cenFrost;
	/**
	 * Holds comfort, economy and frost in that order; this list goes to SetCEFTempDialog, and
	 * onTempChange reads its reply by those positions.
	 */
	private List<Centigrade> centigradeList;
	
	@Override protected int getLayoutId() { return R.layout.activity_program_196_land; }

	@Override protected BaseView getView() { return this; }

	@Override protected void onInitView(Bundle savedInstanceState) {
		centigrade=getIntent().getBooleanExtra("centigrade",true);
		pb.setVisibility(View.INVISIBLE);
		centigradeList=new ArrayList<Centigrade>();
		// If the temperature dialog opens before the first load, it receives these values;
		// onGetprogram196Success replaces them from the bean.
		cenComf=new Centigrade("20.0");
		cenEcon=new Centigrade("10.0");
		cenFrost=new Centigrade("5.0");
		centigradeList.add(cenComf);
		centigradeList.add(cenEcon);
		centigradeList.add(cenFrost);
		
		// Each slot view gets its array index so a click handler can map a tapped view back to
		// slot i. The F row is painted blue once here and is never repainted from the program.
		for (int i = 0; i < 48; i++) {
			vTimeC[i].setViewIndex(i);
			vTimeE[i].setViewIndex(i);
			vTimeF[i].setViewIndex(i);
			vTimeF[i].setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
		}
		
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
		ad = new AlertDialog.Builder(this).setView(view).create();
		
		View warmingView = getLayoutInflater().inflate(R.layout.dialog_warming, null);
		adwarming = new AlertDialog.Builder(this).setView(warmingView).create();
		
		setTitle(getString(R.string.program_196_program));
		
		List<CharSequence> list=new ArrayList<CharSequence>();
		list.add(mon);
		list.add(tues);
		list.add(wed);
		list.add(thur);
		list.add(fri);
		list.add(sat);
		list.add(sun);
		
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day runs from 0 to 6; on a
		// Wednesday it is 4 - 1 = 3.
		day=Calendar.getInstance().get(Calendar.DAY_OF_WEEK)-1;
		
		// The closed spinner shows each name in spiner_layout; the open list inflates
		// dropdown_layout and sets the text only when that layout's root is a TextView.
		commonAdapter = new CommonAdapter<CharSequence>(this, list, R.layout.spiner_layout) {
			@Override protected void InitView(View view,CharSequence item) {
				TextView tvContent = (TextView) view.findViewById(R.id.content);
				tvContent.setText(item);
			}
			@Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
				CharSequence item = getItem(position);
				View inflate = getLayoutInflater().inflate(R.layout.dropdown_layout, null);
				if (inflate instanceof TextView) {
					TextView tv=(TextView) inflate;
					tv.setText(item);
				}
				return inflate;
			}
		};		
		spinner.setAdapter(commonAdapter);
		// Converts day to a Monday-first position: Sunday 0 becomes 6, and Wednesday 3 becomes 2.
		// This method requests no program itself; getProgram196 is called from onItemSelected and
		// onUpdateProgramSuccess.
		spinner.setSelection(day==0?6:day-1);
		spinner.setOnItemSelectedListener(this);
	}

	/**
	 * Every slot handler uses the encoding that onGetprogram196Success paints: 2 lights both C and
	 * E, 1 lights only E, and 0 lights neither.
	 */
	@Override protected void onEvent() {
		for (int i = 0; i < 48; i++) {
			vTimeC[i].setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					// Taps do nothing until the selected day's program has loaded.
					if (bean == null)return;
					MyViewOldPro view = (MyViewOldPro)v;
					// A C tap on a slot holding 2 lowers it to 1, turning C white and leaving E
					// blue; on 1 or 0 it sets 2 and turns both C and E blue.
					if(bean.getProgram().get(0).get(view.getViewIndex())==2){
						view.setBackgroundColor(getResources().getColor(R.color.besmart_white));
						bean.getProgram().get(0).set(view.getViewIndex(), 1);
					}else{
						view.setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
						vTimeE[view.getViewIndex()].setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
						bean.getProgram().get(0).set(view.getViewIndex(), 2);
					}
					
					// The whole day is sent after every tap, and the progress bar stays visible
					// until the reload started by onUpdateProgramSuccess returns or an error is
					// shown.
					mPresenter.UpdateHeatProgram(
							ParamsMapUtils.getUpdateProgramParams(bean, day));
					pb.setVisibility(View.VISIBLE);
				}
			});
			
			vTimeE[i].setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					if (bean == null)return;
					MyViewOldPro view = (MyViewOldPro)v;
					// An E tap on a slot holding 1 clears it to 0 with both rows white; on 2 or 0
					// it sets 1, so tapping E on a 2 slot lowers that slot.
					if (bean.getProgram().get(0).get(view.getViewIndex())!=2
							&& bean.getProgram().get(0).get(view.getViewIndex())!=0) {
						vTimeC[view.getViewIndex()].setBackgroundColor(getResources().getColor(R. color.besmart_white));
						view.setBackgroundColor(getResources().getColor(R. color.besmart_white));
						bean.getProgram().get(0).set(view.getViewIndex(), 0);
					}else{
						vTimeC[view.getViewIndex()].setBackgroundColor(getResources().getColor(R. color.besmart_white));
						view.setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
						bean.getProgram().get(0).set(view.getViewIndex(), 1);
					}
					
					mPresenter.UpdateHeatProgram(
							ParamsMapUtils.getUpdateProgramParams(bean, day));
					pb.setVisibility(View.VISIBLE);
				}
			});
			
			vTimeF[i].setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					if (bean == null)return;
						MyViewOldPro view = (MyViewOldPro)v;
						// An F tap on a slot holding 0 sets it to 1; on 1 or 2 it sets 0 and
						// whitens C and E. After a successful update, the reload repaints both
						// rows from the bean.
						if (bean.getProgram().get(0).get(view.getViewIndex())!=2 
								&& bean.getProgram().get(0).get(view.getViewIndex())!=1) {
							vTimeC[view.getViewIndex()].setBackgroundColor(Color.WHITE);
							vTimeE[view.getViewIndex()].setBackgroundColor(Color.parseColor("#7e003399"));
							bean.getProgram().get(0).set(view.getViewIndex(), 1);
						}else{
							vTimeC[view.getViewIndex()].setBackgroundColor(Color.WHITE);
							vTimeE[view.getViewIndex()].setBackgroundColor(Color.WHITE);
							bean.getProgram().get(0).set(view.getViewIndex(), 0);
						}
						mPresenter.UpdateHeatProgram(
								ParamsMapUtils.getUpdateProgramParams(bean, day));
						pb.setVisibility(View.VISIBLE);
				}
			});
		}
		
		ivSet.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				new SetCEFTempDialog(Program196LandUI.this, centigrade, centigradeList)
					.setListenner(Program196LandUI.this).show();
			}
		});
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.program_land_actionbar, menu);
		return true;
	}
	
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			// Opens the day picker; its answer arrives in onDaysSelect, which sends the current
			// day and the chosen days through ApplyTo.
			case R.id.muNextStep:
				ApplyToDialog applyToDialog=new ApplyToDialog(Program196LandUI.this);
				applyToDialog.setApplyListener(Program196LandUI.this).show();
				return true;
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	@Override public void onNothingSelected(AdapterView<?> parent) {}
	
	@Override public void onGetprogram196Success(Program196Bean bean) {
		// Once the activity is finishing, this callback does no view work.
		if (isFinishing())return;
		pb.setVisibility(View.GONE);
		this.bean=bean;
		// The three Centigrade objects are updated in place, so centigradeList, which
		// SetCEFTempDialog receives, holds the new values too.
		cenComf.setCenF(bean.getCt() ,true);
		cenEcon.setCenF(bean.getSt() ,true);
		cenFrost.setCenF(bean.getFt() ,true);
		if (centigrade) {
			tvComfTemp.setText(cenComf.getCenFloat()+"℃");
			tvSaveTemp.setText(cenEcon.getCenFloat()+"℃");
			tvFrostTemp.setText(cenFrost.getCenFloat()+"℃");
		}else{
			tvComfTemp.setText(cenComf.getFahString(false)+"℉");
			tvSaveTemp.setText(cenEcon.getFahString(false)+"℉");
			tvFrostTemp.setText(cenFrost.getFahString(false)+"℉");
		}
		// Only the first 48 entries of the program's first list are read; any value other than 2
		// or 1 leaves both rows white.
		for (int i = 0; i < 48; i++) {
			if(bean.getProgram().get(0).get(i)==2){
				vTimeC[i].setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
				vTimeE[i].setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
			}else if(bean.getProgram().get(0).get(i)==1){
				vTimeC[i].setBackgroundColor(getResources().getColor(R.color.besmart_white));
				vTimeE[i].setBackgroundColor(getResources().getColor(R.color.ricloud_blue));
			}else{
				vTimeC[i].setBackgroundColor(getResources().getColor(R.color.besmart_white));
				vTimeE[i].setBackgroundColor(getResources().getColor(R.color.besmart_white));
			}
		}
	}
	
	@Override public void onUpdateProgramSuccess() {
		// Reloads the same day, so the bean and the grid match what the presenter returns rather
		// than the local edits.
		mPresenter.getProgram196(day);
	}


	@Override public void showErrorWithStatus(String string) {
		if (isFinishing())return;
		pb.setVisibility(View.GONE);
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}

	@Override public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		pb.setVisibility(View.VISIBLE);
		// Maps the Monday-first position back to day: positions 0 to 5 become 1 to 6, and position
		// 6, Sunday, becomes 0.
		switch (position) {
			case 0:day=1;break;
			case 1:day=2;break;
			case 2:day=3;break;
			case 3:day=4;break;
			case 4:day=5;break;
			case 5:day=6;break;
			case 6:day=0;break;
		}
		// The shown day's program is dropped, so no tap edits it for the new day.
		bean=null;
		mPresenter.getProgram196(day);
	}
	@Override protected int getActionBarTitle() { return R.string.program_196_program; }
	
	@Override public void onDaysSelect(boolean[] select) {
		// select must hold at least seven entries; if none is set, the user is asked to pick a day
		// and nothing is sent.
		if (!select[0]&&!select[1]&&!select[2]&&!select[3]&&!select[4]&&!select[5]&&!select[6]) {
			Toast.makeText(this, R.string.program_196_please_select_day, Toast.LENGTH_SHORT).show();
		}else{
			pb.setVisibility(View.VISIBLE);
			mPresenter.ApplyTo(ParamsMapUtils.ApplyToParams(day, select));
		}
	}
	@Override public void onTempChange(List<Centigrade> list) {
		pb.setVisibility(View.VISIBLE);
		// The reply is read by position as comfort, economy and frost, so the list needs at least
		// three entries; only onGetprogram196Success redraws the temperature labels.
		mPresenter.setCEFTemp(ParamsMapUtils.setCEFTempParams(list.get(0),list.get(1),list.get(2)));
	}
}
