/*
 * ARouter IProvider service interface with a single getter returning a ValueHolder instance.
 */
package com.garmedex.armscomponent.commonservice.valueservice;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garmedex.armscomponent.commonservice.valuemodel.ValueHolder;

public interface ValueHolderProvider extends IProvider {
    ValueHolder getValueHolder();
}
