package com.dranemex.module.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dranemex.module.vip.mvp.model.bean.VipSecuritiesTypeList;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.frame.app.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.Await;

/** VipDataManager's two requests: the scene coupon, and the products with and without that coupon. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class VipDataManagerTest {
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Test
    public void couponComesBackAndLowersTheProductPrices() {
        VipDataManager.getInstance().loadPreferentialList(new PayCommentBean(), new VipSecuritiesCallback() {
            @Override
            public void onError() {
                result.set("error");
            }

            @Override
            public void onSuccess(VipSecuritiesTypeList.VipSecuritiesTypeListBean bean) {
                result.set(bean);
            }
        });
        Await.until(() -> result.get() != null);
        VipSecuritiesTypeList.VipSecuritiesTypeListBean coupon = (VipSecuritiesTypeList.VipSecuritiesTypeListBean) result.get();
        assertTrue(DateUtil.getStringToDate(coupon.getFailureTime(), "yyyy-MM-dd HH:mm:ss") > System.currentTimeMillis());

        PayCommentBean withCoupon = new PayCommentBean();
        withCoupon.setUserCouponId(coupon.getId());
        withCoupon.setUserCouponCanUse("1");
        VipTypeList.VipTypeListBean product = loadProducts(withCoupon).get(0);
        assertEquals(coupon.getId(), product.getCouponUser().getId());
        assertEquals(0, new BigDecimal(product.getPresentPrice()).subtract(new BigDecimal(coupon.getCouponPrice()))
                .compareTo(new BigDecimal(product.getPayPrice())));

        VipTypeList.VipTypeListBean plain = loadProducts(new PayCommentBean()).get(0);
        assertNull(plain.getCouponUser());
        assertEquals(plain.getPresentPrice(), plain.getPayPrice());
    }

    @SuppressWarnings("unchecked")
    private List<VipTypeList.VipTypeListBean> loadProducts(PayCommentBean bean) {
        result.set(null);
        VipDataManager.getInstance().loadVipTypes(bean, new VipTypeListCallback() {
            @Override
            public void onError() {
                result.set("error");
            }

            @Override
            public void onSuccess(List<VipTypeList.VipTypeListBean> list) {
                result.set(new ArrayList<>(list));
            }
        });
        Await.until(() -> result.get() != null);
        assertNotNull(((List<?>) result.get()).get(0));
        return (List<VipTypeList.VipTypeListBean>) result.get();
    }
}
