/*
 * Binds the nineteen views of the registration screen to RegisterUI's fields, and clears them
 * again. bind looks up each view by id in the given source through the ButterKnife finder, casts
 * it to the field's widget type and stores it on the target. unbind sets the same fields back to
 * null. The text passed with each lookup names the field and becomes part of the error ButterKnife
 * raises when a view is missing or has the wrong type. bind has to run before RegisterUI reads any
 * of these fields.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.ButterKnife;

/**
 * Assigns the target's fields directly, which is why RegisterUI declares its bound fields
 * package-private rather than private; T lets the binder also serve subclasses of RegisterUI.
 */
public class RegisterUI$$ViewBinder<T extends RegisterUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each lookup is followed at once by its cast,
        // so a failure names the exact field involved.
        View view;
        view = finder.findRequiredView(source, R.id.etRegName, "field 'etRegName'");
        target.etRegName = (EditText) finder.castView(view, R.id.etRegName, "field 'etRegName'");
        // The id is etRegSurName but the field is etRegSurname, and the description uses the field
        // name, so errors mention etRegSurname.
        view = finder.findRequiredView(source, R.id.etRegSurName, "field 'etRegSurname'");
        target.etRegSurname = (EditText) finder.castView(view, R.id.etRegSurName, "field 'etRegSurname'");
        view = finder.findRequiredView(source, R.id.etRegCity, "field 'etRegCity'");
        target.etRegCity = (EditText) finder.castView(view, R.id.etRegCity, "field 'etRegCity'");
        view = finder.findRequiredView(source, R.id.etRegPostCode, "field 'etRegPostcode'");
        target.etRegPostcode = (EditText) finder.castView(view, R.id.etRegPostCode, "field 'etRegPostcode'");
        view = finder.findRequiredView(source, R.id.etRegCountry, "field 'etRegCountry'");
        target.etRegCountry = (EditText) finder.castView(view, R.id.etRegCountry, "field 'etRegCountry'");
        view = finder.findRequiredView(source, R.id.etRegUN, "field 'etRegUN'");
        target.etRegUN = (EditText) finder.castView(view, R.id.etRegUN, "field 'etRegUN'");
        view = finder.findRequiredView(source, R.id.etRegUP, "field 'etRegUP'");
        target.etRegUP = (EditText) finder.castView(view, R.id.etRegUP, "field 'etRegUP'");
        view = finder.findRequiredView(source, R.id.etRegReUP, "field 'etRegReUP'");
        target.etRegReUP = (EditText) finder.castView(view, R.id.etRegReUP, "field 'etRegReUP'");
        view = finder.findRequiredView(source, R.id.etRegPhone, "field 'etRegPhone'");
        target.etRegPhone = (EditText) finder.castView(view, R.id.etRegPhone, "field 'etRegPhone'");
        view = finder.findRequiredView(source, R.id.etRegEmail, "field 'etRegEmail'");
        target.etRegEmail = (EditText) finder.castView(view, R.id.etRegEmail, "field 'etRegEmail'");
        view = finder.findRequiredView(source, R.id.etRegConfirmEmail, "field 'etRegConfirmEmail'");
        target.etRegConfirmEmail = (EditText) finder.castView(view, R.id.etRegConfirmEmail, "field 'etRegConfirmEmail'");
        view = finder.findRequiredView(source, R.id.etRegAdd, "field 'etRegAdd'");
        target.etRegAdd = (EditText) finder.castView(view, R.id.etRegAdd, "field 'etRegAdd'");
        // The four boiler ids start with etBoiler while their fields start with etRegBoiler; the
        // description strings follow the field names.
        view = finder.findRequiredView(source, R.id.etBoilerBrand, "field 'etRegBoilerBrand'");
        target.etRegBoilerBrand = (EditText) finder.castView(view, R.id.etBoilerBrand, "field 'etRegBoilerBrand'");
        view = finder.findRequiredView(source, R.id.etBoilerModel, "field 'etRegBoilerModel'");
        target.etRegBoilerModel = (EditText) finder.castView(view, R.id.etBoilerModel, "field 'etRegBoilerModel'");
        view = finder.findRequiredView(source, R.id.etBoilerCode, "field 'etRegBoilerCode'");
        target.etRegBoilerCode = (EditText) finder.castView(view, R.id.etBoilerCode, "field 'etRegBoilerCode'");
        view = finder.findRequiredView(source, R.id.etBoilerSerialNumber, "field 'etRegBoilerSerialNumber'");
        target.etRegBoilerSerialNumber = (EditText) finder.castView(view, R.id.etBoilerSerialNumber, "field 'etRegBoilerSerialNumber'");
        // These last three views are not EditTexts, so castView fails if the layout holds a
        // different widget type under btReg, spCountry or scrollView.
        view = finder.findRequiredView(source, R.id.btReg, "field 'btReg'");
        target.btReg = (Button) finder.castView(view, R.id.btReg, "field 'btReg'");
        view = finder.findRequiredView(source, R.id.spCountry, "field 'spCountry'");
        target.spCountry = (Spinner) finder.castView(view, R.id.spCountry, "field 'spCountry'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, in the same order, so the activity keeps no view
        // references after unbinding; the fields must not be used again until bind runs.
        target.etRegName = null;
        target.etRegSurname = null;
        target.etRegCity = null;
        target.etRegPostcode = null;
        target.etRegCountry = null;
        target.etRegUN = null;
        target.etRegUP = null;
        target.etRegReUP = null;
        target.etRegPhone = null;
        target.etRegEmail = null;
        target.etRegConfirmEmail = null;
        target.etRegAdd = null;
        target.etRegBoilerBrand = null;
        target.etRegBoilerModel = null;
        target.etRegBoilerCode = null;
        target.etRegBoilerSerialNumber = null;
        target.btReg = null;
        target.spCountry = null;
        target.scrollView = null;
    }
}
