/*
 * Shows a two-step consent dialog with two yes/no radio groups and a web view. The web view first
 * holds a terms page and then a privacy page, both loaded from app assets in the chosen language.
 * The positive button advances a step counter, and reflection on the dialog's private showing flag
 * keeps the window open across that first click. After the second confirm the listener given to
 * setListener is told, and the dialog closes.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlebex.thermostat.R;

import java.lang.reflect.Field;

import velnorio.com.common.utils.LogUtil;

public class PrivicyDialog implements DialogInterface.OnClickListener {

	private AlertDialog dialog;
	private int                      step;
	private LayoutInflater inflate;
	private String         language;
	@Bind(R.id.wvTC)
	WebView      wvTC;
	@Bind(R.id.srcollView)
	ScrollView   scrollView;
	@Bind(R.id.rgPC1)
	RadioGroup   rgPC1;
	@Bind(R.id.rbPCYES1)
	RadioButton  rbPCYES1;
	@Bind(R.id.rbPCNO1)
	RadioButton  rbPCNO1;
	@Bind(R.id.rgPC2)
	RadioGroup   rgPC2;
	@Bind(R.id.rbPCYES2)
	RadioButton  rbPCYES2;
	@Bind(R.id.rbPCNO2)
	RadioButton  rbPCNO2;
	private boolean monitorAllow;
	private boolean pushMsgAllow;
	@Bind(R.id.tvTitle)
	TextView tvTitle;
	@Bind(R.id.tvPart1)
	TextView tvPart1;
	@Bind(R.id.tvPart2)
	TextView tvPart2;

	/**
	 * Text resource ids for the title, two section labels, the yes label and the no label, read
	 * from indices 0 through 4, so at least five entries are needed.
	 */
	private int[] resourceId;

	public PrivicyDialog(Context context, int[] id, String language) {
		this.resourceId = id;
		this.inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflate.inflate(R.layout.dialog_terms_and_conditions_web, null);
		// Must come before the setText calls below, which use the bound fields.
		ButterKnife.bind(this, contentView);
		this.language = language;
		dialog = new AlertDialog.Builder(context).setView(contentView)
				.setNegativeButton(R.string.public_cancel, this)
				.setPositiveButton(R.string.public_confirm, this).create();
		dialog.setCanceledOnTouchOutside(false);
		tvTitle.setText(id[0]);
		tvPart1.setText(id[1]);
		tvPart2.setText(id[2]);
		rbPCYES1.setText(id[3]);
		rbPCYES2.setText(id[3]);
		rbPCNO1.setText(id[4]);
		rbPCNO2.setText(id[4]);
		rgPC1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Both listeners enable the positive button only once each group has some choice
				// checked; for example, picking yes in group one while group two is empty leaves
				// the button as it was.
				monitorAllow = rgPC1.getCheckedRadioButtonId() == rbPCYES1.getId();
				if (rgPC2.getCheckedRadioButtonId() == rbPCNO2.getId() || rgPC2.getCheckedRadioButtonId() == rbPCYES2.getId()) {
					dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
				}
			}
		});
		rgPC2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				pushMsgAllow = rgPC2.getCheckedRadioButtonId() == rbPCYES2.getId();
				if (rgPC1.getCheckedRadioButtonId() == rbPCNO1.getId() || rgPC1.getCheckedRadioButtonId() == rbPCYES1.getId()) {
					dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
				}
			}
		});
	}

	public void show() {
		if (!dialog.isShowing()) {
			// Resetting to 0 means each reopened dialog begins again with the terms page.
			step = 0;
			dialog.show();
			wvTC.setVisibility(View.VISIBLE);
			wvTC.loadUrl("file:///android_asset/terms/" + this.language + "/terms_and_conditions.html");
			scrollView.setVisibility(View.GONE);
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
			LogUtil.d("DialogInterface.onClick", "step: " + step);
			if (step == 0) {
				// AlertDialog closes itself after a button click; clearing the showing flag first
				// makes that close skip, so the same window can then display the privacy page.
				setDialogShowing(dialog, false);
				wvTC.loadUrl("file:///android_asset/terms/" + this.language + "/privacy.html");
				step++;
			} else {
				// Restores the flag so the dismiss below actually closes the window.
				setDialogShowing(dialog, true);
				if (listener != null) {
					listener.onReadPrivacy();
				}
				dismiss();
			}
		} else {
			// Needed even on cancel, because a cancel after step 0 would otherwise meet a cleared
			// flag and the dialog would stay open.
			setDialogShowing(dialog, true);
			dialog.dismiss();
		}
	}
/**
 * 通过反射来控制AlertDialog
 */
	private void setDialogShowing(DialogInterface dialog, boolean show) {
		try {
			// Looks up mShowing on the direct superclass of the runtime dialog class; if that
			// lookup fails the error is only printed and the dialog closes as usual.
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, show);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	private PrivicyListener listener;

	/**
	 * Returns this so the call can be chained after the constructor.
	 */
	public PrivicyDialog setListener(PrivicyListener listener) {
		this.listener = listener;
		return this;
	}

	public interface PrivicyListener {
		void onReadPrivacy();
	}
}
