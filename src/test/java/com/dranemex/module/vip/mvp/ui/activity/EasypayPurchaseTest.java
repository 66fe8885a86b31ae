/*
 * Tests the VIP purchase pages against a local backend whose payment clients end every payment
 * cancelled. setUp clears the coupon and VIP records and loads the product list from the backend's
 * data file. Tests then compare the pages' text and the orders the backend records against that
 * list. Each paying test waits out the pages' tap debounce with a real sleep, taps, and then waits
 * on the backend's order list or the next started activity. tearDown resets the paid state that
 * the signing test turns on.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import static backend.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.mvp.model.bean.VipSecuritiesTypeList;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import backend.Await;
import backend.BackendServer;
import backend.Fixture;

/** The VIP purchase pages against the backend stand-in, whose payment clients end every payment cancelled. */
@RunWith(RobolectricTestRunner.class)
public class EasypayPurchaseTest {
    /**
     * Six card slots against three name and price slots. Cards beyond the product count must be
     * hidden.
     */
    private final int[] cards = {R.id.easypay_vip_tc_relativeLayout_1, R.id.easypay_vip_tc_relativeLayout_2,
            R.id.easypay_vip_tc_relativeLayout_3, R.id.easypay_vip_tc_relativeLayout_4,
            R.id.easypay_vip_tc_relativeLayout_5, R.id.easypay_vip_tc_relativeLayout_6};
    private final int[] names = {R.id.easypay_vip_tc_info_1, R.id.easypay_vip_tc_info_2, R.id.easypay_vip_tc_info_3};
    private final int[] prices = {R.id.easypay_vip_tc_num_1, R.id.easypay_vip_tc_num_2, R.id.easypay_vip_tc_num_3};
    private List<VipTypeList.VipTypeListBean> products;

    @Before
    public void setUp() throws IOException {
        // As at the app's start: the switch config fetched and kept; no coupon or VIP record yet.
        Fixture.home();
        PrefsUtil prefs = PrefsUtil.getInstance();
        // Clearing the VIP failure time, coupon price and VIP key means no earlier coupon or
        // membership affects the page.
        prefs.putLong("vipFailureTime", 0L);
        prefs.putString("CouponPrice", null);
        prefs.putObject("vipKeyInfo", null);
        // The path is relative to the working directory, so the tests must run from the module
        // folder that holds stubs.
        try (FileReader in = new FileReader("stubs/backend/data/products.json")) {
            products = new Gson().fromJson(in, VipTypeList.class).getData();
        }
    }

    @After
    public void tearDown() {
        BackendServer.setPaid(false);
    }

    @Test
    public void vipPageListsTheBackendsProductsWithTheirPrices() {
        Activity page = openVipPage();
        // The page must show at least as many products as names has entries; with fewer,
        // products.get throws.
        for (int i = 0; i < names.length; i++) {
            assertEquals(products.get(i).getProductName(), text(page, names[i]));
            assertEquals(products.get(i).getPresentPrice(), text(page, prices[i]));
        }
        // With three products, for example, the loop checks that card slots 4 to 6 are gone. With
        // six or more products it checks nothing.
        for (int i = products.size(); i < cards.length; i++) {
            assertEquals(View.GONE, page.findViewById(cards[i]).getVisibility());
        }
        // The pay button shows the daily price of the product the backend marks as selected.
        assertEquals("立即开通(约" + preselected().getDailyPrice() + "/天)", text(page, R.id.easypay_pay_button));
    }

