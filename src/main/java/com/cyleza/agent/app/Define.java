/*
 * Keeps every endpoint as a mutable static String, all filled by setServer. The static block fills
 * them from DefaultServer when the class loads, and MyApplication calls setServer again when a
 * saved address exists. Code should read these fields at request time, because a value copied
 * earlier keeps pointing at the old server.
 */
package com.cyleza.agent.app;

/**
 * 接口地址，全部由一个服务器地址拼出；setServer 换地址后所有地址一起生效
 */
public class Define {

    public static final String DefaultServer = "http://127.0.0.1:8090/";

    /**
     * Ends with "/" once setServer has run.
     */
    public static String Server;
    public static String Image_Url;
    public static String SendVerificationCodeUrl;
    public static String CheckInUrl;
    public static String AppUpData;
    public static String HomePageUrl;
    public static String NewHouseListUrl;
    public static String NewHouseDetailUrl;
    public static String HouseModelUrl;
    public static String HouseSearchUrl;
    public static String CustomerRecommendUrl;
    public static String CustomerRepostPostUrl;
    public static String CustomerListUrl;
    public static String CustomerDetailUrl;
    public static String GetCustomerDetailUrl;
    public static String GetPathAboutUs;
    public static String SaveGender;
    public static String SaveName;
    public static String UploadAvatar;
    public static String CumulativeMoneyUrl;
    public static String ExpectUrl;
    public static String GetMoneyUrl;
    public static String ToGetMoneyUrl;
    public static String GetMoneyRecordUrl;
    public static String PerformanceUrl;
    public static String GetSeviceDetailUrl;

    static {
        // Runs once when the class loads, so every field is non-null before any other code reads
        // Define.
        setServer(DefaultServer);
    }

    public static void setServer(String server) {
        // Adds a trailing slash only when one is missing, so every path below joins directly after
        // it. Passing null throws NullPointerException here, before any field has changed.
        Server = server.endsWith("/") ? server : server + "/";
        Image_Url = Server + "images/";
        SendVerificationCodeUrl = Server + "api/login/sendCode";
        CheckInUrl = Server + "api/login/checkIn";
        AppUpData = Server + "api/app/update";
        HomePageUrl = Server + "api/home";
        NewHouseListUrl = Server + "api/project/list";
        // This and the other paths ending in "/" need no separator when a further segment such as
        // an id is appended.
        NewHouseDetailUrl = Server + "api/project/detail/";
        HouseModelUrl = Server + "api/project/houseTypes/";
        HouseSearchUrl = Server + "api/project/search";
        CustomerRecommendUrl = Server + "api/customer/recommendForm/";
        CustomerRepostPostUrl = Server + "api/customer/recommend";
        CustomerListUrl = Server + "api/customer/list";
        CustomerDetailUrl = Server + "api/customer/detail/";
        GetCustomerDetailUrl = Server + "api/agent/info";
        GetPathAboutUs = Server + "api/app/aboutUs";
        SaveGender = Server + "api/agent/gender";
        SaveName = Server + "api/agent/name";
        UploadAvatar = Server + "api/agent/avatar";
        CumulativeMoneyUrl = Server + "api/money/accumulated";
        ExpectUrl = Server + "api/money/projected";
        GetMoneyUrl = Server + "api/money/withdrawable";
        ToGetMoneyUrl = Server + "api/money/withdraw";
        GetMoneyRecordUrl = Server + "api/money/records";
        PerformanceUrl = Server + "api/money/deal/";
        GetSeviceDetailUrl = Server + "api/notifications";
    }
}
