package app.media.geo;

import java.util.ArrayList;
import java.util.List;

/**
 * onLoaded and onAppended require ArrayList; the other callbacks accept any List.
 */
public interface DataSourceContract {
    void onCleared();
    void onLoaded(ArrayList<Integer> list);
    void onAppended(ArrayList<Integer> list);
    void onPagesChanged(List<Integer> list);
    void onRemoved(List<Integer> list);
}
