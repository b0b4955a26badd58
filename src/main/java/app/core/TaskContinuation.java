/*
 * Task continuation whose behaviour is picked by an int type. Type 0 logs the outcome of enqueuing
 * a report and deletes the report's file on success. Type 1 counts down the latch held in target.
 * Any other type turns a Bundle reply into a token string or an IOException.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public final class TaskContinuation implements Continuation {

  public final int type;
  public final Object target;

  public TaskContinuation(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final Object then(Task task) throws Exception {
    switch (type) {
      case 0: {
        boolean enqueued;
        // Returns Boolean true only when the task succeeded. A failed delete of the report file is
        // only logged, so the result stays true.
        if (task.isSuccessful()) {
          ReportWithSessionId result = (ReportWithSessionId) task.getResult();
          logging.Logger logger = logging.Logger.DEFAULT;
          logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId);
          File reportFile = result.reportFile;
          if (reportFile.delete()) {
            logger.debug("Deleted report file: " + reportFile.getPath());
          } else {
            logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
          }
          enqueued = true;
        } else {
          Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
              task.getException());
          enqueued = false;
        }
        return enqueued;
      }
      case 1:
        ((CountDownLatch) target).countDown();
        return null;
      default: {
        // getResult(IOException.class) rethrows an IOException from a failed task unchanged. A
        // null Bundle is reported as SERVICE_NOT_AVAILABLE.
        Bundle result = (Bundle) ((Task<?>) task).getResult(IOException.class);
        if (result == null) {
          throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String token = result.getString("registration_id");
        // registration_id is read first, then unregistered. Only if both are absent does the error
        // key decide: RST becomes INSTANCE_ID_RESET, any other error text is thrown as is, and a
        // bundle with none of the three keys is logged and reported as SERVICE_NOT_AVAILABLE.
        if (token == null) {
          token = result.getString("unregistered");
          if (token == null) {
            String error = result.getString("error");
            if ("RST".equals(error)) {
              throw new IOException("INSTANCE_ID_RESET");
            }
            if (error != null) {
              throw new IOException(error);
            }
            Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
            throw new IOException("SERVICE_NOT_AVAILABLE");
          }
        }
        return token;
      }
    }
  }
}
