// Stand-in for the remote config service: of(cls) holds one instance of a config data class,
// and update() refreshes it with a new one.
package com.example.configcenter;

import java.util.HashMap;
import java.util.Map;

public class Publess<T> {
    private static final Map<Class<?>, Publess<?>> sHolders = new HashMap<>();

    private final Class<T> mDataClass;
    private T mData;

    private Publess(Class<T> dataClass) {
        mDataClass = dataClass;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Publess<T> of(Class<T> dataClass) {
        Publess<T> holder = (Publess<T>) sHolders.get(dataClass);
        if (holder == null) {
            holder = new Publess<>(dataClass);
            sHolders.put(dataClass, holder);
        }
        return holder;
    }

    public synchronized void update() {
        try {
            mData = mDataClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized T getData() {
        return mData;
    }
}
