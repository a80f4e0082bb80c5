/*
 * Stand-in for the SigMob ad SDK's WindAdError (not the real SDK): the errors the ad stand-ins
 * answer with.
 */
package com.sigmob.windad;

public enum WindAdError {
    ERROR_SIGMOB_NOT_INIT(600100, "SigMob SDK not started"),
    ERROR_SIGMOB_PLACEMENTID_EMPTY(600101, "placement id is empty");

    private final int errorCode;
    private final String message;

    WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
