/*
 * Subscribes to String events on the shared RxBus, then posts an Integer, a String from the main
 * thread and a String from a worker thread. Only the two Strings may arrive, in posting order and
 * both on the main looper's thread, and nothing arrives after unsubscribing.
 */
package com.valrilor.etshop.http.utils;

import android.os.Looper;

import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(ShopTestRunner.class)
public class RxBusTest {

    @Test
    public void rxBusDeliversEventsOfTheTypeOnTheMainThread() throws Exception {
        // Plain lists are enough because the subscriber is asserted to run only on the main
        // thread, the same thread that reads them.
        List<String> got = new ArrayList<>();
        List<Boolean> onMain = new ArrayList<>();
        rx.Subscription subscription = RxBus.getDefault().toObserverable(String.class).subscribe(s -> {
            got.add(s);
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
        }, Throwable::printStackTrace);

        RxBus.getDefault().post(1);
        RxBus.getDefault().post("on main");
        Thread poster = new Thread(() -> RxBus.getDefault().post("from worker"));
        poster.start();
        poster.join();
        // The worker's event reaches the subscriber only while the main looper is pumped, which
        // Wait.until does.
        Wait.until("event from the worker thread", () -> got.size() == 2);
        subscription.unsubscribe();
        RxBus.getDefault().post("after unsubscribe");

        assertEquals(Arrays.asList("on main", "from worker"), got);
        assertEquals(Arrays.asList(true, true), onMain);
    }
}
