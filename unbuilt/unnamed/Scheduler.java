/*
 * Contract for scheduling a ScheduleRequest and returning a ScheduledFuture for it.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler {

    public abstract ScheduledFuture schedule(ScheduleRequest task);
}
