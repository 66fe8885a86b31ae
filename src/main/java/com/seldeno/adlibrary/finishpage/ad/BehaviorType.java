/*
 * Holds the behavior labels carried in function reports; FunctionReportUtils compares a report's
 * behavior against BEHAVIORTPYE_VIPPAYSUCCESS to decide whether to count a server error.
 */
package com.seldeno.adlibrary.finishpage.ad;

public class BehaviorType {

    /**
     * Its value repeats its own name, unlike the short labels below.
     */
    public static final String BEHAVIORTPYE_HOME = "BEHAVIORTPYE_HOME";

    /**
     * Matched with equals in both FunctionReportUtils failure paths to trigger the
     * vip_pay_success_server_err count.
     */
    public static final String BEHAVIORTPYE_VIPPAYSUCCESS = "VipPaySuccess";   //VIP服务支付成功

    public static final String BEHAVIORTPYE_VIPPAYFAIL = "VipPayFail";  // VIP服务支付失败

    public static final String BEHAVIORTPYE_VIPMENUSELLPUPSHOW  = "VipMenusellpupShow";

    public static final String BEHAVIORTPYE_VIPMENUSELLPUPCLICK  = "VipMenusellpupClick";

    /**
     * The only value here written with an underscore; a match on it must use that exact spelling.
     */
    public static final String BEHAVIORTPYE_VIPMENUSELLPUP_CLOSE = "VipMenusellpup_close";
}
