/*
 * ARouter IProvider service interface with a single getter returning a Vacant object.
 */
package com.garmedex.armscomponent.commonservice.vacantservice;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garmedex.armscomponent.commonservice.vacantmodel.Vacant;

public interface VacantProvider extends IProvider {

    Vacant getVacant();
}
