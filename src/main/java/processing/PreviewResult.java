/*
 * Preview-stage pipeline task identified by a Uri, a version and an ordered list of thumbnails;
 * ResultDispatcher compares each new task with the newest recorded one through equals.
 */
package processing;

import android.net.Uri;

import java.util.ArrayList;

import pipeline.LoadStage;
import pipeline.PipelineTask;

import thumbnails.Thumbnail;

public final class PreviewResult extends PipelineTask {
    public Uri uri;
    public pipeline.TaskCallback target;
    public final int version;
    public final ArrayList<Thumbnail> thumbnails = new ArrayList<>();

    public PreviewResult(LoadStage loadStage) {
        super(loadStage);
        new ArrayList<>();
        new ArrayList<>();
        this.version = 1;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PreviewResult) {
            PreviewResult previewResult = (PreviewResult) other;
            Uri uri = this.uri;
            if (uri != null && uri.equals(previewResult.uri) && this.version == previewResult.version) {
                ArrayList<Thumbnail> arrayList = this.thumbnails;
                if (arrayList.size() == previewResult.thumbnails.size()) {
                    for (int index = 0; index < arrayList.size(); index++) {
                        Thumbnail thumbnail = arrayList.get(index);
                        Thumbnail otherThumbnail = previewResult.thumbnails.get(index);
                        if (thumbnail.key != otherThumbnail.key) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return super.equals(other);
    }
}
