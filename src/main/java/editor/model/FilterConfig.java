package editor.model;

/**
 * A colour filter to apply: its LUT drawable (id), its name and its strength (0 to 1).
 */
public final class FilterConfig {
    public float strength;
    public final int id;
    public final String name;

    public FilterConfig(float strength, int id, String name) {
        this.strength = strength;
        this.id = id;
        this.name = name;
    }
}
