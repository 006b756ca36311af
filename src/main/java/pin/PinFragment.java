package pin;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenvaro.pinview.fragment.InputLayout;

import app.delegate.ViewActionDelegate;
import app.settings2.SettingsStore;

import gallery.ai.photoeditor.R;

/**
 * The private album's PIN screen, shown in the activity's child_fragment_container. Without a
 * stored PIN, or when setupMode is set, it asks for a new PIN twice and stores it; otherwise it
 * checks the PIN that is typed against the stored one. On success it closes itself and shows what
 * resultCallback.createPrivateFragment() gives (the private album for an album list; nothing for
 * the move-to-private action, which goes on with its next tap).
 */
public final class PinFragment extends Fragment implements View.OnClickListener {
    public static final int MIN_LENGTH = 4;

    public boolean setupMode;
    public ViewActionDelegate resultCallback;
    public TextView titleView;
    public InputLayout inputLayout;
    /** The first entry of a new PIN while it waits for the repeat. */
    public String firstPin;

    /** AlbumListFragment's names (as Kotlin properties isSelectionEnabled and actionDelegate). */
    public final boolean isSelectionEnabled() {
        return !setupMode;
    }

    public final void setSelectionEnabled(boolean verify) {
        // The album list opens the PIN screen to enter the private album: a check unless no PIN
        // is stored yet.
        setupMode = !verify;
    }

    public final ViewActionDelegate getActionDelegate() {
        return resultCallback;
    }

    public final void setActionDelegate(ViewActionDelegate callback) {
        resultCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setClickable(true);
        root.setBackgroundResource(android.R.color.background_light);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setId(R.id.pin_title);
        root.addView(titleView);
        inputLayout = new InputLayout(context, null);
        inputLayout.setId(R.id.pin_input);
        inputLayout.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        root.addView(inputLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button ok = new Button(context);
        ok.setId(R.id.pin_ok);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(this);
        root.addView(ok);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (storedPin() == null) {
            setupMode = true;
        }
        titleView.setText(setupMode ? R.string.pin_set_title : R.string.pin_enter_title);
    }

    private String storedPin() {
        return SettingsStore.helper.getCacheInstance(requireContext().getApplicationContext()).getPrivatePassword();
    }

    /** The OK button: takes the typed PIN. */
    @Override
    public void onClick(View view) {
        String pin = inputLayout.editText.getText().toString();
        inputLayout.editText.setText("");
        submit(pin);
    }

    public void submit(String pin) {
        Context context = requireContext();
        if (pin.length() < MIN_LENGTH) {
            Toast.makeText(context, R.string.pin_too_short, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!setupMode) {
            if (pin.equals(storedPin())) {
                finish();
            } else {
                Toast.makeText(context, R.string.pin_wrong, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (firstPin == null) {
            firstPin = pin;
            titleView.setText(R.string.pin_repeat_title);
            return;
        }
        if (firstPin.equals(pin)) {
            SettingsStore.helper.getCacheInstance(context.getApplicationContext()).setPrivatePassword(pin);
            finish();
        } else {
            firstPin = null;
            titleView.setText(R.string.pin_set_title);
            Toast.makeText(context, R.string.pin_mismatch, Toast.LENGTH_SHORT).show();
        }
    }

    /** Closes this screen and shows the callback's fragment, if it gives one, in its place. */
    private void finish() {
        FragmentManager manager = getParentFragmentManager();
        // The screen was opened as a back-stack step where it could be; that step is undone.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
        Fragment next = resultCallback != null ? resultCallback.createPrivateFragment() : null;
        if (next != null) {
            manager.beginTransaction()
                    .add(R.id.child_fragment_container, next, next.getClass().getSimpleName())
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }
}
