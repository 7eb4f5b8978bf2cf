package wa;

import scheduling.TaskScheduler;

/**
 * The scheduler type of scheduler.MainScheduler.mainThread (obfuscated name); ya.b_2 is the
 * Handler-backed one.
 */
public abstract class b_2 extends TaskScheduler {
}
