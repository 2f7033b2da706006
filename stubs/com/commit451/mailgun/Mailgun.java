/*
 * Replacement for the Mailgun client library, written from this project's callers: sends a
 * message with one HTTP POST (form-encoded from, to, subject, text) to
 * <address>/<domain>/messages, with basic auth "api:<key>".
 *
 * The address is read from the system property "mailgun.url" at each send, so a client built
 * once still follows a later change; unset, it is http://localhost:8025/v3 (the mail stand-in's
 * default, see one.free.ahmednaeem.pitchbender.standin.MailServer).
 *
 * The reply's JSON "message" is read whatever the HTTP status, so a refusal comes back as a
 * reply whose message says why. Only a failure to talk to the service at all (an IOException)
 * makes the Single fail; note that Single.blockingGet() rethrows it wrapped in a
 * RuntimeException whose cause is the IOException.
 */
package com.commit451.mailgun;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;

import io.reactivex.Single;

public class Mailgun {

    private static final String URL_PROPERTY = "mailgun.url";
    private static final String DEFAULT_URL = "http://localhost:8025/v3";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String domain;
    private final String apiKey;

    private Mailgun(String domain, String apiKey) {
        this.domain = domain;
        this.apiKey = apiKey;
    }

    public static final class Builder {
        private final String domain;
        private final String apiKey;

        public Builder(String domain, String apiKey) {
            this.domain = domain;
            this.apiKey = apiKey;
        }

        public Mailgun build() {
            return new Mailgun(domain, apiKey);
        }
    }

    /**
     * Nothing is sent until the Single is subscribed to (e.g. by blockingGet()).
     */
    public Single<SendMessageResponse> sendMessage(final SendMessageRequest request) {
        return Single.fromCallable(new Callable<SendMessageResponse>() {
            @Override
            public SendMessageResponse call() throws IOException {
                return post(request);
            }
        });
    }

    private SendMessageResponse post(SendMessageRequest request) throws IOException {
        // The library sends to the Mailgun service's own API address rather than one read from a
        // system property.
        String base = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        URL url = new URL(base + "/" + domain + "/messages");

        StringBuilder to = new StringBuilder();
        for (Contact contact : request.getTo()) {
            if (to.length() > 0) {
                to.append(", ");
            }
            to.append(contact.toAddress());
        }
        StringBuilder form = new StringBuilder();
        addField(form, "from", request.getFrom() == null ? null : request.getFrom().toAddress());
        addField(form, "to", to.toString());
        addField(form, "subject", request.getSubject());
        addField(form, "text", request.getText());
        byte[] body = form.toString().getBytes(UTF_8);

        String credentials = Base64.encodeToString(("api:" + apiKey).getBytes(UTF_8), Base64.NO_WRAP);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Authorization", "Basic " + credentials);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }

            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String reply = in == null ? "" : readAll(in);
            return new SendMessageResponse(messageOf(reply, status));
        } finally {
            connection.disconnect();
        }
    }

    /** The reply's "message", else its raw text, else the HTTP status. */
    private static String messageOf(String reply, int status) {
        try {
            JSONObject json = new JSONObject(reply);
            if (json.has("message")) {
                return json.getString("message");
            }
        } catch (JSONException e) {
            // not JSON: fall back to the text below
        }
        String text = reply.trim();
        return text.isEmpty() ? "HTTP " + status : text;
    }

    private static void addField(StringBuilder form, String name, String value) throws IOException {
        if (value == null) {
            return;
        }
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), UTF_8);
        } finally {
            in.close();
        }
    }
}
