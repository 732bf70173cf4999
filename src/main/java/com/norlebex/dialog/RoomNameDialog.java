/*
 * Lets the user edit a room's name in an AlertDialog that also shows an engine mark. The
 * constructor binds the layout views and fills both with the given values, and show and dismiss
 * act only when the dialog's current visibility calls for it. On save, the edited name goes to the
 * presenter together with the id from ParamsMapUtils.getCurrentTherId. Either button then hides
 * the keyboard and closes the dialog.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.mvp.presenter.RoomUIPresenter;
import com.norlebex.thermostat.R;

public class RoomNameDialog implements DialogInterface.OnClickListener {

	private AlertDialog  dialog;
	private LayoutInflater inflate;
	private Context        mContext;
	@Bind(R.id.tvEngineMark)
	TextView     tvEngineMark;
	@Bind(R.id.etRoomName)
	EditText     etRoomName;
	private RoomUIPresenter mPresenter;

	public RoomNameDialog(Context context, String roomName, String engineMark, RoomUIPresenter mPresenter) {
		this.mContext = context;
		this.inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflate.inflate(R.layout.dialog_edit_room, null);
		this.mPresenter = mPresenter;
		ButterKnife.bind(this, contentView);
		dialog = new AlertDialog.Builder(context).setView(contentView)
				.setTitle(context.getString(R.string.room_room_info))
				.setNegativeButton(R.string.public_cancel, this)
				.setPositiveButton(R.string.public_save, this).create();
		etRoomName.setText(roomName);
		tvEngineMark.setText(engineMark);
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
	public void onClick(DialogInterface dialog, int which) {
		if (DialogInterface.BUTTON_POSITIVE == which) {
			// The text is passed on as typed; an empty field sends an empty name, since nothing
			// here checks it.
			String name = etRoomName.getText().toString();
			mPresenter.changeRoomName(ParamsMapUtils.setRoomNameParams(ParamsMapUtils.getCurrentTherId(), name));
		}
		// Runs for both buttons and before the dismiss, so the field's window token is still
		// attached when the keyboard is hidden.
		hideSoftInput(etRoomName);
		dialog.dismiss();
	}

	protected void hideSoftInput(View view) {
		InputMethodManager im = ((InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		// Flags value 0 asks for the keyboard to be hidden with no extra conditions.
		im.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
