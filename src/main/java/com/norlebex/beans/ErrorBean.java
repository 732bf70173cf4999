package com.norlebex.beans;

/**
 * A boiler's error: {status, lock, code}, as in Room196Bean's boiler.
 */
public class ErrorBean extends Room196Bean.BoilerBean.ErrorBean {
}
