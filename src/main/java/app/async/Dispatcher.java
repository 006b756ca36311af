package app.async;

/**
 * A coroutine dispatcher as the shared default pool hands it out.
 */
public class Dispatcher {
}
