package pool;

/**
 * Pool bookkeeping of a FactoryPools.Poolable object: whether it is currently back in its pool.
 */
public abstract class PoolState {

    /**
     * The state FactoryPools.ManagedPool writes: released is true while the object sits in the
     * pool and false once it has been acquired.
     */
    public static final class DefaultState extends PoolState {
        public volatile boolean released;
    }
}
