/*
 * Runs the account registration screen: it fills a country spinner from a bundled XML asset,
 * checks the form when the register button is pressed, gathers privacy consents and sends the
 * sign-up request through RegisterPresenter. onInitView prepares the window, title and error
 * dialog. onEvent loads the countries, wires the spinner listener that picks the privacy-text
 * language and string ids, and wires the button. The first valid submit opens PrivicyDialog. Its
 * listener callback onReadPrivacy opens AllowConditions, and readAllowConditions stores the
 * consents and calls doRegister. The presenter answers through showErrorWithStatus or
 * onRegisterSuccess, which close the loading dialog that doRegister opened.
 */
package com.norlebex.thermostat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.norlebex.base.CommonActivity;
import com.norlebex.dialog.ErrorDialog;
import com.norlebex.dialog.PrivicyDialog;
import com.norlebex.fragment.AllowConditions;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.RegisterPresenter;
import com.norlebex.mvp.view.RegisterView;
import com.norlebex.thermostat.model.Country;
import com.norlebex.thermostat.model.CountryParse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velnorio.com.common.base.BaseView;
import velnorio.com.common.utils.ToastUtils;

public class RegisterUI extends CommonActivity<CommonLogic, RegisterPresenter>
        implements RegisterView , PrivicyDialog.PrivicyListener {

    private ActionBar acb ;
    private TextView tvRegInfo = null;
    /**
     * Each press of btReg copies the form into these fields before validation; doRegister later
     * reads RegUN, RegUP, RegEmail, RegPhone and RegAdd from them.
     */
    private String RegUN = null;
    private String RegUP = null;
    private String RegPhone = null;
    private String RegEmail = null;
    private String RegAdd = null;
    private String RegCountry = null;
    @Bind(R.id.etRegName)
    EditText etRegName;
    @Bind(R.id.etRegSurName)
    EditText etRegSurname;
    @Bind(R.id.etRegCity)
    EditText etRegCity;
    @Bind(R.id.etRegPostCode)
    EditText etRegPostcode;
    @Bind(R.id.etRegCountry)
    EditText etRegCountry;
    @Bind(R.id.etRegUN)
    EditText etRegUN;
    @Bind(R.id.etRegUP)
    EditText etRegUP;
    @Bind(R.id.etRegReUP)
    EditText etRegReUP;
    @Bind(R.id.etRegPhone)
    EditText etRegPhone;
    @Bind(R.id.etRegEmail)
    EditText etRegEmail;
    @Bind(R.id.etRegConfirmEmail)
    EditText etRegConfirmEmail;
    @Bind(R.id.etRegAdd)
    EditText etRegAdd;
    @Bind(R.id.etBoilerBrand)
    EditText etRegBoilerBrand;
    @Bind(R.id.etBoilerModel)
    EditText etRegBoilerModel;
    @Bind(R.id.etBoilerCode)
    EditText etRegBoilerCode;
    @Bind(R.id.etBoilerSerialNumber)
    EditText etRegBoilerSerialNumber;
    @Bind(R.id.btReg)
    Button btReg;
    @Bind(R.id.spCountry)
    Spinner spCountry;
    @Bind(R.id.scrollView)
    ScrollView scrollView;


    private boolean monitorAllow=false;
    private boolean pushMsgAllow = false;
    /**
     * Becomes true only in readAllowConditions. Until then a valid form opens the privacy dialog
     * instead of registering; afterwards each valid press registers at once, reusing the stored
     * consents.
     */
    private boolean readAllProvison=false;
    /**
     * Sent to the server as "1" or "0" by doRegister, and set from the consent choices passed to
     * readAllowConditions.
     */
    private boolean processPersonalInfo=false;
    private boolean processArt9PersonelInfo=false;

    /**
     * Language code picked from the spinner position and handed to PrivicyDialog and
     * AllowConditions; the server instead receives the app_language string.
     */
    private String language ="en";
    /**
     * Filled by the spinner listener in a fixed order: title, part 1, part 2, confirm label,
     * cancel label. It is passed as-is to both privacy screens.
     */
    int resourceId[]=new int[5];

    private ErrorDialog regInfo;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Pans the window when the soft keyboard opens instead of resizing it, so the focused
        // field in the long scrolling form stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        try {
            // If getSupportActionBar returns null, setTitle throws, and the catch lets
            // initialisation continue to create regInfo.
            acb = getSupportActionBar();
            acb.setTitle("Register");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The button handler and onRegisterSuccess both show errors through regInfo, so it must
        // exist before either of them runs.
        regInfo = new ErrorDialog(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onEvent() {
        List<Country> countries=null;
        InputStream in = null;
        try {
            in = this.getAssets().open("country_besmart.xml");
            countries = new CountryParse().parse(in);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Spinner positions 0 to n-1 follow the parsed country order, and "not listed" is appended
        // last at position n, so position i matches countries.get(i) for every real country.
        List<String> cList = new ArrayList<>();

        for(int i=0;i<countries.size();i++){
            cList.add(countries.get(i).getName());
        }
        cList.add("not listed");
        // The adapter shows country names only; the codes stay in countries and are used for
        // preselection below.
        ArrayAdapter adapter = new ArrayAdapter(RegisterUI.this,android.R.layout.simple_spinner_dropdown_item,cList);
        spCountry.setAdapter(adapter);
        spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Pick the language of the privacy texts from the position of the selected country
                switch (position){
                    // The case numbers are positions in the spinner, not country codes, so
                    // reordering the XML asset changes which countries get which language. For
                    // example, selecting position 6 sets language "it" and all five Italian string
                    // ids.
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 18:
                    case 35:
                        language ="en";
                        resourceId[0]= R.string.pc_title_1_en;
                        resourceId[1]= R.string.pc_part_1_en;
                        resourceId[2]= R.string.pc_part_2_en;
                        resourceId[3]= R.string.pc_confirm_en;
                        resourceId[4]= R.string.pc_cancel_en;
                        break;
                    case 6:
                    case 20:
                        language ="it";
                        resourceId[0]= R.string.pc_title_1_it;
                        resourceId[1]= R.string.pc_part_1_it;
                        resourceId[2]= R.string.pc_part_2_it;
                        resourceId[3]= R.string.pc_confirm_it;
                        resourceId[4]= R.string.pc_cancel_it;
                        break;
                    case 21:
                        language ="ro";
                        resourceId[0]= R.string.pc_title_1_ro;
                        resourceId[1]= R.string.pc_part_1_ro;
                        resourceId[2]= R.string.pc_part_2_ro;
                        resourceId[3]= R.string.pc_confirm_ro;
                        resourceId[4]= R.string.pc_cancel_ro;
                        break;
                    case 22:
                        language ="es";
                        resourceId[0]= R.string.pc_title_1_es;
                        resourceId[1]= R.string.pc_part_1_es;
                        resourceId[2]= R.string.pc_part_2_es;
                        resourceId[3]= R.string.pc_confirm_es;
                        resourceId[4]= R.string.pc_cancel_es;
                        break;
                    case 23:    // zh reuses the Spanish texts
                        language ="zh";
                        resourceId[0]= R.string.pc_title_1_es;
                        resourceId[1]= R.string.pc_part_1_es;
                        resourceId[2]= R.string.pc_part_2_es;
                        resourceId[3]= R.string.pc_confirm_es;
                        resourceId[4]= R.string.pc_cancel_es;
                        break;
                    // Any other position, including the trailing "not listed" entry unless a case
                    // matches it, falls back to English.
                    default:
                        language ="en";
                        resourceId[0]= R.string.pc_title_1_en;
                        resourceId[1]= R.string.pc_part_1_en;
                        resourceId[2]= R.string.pc_part_2_en;
                        resourceId[3]= R.string.pc_confirm_en;
                        resourceId[4]= R.string.pc_cancel_en;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Preselect the country of the device locale
        String code = Locale.getDefault().getCountry();
        // The loop has no break, so if several countries share the locale's code, the last one
        // wins. The comparison is case-sensitive, and if nothing matches the spinner keeps its
        // default selection.
        for(int i=0;i<countries.size();i++){
            if(countries.get(i).getCode().equals(code)){
                spCountry.setSelection(i);
            }

        }

        btReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The checks below run in order and stop at the first failure, showing one error
                // in regInfo. Blank fields are reported before format errors, and format errors
                // before the confirm-field mismatches.
                String name = etRegName.getText().toString();
                String surname = etRegSurname.getText().toString();

                String confirmEmail = etRegConfirmEmail.getText().toString();
                String confirmPassword = etRegReUP.getText().toString();

                RegUN = etRegUN.getText().toString();
                RegUP = etRegUP.getText().toString();
                RegEmail = etRegEmail.getText().toString();
                RegPhone = etRegPhone.getText().toString();
                RegAdd = etRegAdd.getText().toString();
                // The spinner holds Strings, so the selected item can be cast directly; this is
                // the country name, or "not listed".
                RegCountry = (String) spCountry.getSelectedItem();
                if (TextUtils.isEmpty(name)) {
                    regInfo.showError(R.string.register_name_cannot_be_blank);
                } else if (TextUtils.isEmpty(surname)) {
                    regInfo.showError(R.string.register_surname_cannot_be_blank);
                } else if (TextUtils.isEmpty(RegEmail) || TextUtils.isEmpty(confirmEmail)) {
                    regInfo.showError(R.string.register_email_connot_be_blank);
                } else if (TextUtils.isEmpty(RegUN) || TextUtils.isEmpty(RegUP) || TextUtils.isEmpty(confirmPassword)) {
                    regInfo.showError(R.string.register_username_password_connot_be_blank);
                } else if (!is_email(RegEmail)) {
                    regInfo.showError(R.string.register_email_format_error);
                } else if (!is_username(RegUN)) {
                    regInfo.showError(R.string.register_username_format_error);
                } else if (!is_password(RegUP)) {
                    regInfo.showError(R.string.register_password_format_error);
                } else if (!TextUtils.equals(RegEmail, confirmEmail)) {
                    regInfo.showError(R.string.register_email_does_not_match);
                } else if (!TextUtils.equals(RegUP, confirmPassword)) {
                    regInfo.showError(R.string.register_password_does_not_match);
                } else  {
                    // Returning here leaves registration to the privacy flow: the dialog reports
                    // through this activity as its listener.
                    if(readAllProvison){
                        doRegister();
                    }else {
                        new PrivicyDialog(RegisterUI.this,resourceId,language).setListener(RegisterUI.this).show();
                        return ;
                    }

                }

            }
        });
    }

    private void doRegister() {
        // The loading dialog stays open until the presenter calls showErrorWithStatus or
        // onRegisterSuccess; both hide it.
        ShowLoadingDialog(getResources().getString(R.string.register_registering));
        Map<String, String> params = new HashMap<>();
        params.put("username", RegUN);
        params.put("password", RegUP);
        params.put("name", etRegName.getText().toString());
        params.put("surname", etRegSurname.getText().toString());
        params.put("city", etRegCity.getText().toString());
        params.put("postcode", etRegPostcode.getText().toString());
        // The country is read from the spinner again at send time, so it reflects the current
        // selection rather than the value captured at click time.
        params.put("country", (String) spCountry.getSelectedItem());
        params.put("email", RegEmail);
        params.put("phone", RegPhone);
        params.put("address", RegAdd);
        params.put("boiler_brand",etRegBoilerBrand.getText().toString());
        params.put("boiler_model", etRegBoilerModel.getText().toString());
        params.put("boiler_code", etRegBoilerCode.getText().toString());
        params.put("boiler_serial_number", etRegBoilerSerialNumber.getText().toString());
        // monitor_allow and Privacy_Notice_consent are always sent as "1". Only the three consents
        // from readAllowConditions vary.
        params.put("monitor_allow", "1");
        params.put("Privacy_Notice_consent","1");
        params.put("process_personal_info", processPersonalInfo ?"1":"0");
        params.put("push_msg_allow", pushMsgAllow ?"1":"0");
        params.put("process_Art9_personel_info", processArt9PersonelInfo ?"1":"0");
        params.put("language", getResources().getString(R.string.app_language));
        params.put("type","1");

        mPresenter.Register(params);
    }

    //邮箱格式验证
    private boolean is_email(String text) {
        Log.v("邮箱格式", text);
        String check = "[a-zA-Z0-9._-]+[a-zA-Z0-9._-]@[a-zA-Z0-9._-]+.[a-zA-Z0-9._-]+";
        return Pattern.matches(check, text);
    }

    //用户名格式验证
    private boolean is_username(String s) {
        // Because of the ^ and $ anchors, find succeeds only when the whole string fits. For
        // example, "ab" passes, while "a" and "a-b" fail.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]{2,30}$");
        Matcher matcher = pattern.matcher(s);
        if (!matcher.find()) {
            //用户名只能为2-30个字符,且只能包括 0-9;a-z,A-Z and _
            return false;
        } else return true;
    }

    //密码格式验证
    private boolean is_password(String s) {
        // Underscores and symbols are rejected here even though usernames allow underscores. For
        // example, "abc123" passes and "abc12!" fails.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,40}$");
        Matcher matcher = pattern.matcher(s);
        if (!matcher.find()) {
            //密码只能为6-40个字符,且只能包括 0-9;a-z,A-Z
            return false;
        } else return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.muMoreSet:
                Toast.makeText(getApplicationContext(), "更多菜单项被点击", Toast.LENGTH_LONG).show();
                return true;
            case R.id.muLogOut:
                Toast.makeText(getApplicationContext(), "注销菜单项被点击", Toast.LENGTH_LONG).show();

                // The logout result only decides whether the success toast appears. Navigation to
                // ChooseLogoUI happens either way.
                Logout logout = new Logout();

                if (logout.logout(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "成功注销！", Toast.LENGTH_LONG).show();
                }
                Intent intentLogin2 = new Intent();
                intentLogin2.setClass(this.getApplicationContext(), ChooseLogoUI.class);
                // CLEAR_TOP closes activities above an existing ChooseLogoUI in the task, and the
                // "Logout" extra tells that screen it was reached by logging out.
                intentLogin2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin2.putExtra("Logout", "true");
                startActivity(intentLogin2);

                return true;
            // The action bar's up button simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showErrorWithStatus(String str) {
        // A result can arrive after the user has left, so the UI of a finishing activity is not
        // touched.
        if (this.isFinishing()) {
            return;
        }
        HideLoadingDialog();
        ToastUtils.ShowToast(this,str);
    }

    @Override
    public void onRegisterSuccess(int state) {
        if (this.isFinishing()) {
            return;
        }
        HideLoadingDialog();
        // Failures show both a toast and the regInfo dialog. Success shows only a toast and closes
        // the screen. Any code other than 0, 9 or 10 is reported as a generic failure.
        switch (state) {
            case 9: //帐号存在
                Toast.makeText(getApplicationContext(), R.string.register_failed_username_is_taken, Toast.LENGTH_LONG).show();
                regInfo.showError(R.string.register_failed_username_is_taken);
                break;
            case 10: //邮箱存在
                Toast.makeText(getApplicationContext(), R.string.register_failed_email_is_taken, Toast.LENGTH_LONG).show();
                regInfo.showError(R.string.register_failed_email_is_taken);
                break;
            case 0: //成功
                Toast.makeText(getApplicationContext(), R.string.register_successfully, Toast.LENGTH_LONG).show();
                finish();
                break;
            default:
                Toast.makeText(getApplicationContext(), R.string.register_failed, Toast.LENGTH_LONG).show();
                regInfo.showError(R.string.register_failed);
        }

    }

    @Override
    protected BaseView getView() {
        // The presenter reports back through this activity's RegisterView methods.
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.register_register;
    }


    @Override
    public void onReadPrivacy() {
        // Opens the detailed conditions in the same language and with the same string ids that the
        // spinner chose for PrivicyDialog.
        AllowConditions.newInstance(language,resourceId).show(getFragmentManager(),"AllowConditions");
    }

    @Override
    public void readAllowConditions(boolean isAllow, boolean pushMessage, boolean rgpdSpecificConsens) {
        // Setting readAllProvison first means later presses of btReg skip both privacy screens and
        // register directly with these consents. isAllow maps to process_personal_info,
        // pushMessage to push_msg_allow, and rgpdSpecificConsens to process_Art9_personel_info.
        readAllProvison  =true;
        pushMsgAllow  =pushMessage;
        this.processPersonalInfo  =isAllow;
        this.processArt9PersonelInfo =rgpdSpecificConsens;
        doRegister();
    }
}
