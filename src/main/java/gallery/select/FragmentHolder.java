/*
 * Holds one fixed reference to a SelectWithTimeFragment, given at construction.
 */
package gallery.select;

public final class FragmentHolder {

    public final SelectWithTimeFragment owner;

    public FragmentHolder(SelectWithTimeFragment owner) {
        this.owner = owner;
    }
}
