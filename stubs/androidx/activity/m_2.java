package androidx.activity;

/**
 * Stand-in for a newer androidx.activity's report-fully-drawn executor (as the app's build names
 * it): s is its pending task. Our library versions run their own copy of this code, so nothing in the app posts the matching androidx.activity.DismissCallback code; this only lets that merged branch compile.
 */
public class m_2 {
    public Runnable s;
}
