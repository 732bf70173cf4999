/*
 * Keeps three seek bars and three value labels in parallel arrays, indexed 0 comfort, 1 economy
 * and 2 frost, plus a snapshot of each bar's starting progress. The constructor fills the bars
 * from the Centigrade list. Dragging a bar only refreshes its label; the list changes only in
 * onClick on confirm, and only for rows whose bar moved.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norlebex.control.Centigrade;
import com.norlebex.thermostat.R;

import java.util.List;

/**
 * Edits two or three temperatures (5.0 to 35.0 °C in 0.2 °C steps) with seek bars, shown in °C or
 * °F. Confirm writes the values into the given Centigrade objects and hands the same list to the
 * listener (the callers keep their own order rules); cancel changes nothing.
 */
public class SetCEFTempDialog implements DialogInterface.OnClickListener {
    private AlertDialog dialog;
    private boolean centigrade;
    private List<Centigrade> temps;
    private TempChangeListenner listenner;
    private SeekBar[] bars;
    private TextView[] values;
    /**
     * Starting progress of each bar, compared on confirm to tell moved rows from untouched ones.
     */
    private int[] shown = new int[3];

    public SetCEFTempDialog(Context context, boolean centigrade, List<Centigrade> temps) {
        this.centigrade = centigrade;
        this.temps = temps;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_program_temp_set, null);
        bars = new SeekBar[]{(SeekBar) view.findViewById(R.id.sbComf),
                (SeekBar) view.findViewById(R.id.sbEcon), (SeekBar) view.findViewById(R.id.sbFrost)};
        values = new TextView[]{(TextView) view.findViewById(R.id.tvComf),
                (TextView) view.findViewById(R.id.tvEcon), (TextView) view.findViewById(R.id.tvFrost)};
        TextView[] units = {(TextView) view.findViewById(R.id.tvComfUnit),
                (TextView) view.findViewById(R.id.tvEconUnit), (TextView) view.findViewById(R.id.tvFrostUnit)};
        // With only two temperatures the frost row is hidden, though its bar is still set up and
        // set to 0.
        if (temps.size() < 3) {
            view.findViewById(R.id.rlFrost).setVisibility(View.GONE);
        }
        for (int i = 0; i < 3; i++) {
            units[i].setText(centigrade ? "℃" : "℉");
            // setMax runs before setProgress below, so progress up to 150 is not clamped to the
            // SeekBar's default maximum of 100.
            bars[i].setMax(150);
            final int row = i;
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    showValue(row);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        for (int i = 0; i < 3; i++) {
            // Rows beyond the list start at 0 (5.0 °C). setProgress fires onProgressChanged only
            // when the value changes, so showValue is called directly as well.
            shown[i] = i < temps.size() ? toProgress(temps.get(i).getCenFloat()) : 0;
            bars[i].setProgress(shown[i]);
            showValue(i);
        }
        dialog = new AlertDialog.Builder(context).setView(view)
                .setPositiveButton(R.string.public_confirm, this)
                .setNegativeButton(R.string.public_cancel, this).create();
    }

    /**
     * Progress 0..150 is 5.0..35.0 °C in steps of 0.2.
     */
    private static int toProgress(float celsius) {
        // Example: 20.0 °C gives (200 - 50) / 2 = 75; values below 5 or above 35 clamp to 0 or
        // 150.
        int p = Math.round((celsius * 10 - 50) / 2);
        return Math.max(0, Math.min(150, p));
    }

    private String celsiusText(int row) {
        int tenths = bars[row].getProgress() * 2 + 50;
        // Builds the text from integer tenths to avoid float rounding; for example, progress 75
        // gives 200 tenths and "20.0".
        return tenths / 10 + "." + tenths % 10;
    }

    private void showValue(int row) {
        Centigrade c = new Centigrade(celsiusText(row));
        // Fahrenheit is derived from the stepped Celsius value; for example, 20.0 shows as 68.0.
        values[row].setText(centigrade ? c.getCenString(false) : c.getFahString(false));
    }

    public SetCEFTempDialog setListenner(TempChangeListenner listenner) {
        this.listenner = listenner;
        return this;
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // A row left as shown keeps its exact value (a bar step is 0.2 °C).
            for (int i = 0; i < temps.size() && i < 3; i++) {
                // Only the first three entries can change, since there are only three bars.
                if (bars[i].getProgress() != shown[i]) {
                    // Writes the stepped Celsius text in place into the caller's Centigrade
                    // object, which also marks it as significant.
                    temps.get(i).setCenF(celsiusText(i), true);
                }
            }
            if (listenner != null) {
                // Passes on the same, now updated, list instance; cancel skips both the writes and
                // this call.
                listenner.onTempChange(temps);
            }
        }
        dialogInterface.dismiss();
    }

    public interface TempChangeListenner {
        void onTempChange(List<Centigrade> temps);
    }
}
