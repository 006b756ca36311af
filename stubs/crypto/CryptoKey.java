package crypto;

/** Stand-in for Tink's Key, as bundled in the ads SDK (as the app's build names it). */
public interface CryptoKey {
}
