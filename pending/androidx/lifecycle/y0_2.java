/*
 * A zero-argument function whose kind, set at construction, decides both the type the stored
 * receiver t is cast to and what b() does with it. Kinds 0, 1, 2, 8 and 9 return a value: a result
 * derived from an owner, a statement built from an adapter's SQL, a new SQLiteOpenHelper, or a
 * value read from another function or holder. Kinds 3 to 7 and any other kind run a() for its
 * effect on a fragment and return the unit value qd.i_2.a.
 */
package androidx.lifecycle;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import gallery.ai.photoeditor.R;

import java.io.File;
import java.util.ArrayList;

public final class y0_2 extends ae.h_2 implements zd.a_2 {
    public final int s;
    /**
     * The receiver must have the runtime type that the kind casts it to; a mismatch throws
     * ClassCastException when b() or a() runs.
     */
    public final Object t;

    public y0_2(final int kind, final Object receiver) {
        super(0);
        this.s = kind;
        this.t = receiver;
    }

    @Override
    public final Object b() {
        final qd.i_2 unit = qd.i_2.a;
        switch (this.s) {
            default: {
                this.a();
                return unit;
            }
            // The holder's getValue() is read on every call, then y() is taken from the result.
            case 9: {
                return ((n1_2) ((qd.c_2) this.t).getValue()).y();
            }
            case 8: {
                final n1_2 invoke = (n1_2) ((zd.a_2) this.t).b();
                return (Object) invoke;
            }
            case 7: {
                this.a();
                return unit;
            }
            case 6: {
                this.a();
                return unit;
            }
            case 5: {
                this.a();
                return unit;
            }
            case 4: {
                this.a();
                return unit;
            }
            case 3: {
                this.a();
                return unit;
            }
            case 2: {
                final o1.g_2 helperOwner = (o1.g_2) this.t;
                SQLiteOpenHelper helper;
                // The file goes under noBackupFilesDir only when a name is set and u is true: a
                // name "a" then becomes the absolute path of noBackupFilesDir/a. A null name or a
                // false u passes the name on unchanged.
                if (helperOwner.s != null && helperOwner.u) {
                    final Context context = helperOwner.r;
                    uc.o_2.f(context, "context");
                    final File noBackupFilesDir = context.getNoBackupFilesDir();
                    uc.o_2.e((Object) noBackupFilesDir, "context.noBackupFilesDir");
                    final String name = helperOwner.s;
                    final File file = new File(noBackupFilesDir, name);
                    final Context helperContext = helperOwner.r;
                    final String absolutePath = file.getAbsolutePath();
                    final u2.c_2 holder = new u2.c_2(10, (Object) null);
                    final n1.c_2 callback = helperOwner.t;
                    final boolean flag = helperOwner.v;
                    helper = new o1.f_2(helperContext, absolutePath, holder, callback, flag);
                }
                else {
                    final Context helperContext = helperOwner.r;
                    final String name = helperOwner.s;
                    final u2.c_2 holder = new u2.c_2(10, (Object) null);
                    final n1.c_2 callback = helperOwner.t;
                    final boolean flag = helperOwner.v;
                    helper = new o1.f_2(helperContext, name, holder, callback, flag);
                }
                // Write-ahead logging follows x in both branches, and each call builds a new
                // helper with its own u2.c_2.
                helper.setWriteAheadLoggingEnabled(helperOwner.x);
                return helper;
            }
            case 1: {
                final j.d_2 entityInsertionAdapter = (j.d_2) this.t;
                final String sql = entityInsertionAdapter.m();
                final i1.y_2 database = (i1.y_2) entityInsertionAdapter.a;
                database.getClass();
                uc.o_2.f(sql, "sql");
                // a() and b() run on the database before the statement for sql is requested
                // through g().E().l.
                database.a();
                database.b();
                return database.g().E().l(sql);
            }
            case 0: {
                final n1_2 owner = (n1_2) this.t;
                return fe.d_2.f(owner);
            }
        }
    }

