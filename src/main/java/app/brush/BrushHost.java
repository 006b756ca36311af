package app.brush;

/**
 * The screen a BrushLayer draws for; the layer and its tool fragments cast it to the editor
 * activity to report history and draw state.
 */
public interface BrushHost {
}
