package widget;

/** A view whose tap runs one action. */
public interface ActionView {
    void perform();
}
