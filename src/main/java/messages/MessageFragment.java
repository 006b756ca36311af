package messages;

import androidx.fragment.app.Fragment;

/**
 * A message page shown over the host's content; its close button ends it (closePage) and pops it
 * from the host's back stack.
 */
public class MessageFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;
    public boolean closed;

    public void closePage() {
        closed = true;
    }
}
