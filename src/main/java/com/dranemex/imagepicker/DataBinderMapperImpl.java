package com.dranemex.imagepicker;

/** The data binding mapper of the picker: it has no binding layouts, so it binds nothing. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
