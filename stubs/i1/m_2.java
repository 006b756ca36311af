package i1;

/**
 * Stand-in for a Room task (as the app's build names it): under lock l the pending flag g is
 * cleared and i notified (d). Our library versions run their own copy of this code, so nothing in the app posts the matching androidx.activity.DismissCallback code; this only lets that merged branch compile.
 */
public class m_2 {
    public final Object l = new Object();
    public boolean g;
    public Notifier i = new Notifier();

    public static class Notifier {
        public int notified;

        public void d() {
            notified++;
        }
    }
}
