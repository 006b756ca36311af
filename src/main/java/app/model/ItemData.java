/*
 * MediaBase entry that carries a file's path, name, MIME type, numeric type and a TimeItem.
 */
package app.model;

import app.media4.MediaBase;
import app.media4.TimeItem;

public final class ItemData extends MediaBase {
	public int type;
	public String mimeType;
	public String path;
	public String name;
	public TimeItem thumbnail;
}
