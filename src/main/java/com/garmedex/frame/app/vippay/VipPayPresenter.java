package com.garmedex.frame.app.vippay;

import com.jess.arms.mvp.IModel;

/**
 * 描述：会员支付界面的P层接口
 **/
public interface VipPayPresenter extends IModel {
}
