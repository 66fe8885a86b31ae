package com.dranemex.basemvvmlibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.lang.reflect.ParameterizedType;

import io.reactivex.functions.Consumer;

/**
 * Base view model of the MVVM pages: it follows the lifecycle of the page it is bound to (onCreate,
 * onResume, onPause, onDestroy) and opens or closes pages through the activity that hosts it.
 */
public class BaseViewModel extends AndroidViewModel implements LifecycleEventObserver, Consumer<Object> {

    /** Keys of the extras that startActivity puts on the intent. */
    public static final class ParameterField {
        public static final String BUNDLE = "BUNDLE";
    }

    private Activity host;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            if (source instanceof Activity) {
                host = (Activity) source;
            } else if (source instanceof Fragment) {
                host = ((Fragment) source).getActivity();
            }
            onCreate();
        } else if (event == Lifecycle.Event.ON_RESUME) {
            onResume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy();
        }
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Opens clz from the hosting activity; bundle travels under ParameterField.BUNDLE. */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(host, clz);
        if (bundle != null) {
            intent.putExtra(ParameterField.BUNDLE, bundle);
        }
        host.startActivity(intent);
    }

    public void finish() {
        host.finish();
    }

    public void onBackPressed() {
        host.onBackPressed();
    }

    /** Values handed to the view model as an Rx consumer; none is used by default. */
    @Override
    public void accept(Object o) {
    }

    /** The view model of owner's page: the second type argument of the page's base class. */
    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> VM of(ViewModelStoreOwner owner, Application application) {
        ParameterizedType type = (ParameterizedType) owner.getClass().getGenericSuperclass();
        Class<VM> modelClass = (Class<VM>) type.getActualTypeArguments()[1];
        return new ViewModelProvider(owner, new ViewModelProvider.AndroidViewModelFactory(application)).get(modelClass);
    }
}
