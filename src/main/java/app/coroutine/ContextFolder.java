/*
 * Packs eight two-argument operations into one class, and the constructor's kind picks which one
 * combine performs; each public constant fixes one kind so callers can share it. combine casts its
 * arguments to what its branch needs: a string and an element for joining, a context and an
 * element for kinds 2 and 3, media items for the default comparison, and anything for the
 * pass-through and null kinds. Kinds 2 and 3 go through combineContext. Only the final kind is
 * stored, so the shared instances hold no per-call state.
 */
package app.coroutine;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.internal.Lambda;


import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.EmptyCoroutineContext;

import app.media4.MediaItem;

import app.transform2.Combiner;

import kotlin.jvm.internal.Intrinsics;

public final class ContextFolder extends Lambda<Object> implements Combiner {
    public static final ContextFolder KEY_COMPARATOR = new ContextFolder(0);

    public static final ContextFolder JOIN_TO_STRING = new ContextFolder(1);

    public static final ContextFolder PLUS_WITH_INTERCEPTOR = new ContextFolder(2);

    public static final ContextFolder PLUS_ELEMENT = new ContextFolder(3);

    public static final ContextFolder KEEP_BOOLEAN = new ContextFolder(4);

    public static final ContextFolder KEEP_ACCUMULATOR = new ContextFolder(5);

    public static final ContextFolder RETURN_NULL = new ContextFolder(6);

    public static final ContextFolder KEEP_THREAD_STATE = new ContextFolder(7);
    /**
     * Branch selector; in combine, 0 and any value outside 1 to 7 reach the media item comparison.
     */
    public final int kind;

    public ContextFolder(int i) {
        // Declares arity two to the Kotlin lambda base, matching the two arguments of combine.
        super(2);
        this.kind = i;
    }

    /**
     * Takes the element first, unlike combine. Only kind 2 keeps the interceptor outermost; every
     * other kind, 3 included, returns coroutineContext.plus(element).
     */
    public final CoroutineContext combineContext(Element element, CoroutineContext coroutineContext) {
        int i = this.kind;
        switch (i) {
            case 2:
                // Adds the element to the context and keeps the interceptor as the outermost element.
                Intrinsics.checkNotNullParameter(coroutineContext, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // Removing the element's key first makes the new element replace an existing one
                // with that key; if nothing else remains, the element alone is the result.
                CoroutineContext minusKey = coroutineContext.minusKey(element.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                if (minusKey == emptyCoroutineContext) {
                    return element;
                }
                ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                ContinuationInterceptor interceptorElement = (ContinuationInterceptor) minusKey.get(interceptorKey);
                if (interceptorElement == null) {
                    return new CombinedContext(minusKey, element);
                }
                // The interceptor is taken out and placed again as the last (outermost)
                // element. Example: acc holding A and interceptor I, plus B, gives
                // CombinedContext(CombinedContext(A, B), I).
                minusKey = minusKey.minusKey(interceptorKey);
                if (minusKey == emptyCoroutineContext) {
                    // The interceptor was the only other element, so the result is just the
                    // element followed by it.
                    return new CombinedContext(element, interceptorElement);
                }
                return new CombinedContext(new CombinedContext(minusKey, element), interceptorElement);
            default:
                return coroutineContext.plus(element);
        }
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        CoroutineContext combineContext;
        int i = this.kind;
        int i2 = 1;
        int i3 = 0;
        MediaItem mediaItem;
        MediaItem mediaItem2;
        switch (i) {
            case 1:
                String str = (String) obj;
                Element element = (Element) obj2;
                Intrinsics.checkNotNullParameter(str, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // i2 stays 1 only for an empty accumulator: acc "" with element E gives E's
                // toString, while acc "A" gives "A, E".
                if (str.length() != 0) {
                    i2 = 0;
                }
                if (i2 == 0) {
                    return str + ", " + element;
                }
                return element.toString();
            case 2:
                combineContext = combineContext((Element) obj2, (CoroutineContext) obj);
                break;
            case 3:
                combineContext = combineContext((Element) obj2, (CoroutineContext) obj);
                break;
            case 4:
                return Boolean.valueOf(((Boolean) obj).booleanValue());
            case 5:
                return obj;
            case 6:
                Element element2 = (Element) obj2;
                // The element is cast but unused, and the result is always null.
                return null;
            case 7:
                return obj;
            default:
                // Kind 0 and unlisted kinds: compareWith is called on the second item with the
                // first, and a null on either side yields 0, so the pair ranks as equal.
                mediaItem = (MediaItem) obj;
                mediaItem2 = (MediaItem) obj2;
                if (!(mediaItem2 == null || mediaItem == null)) {
                    i3 = mediaItem2.compareWith(mediaItem);
                }
                return Integer.valueOf(i3);
        }
        return combineContext;
    }
}