    /**
     * Runs the effect for kinds 3 to 7; every other kind reaches the default branch and treats t
     * as a SelectFragment.
     */
    public final void a() {

        switch (this.s) {
            // Kinds 7 and 3 and the default branch do the same thing for three fragment types:
            // they set the shared view model inactive.
            case 7: {
                ((state.SharedViewModel) ((child.PhotosFragment) this.t).viewModel.getValue()).setActive(false);
                return;
            }
            case 6: {
                final app.album3.RecycleBinFragment recycleBinFragment = (app.album3.RecycleBinFragment) this.t;
                int initialState = app.album3.RecycleBinFragment.INITIAL_STATE;
                // Clearing before addAll leaves updatedMediaItems holding exactly the current
                // mediaItems, so entries from an earlier run are not passed on.
                recycleBinFragment.updatedMediaItems.clear();
                final ArrayList mUpdatedMediaItems = recycleBinFragment.updatedMediaItems;
                mUpdatedMediaItems.addAll(recycleBinFragment.mediaItems);
                recycleBinFragment.getProgressDialog().show(R.string.other_project_photos_selection_cabmode_menu_restore_photo);
                final media.MediaViewModel viewModel = recycleBinFragment.getMediaViewModel();
                uc.o_2.f(mUpdatedMediaItems, "mUpdatedMediaItems");
                // GalleryDeleteContinuation receives this same list object, not a copy, along with
                // the view model's progressTracker.
                za.x_2.n(za.b0_2.z(viewModel), null, new app.feed.GalleryDeleteContinuation(viewModel, mUpdatedMediaItems, viewModel.progressTracker, null), 3);
                return;
            }
            case 5: {
                final app.album3.PrivateFragment privateFragment = (app.album3.PrivateFragment) this.t;
                int initialState = app.album3.PrivateFragment.INITIAL_STATE;
                privateFragment.getProgressDialog().show(R.string.cgallery_private_decrypting);
                final media.MediaViewModel viewModel = privateFragment.getMediaViewModel();
                final ArrayList mItems = privateFragment.mediaItems;
                final app.sync.ProgressTracker progressTracker = viewModel.progressTracker;
                uc.o_2.f(mItems, "mediaItems");
                final app.delegate.ViewActionDelegate callback = privateFragment.clickListener;
                uc.o_2.f(callback, "callback");
                // Same pattern as kind 6, but with the fragment's own mediaItems, and with
                // clickListener as the callback for AlbumLoadContinuation.
                za.x_2.n(za.b0_2.z(viewModel), null, new app.feed.AlbumLoadContinuation(viewModel, mItems, progressTracker, callback, null), 3);
                return;
            }
            case 4: {
                final app.media.actions.BaseControlMediaFragment baseControlMediaFragment = (app.media.actions.BaseControlMediaFragment) this.t;
                final Context context = baseControlMediaFragment.r();
                // When the fragment has no context, nothing happens at all.
                if (context != null) {
                    final util.SingletonHolder lock = app.settings2.SettingsStore.lock;
                    final Context applicationContext = context.getApplicationContext();
                    uc.o_2.e(applicationContext, "act.applicationContext");
                    // A stored password for the application context lets encryption start directly
                    // with the fragment's items and transferCallback.
                    if (lock.getCacheInstance(applicationContext).getPassword() != null) {
                        baseControlMediaFragment.getProgressDialog().show(R.string.cgallery_private_encrypting);
                        media.MediaViewModel.encryptMediaItems(baseControlMediaFragment.getMediaViewModel(), baseControlMediaFragment.mediaItems, baseControlMediaFragment.transferCallback);
                        return;
                    }
                    // No password stored yet: show the screen that sets one
                    if (context instanceof e.k_2) {
                        baseControlMediaFragment.showSetPinFragment = true;
                        final pin.PinFragment pinFragment = new pin.PinFragment();
                        // The new PinFragment is put in setup mode and given pickResultCallback,
                        // then added to child_fragment_container.
                        pinFragment.setupMode = true;
                        pinFragment.resultCallback = baseControlMediaFragment.pickResultCallback;
                        ext.CallbackProxyProvider.addFragment((e.k_2) context, pinFragment, R.id.child_fragment_container, ae.q_2.a(pin.PinFragment.class).b(), 24);
                        return;
                    }
                }
                // Reached when there is no context, or when there is no password and the context
                // is not an e.k_2; nothing is shown or encrypted.
                return;
            }
            case 3: {
                ((state.SharedViewModel) ((main.PhotosFragment) this.t).viewModel.getValue()).setActive(false);
                return;
            }
            default: {
                ((state.SharedViewModel) ((select.SelectFragment) this.t).viewModel.getValue()).setActive(false);
            }
        }
    }
}
