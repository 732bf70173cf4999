/*
 * Supplies a list of WiFi scan results to a list view. Each row shows the network's SSID, its
 * capabilities string and a signal icon chosen from its level. The list is kept as passed in, not
 * copied, so later changes to it appear once the view redraws.
 */
package com.norlebex.thermostat;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MyWifiAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<ScanResult> list;

    public MyWifiAdapter(Context context, List<ScanResult> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position rather than the ScanResult, so callers must index the list
        // themselves to get the network.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view passed in is not reused.
        view = inflater.inflate(R.layout.wifi_item,null);
        ScanResult scanResult = list.get(i);
        TextView tvSSID = (TextView)view.findViewById(R.id.tvSSID);
        TextView tvCERT = (TextView)view.findViewById(R.id.tvCERT);
        ImageView ivSIGN = (ImageView)view.findViewById(R.id.ivSIGN);
        tvSSID.setText(scanResult.SSID);
        tvCERT.setText(scanResult.capabilities);
        // level is in dBm: the further below zero, the weaker the signal
        if(Math.abs(scanResult.level) > 70){
            ivSIGN.setImageResource(R.drawable.wifilow);
        }else if(Math.abs(scanResult.level) > 40){
            ivSIGN.setImageResource(R.drawable.wifimid);
        }else{
            ivSIGN.setImageResource(R.drawable.wififull);
        }

        return view;
    }


}
