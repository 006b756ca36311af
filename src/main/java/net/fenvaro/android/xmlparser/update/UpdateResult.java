package net.fenvaro.android.xmlparser.update;

/** The answer of an update check: the package the app moved to (empty when there is none). */
public class UpdateResult {
    private final String newPackageName;

    public UpdateResult(String newPackageName) {
        this.newPackageName = newPackageName;
    }

    public String getNewPackageName() {
        return newPackageName;
    }
}
