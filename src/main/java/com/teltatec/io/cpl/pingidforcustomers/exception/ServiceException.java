/*
 * Checked exception for a failure of the whole service, not tied to any resource. It carries retry
 * hints that default to null and 0.
 */
package com.teltatec.io.cpl.pingidforcustomers.exception;

/**
 * A failure of the service as a whole: unreachable, refused credentials, unknown state.
 */
public class ServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    private Long suggestedMillisBeforeRetry;
    private int remainingAttempts;

    public ServiceException(String message) {
        super(message);
    }

    public String getFormattedMessage() {
        // There is no identifier, so the formatted message is exactly getMessage().
        return getMessage();
    }

    public Long getSuggestedMillisBeforeRetry() {
        return suggestedMillisBeforeRetry;
    }

    public void setSuggestedMillisBeforeRetry(Long suggestedMillisBeforeRetry) {
        this.suggestedMillisBeforeRetry = suggestedMillisBeforeRetry;
    }

    public int getRemainingAttempts() {
        return remainingAttempts;
    }

    public void setRemainingAttempts(int remainingAttempts) {
        this.remainingAttempts = remainingAttempts;
    }
}
