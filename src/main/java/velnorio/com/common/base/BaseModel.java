/*
 * Empty marker interface; it declares no methods for implementers.
 */
package velnorio.com.common.base;

public interface BaseModel {

}
