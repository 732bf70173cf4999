package com.baoyz.swipemenulistview;

/**
 * Stand-in for the swipe-menu list library's menu creator: SwipeMenuListView asks it to fill the
 * menu of each row it builds (the menu tells the row's view type).
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
