/*
 * Gson fills these fields from an answer's JSON; T is the type of data a call expects.
 */
package velnorio.com.common.base;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every answer of the cloud API: {"status":..,"error_code":..,"message":..}.
 */
public class BaseResponse<T> {
    private boolean status;
    @SerializedName("error_code")
    private int errorCode;
    private T message;

    public BaseResponse() {
    }

    /**
     * Counts as success when status is true or error_code is 0, so an answer without error_code,
     * left 0, passes even with status false.
     */
    public boolean isStatus() {
        return status || errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public T getMessage() {
        return message;
    }

    public void setMessage(T message) {
        this.message = message;
    }
}
