/*
 * Adapts AnalyticsApi calls onto an AnalyticsExecutor by wrapping each call in a task object and
 * handing it to execute. Getters also create a BundleReceiver, pass it into the task, then wait on
 * it with a per-method limit, and convert the reply or fall back to a default when extract gives
 * null. Setters and logEvent submit their task and return at once without waiting. The executor's
 * eventIdCounter is the only executor state this class changes.
 */
package app.analytics;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import measurement.AnalyticsExecutor;
import measurement.ArgumentTask;
import measurement.BundleReceiver;
import measurement.GenerateEventIdTask;
import measurement.GetAppInstanceIdTask;
import measurement.GetConditionalUserPropertiesTask;
import measurement.GetCurrentScreenClassTask;
import measurement.GetCurrentScreenNameTask;
import measurement.GetGmpAppIdTask;
import measurement.GetMaxUserPropertiesTask;
import measurement.GetUserPropertiesTask;
import measurement.LogEventTask;
import measurement.SetUserIdTask;
import measurement.SetUserPropertyTask;

import measurementapi.AnalyticsApi;

public final class AnalyticsProxy implements AnalyticsApi {
  /**
   * Every method copies this into a local and passes it both as the target of execute and into the
   * task it builds.
   */
  public final AnalyticsExecutor service; // Store the original service

  public AnalyticsProxy(AnalyticsExecutor service) {
    this.service = service;
  }

  @Override
  public List getConditionalUserProperties(String origin, String name) {
    AnalyticsExecutor executor = service;
    BundleReceiver receiver = new BundleReceiver();
    executor.execute(new GetConditionalUserPropertiesTask(executor, origin, name, receiver));
    // Uses a wait limit of 5000, ten times that of the string getters.
    List listOfBundles = (List) BundleReceiver.extract(receiver.awaitBundle(5000L), List.class);

    // Ensure we don't return null
    if (listOfBundles != null) {
      return listOfBundles;
    } else {
      return Collections.emptyList();
    }
  }

  @Override
  public Map getUserProperties(String origin, String name, boolean includeInternal) {
    AnalyticsExecutor executor = service;
    BundleReceiver receiver = new BundleReceiver();
    executor.execute(new GetUserPropertiesTask(executor, origin, name, includeInternal, receiver));
    Object bundle = receiver.awaitBundle(5000L);
    Map hashMap;
    // A null or empty reply maps to the immutable Collections.emptyMap(), but a non-empty reply
    // whose values are all filtered out yields an empty, mutable HashMap.
    if (bundle != null && ((Bundle) bundle).size() != 0) {
      hashMap = new HashMap(((Bundle) bundle).size());
      Iterator<String> iterator = ((Bundle) bundle).keySet().iterator();

      while (iterator.hasNext()) {
        String s = (String) iterator.next();
        Object object = ((Bundle) bundle).get(s);
        // Only doubles, longs and strings are kept
        if (object instanceof Double || object instanceof Long || object instanceof String) {
          // For a reply {a=1.5, b=true, c="x"} the result is {a=1.5, c="x"}, because the Boolean
          // is dropped.
          hashMap.put(s, object);
        }
      }
    } else {
      hashMap = Collections.emptyMap();
    }
    return hashMap;
  }

  @Override
  public String getAppInstanceId() {
    AnalyticsExecutor executor = service;
    BundleReceiver receiver = new BundleReceiver();
    executor.execute(new GetAppInstanceIdTask(executor, receiver, 0));
    // Returns whatever awaitString yields within a limit of 500, with no fallback here, unlike
    // generateEventId.
    return receiver.awaitString(500L);
  }

  @Override
  public String getCurrentScreenName() {
    AnalyticsExecutor executor = service;
    BundleReceiver receiver = new BundleReceiver();
    executor.execute(new GetCurrentScreenNameTask(executor, receiver));
    return receiver.awaitString(500L);
  }

  @Override
  public long generateEventId() {
    AnalyticsExecutor executor = service;
    BundleReceiver receiver = new BundleReceiver();
    executor.execute(new GenerateEventIdTask(executor, receiver, 1));
    // In the fallback below, the shared counter is pre-incremented and then added, so with
    // eventIdCounter at 4 it becomes 5 and 5 is added to the random long; long addition wraps on
    // overflow.
    Long eventId = (Long) BundleReceiver.extract(receiver.awaitBundle(500L), Long.class);
    // Without an answer in time, an id is generated locally
    return eventId == null
        ? new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong()
            + ++executor.eventIdCounter
        : eventId.longValue();
  }

  @Override
  public void setConditionalUserProperty(Bundle bundle) {
    AnalyticsExecutor executor = service;
    // Shares ArgumentTask with setSessionTimeoutDuration; the final argument is 0 here and 1
    // there, and the bundle is passed on as given.
    executor.execute(new ArgumentTask(executor, bundle, 0));
  }

  @Override
  public void setUserProperty(String type, String name, Bundle value) {
    AnalyticsExecutor executor = service;
    executor.execute(new SetUserPropertyTask(executor, type, name, value, true));
  }

  @Override
  public void setUserId(String userId) {
    AnalyticsExecutor executor = service;
    executor.execute(new SetUserIdTask(executor, userId));
  }

  @Override
  public String getGmpAppId() {
    AnalyticsExecutor executor = service;
    BundleReceiver receiver = new BundleReceiver();
    executor.execute(new GetGmpAppIdTask(executor, receiver));
    // Uses the shortest wait limit in this class, 50, a tenth of the other string getters.
    return receiver.awaitString(50L);
  }

  @Override
  public void logEvent(String name, String event, Bundle parameters) {
    AnalyticsExecutor executor = service;
    // Returns right after submitting, so nothing here reports whether the event was handled.
    executor.execute(new LogEventTask(executor, name, event, parameters));
  }

  @Override
  public String getCurrentScreenClass() {
    AnalyticsExecutor executor = service;
    BundleReceiver receiver = new BundleReceiver();
    executor.execute(new GetCurrentScreenClassTask(executor, receiver));
    return receiver.awaitString(500L);
  }

  @Override
  public void setSessionTimeoutDuration(String duration) {
    AnalyticsExecutor executor = service;
    executor.execute(new ArgumentTask(executor, duration, 1));
  }

  @Override
  public int getMaxUserProperties(String name) {
    AnalyticsExecutor executor = service;
    BundleReceiver receiver = new BundleReceiver();
    executor.execute(new GetMaxUserPropertiesTask(executor, name, receiver));
    Integer maxUserProperties =
        (Integer) BundleReceiver.extract(receiver.awaitBundle(10000L), Integer.class);
    // When extract gives null after the 10000 wait limit, 25 is returned instead.
    return maxUserProperties == null ? 25 : maxUserProperties.intValue();
  }
}
