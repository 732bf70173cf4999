/*
 * Builds a dialog for choosing where the outside temperature comes from (web, boiler or off) and,
 * for the web choice, the location fields, all backed by an OutTempDepBean. getInstance constructs
 * the object and then wires the view, so the dialog exists before show is called. Radio changes
 * are written into the bean at once. The postcode, city and country are copied in only on confirm,
 * after which the bean is handed to the OnValueChangeListener.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norlebex.beans.OutTempDepBean;
import com.norlebex.thermostat.R;

public class OutTempSourceDialog {

    private EditText etPostcode = null;
    private EditText etCity = null;
    private EditText etCountry = null;
    private RadioGroup rgOutSideTemp = null;
    private RadioButton rbWeb = null;
    private RadioButton rbBoiler = null;
    private RadioButton rbOff = null;
    private LinearLayout llWebWeatherInfo = null;

    private OutTempDepBean bean;

    private Context mContext;

    private AlertDialog dialog;

    private OnValueChangeListener outListener;

    /**
     * When true, the boiler source cannot be picked.
     */
    private boolean hideBoiler;

    /**
     * Private, so callers go through getInstance, which runs inits; show or isShowing on an
     * instance without inits would hit a null dialog.
     */
    private OutTempSourceDialog(Context context, OutTempDepBean bean, boolean hideBoiler) {
        this.mContext = context;
        this.hideBoiler = hideBoiler;
        this.bean = bean;
    }

    public static OutTempSourceDialog getInstance(Context context, OutTempDepBean bean, boolean hideBoiler) {
        OutTempSourceDialog dialog = new OutTempSourceDialog(context, bean, hideBoiler);
        dialog.inits();
        return dialog;
    }

    private void inits() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ex_temp_management, null);
        dialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .setNegativeButton(R.string.public_cancel, listener)
                .setPositiveButton(R.string.public_confirm, listener)
                .create();
        llWebWeatherInfo = (LinearLayout) view.findViewById(R.id.llWebWeatherInfo);

        etPostcode = (EditText) view.findViewById(R.id.etPostcode);
        etCity =
                (EditText) view.findViewById(R.id.etCity);
        etCountry =
                (EditText) view.findViewById(R.id.etCountry);
        rgOutSideTemp =
                (RadioGroup) view.findViewById(R.id.rgOutSideTemp);
        rbWeb =
                (RadioButton) view.findViewById(R.id.rbWeb);
        rbBoiler =
                (RadioButton) view.findViewById(R.id.rbBoiler);
        rbOff =
                (RadioButton) view.findViewById(R.id.rbOff);
        // Source codes are 2 for web, 1 for boiler and anything else for off; only web shows the
        // location fields.
        if (bean.getSources() == 2) {
            rbWeb.setChecked(true);
            llWebWeatherInfo.setVisibility(View.VISIBLE);
        } else if (bean.getSources() == 1) {
            rbBoiler.setChecked(true);
            llWebWeatherInfo.setVisibility(View.GONE);
        } else {
            rbOff.setChecked(true);
            llWebWeatherInfo.setVisibility(View.GONE);
        }
        // Stored text is shown only if it is neither empty nor the literal "null"; the bean's
        // strings must not be null themselves.
        if (!bean.getPostcode().equals("") && !bean.getPostcode().equals("null")) {
            etPostcode.setText(bean.getPostcode());
        }
        if (!bean.getCity().equals("") && !bean.getCity().equals("null")) {
            etCity.setText(bean.getCity());
        }
        if (!bean.getCountry().equals("") && !bean.getCountry().equals("null")) {
            etCountry.setText(bean.getCountry());
        }

        // A saved boiler source is shown as web when boiler is hidden. The change listener is
        // attached only below, so this and the selections above leave the bean's source value as
        // it was.
        if(hideBoiler){
            rbBoiler.setVisibility(View.GONE);
            if (bean.getSources() == 1) {
                rbWeb.setChecked(true);
                llWebWeatherInfo.setVisibility(View.VISIBLE);
            }
        }
        // From here on every selection overwrites the bean's source at once, so it stays changed
        // even if the user later cancels.
        rgOutSideTemp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (rgOutSideTemp.getCheckedRadioButtonId()) {
                    case R.id.rbWeb:
                        bean.setSources(2);
                        llWebWeatherInfo.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbBoiler:
                        bean.setSources(1);
                        llWebWeatherInfo.setVisibility(View.GONE);
                        break;
                    case R.id.rbOff:
                        bean.setSources(0);
                        llWebWeatherInfo.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    public OutTempSourceDialog setListener(OnValueChangeListener listener) {
        outListener = listener;
        return this;
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Both buttons share this listener. It is a field initializer, so it is set before inits
     * passes it to the builder.
     */
    private DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (i == AlertDialog.BUTTON_POSITIVE) {
                // Text is copied as typed, empty strings included, and only on confirm; cancel
                // leaves these three fields of the bean unchanged.
                String postcode = etPostcode.getText().toString();
                String city = etCity.getText().toString();
                String country = etCountry.getText().toString();
                bean.setPostcode(postcode);
                bean.setCity(city);
                bean.setCountry(country);
                // The listener gets the same bean object that was passed to getInstance, now
                // updated in place.
                if (outListener != null)
                    outListener.onValueChange(bean);
            }
            dialogInterface.dismiss();
        }
    };

    public interface OnValueChangeListener {
        void onValueChange(OutTempDepBean bean);
    }
}
