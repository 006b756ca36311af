package net.fenvaro.android.xmlparser.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import gift.exit.GiftGameFragment;

/** Shows the gift list (promoted apps) full screen; the gift buttons of the toolbars open it. */
public class ExitRateActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new GiftGameFragment()).commit();
        }
    }
}
