/*
 * Connects Program196LandUI to its layout. bind looks up, by resource id, each view that the
 * activity's @Bind fields name and stores it in that field, then fills the seven weekday String
 * fields from string resources; unbind clears the view fields again. The three 48-view arrays are
 * built in id order, so element i of vTimeC, vTimeE and vTimeF is the view with suffix i, and the
 * activity relies on that when it indexes the arrays by slot. Each lookup stops bind with an error
 * if its view is missing.
 */
package com.norlebex.thermostat;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * T is bounded by Program196LandUI so the binder can write that class's package-visible fields
 * directly.
 */
public class Program196LandUI$$ViewBinder<T extends Program196LandUI> implements ViewBinder<T> {
	/**
	 * Lookups run top to bottom, so if one throws, the fields assigned before it stay set and the
	 * later ones stay unassigned.
	 */
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		// One scratch variable is reused for every single-view lookup and only carries the found
		// View from findRequiredView to castView.
		View view;
		// findRequiredView fails instead of returning null when the id is absent from source, and
		// the quoted text names the field in that error. castView then casts to the field's
		// declared type, here ProgressBar, and fails with the same label if the view has another
		// type.
		view = finder.findRequiredView(source, R.id.progressBar1, "field 'pb'");
		target.pb = finder.castView(view, R.id.progressBar1, "field 'pb'");
		// The three temperature TextViews use the same find-then-cast pattern, so a layout lacking
		// any of these ids cannot open this screen.
		view = finder.findRequiredView(source, R.id.tvComfTemp, "field 'tvComfTemp'");
		target.tvComfTemp = finder.castView(view, R.id.tvComfTemp, "field 'tvComfTemp'");
		// The label names the Java field tvSaveTemp while the id is tvEconTemp, so the error
		// points at the field; renaming either one means keeping the annotation and this call in
		// step.
		view = finder.findRequiredView(source, R.id.tvEconTemp, "field 'tvSaveTemp'");
		target.tvSaveTemp = finder.castView(view, R.id.tvEconTemp, "field 'tvSaveTemp'");
		view = finder.findRequiredView(source, R.id.tvFrostTemp, "field 'tvFrostTemp'");
		target.tvFrostTemp = finder.castView(view, R.id.tvFrostTemp, "field 'tvFrostTemp'");
		// In the activity, a click on ivSet opens the temperature dialog, so a missing ivSet fails
		// here before any listener is attached.
		view = finder.findRequiredView(source, R.id.ivSet, "field 'ivSet'");
		target.ivSet = finder.castView(view, R.id.ivSet, "field 'ivSet'");
		// bind has to have run before the activity's onInitView, which uses pb and spinner
		// straight away.
		view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
		target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
		// arrayOf collects the 48 views in argument order, so vTimeC[i] is the view with id
		// vTimeCi. onInitView gives each element viewIndex i, and the click handlers use that
		// index both to reach the partner views in vTimeE and to address slot i of the program
		// list, so reordering these arguments would make taps edit the wrong slot.
		target.vTimeC = finder.arrayOf(
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC0, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC1, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC2, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC3, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC4, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC5, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC6, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC7, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC8, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC9, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC10, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC11, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC12, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC13, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC14, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC15, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC16, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC17, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC18, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC19, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC20, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC21, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC22, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC23, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC24, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC25, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC26, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC27, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC28, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC29, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC30, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC31, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC32, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC33, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC34, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC35, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC36, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC37, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC38, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC39, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC40, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC41, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC42, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC43, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC44, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC45, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC46, "field 'vTimeC'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeC47, "field 'vTimeC'"));
		// vTimeE must stay aligned with vTimeC index for index, because a tap in one row recolours
		// the view at the same index in the other, and onGetprogram196Success paints both rows
		// from the same program value.
		target.vTimeE = finder.arrayOf(
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE0, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE1, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE2, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE3, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE4, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE5, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE6, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE7, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE8, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE9, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE10, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE11, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE12, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE13, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE14, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE15, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE16, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE17, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE18, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE19, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE20, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE21, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE22, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE23, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE24, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE25, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE26, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE27, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE28, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE29, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE30, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE31, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE32, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE33, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE34, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE35, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE36, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE37, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE38, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE39, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE40, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE41, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE42, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE43, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE44, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE45, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE46, "field 'vTimeE'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeE47, "field 'vTimeE'"));
		// vTimeF follows the same order; the activity paints all 48 views blue once in onInitView
		// and otherwise only reads their indexes in its click handler.
		target.vTimeF = finder.arrayOf(
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF0, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF1, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF2, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF3, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF4, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF5, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF6, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF7, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF8, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF9, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF10, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF11, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF12, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF13, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF14, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF15, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF16, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF17, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF18, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF19, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF20, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF21, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF22, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF23, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF24, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF25, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF26, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF27, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF28, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF29, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF30, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF31, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF32, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF33, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF34, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF35, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF36, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF37, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF38, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF39, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF40, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF41, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF42, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF43, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF44, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF45, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF46, "field 'vTimeF'"), 
        finder.<MyViewOldPro>findRequiredView(source, R.id.vTimeF47, "field 'vTimeF'"));
		// The Resources object comes from the finder's context for source, so the weekday names
		// are read in that context's configuration at bind time. They are assigned once and do not
		// follow later configuration changes on this target.
		Resources res = finder.getContext(source).getResources();
		// These assignments fill the @BindString fields; onInitView reads them to build the
		// spinner list in Monday-to-Sunday order.
		target.sun = res.getString(R.string.public_sunday);
		target.mon = res.getString(R.string.public_monday);
		target.tues = res.getString(R.string.public_tuesday);
		target.wed = res.getString(R.string.public_wednesday);
		target.thur = res.getString(R.string.public_thursday);
		target.fri = res.getString(R.string.public_friday);
		target.sat = res.getString(R.string.public_saturday);
	}

	/**
	 * unbind releases only the view references; the seven weekday strings set in bind stay in
	 * place, and another bind reassigns every field.
	 */
	@Override
	public void unbind(T target) {
		target.pb = null;
		target.tvComfTemp = null;
		target.tvSaveTemp = null;
		target.tvFrostTemp = null;
		target.ivSet = null;
		target.spinner = null;
		// The activity's click handlers and load callbacks index these arrays, so none of them may
		// run after unbind has cleared them.
		target.vTimeC = null;
		target.vTimeE = null;
		target.vTimeF = null;
	}
}
