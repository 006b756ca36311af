package reflect;

/**
 * The home screen's ad start request, handed to its consent callback; it carries no settings of
 * its own.
 */
public final class AdsRequest {
    public AdsRequest() {
    }
}
