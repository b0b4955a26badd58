package grs.task;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import callback.GrsCallback;
import config.GrsRequestConfig;
import futures.FutureHolder;
import futures.SettableFuture;
import impl.WorkManagerImpl;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import model.GrsClient;
import model.WorkSpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import tracking.ConstraintsTracker;
import work.WorkRequest;

@RunWith(RobolectricTestRunner.class)
public class RunnableTaskTest {
  @Test
  public void routeRequestAnswersCallback() {
    List<Object> answers = new ArrayList<>();
    GrsCallback callback = new GrsCallback() {
      public void onResponse(GrsResponse response) { answers.add(response.url); }
      public void onFailure() { answers.add("failed"); }
    };
    ConstraintsTracker tracker = new ConstraintsTracker();
    tracker.cachedRoutes.put("a", "https://cached");
    GrsRequestConfig config = new GrsRequestConfig(Collections.singletonMap("b", "https://shipped"));
    for (String key : new String[] {"a", "b", "c"}) {
      new RunnableTask(new GrsClient(), tracker, key, config, callback, 0).run();
    }
    assertEquals(List.of("https://cached", "https://shipped", "failed"), answers);
    new RunnableTask(new GrsClient(), tracker, "a", config, null, 0).run();
  }

  @Test
  public void foregroundUpdateOfRunningWorker() {
    Application context = RuntimeEnvironment.getApplication();
    WorkManagerImpl manager = new WorkManagerImpl();
    UUID id = UUID.randomUUID();
    WorkRequest request = new WorkRequest(7, null);

    SettableFuture missing = new SettableFuture();
    new RunnableTask(manager, missing, id, request, context, 1).run();
    assertTrue(((SettableFuture.Failure) missing.value).cause instanceof IllegalStateException);

    manager.workSpecDao.workSpecs.put(id.toString(), new WorkSpec(id.toString(), "SUCCEEDED"));
    SettableFuture finished = new SettableFuture();
    new RunnableTask(manager, finished, id, request, context, 1).run();
    assertTrue(finished.value instanceof SettableFuture.Failure);

    manager.workSpecDao.workSpecs.put(id.toString(), new WorkSpec(id.toString(), "RUNNING"));
    SettableFuture running = new SettableFuture();
    new RunnableTask(manager, running, id, request, context, 1).run();
    assertSame(SettableFuture.NULL, running.value);
    assertSame(request, manager.foregroundProcessor.foregroundWork.get(id.toString()));
    Intent started = Shadows.shadowOf(context).getNextStartedService();
    assertEquals(id.toString(), started.getStringExtra("KEY_WORKSPEC_ID"));
    assertEquals(7, started.getIntExtra("KEY_NOTIFICATION_ID", 0));

    SettableFuture waiting = new SettableFuture();
    waiting.value = new FutureHolder(null);
    new RunnableTask(manager, waiting, UUID.randomUUID(), request, context, 1).run();
    assertSame(SettableFuture.NULL, waiting.value);

    // a wrong argument fails the future instead of escaping
    SettableFuture wrong = new SettableFuture();
    new RunnableTask(manager, wrong, "not a uuid", request, context, 1).run();
    assertTrue(((SettableFuture.Failure) wrong.value).cause instanceof ClassCastException);
  }
}
