/*
 * Holds per-environment constants: build-type keys with display names, and base URLs for the API
 * host, mall, wallet, bill-payment pages, bill system and service mall. Each group repeats a value
 * with a DEBUG, SIT, UAT and RELEASE or PROD suffix, and code elsewhere picks one by environment.
 * Not every group defines all four suffixes; wallet, the merchant numbers and the service mall
 * have no SIT entry.
 */
package cn.rallador.app.c.net;

public interface Constants {
    //配置环境
    String BUILD_TYPE_DEBUG = "debug";
    /**
     * Each build-type key is paired with a short upper-case label, such as debug with DEV and
     * release with PROD.
     */
    String BUILD_TYPE_DEBUG_NAME = "DEV";

    String BUILD_TYPE_RELEASE = "release";
    String BUILD_TYPE_RELEASE_NAME = "PROD";

    String BUILD_TYPE_SIT = "sit";
    String BUILD_TYPE_SIT_NAME = "SIT";

    String BUILD_TYPE_UAT = "uat";
    String BUILD_TYPE_UAT_NAME = "UAT";

    //host地址
    String ROOT_URL_DEBUG = "https://m-center-uat.app.example";
    /**
     * SIT is the only host here served over plain http on a custom port; DEBUG shares the UAT
     * host.
     */
    String ROOT_URL_SIT = "http://sit.portal.example:7777";
    String ROOT_URL_UAT = "https://m-center-uat.app.example";
    String ROOT_URL_RELEASE = "https://m-center-prod.app.example";

    //商城h5地址
    String BASE_TMALL_URL_DEBUG = "https://mall-uat-app.app.example:1443/order/chooseCommodity";
    String BASE_TMALL_URL_SIT = "https://mall-prod-app.app.example:9001/order/chooseCommodity";
    String BASE_TMALL_URL_UAT = "https://mall-uat-app.app.example:1443/order/chooseCommodity";
    String BASE_TMALL_URL_RELEASE = "https://mall.app.example/H5";

    //钱包h5地址
    String BASE_WALLET_C_URL_DEBUG = "https://xpay-wallet-uat.app.example:10008/#/layout/home";
    /**
     * The wallet group has only DEBUG, UAT and PROD values, and DEBUG equals UAT.
     */
    String BASE_WALLET_C_URL_UAT = "https://xpay-wallet-uat.app.example:10008/#/layout/home";
    String BASE_WALLET_C_URL_PROD = "https://xpay-wallet-prod.app.example/#/layout/home";

    //账单缴纳h5地址
    String BASE_BILL_PAY_C_URL_UAT = "https://xpay-h5-uat.app.example:10011/pages/indexSdk.html";
    String BASE_BILL_PAY_C_URL_SIT = "http://xpay-h5-sit.app.example:10005/pages/indexSdk.html";
    String BASE_BILL_PAY_C_URL_DEBUG = "https://xpay-h5-uat.app.example:10011/pages/indexSdk.html";
    String BASE_BILL_PAY_C_URL_PROD = "https://xpay-h5-prod.app.example/pages/indexSdk.html";

    /**
     * These are the B-side counterparts of the bill-payment pages above, using the same hosts and
     * ports but the indexSdk_B page.
     */
    String BASE_BILL_PAY_B_URL_SIT = "http://xpay-h5-sit.app.example:10005/pages/indexSdk_B.html";
    String BASE_BILL_PAY_B_URL_UAT = "https://xpay-h5-uat.app.example:10011/pages/indexSdk_B.html";
    String BASE_BILL_PAY_B_URL_DEBUG = "https://xpay-h5-uat.app.example:10011/pages/indexSdk_B.html";
    String BASE_BILL_PAY_B_URL_PROD = "https://xpay-h5-prod.app.example/pages/indexSdk_B.html";

    //账单系统
    String BASE_BILL_URL_DEBUG = "https://xpay-bill-uat.app.example:10009";
    String BASE_BILL_URL_SIT = "http://xpay-bill-sit.app.example:10006";
    String BASE_BILL_URL_UAT = "https://xpay-bill-uat.app.example:10009";
    String BASE_BILL_URL_RELEASE = "https://xpay-bill-prod.app.example";

    //自建 mall 商城
    String BASE_CUSTOM_MALL_SIT = "https://mall-uat-api.app.example";
    /**
     * SIT, DEBUG and UAT all use the same UAT mall API host; only PROD differs.
     */
    String BASE_CUSTOM_MALL_DEBUG = "https://mall-uat-api.app.example";
    String BASE_CUSTOM_MALL_UAT = "https://mall-uat-api.app.example";
    String BASE_CUSTOM_MALL_PROD = "https://mall-prod-api.app.example";

    /**
     * Only UAT and PROD merchant numbers exist for the wallet.
     */
    String WALLET_PLATMERCSTNO_UAT = "YOUR_WALLET_PLATMERCSTNO_UAT";
    String WALLET_PLATMERCSTNO_PROD = "YOUR_WALLET_PLATMERCSTNO_PROD";


    //服务商城地址
    String BASE_SERVIVE_MALL_PRODUCT_CENTER_UAT = "https://mall-uat-api.app.example:1443";
    String BASE_SERVIVE_MALL_URL_UAT = "https://mall-uat-api.app.example:1444/app/servicemall";
    String BASE_SERVIVE_MALL_TO_H5_URL_UAT = "https://mall-uat-app.app.example:1443";


    /**
     * The production set mirrors the UAT trio above, with its own ports for the product center,
     * servicemall API and H5 site.
     */
    String BASE_SERVIVE_MALL_PRODUCT_CENTER_PROD = "https://mall-prod-api.app.example:8200";
    String BASE_SERVIVE_MALL_URL_PROD = "https://mall-prod-api.app.example:8100/app/servicemall";
    String BASE_SERVIVE_MALL_TO_H5_URL_PROD = "https://mall-prod-app.app.example:9001";

}
