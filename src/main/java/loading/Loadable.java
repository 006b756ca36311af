package loading;

/**
 * What a crop controller reports its crop parameters to. The one implementation is the editor's
 * BrushLayer, and the callers cast to it.
 */
public interface Loadable {
}
