/*
 * Hands out ids from a shared atomic counter, retrying compare-and-set until this caller's update
 * wins.
 */
package view.ids;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIds{
    public static final AtomicInteger nextId = new AtomicInteger(1);

    public static int generateId() {
        for (;;) {
            int result = nextId.get();
            int newValue = result + 1;
            // Keeps ids within 1..0x00FFFFFF by restarting at 1.
            if (newValue > 0x00FFFFFF) newValue = 1;
            if (nextId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

}
