package com.garmedex.armscomponent.commonservice.placeholderservice;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garmedex.armscomponent.commonservice.placeholdermodel.Placeholder;

/**
 * 其他模块可以通过 ARouter 调用此接口
 */
public interface PlaceholderProvider extends IProvider {

    /*模块间传递数据的抛出对象*/
    Placeholder getPlaceholder();
}
