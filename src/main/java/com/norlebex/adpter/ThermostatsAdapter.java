/*
 * Shows one list row per thermostat from a WiFiBoxRespone, plus one extra footer row holding a
 * bottom image. Rows below thermostats.size() are inflated thermostat views; an offline thermostat
 * gets a disconnected layout. An online one gets a mode icon, its temperatures with a unit and a
 * heating status. That status comes from getHeatingStatus, which reads the thermostat and boiler
 * model from the stored response. ondataChange replaces the list contents and triggers a redraw.
 */
package com.norlebex.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlebex.beans.BesmartThermostat;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.ThermostatType;
import com.norlebex.beans.WiFiBoxRespone;
import com.norlebex.thermostat.R;

import java.util.List;

public class ThermostatsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<BesmartThermostat> thermostats;
	/**
	 * Kept so getHeatingStatus can read the boiler model and the thermostat at a row's position.
	 */
	private WiFiBoxRespone respone;


	public ThermostatsAdapter(Context context, WiFiBoxRespone respone) {
		super();
		this.thermostats=respone.getThermostat();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.respone=respone;
	}

	@Override
	public int getCount() {
		// The extra position is the footer image row, so an empty thermostat list still yields one
		// row.
		return thermostats.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		if (position < thermostats.size()) {
			return thermostats.get(position);
		}
		// The footer position has no data item.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is a thermostat row and type 1 the footer; with getViewTypeCount returning 2, a
		// recycled convertView passed for a thermostat position was built by the inflate branch.
		if (position < thermostats.size()) {
			return 0;
		}
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < thermostats.size()) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_thermostat,
						null);
			}
			ImageView ivWorkMode = (ImageView) convertView
					.findViewById(R.id.ivWorkMode);
			TextView tvRoomName = (TextView) convertView
					.findViewById(R.id.tvRoomName);
			TextView tvTempTarget = (TextView) convertView
					.findViewById(R.id.tvTempTarget);
			TextView tvUnit = (TextView) convertView.findViewById(R.id.tvUnit);
			TextView tvTemperatureCurrent = (TextView) convertView
					.findViewById(R.id.tvTempCurrent);
			TextView tvCurrentUnit = (TextView) convertView
					.findViewById(R.id.tvUnitCurrent);

			TextView tvHeatingStatus = (TextView) convertView.findViewById(R.id.tvHeatingStatus);
			
			// Online value 0 means disconnected: every text field is blanked except the name, and
			// the target field shows the disconnected string instead of a temperature.
			if (thermostats.get(position).getOnline() == 0) {
				ivWorkMode.setImageResource(R.drawable.low_batteries);
				tvTemperatureCurrent.setText("");
				tvUnit.setText("");
				tvCurrentUnit.setText("");
				tvHeatingStatus.setText("");
				tvTempTarget
						.setText(R.string.room_list_thermostat_disconneted);
				tvRoomName.setText(thermostats.get(position).getName());
			} else {

				// Types 196, 177_NEW and 197_NA use the current mode constants, while type 177
				// uses the OLD177 set. A mode or type matching no case leaves the image unchanged,
				// which on a recycled row is the icon set for an earlier position.
				if (thermostats.get(position).getTherType() == ThermostatType.THERMOSTAT_TYPE_196
						|| thermostats.get(position).getTherType() == ThermostatType.THERMOSTAT_TYPE_177_NEW
						|| thermostats.get(position).getTherType() == ThermostatType.THERMOSTAT_TYPE_197_NA) {
					switch (thermostats.get(position).getMode()) {

					case Room196Bean.MANUAL:
						ivWorkMode.setImageResource(R.drawable.hand2);
						break;
					case Room196Bean.HOLIDAY:
						ivWorkMode.setImageResource(R.drawable.out2);
						break;
					case Room196Bean.PARTY:
						ivWorkMode.setImageResource(R.drawable.jh2);
						break;
					case Room196Bean.OFF:
						ivWorkMode.setImageResource(R.drawable.sw2);
						break;
					case Room196Bean.DHW:
						ivWorkMode.setImageResource(R.drawable.dhw_copia);
						break;
					case Room196Bean.PROGRAM:
						ivWorkMode.setImageResource(R.drawable.zd2);
						break;
					}
				} else if (thermostats.get(position).getTherType() == ThermostatType.THERMOSTAT_TYPE_177) {
					switch (thermostats.get(position).getMode()) {
					case Room196Bean.PARTY_OLD177:
						ivWorkMode.setImageResource(R.drawable.jh2);
						break;
					case Room196Bean.DHW_OLD177:
						ivWorkMode.setImageResource(R.drawable.dhw_copia);
						break;
					case Room196Bean.OFF_OLD177:
						ivWorkMode.setImageResource(R.drawable.sw2);
						break;
					case Room196Bean.PROGRAM_OLD177:
						ivWorkMode.setImageResource(R.drawable.zd2);
						break;
					}

				}
				
				// Unit 0 shows Celsius; any other value shows Fahrenheit.
				tvUnit.setText(thermostats.get(position).getUnit() == 0?"°C":"°F");
				tvCurrentUnit.setText(thermostats.get(position).getUnit() == 0?"°C":"°F");
				tvTemperatureCurrent.setText(thermostats.get(position).getCurrent_temp());
				tvTempTarget.setText(thermostats.get(position).getTarget_temp());
				tvRoomName.setText(thermostats.get(position).getName());

               
               tvHeatingStatus.setText(getHeatingStatus(respone, position));
			

			}
			return convertView;
		}
		// The footer builds a new ImageView on every call and ignores convertView;
		// adjustViewBounds keeps the image's aspect ratio at full width.
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		imageView.setAdjustViewBounds(true);
		imageView.setImageResource(R.drawable.list_bottom);
		return imageView;
	}

	/**
	 * Returns the status text for a row by indexing the response's thermostat list at the same
	 * position. An empty string is never returned, since every branch assigns a string resource. A
	 * null boiler model throws NullPointerException at equals.
	 */
	private String getHeatingStatus(WiFiBoxRespone respone,int position){
		String status="";
		BesmartThermostat thermostat =respone.getThermostat().get(position);
		    if(respone.getBoiler().getModel().equals("2")){
		    	  // By operator precedence this reads (type 196 and season 1) or type 177 or type
		    	  // 177_NEW. For example, on model "2" a type-196 thermostat in season 0 fails the
		    	  // test and falls to the cooling branch.
		    	  if(thermostat.getTherType()==ThermostatType.THERMOSTAT_TYPE_196&&thermostat.getSeason()==1||
		    			  thermostat.getTherType()==ThermostatType.THERMOSTAT_TYPE_177||thermostat.getTherType()==ThermostatType.THERMOSTAT_TYPE_177_NEW){
		    		   
		    		  // Heating disabled wins over the active flags; otherwise either heating or
		    		  // hot-water activity counts as heating.
		    		  if(thermostat.getHeating_enable()==0){
		    			  status=context.getString(R.string.room_list_heating_disable);
		    		  }else
		    		     if(thermostat.getHeating_status()==1||thermostat.getDhw_active()==1){
		    		     status=context.getString(R.string.room_list_heating);
		    		     }else{
		    		    	 status=context.getString(R.string.room_list_stop);
		    		     }    
		    		  }else{
		    			  // In this branch cooling depends on season alone and ignores
		    			  // heating_status.
		    			  if(thermostat.getSeason()==0){
		    				  status=context.getString(R.string.room_list_cooling);
		    			  }else{
		    				  status=context.getString(R.string.room_list_stop);
		    			  }
		    		  }
		  }else{
			  // For other boiler models, heating_status 1 means heating in season 1 and cooling in
			  // any other season.
			  if(thermostat.getSeason()==1){
				  if(thermostat.getHeating_status()==1){
					  status=context.getString(R.string.room_list_heating);
					  }else{
						  status=context.getString(R.string.room_list_stop);
					  }
			  }else{
				  if(thermostat.getHeating_status()==1){
					  status=context.getString(R.string.room_list_cooling);
					  }else{
						  status=context.getString(R.string.room_list_stop);
					  }
			  }
		  }
		 return status;
	}

	public void ondataChange(List<BesmartThermostat> thermostats) {
		// The argument must not be this adapter's own list, because that list is cleared before
		// copying and would end up empty.
		this.thermostats.clear();
		this.thermostats.addAll(thermostats);
		notifyDataSetChanged();
	}

}
