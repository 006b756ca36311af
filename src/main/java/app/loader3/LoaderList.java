/*
 * Holds the given list as is; the reference is shared, not copied.
 */
package app.loader3;

import java.util.List;

public final class LoaderList {

    public final List items;

    public LoaderList(List loaderlist){this.items = loaderlist;}
}
