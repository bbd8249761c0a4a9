/*
 * Builds request URLs by appending device, app and locale query parameters plus a signature. The
 * generateUrl overloads hash one concatenated string with SignUtils.encrypt and append it as
 * checksum. The generateUrlNew overloads pass a parameter map to SignUtils.sign and append the
 * result as newSign. Three of the builders find the path by splitting the URL on
 * BASE_CLIENT_RES_URL, so their URLs must contain that base. Locale comes from the saved
 * "language" setting, or from getCurrentLanguage when none is saved.
 */
package com.lanravio.common.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.support.DeviceUtils;
import app.support.LogUtil;
import support.SignUtils;
import app.support2.SpUtils;

import okhttp3.Request;

public class NetUrlNew {
    /** The backend, set by the setting api.base.url (the stand-in sets it); this machine by default. */
    public final static String BASE_CLIENT_RES_URL = System.getProperty("api.base.url", "http://localhost/");


    /**
     * Takes the URL and the lower-cased method from the OkHttp request and returns that URL as a
     * string with the parameters appended; it does not build a new Request.
     */
    public static String generateUrl(Request request, Context context) {
        String url = request.url().toString();
        String method = request.method().toLowerCase();
        String path = url.split(BASE_CLIENT_RES_URL)[1].split("\\?")[0];
        // Concatenating with "" turns any return value into text, so null becomes "null".
        String deviceId = DeviceUtils.getDeviceId(context) + "";

        String packageName = context.getPackageName();
        String versionName = "Unknown";
        // If the package lookup throws, the stack trace is printed and versionName stays
        // "Unknown", so both the checksum and the URL still get a value.
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String locale = SpUtils.getString(context, "language", getCurrentLanguage(context));
        // One millisecond timestamp feeds both the checksum input and the ts parameter, so the two
        // agree.
        Long ts = new Date().getTime();

        // The input joins method, "/", path, deviceId, packageName, versionName, locale, ts and
        // the constant "42" with no separators, e.g. get/user/info followed by the other values in
        // that order. Parameters appended below that appear in this input must stay in step with
        // it.
        String checksum = SignUtils.encrypt(method + "/" + path + deviceId + packageName + versionName + locale + ts + "42");
        LogUtil.d(method + "/" + path + deviceId + packageName + versionName + locale + ts + "42");

        StringBuilder newUrl = new StringBuilder();
        newUrl.append(url);
        // Continues an existing query with & or starts one with ?.
        if (url.contains("?")) {
            newUrl.append("&deviceId=");
        } else {
            newUrl.append("?deviceId=");
        }
        newUrl.append(deviceId);
        newUrl.append("&locale=");
        newUrl.append(locale);
        newUrl.append("&vn=");
        newUrl.append(versionName);
        newUrl.append("&bundleId=");
        newUrl.append(packageName);
        newUrl.append("&ts=");
        newUrl.append(ts);
        newUrl.append("&checksum=");
        newUrl.append(checksum);

        // bundleSource uses the saved SP_GP_REFER value when it is non-empty and otherwise the
        // UMENG_CHANNEL metadata. It is not part of the checksum input.
        newUrl.append("&bundleSource=");
        if(!TextUtils.isEmpty(SpUtils.getString(context,"SP_GP_REFER",""))){
            newUrl.append(SpUtils.getString(context,"SP_GP_REFER",""));
        }else {
            newUrl.append(DeviceUtils.getMetaData(context, "UMENG_CHANNEL"));
        }

        // aaid is added only when a non-empty value is saved, so the parameter can be absent.
        if(!TextUtils.isEmpty(SpUtils.getString(context,"SP_AAID",""))){
            newUrl.append("&aaid=");
            newUrl.append(SpUtils.getString(context,"SP_AAID",""));
        }
        newUrl.append("&env=");
        newUrl.append(DeviceUtils.getMetaData(context, "PAY_ENV"));
        LogUtil.i(newUrl.toString());
        return newUrl.toString();
    }

