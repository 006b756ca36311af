package app.brush;

/**
 * Implemented by the editor activity that hosts a BrushLayer (set as its host).
 */
public interface BrushEventListener extends BrushHost {
}
