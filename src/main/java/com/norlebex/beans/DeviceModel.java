/*
 * Declares an empty class with no fields or methods.
 */
package com.norlebex.beans;

public class DeviceModel {
}
