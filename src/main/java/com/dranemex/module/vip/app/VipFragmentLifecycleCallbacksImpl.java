package com.dranemex.module.vip.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import timber.log.Timber;

/**
 * Each callback only passes the fragment's toString and the event name to Timber.d. No state is kept
 * or changed, and no argument is modified.
 */
public class VipFragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        //该回调方法将在依赖的 Activity onActivityCreated 调用之后执行
        Timber.d(f.toString() + "Vip - onFragmentActivityCreated");
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        //该回调方法将在 Fragment 已经关联到 Activity 时调用
        Timber.d(f.toString() + "Vip - onFragmentAttached");
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        //该回调方法将在 Fragment onCreated 之后执行
        Timber.d(f.toString() + "Vip - onFragmentCreated");
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        //该回调方法将在 Fragment onDestroyed 之后执行
        Timber.d(f.toString() + "Vip - onFragmentDestroyed");
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        //该回调方法将在 Fragment onDetached 之后执行
        Timber.d(f.toString() + "Vip - onFragmentDetached");
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        //该回调方法将在 Fragment onPaused 之后执行
        Timber.d(f.toString() + "Vip - onFragmentPaused");
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        //该回调方法将在 Fragment onResumed 之后执行
        Timber.d(f.toString() + "Vip - onFragmentResumed");
    }

    /**
     * outState is left untouched, so nothing is added to the saved fragment state.
     */
    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
        //该回调方法将在 Fragment onSaveInstanceState 之后执行
        Timber.d(f.toString() + "Vip - onFragmentSaveInstanceState");
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        //该回调方法将在 Fragment onStart 之后执行
        Timber.d(f.toString() + "Vip - onFragmentStarted");
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        //该回调方法将在 Fragment onStop 之后执行
        Timber.d(f.toString() + "Vip - onFragmentStopped");
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        //该回调方法将在 Fragment onViewCreated 之后执行
        Timber.d(f.toString() + "Vip - onFragmentViewCreated");
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        //该回调方法将在 Fragment onViewDestroyed 之后执行
        Timber.d(f.toString() + "Vip - onFragmentViewDestroyed");
    }
}
