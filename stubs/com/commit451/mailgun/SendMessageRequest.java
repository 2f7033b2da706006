/*
 * Replacement for the Mailgun client library, written from this project's callers: one message
 * to send (from, to, subject, plain text).
 */
package com.commit451.mailgun;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SendMessageRequest {

    private final Contact from;
    private final List<Contact> to;
    private final String subject;
    private final String text;

    private SendMessageRequest(Builder builder) {
        from = builder.from;
        to = Collections.unmodifiableList(new ArrayList<>(builder.to));
        subject = builder.subject;
        text = builder.text;
    }

    Contact getFrom() {
        return from;
    }

    List<Contact> getTo() {
        return to;
    }

    String getSubject() {
        return subject;
    }

    String getText() {
        return text;
    }

    public static final class Builder {
        private final Contact from;
        private final List<Contact> to = new ArrayList<>();
        private String subject;
        private String text;

        public Builder(Contact from) {
            this.from = from;
        }

        /** The list is copied; later changes to it do not reach this request. */
        public Builder to(List<Contact> to) {
            this.to.clear();
            if (to != null) {
                this.to.addAll(to);
            }
            return this;
        }

        public Builder subject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public SendMessageRequest build() {
            return new SendMessageRequest(this);
        }
    }
}
