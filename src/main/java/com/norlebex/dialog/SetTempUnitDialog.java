/*
 * Shows a confirm/cancel dialog with a radio group for choosing Celsius or Fahrenheit, preselected
 * from the caller's unit code. The constructor inflates the layout, binds rgUnit and builds the
 * AlertDialog with this object as the listener for both buttons. show() then sizes the window, and
 * a confirm click maps the checked button back to a code and posts it as a UnitEvent on the
 * default EventBus.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlebex.event.UnitEvent;
import com.norlebex.thermostat.R;

import org.greenrobot.eventbus.EventBus;

import velnorio.com.common.utils.ScreenUtil;

public class SetTempUnitDialog implements DialogInterface.OnClickListener {
    private AlertDialog dialog;
    private Context mContext;
    private LayoutInflater inflate;

    @Bind(R.id.rgUnit)
    RadioGroup rgUnit;

    public SetTempUnitDialog(Context mContext,int tempUnit) {
        this.mContext = mContext;
        inflate = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.dialog_unit, null);
        // Must run before the check() calls below, which dereference rgUnit.
        ButterKnife.bind(this, view);
        dialog = new AlertDialog.Builder(mContext).setView(view)
                .setNegativeButton(R.string.public_cancel, this)
                .setPositiveButton(R.string.public_confirm, this).create();
        // Code 0 selects Celsius; every other value selects Fahrenheit.
        if(tempUnit == 0){
            rgUnit.check(R.id.rbCen);
        }else {
            rgUnit.check(R.id.rbFah);
        }
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // Integer division happens first: a 1000px-wide screen gives 1000/3 = 333, times 2 =
            // 666.
            attributes.width = ScreenUtil.getScreenWidth(mContext) / 3 * 2;
            dialog.getWindow().setAttributes(attributes);
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (DialogInterface.BUTTON_POSITIVE == which){
            int checkedRadioButtonId = rgUnit.getCheckedRadioButtonId();
            int unit;
            if (checkedRadioButtonId == R.id.rbCen){
                unit = 0;
            }else if (checkedRadioButtonId == R.id.rbFah){
                unit = 1;
            }else {
                 unit = 0;
            }
            EventBus.getDefault().post(new UnitEvent(unit));
        }
        dialogInterface.dismiss();
    }

}
