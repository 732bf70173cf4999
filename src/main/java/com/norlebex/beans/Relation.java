package com.norlebex.beans;

public enum Relation {
	/**
	 * The direction is from the timer CompareTo is called on, so swapping the two turns CONTAINS
	 * into BECONTAINS.
	 */
	CONTAINS, BECONTAINS, CROSS, NONE
	// contains 包含 ，becontaints 被包含，cross 交叉,none 没关系
}
