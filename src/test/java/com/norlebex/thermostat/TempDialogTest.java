/*
 * Shows TempDialog on a bare Activity with a RoomDataBean holding all five set points, and checks
 * that the dialog fills its cooling T2 field from the bean. Then cooling T3 is raised to 27, above
 * every other value set here, and the confirm button is pressed. The test expects the
 * room_CT_higher_than_ET toast.
 */
package com.norlebex.thermostat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.norlebex.beans.RoomDataBean;
import com.norlebex.dialog.TempDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The five set point editor: cooling T2 and T3 above comfort, economy and frost. */
@RunWith(RobolectricTestRunner.class)
public class TempDialogTest {

    @Test
    public void coolingSetPointsAreEditedAndCheckedWithTheOthers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoomDataBean bean = new RoomDataBean();
        bean.setCoolT2("26.0");
        bean.setCoolT3("24.0");
        bean.setComfT("21.0");
        bean.setSaveT("17.0");
        bean.setFrostT("7.0");
        new TempDialog(activity, null, bean).show();
        AlertDialog dialog = (AlertDialog) AppRule.lastDialog();
        assertEquals("26.0", ((EditText) dialog.findViewById(R.id.edCoolT2)).getText().toString());

        ((EditText) dialog.findViewById(R.id.edCoolT3)).setText("27");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Time is moved on 100 ms before the toast is read.
        AppRule.passTime(100);
        assertEquals(activity.getString(R.string.room_CT_higher_than_ET), AppRule.lastToast());
    }
}
