package events;

/** Handles events; {@code reject} is given the ones it does not take. */
public interface EventHandler {

    void reject(Object event, Object ignored);
}
