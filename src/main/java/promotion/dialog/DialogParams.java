package promotion.dialog;

/**
 * How a promotion dialog (CoinsDialog) behaves as a window: whether back cancels it, whether a touch
 * outside cancels it, and how far the screen behind it is dimmed (0 to 1).
 */
public class DialogParams {
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public float dimAmount = 0.5F;
}
