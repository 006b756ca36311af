/*
 * Full-screen, title-less, transparent exit dialog with two choices: discard closes it and
 * finishes the editor activity through activityRef, while the other choice only closes it.
 */
package app.editor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.simpleeditor.SimpleEditorActivity;

import gallery.ai.photoeditor.R;

import actions.ExitListener;

public final class ExitDialog extends Dialog implements View.OnClickListener {
    public AppCompatTextView tvDiscard;
    /**
     * Set by the caller; when null, discard only dismisses the dialog.
     */
    public ExitListener activityRef;
    public final String message;

    public ExitDialog(Context context) {
        super(context);
        message = "";
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_discard) {
            // Dismissed before the activity is finished, so the dialog is not left showing on an
            // ending activity.
            dismiss();
            ExitListener ref = activityRef;
            if (ref != null) {
                ((SimpleEditorActivity) ref.host).finish();
            }
        } else if (id == R.id.ll_main_exit) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simpleeditor_editor_dialog_exit);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Context ctx = getContext();
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        // Window size is the display's full pixel size, and zero decor padding lets the content
        // reach the edges.
        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.TOP);
        window.setAttributes(params);
        // A touch outside the content cancels the dialog, the same as the dismiss-only choice.
        setCanceledOnTouchOutside(true);

        Window window2 = getWindow();
        window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window3 = getWindow();
        window3.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View discardLayout = findViewById(R.id.ll_discard);
        ((LinearLayout) discardLayout).setOnClickListener(this);

        View mainExitLayout = findViewById(R.id.ll_main_exit);
        ((LinearLayout) mainExitLayout).setOnClickListener(this);

        View discardText = findViewById(R.id.tv_discard);
        tvDiscard = (AppCompatTextView) discardText;

        String text = message;
        // The layout's own text stays unless message holds text.
        if (!TextUtils.isEmpty(text)) {
            tvDiscard.setText(text);
        }
    }
}
