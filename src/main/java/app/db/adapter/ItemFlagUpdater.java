/*
 * Supplies Room's reusable compiled statement with one of six fixed UPDATEs chosen by kind: set or
 * clear favorite for one ImageItem or VideoItem row by a bound `_id`, or reset clickTimes on every
 * row of either table.
 */
package app.db.adapter;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Fixed update statements for the image and video tables; {@link #kind}
 * selects the statement.
 */
public final class ItemFlagUpdater
        extends SharedSQLiteStatement {
    public final int kind;

    public ItemFlagUpdater(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Kind 0 has no body and drops out of the switch to the final return; any value outside 0
        // to 4 takes default.
        switch (this.kind) {
            default: {
                return "UPDATE VideoItem SET favorite = 0 WHERE _id=?";
            }
            case 4: {
                return "UPDATE VideoItem SET favorite = 1 WHERE _id =?";
            }
            case 3: {
                return "UPDATE ImageItem SET favorite = 0 WHERE _id=? ";
            }
            case 2: {
                return "UPDATE ImageItem SET favorite = 1 WHERE _id =?";
            }
            case 1: {
                return "UPDATE VideoItem SET clickTimes = 0";
            }
            case 0: 
        }
        return "UPDATE ImageItem SET clickTimes = 0";
    }
}
