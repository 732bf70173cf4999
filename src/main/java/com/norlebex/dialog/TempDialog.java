/*
 * Edits five setpoints of a room in a confirm/cancel dialog and sends them through the room
 * presenter: two cooling values, comfort, economy and frost. The constructor inflates and binds
 * the layout, picks the unit from the bean's unit code, wraps each stored value in a Centigrade
 * and fills the inputs and unit labels. On confirm, onClick feeds each input back into its
 * Centigrade, checks the format and 5–35 range of each resulting string, enforces a descending
 * order, and only then calls presenter.setTempAll. Every rejection shows a toast instead.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.RoomDataBean;
import com.norlebex.control.Centigrade;
import com.norlebex.mvp.presenter.RoomUIPresenter;
import com.norlebex.thermostat.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TempDialog implements DialogInterface.OnClickListener{
    private AlertDialog dialog;
    private Context mContext;
    private LayoutInflater inflate;
    @Bind(R.id.etComfTemp) EditText etComfTemp;
    @Bind(R.id.etEconTemp) EditText etEconTemp;
    @Bind(R.id.etFrostTemp) EditText etFrostTemp;
    @Bind(R.id.tvComfUnit) TextView tvComfUnit;
    @Bind(R.id.tvEconUnit) TextView tvEconUnit;
    @Bind(R.id.tvFrostUnit) TextView tvFrostUnit;
    @Bind(R.id.edCoolT2) EditText edCoolT2;
    @Bind(R.id.edCoolT3) EditText edCoolT3;
    private RoomDataBean bean;
    private RoomUIPresenter presenter;
    /**
     * True when the bean's unit code is 0; it selects the ℃ labels and is passed with each value
     * to its Centigrade.
     */
    private boolean centigrade;
    @Bind(R.id.tvCoolT2Unit) TextView tvCoolT2Unit;
    @Bind(R.id.tvCoolT3Unit) TextView tvCoolT3Unit;
    @Bind(R.id.rlFrost) RelativeLayout rlFrost;
    /**
     * One Centigrade per input, created from the bean's stored value and overwritten from the text
     * fields on confirm; both the checks and the sent parameters read from these, not from the
     * EditTexts.
     */
    private Centigrade cenCoolT2;
    private Centigrade cenCoolT3;
    private Centigrade cenComf;
    private Centigrade cenEcon;
    private Centigrade cenFrost;
    public TempDialog(Context mContext, RoomUIPresenter presenter,RoomDataBean bean) {
        this.mContext = mContext;
        inflate = (LayoutInflater) mContext.getSystemService
                (mContext.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.dialog_thermostat_temp_set, null);
        // Binding has to precede the setText calls below, which dereference the bound fields.
        ButterKnife.bind(this, view);
        // The layout, shared with AdjustT1T2T3Fragment, hides the cooling rows unless shown here.
        view.findViewById(R.id.llCool).setVisibility(View.VISIBLE);
        dialog = new AlertDialog.Builder(mContext).setView(view)
                .setPositiveButton(R.string.public_confirm, this)
                .setNegativeButton(R.string.public_cancel, this).create();
        this.bean = bean;
        this.presenter = presenter;
        centigrade = bean.getTempUnit() == 0;
         cenCoolT2 = new Centigrade(bean.getCoolT2(),centigrade);
         cenCoolT3 = new Centigrade(bean.getCoolT3(),centigrade);
         cenComf = new Centigrade(bean.getComfT(),centigrade);
         cenEcon = new Centigrade(bean.getSaveT(),centigrade);
         cenFrost = new Centigrade(bean.getFrostT(),centigrade);
        tvComfUnit.setText(centigrade?"℃":"℉");
        tvEconUnit.setText(centigrade?"℃":"℉");
        tvFrostUnit.setText(centigrade?"℃":"℉");
        tvCoolT2Unit.setText(centigrade?"℃":"℉");
        tvCoolT3Unit.setText(centigrade?"℃":"℉");
        edCoolT2.setText(bean.getCoolT2());
        edCoolT3.setText(bean.getCoolT3());
        etComfTemp.setText(bean.getComfT());
        etEconTemp.setText(bean.getSaveT());
        etFrostTemp.setText(bean.getFrostT());
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();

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
        // Cancel closes the dialog explicitly; the confirm path does not call dismiss itself.
        if (DialogInterface.BUTTON_NEGATIVE == which) {
            dialogInterface.dismiss();
        } else {
            // Each input replaces its Centigrade's value before any check runs, so the checks
            // below see the edited values.
            cenComf.setCenF(etComfTemp.getText().toString(),centigrade);
            cenEcon.setCenF(etEconTemp.getText().toString(),centigrade);
            cenFrost.setCenF(etFrostTemp.getText().toString(),centigrade);
            cenCoolT2.setCenF(edCoolT2.getText().toString(),centigrade);
            cenCoolT3.setCenF(edCoolT3.getText().toString(),centigrade);
            //check temp format
            // 判断温度是否在5-35之间
            if (checkTempFormat(cenCoolT3.getCenString(false))
                    && checkTempFormat(cenCoolT2.getCenString(false))
                    && checkTempFormat(cenComf.getCenString(false))
                    && checkTempFormat(cenEcon.getCenString(false))
                    && checkTempFormat(cenFrost.getCenString(false))) {
                // The chain requires CoolT2 ≥ CoolT3 ≥ comfort ≥ economy ≥ frost and stops at the
                // first pair out of order; for example, CoolT2 24 with CoolT3 26 fails here. Equal
                // neighbours pass, since each test is a strict less-than.
                if (cenCoolT2.getCenFloat() < cenCoolT3.getCenFloat()) {
                    Toast.makeText(mContext, R.string.room_CT_higher_than_ET, Toast.LENGTH_SHORT)
                            .show();
                } else if (cenCoolT3.getCenFloat() < cenComf.getCenFloat()) {
                    Toast.makeText(mContext, R.string.room_CT_higher_than_ET, Toast.LENGTH_SHORT)
                            .show();
                } else if (cenComf.getCenFloat() < cenEcon.getCenFloat()) {
                    Toast.makeText(mContext, R.string.room_CT_higher_than_ET, Toast.LENGTH_SHORT)
                            .show();
                } else if (cenEcon.getCenFloat() < cenFrost.getCenFloat()) {
                    Toast.makeText(mContext, R.string.room_ET_higher_than_FPT, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Reached only when all five strings pass the format and range check and the
                    // order holds.
                    presenter.setTempAll(ParamsMapUtils.setTempAllParams
                            (cenCoolT2.getCenString(false), cenCoolT3.getCenString(false),
                                    cenComf.getCenString(false),
                                    cenEcon.getCenString(false), cenFrost.getCenString(false)));
                    Toast.makeText(mContext, R.string.room_temp_saved, Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(mContext, R.string.room_format_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
    //check the format of the temp
    // 判断温度是否在5-35之间
    private boolean checkTempFormat(String temp){
        String patternT="^[0-9]+(\\.[02468])?$";
        Pattern patternTemp = Pattern.compile(patternT);
        Matcher matcher;
        matcher = patternTemp.matcher(temp);
        // parseFloat is reached only after the pattern matched, so it only ever sees plain digit
        // strings and cannot throw here.
        if(!matcher.find()){
            return false;
        }else{
            return Float.parseFloat(temp) <= 35 && Float.parseFloat(temp) >= 5;
        }
    }
}
