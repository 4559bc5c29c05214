package plugin;

import channel.ReplyCallback;

/** A {@link ReplyCallback} that can also be told that the call has no result. */
public interface ReplySink extends ReplyCallback {

    void noResult();
}
