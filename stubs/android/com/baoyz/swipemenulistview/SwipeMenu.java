package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the swipe-menu list library's SwipeMenu: the items shown behind one row, in the
 * order they were added, and the view type of that row.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();
    private final int viewType;

    SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
