package com.dranemex.basemvvmlibrary;

/** The data binding mapper of this library: it has no binding layouts, so it binds nothing. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
