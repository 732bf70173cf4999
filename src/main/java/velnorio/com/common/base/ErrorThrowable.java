package velnorio.com.common.base;

/**
 * A failed request: the server's error_code (or 5 for the client's own network error) and its text.
 */
public class ErrorThrowable extends Exception {
    private int code;

    public ErrorThrowable(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
