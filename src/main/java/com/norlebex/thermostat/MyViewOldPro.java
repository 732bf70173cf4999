/*
 * A plain view that stores an index and a status for its callers. Both start at 0, and nothing
 * here draws them or uses them for layout.
 */
package com.norlebex.thermostat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MyViewOldPro extends View {
    public MyViewOldPro(Context context) {
        super(context);
    }

    public MyViewOldPro(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewOldPro(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int viewIndex;
    private int viewStatus;

    public int getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(int viewStatus) {
        this.viewStatus = viewStatus;
    }

}
