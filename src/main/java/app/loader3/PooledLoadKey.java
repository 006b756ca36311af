/*
 * Mutable key made of a model plus width and height, with a shared pool of reusable instances
 * handed out by obtain.
 */
package app.loader3;

import java.util.ArrayDeque;

public final class PooledLoadKey {

    /**
     * Fields are public and mutable, so a key must not change while it is stored in a hash map.
     */
    public int height;

    public Object model;
    public int width;

    public PooledLoadKey()
    {
    }

    
    /**
     * Compares height, then width, then model. A null model throws NullPointerException here and
     * in hashCode.
     */
    public final boolean equals(Object o)
    {
        boolean flag = o instanceof PooledLoadKey;
        boolean flag1 = false;
        if (flag)
        {
            o = (PooledLoadKey)o;
            flag = flag1;
            if (height != ((PooledLoadKey) (o)).height)
            {
                return flag;
            }
            flag = flag1;
            if (width != ((PooledLoadKey) (o)).width)
            {
                return flag;
            }
            flag = flag1;
            if (model.equals(((PooledLoadKey) (o)).model))
            {
                return true;
            }
        }
        return flag;
    }

    public final int hashCode()
    {
        // For height 2 and width 3: (2*31+3)*31 = 2015, plus the model's hash.
        return (height * 31 + width) * 31 + model.hashCode();
    }

    public static final ArrayDeque POOL;

    static
    {
        POOL = new ArrayDeque<>(0);
    }

    /**
     * Only the poll holds the lock. The reused or new instance gets the model, and width and
     * height are reset to 0, so callers set sizes after obtaining.
     */
    public static PooledLoadKey obtain(Object model)
    {
        ArrayDeque arraydeque = POOL;
        PooledLoadKey pooledloadkey;
        synchronized (arraydeque)
        {
            pooledloadkey = (PooledLoadKey)arraydeque.poll();
        }
        PooledLoadKey pooledloadkey1 = pooledloadkey == null ? new PooledLoadKey() : pooledloadkey;
        pooledloadkey1.model = model;
        pooledloadkey1.width = 0;
        pooledloadkey1.height = 0;

        return pooledloadkey1;
    }

}
