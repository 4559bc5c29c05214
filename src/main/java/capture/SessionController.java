/*
 * Owns one request tracker and one repeater, each created along with the controller.
 */
package capture;

import tracking.RequestTracker;

public final class SessionController {

    public final RequestTracker tracker = new RequestTracker();

    public final Repeater repeater = new Repeater();
}
