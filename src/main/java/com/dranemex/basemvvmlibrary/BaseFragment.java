package com.dranemex.basemvvmlibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Base of the MVVM fragments: inflates the binding layout of getLayoutId; once the view exists it
 * creates the view model (initView), binds it and lets it follow this fragment (bindViewModel),
 * then runs the page's hooks. Both steps may be run again: they keep the same view model.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        bindViewModel();
        initViewObserver();
        initViewListeners();
        initData();
    }

    public void initView() {
        viewModel = BaseViewModel.of(this, requireActivity().getApplication());
    }

    public void bindViewModel() {
        binding.setVariable(getVariableId(), viewModel);
        getLifecycle().addObserver(viewModel);
    }

    public abstract int getVariableId();

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void initViewObserver();

    public abstract void initViewListeners();

    public abstract void initData();
}
