/*
 * Holds static string helpers and the client's handling of JSON server replies. IsTokenEmpty sends
 * the user to the login screen when the static token in SplashActivity is null or empty.
 * formatPhoneNumber normalizes a phone number by removing dashes, whitespace and some country or
 * region prefixes. initJson and initPostResult parse a reply and branch on its "resultCode". Both
 * show toasts through the application context; they differ in what they return to the caller.
 */
package com.cyleza.agent.tools;

import android.content.Intent;

import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.login.LoginActivity;
import com.cyleza.agent.login.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 字符串简单处理工具类
 */
public class StringTool {

    /**
     * Does nothing when a token is present. The login screen is started from the application
     * context, which is why the new-task flag is added.
     */
    public static void IsTokenEmpty(){
        if (null == SplashActivity.MyToken||"".equals(SplashActivity.MyToken)){
            Intent i = new Intent(MyApplication.getContext(),LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getContext().startActivity(i);
        }
    }


    /**
     * Null or the empty string.
     *
     * @param string a string reference to check
     * @return true if the string is null or 0-length
     */
    public static boolean isEmpty(String string) {
        // isEmpty and notEmpty are not exact opposites. For "  ", isEmpty returns false because
        // the string has length 2, and notEmpty also returns false because the trimmed string is
        // empty.
        return null == string || "".equals(string);
    }

    /**
     * not null and not blank.
     * @param string a string reference to check
     * @return true if the object is not null and not blank
     */
    public static boolean notEmpty(String string) {
        return null != string && string.trim().length() > 0;
    }


    /**
     * Returns "" for null or blank input. Example: "+86 138-1234-5678" has two dashes, so the
     * dashes are removed. The whitespace is removed next, giving "+8613812345678" of length 14.
     * That is at least 13 and contains "+86", so the result is "13812345678".
     */
    public static  String formatPhoneNumber(String mobile){
        if(StringTool.notEmpty(mobile)) {  //不为空才能进
            // A single dash is kept. For example, "0755-1234567" has length 12 and no 852/853
            // prefix, so it comes back unchanged.
            if (StringTool.countStr(mobile, "-") >= 2) { //多个 - 情况
                mobile = mobile.replaceAll("-", "");
            }

            // Removes every whitespace character, including those inside the number.
            mobile = mobile.replaceAll("\\s*", ""); //去掉空格

            if (mobile.length() >= 13) {
                // indexOf searches the whole string, not just its start, and replaceFirst removes
                // the first occurrence wherever it is. The bare "86" is tried only when "+86" is
                // absent.
                if (mobile.indexOf("+86") != -1) {
                    mobile = mobile.replaceFirst("\\+86", ""); //只去第一个
                } else if (mobile.indexOf("86") != -1) {
                    mobile = mobile.replaceFirst("86", ""); //只去第一个
                }
            }else if (mobile.length() >= 11) {
                // Applies only to lengths 11 and 12. "+852" and "+853" strip 4 characters and
                // "852"/"853" strip 3. For example, "85212345678" becomes "12345678".
                if ( mobile.startsWith("+852")){  //香港
                    mobile = mobile.substring(4);
                }else if ( mobile.startsWith("+853")){ //澳门
                    mobile = mobile.substring(4);
                }else if ( mobile.startsWith("852")){
                    mobile = mobile.substring(3);
                }else if ( mobile.startsWith("853")){
                    mobile = mobile.substring(3);
                }
            }
            return mobile;
        }else return "";

    }

    /**
     * 统计字符串中，某字符串的数量
     * @param string
     * @param substring
     * @return
     */
    public static int countStr(String string, String substring) {
        int i = 0;

        if (string.indexOf(substring) == -1) {
            return 0;
        }

        else if (string.indexOf(substring) != -1) {
            i++;
            string = string.substring(string.indexOf(substring)
                    + substring.length());

            while (string.indexOf(substring) != -1) {
                i++;
                string = string.substring(string.indexOf(substring)
                        + substring.length());

            }
            return i;
        }
        return 0;
    }


    /**
     * Returns the reply's "extend" value on resultCode 1 and "" on codes 0, 2, 4 and 5 after
     * toasting "content". Code 3, any other code, and text that is not valid JSON return the input
     * unchanged.
     */
    public  static  String initJson (String result){ //用作get状态的json处理
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optInt yields 0 when "resultCode" is missing or not a number, so such a reply takes
            // case 0. If that reply also lacks "content", getString throws before any toast, and
            // the exception handler leaves the input as the result.
            switch (jsonObject.optInt("resultCode")){
                case 0:
                    ToastTool.showToast(MyApplication.getContext(), jsonObject.getString("content"));
                    result="";
                    break;
                case 1:
                    result=jsonObject.getString("extend");
                    break;
                case 2:
                    ToastTool.showToast(MyApplication.getContext(), jsonObject.getString("content"));
                    result="";
                    break;
                // result is not reset here, so the caller gets the original JSON text back after
                // the redirect to login.
                case 3:
                    //token失效，跳转登录页面
                    ToastTool.showToast(MyApplication.getContext(),"token\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u9646");
                    Intent intentToLogin = new Intent(MyApplication.getContext(), LoginActivity.class);
                    intentToLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getContext().startActivity(intentToLogin);
                    break;
                case 4:
                    ToastTool.showToast(MyApplication.getContext(), jsonObject.getString("content"));
                    result="";
                    break;
                case 5:
                    ToastTool.showToast(MyApplication.getContext(), jsonObject.getString("content"));
                    result="";
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns "1" on success and the "content" message on codes 0, 2 and 4, so callers can test
     * for "1". Code 5 has no case here, so it falls to default and returns the raw reply, as code
     * 3 does.
     */
    public  static  String initPostResult (String result){ //用作post状态的json处理
        try {
            JSONObject jsonObject = new JSONObject(result);
            switch (jsonObject.optInt("resultCode")){
                case 0:
                    ToastTool.showToast(MyApplication.getContext(), jsonObject.getString("content"));
                    result=jsonObject.getString("content");  //记录下返回消息
                    break;
                case 1:
                    result="1";
                    break;
                case 2:
                    ToastTool.showToast(MyApplication.getContext(), jsonObject.getString("content"));
                    result=jsonObject.getString("content");  //记录下返回消息
                    break;
                case 3:
                    //token失效，跳转登录页面
                    ToastTool.showToast(MyApplication.getContext(),"token\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u9646");
                    Intent intentToLogin = new Intent(MyApplication.getContext(), LoginActivity.class);
                    intentToLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getContext().startActivity(intentToLogin);
                    break;
                case 4:
                    ToastTool.showToast(MyApplication.getContext(), jsonObject.getString("content"));
                    result=jsonObject.getString("content");  //记录下返回消息
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


}
