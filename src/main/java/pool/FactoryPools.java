/*
 * Object pools backed by the androidx SynchronizedPool. create builds an empty pool with a factory
 * for misses and a do-nothing resetter. ManagedPool's acquire and release keep a Poolable's
 * released flag in step with whether it sits in the pool. Any Poolable must return a
 * PoolState.DefaultState from getPoolState, or the casts throw ClassCastException.
 */
package pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {
    /**
     * One shared instance serves every element type; the double cast in create is allowed because
     * reset never touches the object.
     */
    public static final Resetter<Object> noopResetter = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing
        }
    };

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        @NonNull
        PoolState getPoolState();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> create(int maxPoolSize, @NonNull Factory<T> factory) {
        // The androidx pool rejects a maxPoolSize of zero or less with IllegalArgumentException.
        Pools.Pool<T> pool = new Pools.SynchronizedPool<>(maxPoolSize);
        @SuppressWarnings("unchecked")
        Resetter<T> resetter = (Resetter<T>) (Resetter<?>) noopResetter;
        return new ManagedPool<>(pool, factory, resetter);
    }

    public static final class ManagedPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public ManagedPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty pool returns null, and the factory makes a new object instead.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            if (result instanceof Poolable) {
                ((PoolState.DefaultState) ((Poolable) result).getPoolState()).released = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((PoolState.DefaultState) ((Poolable) instance).getPoolState()).released = true;
            }
            // The object is reset even when the pool is full and pool.release returns false, which
            // drops it.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
