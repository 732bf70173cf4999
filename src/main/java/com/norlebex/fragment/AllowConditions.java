/*
 * Consent dialog for registration: the user answers up to three yes or no radio groups and ticks a
 * checkbox. Confirm hands the three answers to the host activity when it implements RegisterView.
 * The confirm button starts disabled, and every change to a group or the checkbox re-runs
 * checkConfirmEnable to enable or disable it. The texts come from string resources chosen by the
 * "language" argument, falling back to English. Each paragraph is drawn with a transparent prefix
 * that looks like an indent. onCreateDialog shows the dialog itself before returning it, because
 * its buttons exist only after that.
 */
package com.norlebex.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norlebex.mvp.view.RegisterView;
import com.norlebex.thermostat.R;

import velnorio.com.common.utils.LanguageUtil;

public class AllowConditions extends DialogFragment {

    /**
     * Static, so the latest newInstance call sets it for every instance; onCreateDialog reads the
     * "language" argument instead, which a dialog restored after process death still has.
     */
    private static String language;

    /**
     * Group one sets processPersonalInfo, group two sets pushMsgAllow and group three sets
     * processArt9PersonelInfo.
     */
    private RadioGroup rgPC_one;
    private RadioGroup rgPC_two;
    private RadioGroup rgPC_three;

    /**
     * Each YES button decides its group's flag. The NO buttons of groups one and two only count as
     * an answer in checkConfirmEnable, and rbPCNO_three only gets its label set.
     */
    private RadioButton rbPCNO_one;
    private RadioButton rbPCNO_two;
    private RadioButton rbPCYES_one;
    private RadioButton rbPCYES_two;
    private RadioButton rbPCYES_three;
    private RadioButton rbPCNO_three;


    /**
     * Must be checked before confirm is enabled; its state is not passed to the activity.
     */
    private CheckBox cb;

    /**
     * Filled by setPrivacyContent for the chosen language.
     */
    private TextView titleTv;
    private TextView partOneTv;
    private TextView partTwoTv;
    private TextView partThreeTv;
    private TextView partFourTv;
    private TextView partFiveTv;

    /**
     * The flags change only when their radio group changes. Groups one and two must be answered
     * before confirm; group three may stay untouched, so its flag starts false (no consent).
     */
    private boolean pushMsgAllow = true;//消息推送
    private boolean processPersonalInfo = true;//个人信息处理
    private boolean processArt9PersonelInfo = false;//GDPR（敏感数据）

