/*
 * A future that can be set many times and notifies its listeners on each set. set records the
 * value and completes firstFuture only on the first call. It also completes and replaces
 * currentFuture, then schedules a NotifyListenerTask for every registered listener on that
 * listener's executor. A listener added after a set gets one InitialNotifyTask with the latest
 * value, then every later set. Because set and addListener are both synchronized, a listener added
 * concurrently with a set is reached either by that set or by the initial notify.
 */
package com.heyzap.common.ads;

import com.heyzap.common.concurrent.PendingFuture;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Executor;

public class SettableFuture<V> {
  /**
   * A raw queue of ListenerEntry objects. Nothing here removes entries, so each listener hears
   * every later set.
   */
  private final Queue listeners = new LinkedList();

  private int setCount = 0;
  private PendingFuture<V> firstFuture = PendingFuture.create();
  private PendingFuture<V> currentFuture = PendingFuture.create();
  V value = null;

  public static <V> SettableFuture<V> create() {
    return new SettableFuture<V>();
  }

  public synchronized void set(V value) {
    if(setCount == 0) {
      firstFuture.set(value);
    }

    currentFuture.set(value);
    // A fresh PendingFuture replaces the completed one, so the next set has an uncompleted future
    // to complete.
    currentFuture = PendingFuture.create();

    this.value = value;
    setCount += 1;
    for(Object o : listeners) {
      ListenerEntry e = (ListenerEntry)o;
      e.executor.execute(new NotifyListenerTask(this, e, value));
    }
  }

  public synchronized void addListener(Callback<V> callback, Executor executor) {
    this.listeners.add(new ListenerEntry<V>(this, callback, executor));
    if(setCount > 0) {
      // For example, after two sets a new listener gets one call here with the second value, not
      // one call per earlier set.
      executor.execute(new InitialNotifyTask(this, callback));
    }
  }

  public PendingFuture<V> getFirstFuture() {
    return this.firstFuture;
  }

  /**
   * Every value set on source after this call, plus the latest one if source is already set, is
   * set on receiver through executor.
   */
  public static <V> void forward(SettableFuture<V> source, SettableFuture<V> receiver, Executor executor) {
    ForwardingCallback callback = new ForwardingCallback(receiver);
    source.addListener(callback, executor);
  }

  public int getSetCount() {
    return setCount;
  }


}
