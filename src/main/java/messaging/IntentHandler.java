package messaging;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Handles the intents that reach it by keeping them, in order, for the app to read. */
public final class IntentHandler {

    public static final List<Intent> handled = new ArrayList<>();

    public static void handle(Intent intent) {
        handled.add(intent);
    }
}
