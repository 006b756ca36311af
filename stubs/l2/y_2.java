package l2;

/** Stand-in for Lottie's failure listener (as the app's build names it). Our library versions run their own copy of this code, so nothing in the app posts the matching androidx.activity.DismissCallback code; this only lets that merged branch compile. */
public interface y_2 {
    void a(Throwable error);
}
