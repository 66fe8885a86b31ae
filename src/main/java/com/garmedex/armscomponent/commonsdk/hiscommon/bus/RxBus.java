/*
 * Static bus that keeps one BehaviorSubject per string key and groups subscriptions by the calling
 * class. subscribe2 records the key under the caller's outer class name and adds the subscription
 * to that class's CompositeDisposable. post pushes to the key's subject, creating it if absent, so
 * the latest value is replayed to later subscribers. clear2, called from the same class, disposes
 * that class's subscriptions and then drops subjects left without observers.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.bus;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RxBus {

  private static final Map<String,Subject> subjects = new HashMap<String,Subject>();

  private static final Map<String,CompositeDisposable> disposables = new HashMap<String, CompositeDisposable>();

  private static final Map<String,List<String>> classKeys = new HashMap<String, List<String>>();


  /**
   * Must be called directly from the class that subscribed: frame 1 of the stack is the caller, so
   * calling through a helper would clear the helper's group instead.
   */
  public static void clear2(){
    // 获取调用栈信息
    String className = new Throwable().getStackTrace()[1].getClassName();
    // 如果是内部类，则获取外部类类名
    if(className.contains("$")){
      // Example: com.app.MainActivity$1 becomes com.app.MainActivity, so anonymous and inner
      // classes share the outer class's group.
      className = className.substring(0,className.indexOf('$'));
    }
    // 清除订阅关系
    disposablesFor(className).clear();

    // 移除该类的订阅容器
    disposables.remove(className);

    List<String> keys = keysFor(className);
    for (String key : keys){
      // 如果发布者无订阅者，则清除发布者
      synchronized (RxBus.class){
        // A subject only shows no observers here because the disposables were cleared first; a key
        // listed twice is simply checked twice.
        if(!subjectFor(key).hasObservers()){
          subjects.remove(key);
        }
      }
    }
    keys.clear();
  }

  private static CompositeDisposable disposablesFor(String className){
    CompositeDisposable disposable = disposables.get(className);
    if (disposable == null){
      disposable = new CompositeDisposable();
      disposables.put(className,disposable);
    }
    return disposable;
  }

  private static synchronized <T> Subject<T> subjectFor(String key){
    if(subjects.get(key)==null){
      BehaviorSubject<T> subject = BehaviorSubject.create();
      subjects.put(key,subject);
    }

    return subjects.get(key);
  }

  private static List<String> keysFor(String className){
    List<String> keys = classKeys.get(className);
    if(keys==null){
      keys = new ArrayList<String>();
      classKeys.put(className,keys);
    }

    return keys;
  }


  public static void post(String key,Object object){
    subjectFor(key).onNext(object);
  }

  public static <T> void subscribe2(String key,Consumer<T> consumer){
    // 获取调用栈信息
    String className = new Throwable().getStackTrace()[1].getClassName();
    // 如果是内部类，则获取外部类类名
    if(className.contains("$")){
      className = className.substring(0,className.indexOf('$'));
    }
    keysFor(className).add(key);
    // 进行绑定
    disposablesFor(className).add(RxBus.<T>subjectFor(key)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(consumer,new Consumer<Throwable>(){

          @Override
          public void accept(Throwable throwable) throws Exception {
            Log.e("RxBus", "subscriber error", throwable);
          }
        }));
  }

}
