package app.adunit;

/** Base of the app's ad unit placeholders (AdPlaceholder); it declares nothing of its own. */
public abstract class AdUnit {
}
