package consent;

import com.google.android.ump.ConsentRequestParameters;

/**
 * Stand-in for the consent SDK's request parameters as the app's build names them: the no-arg
 * object is the builder (underAge set on it), the copy constructor is its build().
 */
public final class ConsentRequestParams extends ConsentRequestParameters {
    public boolean underAge;

    public ConsentRequestParams() {
        super(false);
    }

    public ConsentRequestParams(ConsentRequestParams params) {
        super(params.underAge);
        this.underAge = params.underAge;
    }
}
