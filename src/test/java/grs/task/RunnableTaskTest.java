/*
 * Tests two roles of RunnableTask, selected by its last argument. Role 0 resolves a route key and
 * answers a GrsCallback. Role 1 moves a running worker into the foreground and completes a
 * SettableFuture. Every case calls run() directly on the test thread.
 */
package grs.task;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import callback.GrsCallback;
import config.GrsRequestConfig;
import futures.*;
import impl.WorkManagerImpl;
import java.util.*;
import model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import tracking.ConstraintsTracker;
import work.WorkRequest;

@RunWith(RobolectricTestRunner.class)
public class RunnableTaskTest {
  @Test
  public void routeRequestAnswersCallback() {
    List<Object> answers = new ArrayList<>();
    var callback = new GrsCallback() {
      public void onResponse(GrsResponse response) { answers.add(response.url); }
      public void onFailure() { answers.add("failed"); }
    };
    var tracker = new ConstraintsTracker();
    // Key a is in the cache, b only in the shipped config, and c in neither. So the answers are
    // the cached URL, then the shipped URL, then a failure.
    tracker.cachedRoutes.put("a", "https://cached");
    var config = new GrsRequestConfig(Collections.singletonMap("b", "https://shipped"));
    for (String key : new String[] {"a", "b", "c"}) {
      new RunnableTask(new GrsClient(), tracker, key, config, callback, 0).run();
    }
    assertEquals(List.of("https://cached", "https://shipped", "failed"), answers);
    // A null callback must not throw. The run only has to return.
    new RunnableTask(new GrsClient(), tracker, "a", config, null, 0).run();
  }

  @Test
  public void foregroundUpdateOfRunningWorker() {
    Application context = RuntimeEnvironment.getApplication();
    var manager = new WorkManagerImpl();
    UUID id = UUID.randomUUID();
    var request = new WorkRequest(7, null);

    var missing = new SettableFuture();
    // With no work spec stored for the id, the future fails with an IllegalStateException.
    new RunnableTask(manager, missing, id, request, context, 1).run();
    assertTrue(((SettableFuture.Failure) missing.value).cause instanceof IllegalStateException);

    manager.workSpecDao.workSpecs.put(id.toString(), new WorkSpec(id.toString(), "SUCCEEDED"));
    var finished = new SettableFuture();
    // A SUCCEEDED spec is no longer running, so the foreground update fails the future.
    new RunnableTask(manager, finished, id, request, context, 1).run();
    assertTrue(finished.value instanceof SettableFuture.Failure);

    manager.workSpecDao.workSpecs.put(id.toString(), new WorkSpec(id.toString(), "RUNNING"));
    var running = new SettableFuture();
    // For a RUNNING spec, the request is recorded as foreground work and a service is started with
    // the spec id and the request's notification id 7. The future then completes with NULL.
    new RunnableTask(manager, running, id, request, context, 1).run();
    assertSame(SettableFuture.NULL, running.value);
    assertSame(request, manager.foregroundProcessor.foregroundWork.get(id.toString()));
    Intent started = Shadows.shadowOf(context).getNextStartedService();
    assertEquals(id.toString(), started.getStringExtra("KEY_WORKSPEC_ID"));
    assertEquals(7, started.getIntExtra("KEY_NOTIFICATION_ID", 0));

    var waiting = new SettableFuture();
    waiting.value = new FutureHolder(null);
    // When the future already holds a FutureHolder, run completes it with NULL, even though the
    // new random id has no work spec.
    new RunnableTask(manager, waiting, UUID.randomUUID(), request, context, 1).run();
    assertSame(SettableFuture.NULL, waiting.value);

    // a wrong argument fails the future instead of escaping
    var wrong = new SettableFuture();
    new RunnableTask(manager, wrong, "not a uuid", request, context, 1).run();
    assertTrue(((SettableFuture.Failure) wrong.value).cause instanceof ClassCastException);
  }
}
