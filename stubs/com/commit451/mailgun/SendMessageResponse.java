/*
 * Replacement for the Mailgun client library, written from this project's callers: the service's
 * reply to a send. message is the reply's "message" field (e.g. "Queued. Thank you." when the
 * message was accepted, or why it was refused).
 */
package com.commit451.mailgun;

public final class SendMessageResponse {

    private final String message;

    SendMessageResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "SendMessageResponse{message=" + message + "}";
    }
}
