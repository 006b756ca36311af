package net.fenvaro.android.xmlparser.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Stand-in for the feedback library's screen, which sends the user's feedback to the developer's
 * server (not reachable here). The extra "ui_mode" picks its theme (1 light, 2 dark; MODE is its
 * light default). It shows a text box and Send: Send with an empty box shows a hint and stays; a
 * message is kept on the device, appended to files/feedback.txt (there is no server), and the screen
 * closes.
 */
public class FeedbackActivity extends Activity {
    public static int MODE = 1;
    public static final String FILE = "feedback.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getIntent().getIntExtra("ui_mode", MODE) == 2
                ? android.R.style.Theme_Material_NoActionBar : android.R.style.Theme_Material_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        EditText message = new EditText(this);
        message.setHint("Tell us what you think");
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            String text = message.getText().toString().trim();
            if (text.isEmpty()) {
                message.setError("Please write a message first");
                return;
            }
            try (FileWriter out = new FileWriter(getFileStreamPath(FILE), true)) {
                out.write(text + "\n");
            } catch (IOException e) {
                message.setError("The message could not be kept");
                return;
            }
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(message);
        root.addView(send);
        setContentView(root);
    }
}
