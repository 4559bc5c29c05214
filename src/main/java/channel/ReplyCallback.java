package channel;

/** Receives the reply to a channel call: a value or an error. */
public interface ReplyCallback {

    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);
}
