package result;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Called when a grid page gets an activity result back (the detail screen it opened has closed):
 * the image loads paused while the detail screen was opening resume.
 */
public final class ActivityResultHelper {
    private ActivityResultHelper() {
    }

    public static void onResult(Fragment fragment, boolean resumeRequests) {
        if (resumeRequests && fragment.getContext() != null) {
            Glide.with(fragment).resumeRequestsRecursive();
        }
    }
}
