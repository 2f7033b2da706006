/*
 * Replacement for the Mailgun client library, written from this project's callers: a mail
 * address with an optional display name.
 */
package com.commit451.mailgun;

public final class Contact {

    private final String email;
    private final String name;

    public Contact(String email, String name) {
        this.email = email;
        this.name = name;
    }

    /** "Name <email>", or just the email when the name is empty. */
    String toAddress() {
        if (name == null || name.trim().isEmpty()) {
            return email;
        }
        return name + " <" + email + ">";
    }

    @Override
    public String toString() {
        return toAddress();
    }
}
