/*
 * A LinearLayout that paints its own pressed look: while pressed it fills with translucent blue
 * and turns text children white, and when released it fills white with a gray line near the
 * bottom. setPressed records the state and requests a redraw. dispatchDraw then recolors the
 * children and paints the background before the children are drawn over it.
 */
package com.norlebex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.HashMap;
import java.util.Map;

public class UnderLineLinearLayout extends LinearLayout {
    private int PressColor = Color.rgb(26,89,154);
    private int normalColor = Color.WHITE;
    private Paint paint;
    /**
     * Pressed state written by setPressed and read by dispatchDraw on the next frame.
     */
    private boolean isTouch;
    /**
     * Original text colors of TextView children, keyed by child index as a string; it is null
     * between presses and rebuilt on the next draw.
     */
    private Map<String,Integer> childsTextColor;
    public UnderLineLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public UnderLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UnderLineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        paint  = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    @Override
    public void setPressed(boolean pressed) {
        System.out.println("setPressed:"+pressed);
        isTouch = pressed;
        // A redraw is requested here because the pressed look is painted in dispatchDraw, not by a
        // drawable state list.
        invalidate();
        super.setPressed(pressed);
    }

    /**
     * Text children turn white while pressed and get their saved color back on release; the first
     * color seen per child position is the one kept.
     */
    private void invalidateChild(boolean pressed){
        int count = getChildCount();
        for(int i=0; i<count; i++){
            if(childsTextColor == null){
                childsTextColor = new HashMap<>();
            }
            View view = getChildAt(i);
            if(view instanceof TextView){
                TextView tv = (TextView) view;
                int textColor = tv.getCurrentTextColor();
                // remember the original text color so it can be restored when released
                if(!childsTextColor.containsKey(i+"")){
                    childsTextColor.put(i+"",textColor);
                }
                if(pressed){
                    tv.setTextColor(Color.WHITE);
                }else{
                    // On release the saved color is put back; if the map was only just created,
                    // the saved color is the current one, so the text stays unchanged.
                    tv.setTextColor(childsTextColor.get(i+""));
                }
            }else if(view instanceof ImageButton){
                // Button children get the pressed state passed on so their own drawables react,
                // instead of a text color change.
                view.setPressed(pressed);
            }else if(view instanceof ToggleButton){
                view.setPressed(pressed);
            }
        }
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        invalidateChild(isTouch);
        if(isTouch){
            paint.setColor(PressColor);
            paint.setAlpha(150);
            // With alpha 150 of 255, the blue fill is about 59 percent opaque over whatever lies
            // behind the layout.
            canvas.drawRect(new Rect(0,0,getWidth(),getHeight()),paint);
            paint.setColor(Color.argb(150,255,255,255));
            canvas.drawLine(0,0,getWidth(),1,paint);
        }else{
            paint.setColor(normalColor);
            canvas.drawRect(new Rect(0,0,getWidth(),getHeight()),paint);
            paint.setColor(Color.rgb(210,210,210));
            canvas.drawLine(0,getHeight()-2,getWidth(),getHeight()-2,paint);
            // The map is cleared only after invalidateChild has restored the colors, so the next
            // press saves fresh colors, including any text color changes made while released.
            childsTextColor = null;
        }
        // Children are drawn last so they sit on top of the painted background and lines.
        super.dispatchDraw(canvas);
    }
}