    /**
     * Unlike generateUrl, this signs a map of parameters instead of a joined string. It always
     * appends aaid, even when empty, and adds versionCode and newSign.
     */
    public static String generateUrlNew(String url, String method, Context context) {
        String path = url.split(BASE_CLIENT_RES_URL)[1].split("\\?")[0];
        String deviceId = DeviceUtils.getDeviceId(context) + "";

        String packageName = context.getPackageName();

        String locale = SpUtils.getString(context, "language", getCurrentLanguage(context));
        String bundleSource  =DeviceUtils.getMetaData(context, "UMENG_CHANNEL");
        String env = DeviceUtils.getMetaData(context, "PAY_ENV");
        String aaid=SpUtils.getString(context,"SP_AAID","");
        // These values are used only when the package lookup throws. Either way, the result feeds
        // both the signed map and the URL.
        String versionName = "0.2.11";
        int  versionCode = 400;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder newUrl = new StringBuilder();
        newUrl.append(url);


        String ts = String.valueOf(new Date().getTime());
        // The map holds the nine parameters appended below under the same names. Parameters
        // already in the caller's URL are not in it, so the signature covers only what this method
        // adds.
        Map<String, Object> allParam = new HashMap<>();
        allParam.put("deviceId", deviceId);
        allParam.put("locale", locale);
        allParam.put("vn", versionName);
        allParam.put("bundleId", packageName);
        allParam.put("ts", ts);
        allParam.put("bundleSource", bundleSource);
        allParam.put("aaid", aaid);
        allParam.put("env", env);
        allParam.put("versionCode",  versionCode+"");
        String sign = SignUtils.sign(allParam,null);



        if (url.contains("?")) {
            newUrl.append("&deviceId=");
        } else {
            newUrl.append("?deviceId=");
        }
        newUrl.append(deviceId);
        newUrl.append("&locale=");
        newUrl.append(locale);
        newUrl.append("&vn=");
        newUrl.append(versionName);
        newUrl.append("&bundleId=");
        newUrl.append(packageName);
        newUrl.append("&ts=");
        newUrl.append(ts);

        // Reads the same metadata keys as bundleSource and env above, so the sent values match the
        // signed ones.
        newUrl.append("&bundleSource=");
        newUrl.append(DeviceUtils.getMetaData(context, "UMENG_CHANNEL"));

        newUrl.append("&aaid=");
        newUrl.append(aaid);

        newUrl.append("&env=");
        newUrl.append(DeviceUtils.getMetaData(context, "PAY_ENV"));
        newUrl.append("&versionCode=");
        newUrl.append(versionCode);
        // newSign goes last, after every parameter it covers.
        newUrl.append("&newSign=");
        newUrl.append(sign);
        LogUtil.i(newUrl.toString());
        return newUrl.toString();
    }

    // 获取当前应用语言环境
    public static String getCurrentLanguage(Context context) {
        // Returns the language tag of the configuration's primary locale, such as en-US or zh-CN.
        return context.getResources().getConfiguration().locale.toLanguageTag();
    }


    /**
     * Splits the raw query on &, splits each pair at its first =, and URL-decodes name and value
     * as UTF-8. For example, ?a=1&b=x%20y gives {a=1, b=x y}. LinkedHashMap keeps the order of
     * appearance, and a repeated name keeps its last value. The URL must have a query in which
     * every pair contains =.
     */
    public static Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        String query = url.getQuery();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return query_pairs;
    }


    /**
     * Same steps as the Request overload, but the method enters the checksum exactly as passed,
     * while the other overload lower-cases it. "GET" and "get" therefore give different checksums.
     */
    public static String generateUrl(String url, String method, Context context) {
        String path = url.split(BASE_CLIENT_RES_URL)[1].split("\\?")[0];
        String deviceId = DeviceUtils.getDeviceId(context) + "";

        String packageName = context.getPackageName();
        String versionName = "Unknown";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String locale = SpUtils.getString(context, "language", getCurrentLanguage(context));
        Long ts = new Date().getTime();

        String checksum = SignUtils.encrypt(method + "/" + path + deviceId + packageName + versionName + locale + ts + "42");
        LogUtil.d(method + "/" + path + deviceId + packageName + versionName + locale + ts + "42");

        StringBuilder newUrl = new StringBuilder();
        newUrl.append(url);
        if (url.contains("?")) {
            newUrl.append("&deviceId=");
        } else {
            newUrl.append("?deviceId=");
        }
        newUrl.append(deviceId);
        newUrl.append("&locale=");
        newUrl.append(locale);
        newUrl.append("&vn=");
        newUrl.append(versionName);
        newUrl.append("&bundleId=");
        newUrl.append(packageName);
        newUrl.append("&ts=");
        newUrl.append(ts);
        newUrl.append("&checksum=");
        newUrl.append(checksum);

        newUrl.append("&bundleSource=");
        if(!TextUtils.isEmpty(SpUtils.getString(context,"SP_GP_REFER",""))){
            newUrl.append(SpUtils.getString(context,"SP_GP_REFER",""));
        }else {
            newUrl.append(DeviceUtils.getMetaData(context, "UMENG_CHANNEL"));
        }

        if(!TextUtils.isEmpty(SpUtils.getString(context,"SP_AAID",""))){
            newUrl.append("&aaid=");
            newUrl.append(SpUtils.getString(context,"SP_AAID",""));
        }
        newUrl.append("&env=");
        newUrl.append(DeviceUtils.getMetaData(context, "PAY_ENV"));
        LogUtil.i(newUrl.toString());
        return newUrl.toString();
    }


    // 对URL中的查询参数签名后追加newSign
    public static String generateUrlNew(String url, String method, Context context, String req) throws IOException {
        // Signs every parameter already in the URL's query and appends newSign with &. The URL
        // must therefore already have a query.
        URL murl = new URL(url);
        Map<String, String> splitStr = splitQuery(murl);
        // The values signed are the decoded ones from splitQuery, while the returned URL keeps its
        // original encoded text.
        String sign = SignUtils.sign(splitStr,null);

        return url + "&newSign=" + sign;
    }
}
