package io.flutter.plugins.localauth;

import core.StateValue;

/** Stand-in for a minified Flutter plug-in class that holds a state value. */
public final class c_2 {

    public StateValue Y;
}
