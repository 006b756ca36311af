package app.transform;

/**
 * One registered transcoder: it turns resources of fromClass into resources of toClass.
 */
public final class TranscodeEntry {
    public final Class fromClass;
    public final Class toClass;
    public final Transformer transcoder;

    public TranscodeEntry(Class fromClass, Class toClass, Transformer transcoder) {
        this.fromClass = fromClass;
        this.toClass = toClass;
        this.transcoder = transcoder;
    }
}