    /**
     * Stores the language both in the static field and in the arguments, together with the
     * contentResourceId array.
     */
    public static AllowConditions newInstance(String language, int[] contentResourceId) {
        AllowConditions.language = language;

        AllowConditions fragment = new AllowConditions();

        Bundle args = new Bundle();
        args.putString("language", language);
        args.putIntArray("contentResourceId", contentResourceId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent, because the AlertDialog supplies the container through
        // setView.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_allow_conditions, null);

        // Confirm reads the three flags at click time and passes them in the order personal info,
        // push messages, sensitive data, which differs from the field order.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the host is not a RegisterView, confirm closes the dialog without
                        // reporting anything.
                        if (getActivity() instanceof RegisterView) {
                            ((RegisterView) getActivity()).readAllowConditions(processPersonalInfo, pushMsgAllow,processArt9PersonelInfo);
                        }
                    }
                })
                .setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                    // Left empty, so cancel only closes the dialog and sends no answer.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
        // Needs the dialog already shown, since getButton has no button before that. Nothing is
        // answered yet, so confirm starts off.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

        rgPC_one = (RadioGroup) view.findViewById(R.id.rgPC_one);
        rgPC_two = (RadioGroup) view.findViewById(R.id.rgPC_two);
        rgPC_three = (RadioGroup) view.findViewById(R.id.rgPC_three);

        rbPCNO_one = (RadioButton) view.findViewById(R.id.rbPCNO_one);
        rbPCNO_two = (RadioButton) view.findViewById(R.id.rbPCNO_two);

        rbPCYES_one = (RadioButton) view.findViewById(R.id.rbPCYES_one);
        rbPCYES_two = (RadioButton) view.findViewById(R.id.rbPCYES_two);
        rbPCYES_three = (RadioButton) view.findViewById(R.id.rbPCYES_three);
        rbPCNO_three = (RadioButton) view.findViewById(R.id.rbPCNO_three);

        cb = (CheckBox) view.findViewById(R.id.cb);

        titleTv = (TextView) view.findViewById(R.id.tvTitle);
        partOneTv = (TextView) view.findViewById(R.id.tvPart_one);
        partTwoTv = (TextView) view.findViewById(R.id.tvPart_two);
        partThreeTv = (TextView) view.findViewById(R.id.tvPart_three);
        partFourTv = (TextView) view.findViewById(R.id.tvPart_four);
        partFiveTv = (TextView) view.findViewById(R.id.tvPart_five);

        // A null language argument would make the switch in setPrivacyContent throw.
        setPrivacyContent(getArguments().getString("language"));

        rgPC_one.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The flag is read from the group's current checked id, so switching from YES to
                // NO sets it back to false; confirm is then re-evaluated.
                processPersonalInfo = (rgPC_one.getCheckedRadioButtonId() == rbPCYES_one.getId());
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(checkConfirmEnable());
            }
        });

        rgPC_two.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same pattern as group one, here for the push message flag: choosing NO makes
                // pushMsgAllow false.
                pushMsgAllow = (rgPC_two.getCheckedRadioButtonId() == rbPCYES_two.getId());
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(checkConfirmEnable());
            }
        });

        // Answering group three updates its flag, but checkConfirmEnable ignores this group, so it
        // can never enable confirm by itself.
        rgPC_three.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                processArt9PersonelInfo = (rgPC_three.getCheckedRadioButtonId() == rbPCYES_three.getId());
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(checkConfirmEnable());
            }
        });

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox changes no flag; it only feeds the enable check.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(checkConfirmEnable());
            }
        });

        return alertDialog;
    }

    /**
     * Group three needs no answer here; if left untouched its flag keeps the default false.
     */
    private boolean checkConfirmEnable() {
        // A group with nothing checked returns -1, which matches neither button. Example: group
        // one YES, group two NO and the box checked gives true; the same answers with the box
        // unchecked give false.
        return (rgPC_one.getCheckedRadioButtonId() == rbPCNO_one.getId()
                || rgPC_one.getCheckedRadioButtonId() == rbPCYES_one.getId())
                && (rgPC_two.getCheckedRadioButtonId() == rbPCNO_two.getId()
                || rgPC_two.getCheckedRadioButtonId() == rbPCYES_two.getId())
                && cb.isChecked();
    }

    /**
     * Maps the system locale's language to "en", "it", "ro" or "es", defaulting to "en" for any
     * other language, so "de" or "zh" gives "en". The locale is fetched again for each comparison.
     */
    private String getSysLanguage() {
        String sysLanguage = "en";

        if (LanguageUtil.getSystemLocale(getActivity()).getLanguage().equals("en")) {
            sysLanguage = "en";
        } else if (LanguageUtil.getSystemLocale(getActivity()).getLanguage().equals("it")) {
            sysLanguage = "it";
        } else if (LanguageUtil.getSystemLocale(getActivity()).getLanguage().equals("ro")) {
            sysLanguage = "ro";
        } else if (LanguageUtil.getSystemLocale(getActivity()).getLanguage().equals("es")) {
            sysLanguage = "es";
        }
        return sysLanguage;
    }

    /**
     * The zh, en and it cases set the title, five paragraphs and all six radio labels. The ro and
     * es cases set only the title and paragraphs, so their radio buttons keep the labels from the
     * layout. Any other code, such as "fr", gets the English title and paragraphs, again without
     * radio labels.
     */
    private void setPrivacyContent(String language) {
        switch (language) {
            case "zh":

                titleTv.setText(R.string.pc_title_zh);
                // Each paragraph goes through setTransparentString for its indent, while the title
                // is set plainly.
                setTransparentString(partOneTv, getActivity().getResources().getString(R.string.pc_part_one_zh));
                setTransparentString(partTwoTv, getActivity().getResources().getString(R.string.pc_part_two_zh));
                setTransparentString(partThreeTv, getActivity().getResources().getString(R.string.pc_part_three_zh));
                setTransparentString(partFourTv, getActivity().getResources().getString(R.string.pc_part_four_zh));
                setTransparentString(partFiveTv, getActivity().getResources().getString(R.string.pc_part_five_zh));
                rbPCNO_one.setText(getActivity().getResources().getString(R.string.pc_not_consent_zh));
                rbPCNO_two.setText(getActivity().getResources().getString(R.string.pc_not_consent_zh));
                rbPCNO_three.setText(getActivity().getResources().getString(R.string.pc_not_consent_zh));

                rbPCYES_one.setText(getActivity().getResources().getString(R.string.pc_consent_zh));
                rbPCYES_two.setText(getActivity().getResources().getString(R.string.pc_consent_zh));
                rbPCYES_three.setText(getActivity().getResources().getString(R.string.pc_consent_zh));

                break;

            case "en":
                titleTv.setText(R.string.pc_title_en);
                setTransparentString(partOneTv, getActivity().getResources().getString(R.string.pc_part_one_en));
                setTransparentString(partTwoTv, getActivity().getResources().getString(R.string.pc_part_two_en));
                setTransparentString(partThreeTv, getActivity().getResources().getString(R.string.pc_part_three_en));
                setTransparentString(partFourTv, getActivity().getResources().getString(R.string.pc_part_four_en));
                setTransparentString(partFiveTv, getActivity().getResources().getString(R.string.pc_part_five_en));
                rbPCNO_one.setText(getActivity().getResources().getString(R.string.pc_not_consent_en));
                rbPCNO_two.setText(getActivity().getResources().getString(R.string.pc_not_consent_en));
                rbPCNO_three.setText(getActivity().getResources().getString(R.string.pc_not_consent_en));

                rbPCYES_one.setText(getActivity().getResources().getString(R.string.pc_consent_en));
                rbPCYES_two.setText(getActivity().getResources().getString(R.string.pc_consent_en));
                rbPCYES_three.setText(getActivity().getResources().getString(R.string.pc_consent_en));
                break;


            case "it":
                titleTv.setText(R.string.pc_title_it);
                setTransparentString(partOneTv, getActivity().getResources().getString(R.string.pc_part_one_it));
                setTransparentString(partTwoTv, getActivity().getResources().getString(R.string.pc_part_two_it));
                setTransparentString(partThreeTv, getActivity().getResources().getString(R.string.pc_part_three_it));
                setTransparentString(partFourTv, getActivity().getResources().getString(R.string.pc_part_four_it));
                setTransparentString(partFiveTv, getActivity().getResources().getString(R.string.pc_part_five_it));
                rbPCNO_one.setText(getActivity().getResources().getString(R.string.pc_not_consent_it));
                rbPCNO_two.setText(getActivity().getResources().getString(R.string.pc_not_consent_it));
                rbPCNO_three.setText(getActivity().getResources().getString(R.string.pc_not_consent_it));

                rbPCYES_one.setText(getActivity().getResources().getString(R.string.pc_consent_it));
                rbPCYES_two.setText(getActivity().getResources().getString(R.string.pc_consent_it));
                rbPCYES_three.setText(getActivity().getResources().getString(R.string.pc_consent_it));
                break;
            // No radio button labels are set for this language.
            case "ro":
                titleTv.setText(R.string.pc_title_ro);
                setTransparentString(partOneTv, getActivity().getResources().getString(R.string.pc_part_one_ro));
                setTransparentString(partTwoTv, getActivity().getResources().getString(R.string.pc_part_two_ro));
                setTransparentString(partThreeTv, getActivity().getResources().getString(R.string.pc_part_three_ro));
                setTransparentString(partFourTv, getActivity().getResources().getString(R.string.pc_part_four_ro));
                setTransparentString(partFiveTv, getActivity().getResources().getString(R.string.pc_part_five_ro));


                break;

            case "es":
                titleTv.setText(R.string.pc_title_es);
                setTransparentString(partOneTv, getActivity().getResources().getString(R.string.pc_part_one_es));
                setTransparentString(partTwoTv, getActivity().getResources().getString(R.string.pc_part_two_es));
                setTransparentString(partThreeTv, getActivity().getResources().getString(R.string.pc_part_three_es));
                setTransparentString(partFourTv, getActivity().getResources().getString(R.string.pc_part_four_es));
                setTransparentString(partFiveTv, getActivity().getResources().getString(R.string.pc_part_five_es));

                break;

            // Matches the English case except that the radio labels are not set.
            default:
                titleTv.setText(R.string.pc_title_en);
                setTransparentString(partOneTv, getActivity().getResources().getString(R.string.pc_part_one_en));
                setTransparentString(partTwoTv, getActivity().getResources().getString(R.string.pc_part_two_en));
                setTransparentString(partThreeTv, getActivity().getResources().getString(R.string.pc_part_three_en));
                setTransparentString(partFourTv, getActivity().getResources().getString(R.string.pc_part_four_en));
                setTransparentString(partFiveTv, getActivity().getResources().getString(R.string.pc_part_five_en));
                break;
        }
    }

    // Prefixes two hidden characters so the text appears indented
    private void setTransparentString(TextView tv, String content) {
        // The two prefix characters take indexes 0 and 1, so the content starts at index 2.
        SpannableStringBuilder builder = new SpannableStringBuilder("\u7f29\u8fdb" + content);
        ForegroundColorSpan coloSpan = new ForegroundColorSpan(Color.TRANSPARENT);
        // The span covers exactly the prefix. INCLUSIVE_EXCLUSIVE means text later inserted at the
        // start would also be transparent, while text inserted at its end would not.
        builder.setSpan(coloSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tv.setText(builder);
    }
}
