/*
 * Runnable with two unrelated jobs picked by kind: 0 shows or hides the detail bar's edit ad icon,
 * and any other value checks an installation's registration and auth token. For the second job it
 * reads the stored entry under locks, then registers, refreshes the token or stops early. After
 * that it saves the new entry and reports one outcome to the Installations listeners.
 */
package app.ui.click;

import android.text.TextUtils;

import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar;

import core.CoreApp;

import installations.InstallationUtils;
import installations.Installations;
import installations.InstallationsException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import locks.ProcessLock;

import persistence.PersistedEntry;
import persistence.RegistrationStatus;

import kotlin.jvm.internal.Intrinsics;

public final class ValidateInstallationTask implements Runnable {
    public final int kind; // 0 or non-zero
    public final Object target;  // GalleryDetailBottomControlBar or Installations
    public final boolean force;
    public ValidateInstallationTask(int kind, Object target, boolean force) {
        this.kind = kind;

        this.target = target;
        this.force = force;
    }
    @Override
    public final void run() {

        switch (kind) {
            case 0: {
                GalleryDetailBottomControlBar target = (GalleryDetailBottomControlBar)this.target;
                int defaultState = GalleryDetailBottomControlBar.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // 0 and 8 are View.VISIBLE and View.GONE, so true shows the icon and false removes
                // it from the layout.
                target.getMEditAdIcon().setVisibility(this.force ? 0 : 8);
                return;
            }

            default: {
                Installations installations = (Installations)this.target;
                boolean force = this.force;
                Object install = Installations.generateLock;
                PersistedEntry entry;

                // The in-process lock and ProcessLock are held only while the stored entry is
                // read. The server calls below run outside both.
                synchronized (Installations.generateLock) {

                    CoreApp firebaseApp = installations.app;
                    firebaseApp.checkNotDeleted();
                    ProcessLock processLock = ProcessLock.acquire(firebaseApp.applicationContext);
                    try {
                        entry = installations.store.readPersistedEntry();
                    } finally {
                        // acquire may return null, and then there is nothing to release; the
                        // finally releases the lock even when the read throws.
                        if (processLock != null) {
                            processLock.releaseAndClose();
                        }
                    }
                }

                PersistedEntry updated;
                try {
                    RegistrationStatus registerError = RegistrationStatus.REGISTER_ERROR;
                    RegistrationStatus status = entry.status;
                    int isError = (status == registerError) ? 1 : 0;
                    // An entry in the REGISTER_ERROR or UNREGISTERED state is registered anew; any
                    // other state only needs a token fetch.
                    if (isError == 0 && (status == RegistrationStatus.UNREGISTERED ? 1 : 0) == 0) {
                        int forced = (this.force) ? 1 : 0;
                        if (forced == 0) {
                            // a still valid auth token needs no refresh
                            InstallationUtils utils = installations.utils;
                            boolean expired;
                            utils.getClass();
                            if (TextUtils.isEmpty(entry.authToken)) {
                                expired = true;
                            } else {
                                // This is the expiry time in seconds. For example, a token created
                                // at 1000 with expiresInSecs 3600 stays valid while now plus the
                                // buffer is at most 4600.
                                long saved = entry.tokenCreationSecs + entry.expiresInSecs;
                                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                                utils.clock.getClass();
                                if (saved >= timeUnit.toSeconds(System.currentTimeMillis()) + InstallationUtils.TOKEN_EXPIRY_BUFFER_SECS) {
                                    expired = false;
                                } else {
                                    expired = true;
                                }
                            }
                            if (!expired) {
                                // With a valid token and no force, the task returns without saving
                                // or notifying anyone.
                                return;
                            }
                        }
                        updated = installations.fetchAuthToken(entry);

                    } else {
                        updated = installations.registerWithServer(entry);
                    }
                } catch (InstallationsException e) {
                    installations.notifyFailure(e);
                    return;
                }

                // The new entry is stored before any listener hears of it, and the fid listener
                // gets both the old and the new entry.
                installations.insertOrUpdatePrefs(updated);

                installations.updateFidListener(entry, updated);

                int registered = (updated.status == RegistrationStatus.REGISTERED) ? 1 : 0;
                if (registered != 0) {
                    installations.updateCachedFid(updated.fid);
                }

                RegistrationStatus status2 = updated.status;
                int failed = (status2 == RegistrationStatus.REGISTER_ERROR) ? 1 : 0;
                if (failed != 0) {
                    InstallationsException unavailable = new InstallationsException();
                    installations.notifyFailure(unavailable);
                    return;
                }
                boolean invalid;
                // Either of these states after a server call is reported as an IOException failure
                // instead of success.
                if (status2 == RegistrationStatus.NOT_GENERATED || status2 == RegistrationStatus.ATTEMPT_MIGRATION) {
                    invalid = true;
                } else {
                    invalid = false;
                }
                if (invalid) {
                    IOException iOException = new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.");

                    installations.notifyFailure(iOException);
                    return;
                }
                // Only entries in any other state, such as REGISTERED, reach this success
                // notification.
                installations.notifyStateReached(updated);

                return;
            }
        }

    }

}
