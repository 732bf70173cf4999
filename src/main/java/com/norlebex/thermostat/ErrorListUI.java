/*
 * Loads the boiler alarm records once, when the screen's events are set up, and turns them into
 * list rows. The presenter answers either with the record list, which is formatted and shown, or
 * with an error message. Both paths close the loading dialog and do nothing once the activity is
 * finishing. Each success builds a new adapter from scratch, so repeated results replace the list
 * instead of adding to it.
 */
package com.norlebex.thermostat;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.norlebex.base.CommonActivity;
import com.norlebex.beans.AlarmRecordBean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.ErrorListPresenter;
import com.norlebex.mvp.view.ErrorListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velnorio.com.common.base.BaseView;

/**
 * Boiler alarm history, opened from BoilerTechnicalUI. One row per record: the code as "A%02d"
 * (as on the boiler screen), its time and the AlarmDescription text of the code.
 */
public class ErrorListUI extends CommonActivity<CommonLogic, ErrorListPresenter> implements ErrorListView {

    private ListView lvAlarm;
    private TextView tvEmpty;

    @Override
    protected int getActionBarTitle() {
        return R.string.boiler_tech_alarm_history;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_list;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        lvAlarm = (ListView) findViewById(R.id.lvAlarm);
        tvEmpty = (TextView) findViewById(R.id.tvAlarmEmpty);
    }

    @Override
    protected void onEvent() {
        // The dialog stays up until one of the two callbacks hides it.
        ShowLoadingDialog("");
        mPresenter.getErrorList();
    }

    @Override
    public void onGetErrorListSuccess(List<AlarmRecordBean> list) {
        if (isFinishing()) return;
        HideLoadingDialog();
        AlarmDescription alarm = new AlarmDescription(getApplicationContext());
        List<Map<String, String>> rows = new ArrayList<>();
        for (AlarmRecordBean record : list) {
            Map<String, String> row = new HashMap<>();
            // The code is padded to two digits, so 7 becomes "A07", while 123 stays "A123".
            row.put("code", String.format("A%02d", record.getCode()));
            row.put("time", record.getTime());
            // The description is looked up by the same numeric code that was formatted above.
            row.put("text", alarm.getAlarmDescription(record.getCode()));
            rows.add(row);
        }
        lvAlarm.setAdapter(new SimpleAdapter(this, rows, R.layout.item_alarm_record,
                new String[]{"code", "time", "text"},
                new int[]{R.id.tvAlarmRecordCode, R.id.tvAlarmRecordTime, R.id.tvAlarmRecordText}));
        // With no records, the empty text replaces the list area.
        tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorWithStatus(String msg) {
        if (isFinishing()) return;
        HideLoadingDialog();
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
