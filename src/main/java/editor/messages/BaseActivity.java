package editor.messages;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the splash screen and the photo editor: an AppCompat activity.
 */
public class BaseActivity extends AppCompatActivity {
}
