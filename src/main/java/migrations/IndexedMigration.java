package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import callback.DatabaseCallback;

/**
 * The upgrade of cgallery-db from startVersion to the next version. Each step creates the tables
 * of the current schema that the old database lacks (the tables it has are kept with their rows).
 */
public final class IndexedMigration extends Migration {
    public IndexedMigration(int startVersion) {
        super(startVersion, startVersion + 1);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        new DatabaseCallback(null, endVersion, 0).createAllTables(db);
    }
}
