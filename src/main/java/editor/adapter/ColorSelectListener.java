package editor.adapter;

/**
 * The brush panel that the colour strip reports a picked colour to (DrawFragment).
 */
public interface ColorSelectListener {
}
