package com.brivetor.android.sdk.api;

import java.io.Serializable;

/**
 * Serializable session data; the error message and section can be set here but no getter is shown
 * for them.
 */
public class SessionInfo implements Serializable {
    private static final long serialVersionUID = -8100953416667189145L;
    private String sessionId;
    private String returnUrl;
    private String errorMessage;
    private FormSection section;

    public String getSessionId() {
        return sessionId;
    }

    public void setSection(FormSection section) {
        this.section = section;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
