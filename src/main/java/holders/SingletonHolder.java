package holders;

/**
 * Holds one lazily created instance: {@code creator} (a function of the Application) builds it on
 * first use, then is dropped (see AppUtils.getAdsHelper).
 */
public final class SingletonHolder {
    public volatile Object instance;
    public Object creator;

    public SingletonHolder(Object creator) {
        this.creator = creator;
    }
}
