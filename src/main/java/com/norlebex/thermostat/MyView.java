/*
 * A plain view that only stores four integers for its callers to set and read. Nothing here uses
 * them for drawing or layout.
 */
package com.norlebex.thermostat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MyView extends View{

    private int myViewTempI;
    private int myViewTempF;
    /**
     * begin and end start at 0 and 47. The setters take any value and do not check that begin
     * stays at or below end.
     */
    private int myViewPartBegin = 0;
    private int myViewPartEnd = 47;

    public MyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyView(Context context) {
        super(context);

    }

    public int getMyViewTempI() {
        return this.myViewTempI;
    }

    public void setMyViewTempI(int myViewTempI) {
        this.myViewTempI = myViewTempI;
    }


    public int getMyViewTempF() {
        return this.myViewTempF;
    }

    public void setMyViewTempF(int myViewTempF) {
        this.myViewTempF = myViewTempF;
    }

    public int getMyViewPartBegin() {
        return this.myViewPartBegin;
    }

    public void setMyViewPartBegin(int myViewPartBegin) {
        this.myViewPartBegin = myViewPartBegin;
    }

    public int getMyViewPartEnd() {
        return this.myViewPartEnd;
    }

    public void setMyViewPartEnd(int myViewPartEnd) {
        this.myViewPartEnd = myViewPartEnd;
    }

}
