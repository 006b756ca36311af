package com.fenvaro.pinview;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The "forgot PIN" screen of the private album lock; its close button finishes it.
 */
public class ForgotPinActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
}
