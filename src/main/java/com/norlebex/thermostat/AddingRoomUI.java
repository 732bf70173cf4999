/*
 * Shows a waiting screen with a refresh button that opens RoomListUI for the same uid and then
 * closes itself.
 */
package com.norlebex.thermostat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import velnorio.com.common.base.BaseActivity;
import velnorio.com.common.base.BaseView;

public class AddingRoomUI extends BaseActivity {
    @Bind(R.id.btRefresh)
    Button btRefresh;
    private String uid=null;
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The launching Intent must carry extras, because getExtras returns null otherwise and
        // this line throws. A missing uid key leaves uid null, and that null is passed on to
        // RoomListUI.
        uid = getIntent().getExtras().getString("uid");

    }

    @Override
    protected void onEvent() {
        btRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AddingRoomUI.this, RoomListUI.class);
                intent.putExtra("uid",uid);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adding_room;
    }

    @Override
    protected BaseView getView() {
        // Returns null, so the base class gets no BaseView from this screen.
        return null;
    }
}
