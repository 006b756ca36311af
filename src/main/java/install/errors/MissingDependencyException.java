/*
 * Unsupported-operation exception that names the missing feature.
 */
package install.errors;

import features.RequiredFeature;

public final class MissingDependencyException extends UnsupportedOperationException {
    public final RequiredFeature dependency;

    public MissingDependencyException(RequiredFeature feature) {
        this.dependency = feature;
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        // String.valueOf stops a null feature from throwing; the message then reads "Missing
        // null".
        return "Missing ".concat(String.valueOf(this.dependency));
    }
}
