package com.google.firebase.messaging;

import java.io.IOException;

import tasks.ValueHolder;

/** Stand-in for a messaging service, which is not rebuilt: it gives the token that it was made with. */
public final class FirebaseMessaging {

    public static ValueHolder l;

    private final String token;

    public FirebaseMessaging(String token) {
        this.token = token;
    }

    public final String a() throws IOException {
        if (token == null) {
            throw new IOException("No token");
        }
        return token;
    }
}
