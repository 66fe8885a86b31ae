/*
 * Routed service that exposes the calculator's current verify code. Each getValueHolder call
 * builds a new ValueHolder filled from CalVerifyUtil at that moment, so later changes to the code
 * show up. init only keeps the context.
 */
package com.dranemex.module.calculator.di.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.armscomponent.commonservice.valuemodel.ValueHolder;
import com.garmedex.armscomponent.commonservice.valueservice.ValueHolderProvider;
import com.dranemex.module.calculator.mvp.ui.widgets.utils.CalVerifyUtil;

@Route(path = "/calculator/service/SecretInfoService",name = "密码信息服务")
public class SecretInfoServiceImpl implements ValueHolderProvider {

    private Context context;


    @Override
    public ValueHolder getValueHolder() {
        ValueHolder holder = new ValueHolder();
        holder.setValue(CalVerifyUtil.getVerifyCode());
        return holder;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }


}