    @Test
    public void payingRecordsTheOrderEndsCancelledAndOpensTheCouponPage() throws InterruptedException {
        Activity page = openVipPage();
        // Orders are counted before the tap, so the new order is the one at index before.
        int before = BackendServer.getOrders().size();
        Thread.sleep(2100); // the pay button ignores a second tap within two seconds
        page.findViewById(R.id.easypay_pay_button).performClick();
        Await.until(() -> BackendServer.getOrders().size() > before);
        JsonObject order = BackendServer.getOrders().get(before);
        assertEquals(preselected().getId(), order.get("productId").getAsString());
        // The order is recorded unpaid because the payment client cancels every payment.
        assertEquals("unpaid", order.get("status").getAsString());

        Intent[] next = new Intent[1];
        // The coupon page is started from the application context, so the next intent is polled
        // there and not from the page.
        Await.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(EasypayPreferentialActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(vipService().isVip());

        Activity coupon = Robolectric.buildActivity(EasypayPreferentialActivity.class, next[0]).setup().get();
        VipSecuritiesTypeList.VipSecuritiesTypeListBean offer = (VipSecuritiesTypeList.VipSecuritiesTypeListBean)
                next[0].getSerializableExtra("vipSecuritiesTypeListBean");
        assertEquals(offer.getCouponPrice(), text(coupon, R.id.easypay_preferential_num_textView));
        // Idling the looper runs the coupon page's countdown tick before its fields are read.
        ShadowLooper.idleMainLooper();
        long left = DateUtil.getStringToDate(offer.getFailureTime(), "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
        String shown = text(coupon, R.id.easypay_preferential_time_tv1) + ":" + text(coupon, R.id.easypay_preferential_time_tv3)
                + ":" + text(coupon, R.id.easypay_preferential_time_tv5);
        // Only the first five characters of both strings are compared, which leaves out the
        // trailing seconds. The seconds can move between the page's tick and the clock read here.
        assertEquals(DateUtil.formatDateTime(left).substring(0, 5), shown.substring(0, 5));
        assertTrue(text(coupon, R.id.easypay_preferential_pay_button).startsWith("立即开通 " + preselected().getProductName()));

        // paying with the coupon records the price after it
        int withCoupon = BackendServer.getOrders().size();
        Thread.sleep(2100);
        coupon.findViewById(R.id.easypay_preferential_pay_button).performClick();
        Await.until(() -> BackendServer.getOrders().size() > withCoupon);
        JsonObject couponOrder = BackendServer.getOrders().get(withCoupon);
        assertEquals(offer.getId(), couponOrder.get("couponId").getAsString());
        // BigDecimal keeps the scale of the inputs. For example, 29.90 minus 10 gives "19.90", and
        // that string must match the backend's payPrice exactly.
        assertEquals(new BigDecimal(preselected().getPresentPrice()).subtract(new BigDecimal(offer.getCouponPrice())).toPlainString(),
                couponOrder.get("payPrice").getAsString());
    }

    @Test
    public void signingConfirmShowsSuccessAndVipOnceTheBackendIsPaid() throws InterruptedException {
        BackendServer.setPaid(true);
        // With the backend paid, confirming the signing leads to the success page and VIP status.
        Activity signing = confirmSigning();
        Intent next = shadowOf(signing).getNextStartedActivity();
        assertEquals(EasypayVipSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(vipService().isVip());
        Activity success = Robolectric.buildActivity(EasypayVipSuccessActivity.class, next).setup().get();
        // The success page shows the vipTime extra from the intent that started it.
        assertEquals("会员有效期至 " + next.getStringExtra("vipTime"), text(success, R.id.easypay_vip_success_time));
    }

    @Test
    public void signingConfirmUnpaidClosesWithoutVip() throws InterruptedException {
        Activity signing = confirmSigning();
        // Unpaid, the signing page finishes without starting anything.
        assertNull(shadowOf(signing).getNextStartedActivity());
        assertFalse(vipService().isVip());
    }

    @Test
    public void onlineServiceRouteHandsOverToWechatAndCloses() {
        // The route is resolved through ARouter with the application context. The activity it
        // starts finishes during setup.
        ARouter.getInstance().build("/vip/EasypayWxCustomServiceActivity").navigation(CommonApplication.getAppContext());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EasypayWxCustomServiceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(EasypayWxCustomServiceActivity.class, next).setup().get().isFinishing());
    }

    /** Opens the VIP page as the My page does and waits for the backend's products. */
    private Activity openVipPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EasypayVipSecondMessageActivity.class)
                .putExtra("uMengStr", "My").putExtra("pageFunction", "FUNCTION_GRZX")
                .putExtra("pageScene", "FUNCTIONINFOTYPE_GRZX_LJKT").putExtra("pageStyle", "default")
                .putExtra("toType", "vip_pop_comefrome_myframe").putExtra("showVideoAds", false);
        Activity page = Robolectric.buildActivity(EasypayVipSecondMessageActivity.class, intent).setup().get();
        // The page is ready once its first name slot shows the first product's name, which the
        // backend supplies.
        Await.until(() -> products.get(0).getProductName().equals(text(page, names[0])));
        return page;
    }

    private Activity confirmSigning() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EasypaySigningActivity.class)
                .putExtra("pageFunction", "FUNCTION_GRZX").putExtra("pageStyle", "default");
        Activity signing = Robolectric.buildActivity(EasypaySigningActivity.class, intent).setup().get();
        Thread.sleep(600); // taps within half a second count as one
        signing.findViewById(R.id.easypay_tv_confirm).performClick();
        // The confirm tap ends with the signing page finishing itself, paid or not.
        Await.until(signing::isFinishing);
        return signing;
    }

    private VipTypeList.VipTypeListBean preselected() {
        VipTypeList.VipTypeListBean selected = null;
        // If several products are marked selected, the last one wins. If none is, the assertion
        // fails.
        for (VipTypeList.VipTypeListBean p : products) {
            if ("1".equals(p.getIsSelect())) {
                selected = p;
            }
        }
        assertNotNull(selected);
        return selected;
    }

    private static VipProvider vipService() {
        // The VIP service is looked up by route path, so isVip reads the state the app's own code
        // keeps.
        return (VipProvider) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    }
}
