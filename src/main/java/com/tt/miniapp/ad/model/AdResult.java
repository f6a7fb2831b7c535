/*
 * Immutable result of an ad check. The no-arg form means success with code 0 and an empty message;
 * the two-arg form always marks failure with the given code.
 */
package com.tt.miniapp.ad.model;

public class AdResult {
    public final boolean success;
    public final int code;
    public final String message;

    public AdResult() {
        this(true, 0, "");
    }

    public AdResult(int code, String message) {
        this(false, code, message);
    }

    public AdResult(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }
}
