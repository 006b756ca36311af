package net.fenvaro.android.xmlparser.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the feedback library's screen, which sends the user's feedback to the developer's
 * server (not reachable here). It opens as a plain screen; the extra "ui_mode" picks its
 * theme (1 light, 2 dark); MODE is its light default.
 */
public class FeedbackActivity extends Activity {
    public static int MODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Feedback");
        setContentView(text);
    }
}
