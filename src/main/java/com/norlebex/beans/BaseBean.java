/*
 * Holds an int error value, read through getError and never set here.
 */
package com.norlebex.beans;

public class BaseBean {
    private int error;

    public int getError() {
        return error;
    }
}
