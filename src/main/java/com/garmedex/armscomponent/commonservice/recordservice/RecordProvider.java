/*
 * ARouter IProvider service interface that adds no methods of its own.
 */
package com.garmedex.armscomponent.commonservice.recordservice;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface RecordProvider extends IProvider {
}
