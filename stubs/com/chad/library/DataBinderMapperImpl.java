// Small working replacement for the data binding mapper that BaseRecyclerViewAdapterHelper's build
// generates (its jar here carries none): that library has no binding layouts, so it binds nothing.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
