package com.baoyz.swipemenulistview;

import android.content.Context;

/**
 * Stand-in for the swipe-menu list library's SwipeMenuItem: one button of a row's menu, with its
 * background (a drawable or colour resource), its icon (a drawable resource) and its width in px.
 */
public class SwipeMenuItem {

    final Context context;
    int background;
    int icon;
    int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(int resId) {
        background = resId;
    }

    public void setIcon(int resId) {
        icon = resId;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
