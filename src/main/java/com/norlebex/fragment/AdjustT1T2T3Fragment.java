/*
 * Dialog for editing three set points: frost (T1), economic (T2) and comfort (T3), labelled °C
 * when the unit argument is 0 and °F otherwise. newInstance packs the values into arguments, and
 * onCreateDialog reads them back to fill the fields and to hide the frost row for models "3" and
 * "7". On confirm, checkTemp checks format, range and order. Valid input is posted as a TempEvent
 * on the default EventBus. Invalid input shows a toast, and the dialog is kept open by clearing
 * Dialog's private mShowing field through reflection. The unit is kept in a field because
 * checkTemp needs it when the button is pressed.
 */
package com.norlebex.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlebex.control.Fahrenheit;
import com.norlebex.event.TempEvent;
import com.norlebex.thermostat.R;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class AdjustT1T2T3Fragment extends DialogFragment {
    private View view;
    private int unit;
    private AlertDialog dialog;

    public static AdjustT1T2T3Fragment newInstance(String T1, String T2, String T3, int unit, String model) {
        AdjustT1T2T3Fragment fragment = new AdjustT1T2T3Fragment();
        Bundle args = new Bundle();
        args.putString("T1", T1);
        args.putString("T2", T2);
        args.putString("T3", T3);
        args.putInt("Unit", unit);
        args.putString("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String T1 = getArguments().getString("T1");
        String T2 = getArguments().getString("T2");
        String T3 = getArguments().getString("T3");
        // A missing "Unit" argument defaults to 0, which means Celsius.
        unit = getArguments().getInt("Unit", 0);
        final String model = getArguments().getString("model");

        view = getActivity().getLayoutInflater().inflate(
                R.layout.dialog_thermostat_temp_set, null);

        final EditText etComfTemp = (EditText) view.findViewById(R.id.etComfTemp);
        final EditText etEconTemp = (EditText) view.findViewById(R.id.etEconTemp);
        final EditText etFrostTemp = (EditText) view.findViewById(R.id.etFrostTemp);

        TextView tvComfUnit = (TextView) view.findViewById(R.id.tvComfUnit);
        TextView tvEconUnit = (TextView) view.findViewById(R.id.tvEconUnit);
        TextView tvFrostUnit = (TextView) view.findViewById(R.id.tvFrostUnit);

        RelativeLayout rlFrost = (RelativeLayout) view.findViewById(R.id.rlFrost);
        // The model argument must be present, because equals is called on it.
        if (model.equals("3") || model.equals("7")) {
            rlFrost.setVisibility(View.GONE);
        } else {
            rlFrost.setVisibility(View.VISIBLE);
        }

        if (unit == 0) {
            tvComfUnit.setText("°C");
            tvEconUnit.setText("°C");
            tvFrostUnit.setText("°C");
        } else {
            tvComfUnit.setText("°F");
            tvEconUnit.setText("°F");
            tvFrostUnit.setText("°F");
        }

        // Comfort gets T3, economic T2 and frost T1. A missing argument appears as the text
        // "null", which then fails the format check.
        etComfTemp.setText(String.valueOf(T3));
        etEconTemp.setText(String.valueOf(T2));
        etFrostTemp.setText(String.valueOf(T1));

        dialog = new AlertDialog.Builder(getActivity(),R.style.mAlertDialog).setView(view)
                .setPositiveButton(R.string.public_confirm,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The fields are read again when posting; parsing cannot fail
                                // there because checkTemp has just accepted the same text.
                                if (checkTemp(etFrostTemp.getText().toString(), etEconTemp.getText().toString(), etComfTemp.getText().toString())) {

                                    try {
                                        // Setting Dialog's private mShowing flag to true lets the
                                        // dismiss that follows a button click go ahead and close
                                        // the dialog. getSuperclass reaches Dialog, which declares
                                        // the field, from the AlertDialog instance.
                                        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                        field.setAccessible(true);
                                        field.set(dialog, true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Posted whether or not the reflection above succeeded.
                                    EventBus.getDefault().post(new TempEvent(Float.parseFloat(etComfTemp.getText().toString()),
                                            Float.parseFloat(etEconTemp.getText().toString()), Float.parseFloat(etFrostTemp.getText().toString()), unit));
                                } else {
                                    try {
                                        // Clearing mShowing makes the automatic dismiss after the
                                        // click skip, so the dialog stays open with the user's
                                        // input for correction.
                                        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                        field.setAccessible(true);
                                        field.set(dialog, false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }).setNegativeButton(R.string.public_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();

        return dialog;

    }

    /**
     * Returns true only if all three texts pass checkTempFormat and frost <= economic <= comfort,
     * compared in the unit shown. Equal values pass: 5, 5, 20 is accepted, while 18, 16, 21 fails
     * the first order check with the frost toast. Each failure shows exactly one toast.
     */
    private boolean checkTemp(String frostTemp, String economicTemp, String comfortTemp) {
        if (checkTempFormat(frostTemp, unit) && checkTempFormat(economicTemp, unit)
                && checkTempFormat(comfortTemp, unit)) {
            float t1 = Float.parseFloat(frostTemp);
            float t2 = Float.parseFloat(economicTemp);
            float t3 = Float.parseFloat(comfortTemp);

            if (t1 > t2) {
                Toast.makeText(getActivity(), R.string.room_FPT_lower_than_ET, Toast.LENGTH_SHORT)
                        .show();
                return false;
            }
            if (t2 > t3) {
                Toast.makeText(getActivity(), R.string.room_ET_lower_than_CT, Toast.LENGTH_SHORT)
                        .show();
                return false;
            }

            return true;
        }

        // Reached when any field has a bad format or lies outside the 0 to 35 range.
        Toast.makeText(getActivity(),

                R.string.room_format_error, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Accepts one or two digits, optionally followed by a single decimal digit: "7", "21" and
     * "21.5" match, while "100", "21.55", "-5" and ".5" do not. For Celsius the value must then
     * lie in 0 to 35 inclusive; for any other unit the text goes through Fahrenheit and its getCen
     * result must lie in that same range.
     */
    private boolean checkTempFormat(String str, int u) {
        Pattern pattern = Pattern.compile("\\b[0-9]{1,2}\\.[0-9]\\b");
        Pattern pattern2 = Pattern.compile("\\b[0-9]{1,2}\\b");

        if (pattern.matcher(str).matches() || pattern2.matcher(str).matches()) {
            if (u == 0) {
                if (Float.parseFloat(str) <= 35 && Float.parseFloat(str) >= 0) {
                    return true;
                }
            } else {
                Fahrenheit fen = new Fahrenheit(str);
                if (fen.getCen() <= 35 && fen.getCen() >= 0) {
                    return true;
                }
            }

        }

        return false;
    }
}
