/*
 * Edits boiler TSP parameters one at a time through the presenter. onInitView builds the rows
 * once, onEvent wires the list and the Read and Write buttons, and the presenter answers through
 * onGetTspSuccess, onsetTspSuccess or showErrorWithStatus. The adapter and the handlers share the
 * rows list, and each row map is changed in place when a value arrives. selected is the row the
 * user is on; reading is the row a pending read belongs to. A successful write ends in a read of
 * whichever row is selected at that moment.
 */
package com.norlebex.thermostat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.ChooseTSPPresenter;
import com.norlebex.mvp.view.ChooseTSPView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velnorio.com.common.base.BaseView;

/**
 * TSP parameters of the boiler (opened after password 18 or 53). Lists every index that has a
 * TSPDescription text; choosing one reads its value from the boiler, Write sends the edited value
 * (Boilers/TSP with index and value) and reads it back.
 */
public class ChooseTSPUI extends CommonActivity<CommonLogic, ChooseTSPPresenter> implements ChooseTSPView {

    private ListView lvTsp;
    private TextView tvSelected;
    private EditText etValue;
    /**
     * The adapter shows these same maps, so changing one and calling notifyDataSetChanged redraws
     * its row.
     */
    private List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    /** Row chosen by the user, -1 until one is chosen. */
    private int selected = -1;
    /** Row whose value the last read asked for; the reply goes there. */
    private int reading = -1;

    @Override
    protected int getActionBarTitle() {
        return R.string.boiler_tech_tsp;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_tsp;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        lvTsp = (ListView) findViewById(R.id.lvTsp);
        tvSelected = (TextView) findViewById(R.id.tvTspSelected);
        etValue = (EditText) findViewById(R.id.etTspValue);
        // Array positions are TSP indices, and only indices with text become rows, so a list
        // position can differ from its TSP index. For example, texts {"", "a", "", "b"} give rows
        // at positions 0 and 1 that carry indices "1" and "3".
        String[] texts = new TSPDescription(this).getTSPDescriptionArray();
        for (int i = 0; i < texts.length; i++) {
            if (TextUtils.isEmpty(texts[i])) continue;
            Map<String, String> row = new HashMap<>();
            row.put("index", String.valueOf(i));
            row.put("name", "TSP " + i);
            row.put("text", texts[i]);
            row.put("value", "");
            rows.add(row);
        }
        adapter = new SimpleAdapter(this, rows, R.layout.item_tsp,
                new String[]{"name", "text", "value"},
                new int[]{R.id.tvTspIndex, R.id.tvTspText, R.id.tvTspValue});
        lvTsp.setAdapter(adapter);
    }

    @Override
    protected void onEvent() {
        lvTsp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
                Map<String, String> row = rows.get(position);
                tvSelected.setText(row.get("name") + "  " + row.get("text"));
                // The cached value shows at once, and the read below replaces it when the reply
                // arrives.
                etValue.setText(row.get("value"));
                readValue();
            }
        });
        findViewById(R.id.btTspRead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selected stays -1 until a row is tapped, so there is no index to read yet.
                if (selected < 0) return;
                readValue();
            }
        });
        findViewById(R.id.btTspWrite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected < 0) return;
                Map<String, String> map = ParamsMapUtils.getBaseParams();
                // The request carries the stored TSP index, not the list position.
                map.put("index", rows.get(selected).get("index"));
                map.put("value", etValue.getText().toString().trim());
                hideSoftInput(etValue);
                ShowLoadingDialog("");
                mPresenter.setTspValue(map);
            }
        });
    }

    private void readValue() {
        // Saving the row here lets onGetTspSuccess store the reply on the row that was asked for,
        // even if the user taps another row before the reply comes.
        reading = selected;
        ShowLoadingDialog("");
        mPresenter.getTspValue(rows.get(selected).get("index"));
    }

    @Override
    public void onGetTspSuccess(String value) {
        // Once the activity is finishing, the reply is dropped and no view is touched.
        if (isFinishing()) return;
        HideLoadingDialog();
        rows.get(reading).put("value", value);
        adapter.notifyDataSetChanged();
        // The edit box takes the reply only if the user is still on the row that was read.
        if (reading == selected) {
            etValue.setText(value);
        }
    }

    @Override
    public void onsetTspSuccess() {
        if (isFinishing()) return;
        Toast.makeText(this, R.string.boiler_tsp_saved, Toast.LENGTH_SHORT).show();
        // The write answers without the value: read back what the boiler now holds.
        readValue();
    }

    @Override
    public void showErrorWithStatus(String msg) {
        if (isFinishing()) return;
        HideLoadingDialog();
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
