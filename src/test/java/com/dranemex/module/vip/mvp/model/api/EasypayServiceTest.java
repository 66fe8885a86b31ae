package com.dranemex.module.vip.mvp.model.api;

import static org.junit.Assert.assertEquals;

import com.dranemex.module.vip.mvp.model.EasypayVipSecondModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.frame.app.HostApplication;
import com.google.gson.JsonObject;
import com.jess.arms.utils.ArmsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;

/** Orders through the VIP page's model: recorded unpaid, and an order never makes the user VIP. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class EasypayServiceTest {

    @Test
    public void orderIsRecordedAndStaysUnpaid() {
        EasypayVipSecondModel model = new EasypayVipSecondModel(ArmsUtils.obtainAppComponentFromContext(
                CommonApplication.getAppContext()).repositoryManager());
        PayCommentBean bean = new PayCommentBean();
        bean.setProductId("2");
        bean.setPayType("1");
        PayList answer = model.getPayInfoList(bean).blockingFirst();
        assertEquals("200", answer.getCode());
        List<JsonObject> orders = BackendServer.getOrders();
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(answer.getData().getOrderNo(), order.get("orderNo").getAsString());
        assertEquals("2", order.get("productId").getAsString());
        assertEquals("1", order.get("payType").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals("0", model.getVipDataList(new PayCommentBean()).blockingFirst().getData().getVip());

        int count = orders.size();
        bean.setProductId("no-such-product");
        assertEquals("400", model.getPayInfoList(bean).blockingFirst().getCode());
        assertEquals(count, orders.size());
    }
}
