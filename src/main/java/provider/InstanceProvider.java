package provider;

/**
 * Hands out an instance: a new one or the shared one, as the provider decides.
 */
public interface InstanceProvider {
    Object createInstance();
}
