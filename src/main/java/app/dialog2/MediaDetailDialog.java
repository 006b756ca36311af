/*
 * Shows a detail card for one MediaItem, read as a Parcelable from the fragment arguments under
 * KEY_MEDIA_ITEM. onCreateView inflates the layout and binds every text view and optional row,
 * onStart centres the window and sizes it from dimension resources, and onViewCreated then picks
 * the file that backs the item and fills the rows. Images add resolution and, when the mime type
 * supports it, camera make and model, focal length and aperture from EXIF; videos add resolution
 * and duration; every item gets size and path, plus a location line when one exists. Optional rows
 * are only ever made visible, except resolution, which can also be hidden, so their starting
 * visibility comes from the layout.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import java.io.File;

import gallery.ai.photoeditor.R;

import kotlin.jvm.internal.Intrinsics;

import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.VideoItem;
import android.text.format.DateFormat;
import androidx.exifinterface.media.ExifInterface;
import app.format.TimeFormatter;

public final class MediaDetailDialog extends DialogFragment {
    /**
     * Each view field stays null until onCreateView assigns it, and onViewCreated throws an
     * uninitialized-property exception if it meets one that is still null.
     */
    public AppCompatTextView nameView;
    public AppCompatTextView timeView;
    public AppCompatTextView locationView;
    public AppCompatTextView resolutionView;
    public AppCompatTextView sizeView;
    public AppCompatTextView pathView;
    public AppCompatTextView deviceView;
    public AppCompatTextView focalLengthView;
    public AppCompatTextView apertureView;
    public AppCompatTextView durationView;
    public LinearLayout resolutionLayout;
    public LinearLayout deviceLayout;
    public LinearLayout locationLayout;
    public LinearLayout focalLengthLayout;
    public LinearLayout apertureLayout;
    public LinearLayout durationLayout;
    /**
     * Argument key the caller must use when putting the MediaItem into the arguments bundle.
     */
    private static final String KEY_MEDIA_ITEM;
    public static final int DEFAULT_VALUE;

    /**
     * Fragments are recreated through a public no-argument constructor, so all input arrives
     * through the arguments bundle rather than through constructor parameters.
     */
    public MediaDetailDialog() {
    }

    static {
        DEFAULT_VALUE = 0;
        KEY_MEDIA_ITEM = "media_item";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Every id looked up below must exist in dialog_media_detail; a missing one makes
        // checkNotNullExpressionValue throw.
        View inflate = View.inflate(getContext(), R.layout.dialog_media_detail, viewGroup);
        View findViewById = inflate.findViewById(R.id.name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.name)");
        this.nameView = (AppCompatTextView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.time);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.time)");
        this.timeView = (AppCompatTextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.location);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.location)");
        this.locationView = (AppCompatTextView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.resolution);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.resolution)");
        this.resolutionView = (AppCompatTextView) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.duration);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.duration)");
        this.durationView = (AppCompatTextView) findViewById5;
        View findViewById6 = inflate.findViewById(R.id.size);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.size)");
        this.sizeView = (AppCompatTextView) findViewById6;
        View findViewById7 = inflate.findViewById(R.id.path);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.path)");
        this.pathView = (AppCompatTextView) findViewById7;
        View findViewById8 = inflate.findViewById(R.id.device);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.device)");
        this.deviceView = (AppCompatTextView) findViewById8;
        View findViewById9 = inflate.findViewById(R.id.focal_length);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.focal_length)");
        this.focalLengthView = (AppCompatTextView) findViewById9;
        View findViewById10 = inflate.findViewById(R.id.aperture);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.aperture)");
        this.apertureView = (AppCompatTextView) findViewById10;
        View findViewById11 = inflate.findViewById(R.id.resolution_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.resolution_layout)");
        this.resolutionLayout = (LinearLayout) findViewById11;
        View findViewById12 = inflate.findViewById(R.id.device_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "view.findViewById(R.id.device_layout)");
        this.deviceLayout = (LinearLayout) findViewById12;
        View findViewById13 = inflate.findViewById(R.id.location_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "view.findViewById(R.id.location_layout)");
        this.locationLayout = (LinearLayout) findViewById13;
        View findViewById14 = inflate.findViewById(R.id.focal_length_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "view.findViewById(R.id.focal_length_layout)");
        this.focalLengthLayout = (LinearLayout) findViewById14;
        View findViewById15 = inflate.findViewById(R.id.aperture_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "view.findViewById(R.id.aperture_layout)");
        this.apertureLayout = (LinearLayout) findViewById15;
        View findViewById16 = inflate.findViewById(R.id.duration_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "view.findViewById(R.id.duration_layout)");
        this.durationLayout = (LinearLayout) findViewById16;
        return inflate;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog can return null, for example when the fragment is not shown as a dialog, so
        // each window step below checks it separately.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 17 is Gravity.CENTER.
                window.setGravity(17);
            }
        }
        Context context = getContext();
        if (context != null) {
            Dialog dialog2 = getDialog();
            if (dialog2 != null) {
                Window window2 = dialog2.getWindow();
                if (window2 != null) {
                    // Both sizes come from dimension resources, so the card's size does not follow
                    // the screen; this step is skipped when the fragment has no context.
                    window2.setLayout(context.getResources().getDimensionPixelSize(R.dimen.dialog_detail_width), context.getResources().getDimensionPixelSize(R.dimen.dialog_detail_height));
                }
            }
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            Window window3 = dialog3.getWindow();
            if (window3 != null) {
                View decorView = window3.getDecorView();
                if (decorView != null) {
                    // Resource 0 removes the decor view's background; together with the
                    // transparent window background set in onViewCreated, only the layout's own
                    // background shows.
                    decorView.setBackgroundResource(0);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        String str;
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        // With no arguments or no item, the method returns early and the views keep their inflated
        // contents.
        Bundle bundle2 = getArguments();
        if (bundle2 == null) {
            return;
        }
        MediaItem mediaItem = (MediaItem) bundle2.getParcelable(KEY_MEDIA_ITEM);
        if (mediaItem == null) {
            return;
        }
        // Pick the file that holds the media: cached copy, local copy or the original path
        boolean hasCachedFile = mediaItem.hasCachedFile;
        // Chooses the path. With neither flag it is filePath; with hasCachedFile it is
        // recycleBinPath, even if hasLocalFile is also set; with only hasLocalFile it is
        // localPath. For example, hasCachedFile false and hasLocalFile true gives localPath.
        if (!hasCachedFile && !mediaItem.hasLocalFile) {
            str = mediaItem.filePath;
        } else if (hasCachedFile) {
            str = mediaItem.recycleBinPath;
        } else {
            str = mediaItem.localPath;
        }
        // A null path ends the method quietly, with no message, unlike a missing file below.
        if (str == null) {
            return;
        }
        File file = new File(str);
        // A path that no longer exists shows a short toast (duration 0 is LENGTH_SHORT) and closes
        // the dialog; without a context neither happens and the rows stay unfilled.
        if (!file.exists()) {
            Context context = getContext();
            if (context != null) {
                Toast.makeText(context, R.string.disk_io_error, 0).show();
                dismiss();
            }
            return;
        }
        AppCompatTextView appCompatTextView = this.nameView;
        if (appCompatTextView != null) {
            // The name comes from the chosen path, so for a cached or local copy it is that copy's
            // file name, which may differ from the one in filePath.
            appCompatTextView.setText(file.getName());
        } else {
            // These throw branches, repeated for every view below, are reached only when a view
            // field is null, that is, when onCreateView has not assigned it.
            Intrinsics.throwUninitializedPropertyAccessException("name");
            throw null;
        }
        AppCompatTextView appCompatTextView2 = this.timeView;
        if (appCompatTextView2 != null) {
            TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
            // dateTaken is formatted as year/month/day followed by 24-hour time with seconds, in
            // the device's default time zone.
            String format = DateFormat.format("yyyy/MM/dd HH:mm:ss", mediaItem.dateTaken).toString();
            Intrinsics.checkNotNullExpressionValue(format, "format(time, \"yyyy/MM/dd HH:mm:ss\")");
            appCompatTextView2.setText(format);
            // ImageItem is tested first; an item that is neither an image nor a video gets only
            // name, time, size, path and location.
            if (mediaItem instanceof ImageItem) {
                int width = mediaItem.width;
                // A zero width or height hides the resolution row. Otherwise the text reads, for
                // example, "4000 x 3000" for width 4000 and height 3000, and the row keeps its
                // inflated visibility.
                if (width == 0 || mediaItem.height == 0) {
                    LinearLayout linearLayout = this.resolutionLayout;
                    if (linearLayout != null) {
                        linearLayout.setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resolutionLayout");
                        throw null;
                    }
                } else {
                    AppCompatTextView appCompatTextView3 = this.resolutionView;
                    if (appCompatTextView3 != null) {
                        appCompatTextView3.setText(width + " x " + mediaItem.height);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resolution");
                        throw null;
                    }
                }
                // EXIF is read from the chosen path, and only for mime types ExifInterface
                // supports; when the file cannot be opened, the device, focal length and aperture
                // rows are left untouched.
                ExifInterface exifReader = ExifInterface.isSupportedMimeType(mediaItem.mimeType) ? openExif(str) : null;
                if (exifReader != null) {
                    String string = exifReader.getAttribute("Make");
                    String string2 = exifReader.getAttribute("Model");
                    // The device row needs both Make and Model, joined by one space; make "A" and
                    // model "B1" give "A B1". If either is missing, the row is left as inflated.
                    if (!(string == null || string2 == null)) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(string);
                        sb2.append(" ");
                        sb2.append(string2);
                        LinearLayout linearLayout2 = this.deviceLayout;
                        if (linearLayout2 != null) {
                            linearLayout2.setVisibility(0);
                            AppCompatTextView appCompatTextView4 = this.deviceView;
                            if (appCompatTextView4 != null) {
                                appCompatTextView4.setText(sb2.toString());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("device");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("deviceLayout");
                            throw null;
                        }
                    }
                    // A missing focal length and a zero one are treated the same: the row is left
                    // as inflated.
                    Double rational = focalLengthOf(exifReader);
                    // value holds the number printed below, and stays 0.0 if the second read finds
                    // nothing.
                    double value = 0.0;
                    double focalLength;
                    if (rational != null) {
                        try {
                            focalLength = rational;
                        } catch (NumberFormatException e) {
                            focalLength = 0.0d;
                        }
                    } else {
                        focalLength = 0.0d;
                    }
                    if (!(focalLength == 0.0d)) {
                        StringBuilder sb3 = new StringBuilder();
                        // The value is read again for display and printed in Double's string form
                        // followed by "mm", so a focal length of 26 shows as "26.0mm" and 4.25 as
                        // "4.25mm".
                        Double rational2 = focalLengthOf(exifReader);
                        if (rational2 != null) {
                            try {
                                value = rational2;
                            } catch (NumberFormatException e) {
                                // an unreadable value is shown as 0.0
                            }
                        }
                        sb3.append(value);
                        sb3.append("mm");
                        String sb4 = sb3.toString();
                        LinearLayout linearLayout3 = this.focalLengthLayout;
                        if (linearLayout3 != null) {
                            linearLayout3.setVisibility(0);
                            AppCompatTextView appCompatTextView5 = this.focalLengthView;
                            if (appCompatTextView5 != null) {
                                appCompatTextView5.setText(sb4);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("focalLength");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("focalLengthLayout");
                            throw null;
                        }
                    }
                    // The FNumber string is shown as stored, prefixed with "f/", with no rounding
                    // or parsing.
                    String string3 = exifReader.getAttribute("FNumber");
                    if (string3 != null) {
                        LinearLayout linearLayout4 = this.apertureLayout;
                        if (linearLayout4 != null) {
                            linearLayout4.setVisibility(0);
                            AppCompatTextView appCompatTextView6 = this.apertureView;
                            if (appCompatTextView6 != null) {
                                appCompatTextView6.setText("f/".concat(string3));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("aperture");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("apertureLayout");
                            throw null;
                        }
                    }
                }
            } else if (mediaItem instanceof VideoItem) {
                VideoItem videoItem = (VideoItem) mediaItem;
                // A video's own resolution string takes priority. Only when it is null does the
                // width-by-height text below apply, with the same zero rule as for images.
                String str3 = videoItem.resolution;
                if (str3 != null) {
                    AppCompatTextView appCompatTextView7 = this.resolutionView;
                    if (appCompatTextView7 != null) {
                        appCompatTextView7.setText(str3);
                        LinearLayout linearLayout5 = this.resolutionLayout;
                        if (linearLayout5 != null) {
                            // Unlike the image branch, the video branch sets the resolution row
                            // visible explicitly whenever it has a value.
                            linearLayout5.setVisibility(0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("resolutionLayout");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resolution");
                        throw null;
                    }
                } else {
                    int width = mediaItem.width;
                    if (width == 0 || mediaItem.height == 0) {
                        LinearLayout linearLayout6 = this.resolutionLayout;
                        if (linearLayout6 != null) {
                            linearLayout6.setVisibility(8);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("resolutionLayout");
                            throw null;
                        }
                    } else {
                        AppCompatTextView appCompatTextView8 = this.resolutionView;
                        if (appCompatTextView8 != null) {
                            appCompatTextView8.setText(width + " x " + mediaItem.height);
                            LinearLayout linearLayout7 = this.resolutionLayout;
                            if (linearLayout7 != null) {
                                linearLayout7.setVisibility(0);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("resolutionLayout");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("resolution");
                            throw null;
                        }
                    }
                }
                // Every video shows the duration row, whatever its duration value.
                LinearLayout linearLayout8 = this.durationLayout;
                if (linearLayout8 != null) {
                    linearLayout8.setVisibility(0);
                    AppCompatTextView appCompatTextView9 = this.durationView;
                    if (appCompatTextView9 != null) {
                        appCompatTextView9.setText(TimeFormatter.formatDuration(videoItem.duration));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("duration");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("durationLayout");
                    throw null;
                }
            }
            long size = mediaItem.size;
            // A negative size counts as unknown and is replaced by the byte length of the file at
            // filePath, not the chosen path. File.length reports 0 when that file is missing, so
            // size -1 with a missing file displays as zero bytes.
            if (size < 0 && mediaItem.filePath != null) {
                String str4 = mediaItem.filePath;
                Intrinsics.checkNotNull(str4);
                size = new File(str4).length();
            }
            AppCompatTextView appCompatTextView10 = this.sizeView;
            if (appCompatTextView10 != null) {
                appCompatTextView10.setText(android.text.format.Formatter.formatFileSize(getContext(), size));
                // Items with a local copy show a fixed string resource in place of any path. The
                // others show filePath, and a null filePath leaves the text empty.
                if (mediaItem.hasLocalFile) {
                    AppCompatTextView appCompatTextView11 = this.pathView;
                    if (appCompatTextView11 != null) {
                        appCompatTextView11.setText(R.string.cgallery_encrypted);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("path");
                        throw null;
                    }
                } else {
                    AppCompatTextView appCompatTextView12 = this.pathView;
                    if (appCompatTextView12 != null) {
                        appCompatTextView12.setText(mediaItem.filePath);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("path");
                        throw null;
                    }
                }
                // The location line appears only when secondaryPath is set, though secondaryPath
                // itself is never shown. The line joins extra3, tertiaryPath, extra1 and extra2 in
                // that order with ", ". For example, extra3 "X", tertiaryPath null, extra1 "Y" and
                // extra2 null give "X, Y"; when extra3 is null and a later part is set, the text
                // starts with ", ".
                if (mediaItem.secondaryPath != null) {
                    StringBuilder sb5 = new StringBuilder();
                    String str5 = mediaItem.extra3;
                    if (str5 != null) {
                        sb5.append(str5);
                    }
                    String str6 = mediaItem.tertiaryPath;
                    if (str6 != null) {
                        sb5.append(", ");
                        sb5.append(str6);
                    }
                    String str7 = mediaItem.extra1;
                    if (str7 != null) {
                        sb5.append(", ");
                        sb5.append(str7);
                    }
                    String str8 = mediaItem.extra2;
                    if (str8 != null) {
                        sb5.append(", ");
                        sb5.append(str8);
                    }
                    LinearLayout linearLayout9 = this.locationLayout;
                    if (linearLayout9 != null) {
                        linearLayout9.setVisibility(0);
                        AppCompatTextView appCompatTextView13 = this.locationView;
                        if (appCompatTextView13 != null) {
                            appCompatTextView13.setText(sb5.toString());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("location");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("locationLayout");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("size");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("time");
            throw null;
        }
    }

    /**
     * The EXIF of the file at path, or null when it cannot be read, so the camera rows are left
     * as they are.
     */
    private static ExifInterface openExif(String path) {
        try {
            // ExifInterface's path constructor throws IOException when the file cannot be read,
            // and that is the only failure caught here.
            return new ExifInterface(path);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /**
     * The FocalLength tag as a number, or null when the file has none.
     */
    private static Double focalLengthOf(ExifInterface exif) {
        // Checking the raw attribute first makes null mean the tag is absent. A present but
        // unparsable value still comes back as the 0.0 default, which the caller treats like a
        // missing one.
        if (exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH) == null) {
            return null;
        }
        return exif.getAttributeDouble(ExifInterface.TAG_FOCAL_LENGTH, 0.0d);
    }
}
