package com.google.firebase.messaging;

import java.io.IOException;

/** Stand-in for a messaging service, which is not rebuilt: it gives the token that it was made with. */
public final class FirebaseMessaging {

    private final String token;

    public FirebaseMessaging(String token) {
        this.token = token;
    }

    public final String blockingGetToken() throws IOException {
        if (token == null) {
            throw new IOException("No token");
        }
        return token;
    }
}
