package com.solrotec.module;

import android.content.Context;

import com.lorvatia.sdllpay.PaymentCallback;

/**
 * 账单支付功能的对外接口
 */

public interface BillManagerInterface {
    /**
     * 初始化账单功能
     * @param context
     */
    void init(Context context);

    /**
     * @param context
     * @param baseURL 物业的URL；为空时不修改
     */
    void init(Context context, String baseURL);

    /**
     * @param context
     * @param baseURL 物业URL；为空时不修改
     * @param payUrl  支付网址；为空时不修改
     */
    void init(Context context, String baseURL, String payUrl);

    /**
     * 付款功能
     *
     * @param uid            用户id
     * @param billNoArray    账单编号
     * @param businessCstNo  业务客户号
     * @param platMerCstNo
     * @param tradeMerCstNo
     * @param payType        支付方式  payType_2b是托管，其他是常规
     * @param paymentCallBac 支付结果回调
     */
    void payBills(String uid, String billNoArray,
                  String businessCstNo, String platMerCstNo, String tradeMerCstNo,
                  int payType, BillManager.BillPaymentCallBack paymentCallBac);

    /**
     * 查询账单功能
     *
     * @param airDefenseNo 住宅编号
     * @param houseNo      房间号
     * @param memberId     业主id
     * @param payType      支付方式  payType_2b是托管，其他是常规
     * @param billStatus   账单状态
     * @param billType     账单类型
     */
    void queryBills(String airDefenseNo, String houseNo, String memberId, int payType,
                    String billStatus, String billType);

    /**
     * 退款
     *
     * @param refundOrderNo  退款订单号
     * @param paymentCallbac 退款结果回调
     */
    void refundBills(String refundOrderNo, PaymentCallback paymentCallbac);


    /**
     * 账单详情
     * @param billId 账单id
     * @param businessCstNo 业主id
     * @param payType 支付类型 "payType_2b"是托管，其他是普通
     * @param isRefund 是否退款 1为退款账单，其他为非退款账单
     * @param paymentCallbacks 支付回调
     */
    void queryBillDetail(String billId, String businessCstNo,
                         String payType, String isRefund, BillManager.BillPaymentCallBack paymentCallbacks);

}
