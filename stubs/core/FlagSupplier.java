package core;

/** Stand-in for a measurement SDK flag supplier (as the app's build names it). */
public interface FlagSupplier {
    Object getFlagValue();
}
