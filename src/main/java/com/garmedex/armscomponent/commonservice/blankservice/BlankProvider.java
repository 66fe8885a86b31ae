/*
 * ARouter IProvider service interface with a single getter returning a Blank object.
 */
package com.garmedex.armscomponent.commonservice.blankservice;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garmedex.armscomponent.commonservice.blankmodel.Blank;

public interface BlankProvider extends IProvider {

    /*模块间传递数据的抛出对象*/
    Blank getBlank();
}
