/*
 * Process-wide singleton that pushes event data to RxJava Subjects grouped by event key. post
 * looks up the list stored under the key and calls onNext on each non-null Subject in list order.
 * It holds the map's monitor throughout, so concurrent posts are delivered one at a time.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.bus;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;

import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class EventBus {

  private final ConcurrentHashMap<Object , List<Subject>> subjectsByEvent = new ConcurrentHashMap<>();

  private static EventBus instance;

  private EventBus() {
  }

  /**
   * Synchronized so that two first callers cannot each create their own instance.
   */
  public static synchronized EventBus getInstance() {
    if (instance == null) {
      instance = new EventBus();
    }
    return instance;
  }

  /**
   * Treats null and empty alike, so a key with nothing registered posts nothing.
   */
  public static boolean isEmptyCollection(Collection<Subject> subjectsByEventName) {
    return null == subjectsByEventName || subjectsByEventName.isEmpty();
  }

  public void post(@NonNull Object eventName , @NonNull Object eventData) {
    LogUtils.logd("posteventName: " + eventName);
    synchronized (subjectsByEvent) {
      // 分发过程中的异常一律忽略
      try {
        List<Subject> subjectsByEventName = subjectsByEvent.get(eventName);
        if (!isEmptyCollection(subjectsByEventName)) {
          for(int i = 0;i < subjectsByEventName.size();i ++){
            if(subjectsByEventName.get(i) != null){
              subjectsByEventName.get(i).onNext(eventData);
            }
          }
        }
      } catch (Exception e) {
      }
    }
  }

}
