package com.eldalin.renren.utils;

import android.text.TextUtils;
import android.util.Log;

import com.eldalin.renren.App;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.kt.ad.ShortPlayConfig;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class StringsUtils {

    public static final Gson GSON = new Gson();


    /**
     *数字字符串，四舍五入。保留两位小数,去除末尾的0
     * */
    public static String getNumString(float num){
        // Going through String.valueOf rounds the float's shown decimal form: 2.675f gives "2.68".
        // toPlainString avoids exponent output after stripping: 100f gives "100", not "1E+2".
        BigDecimal decimal = new BigDecimal(String.valueOf(num));
        return decimal.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     *-- 以万为单位，保留两位小数
     * */
    public static String getNumString1(float num){
        double value = num;
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0.00";
        }

        // 普通范围内的数字直接格式化
        if (!(Math.abs(value) > 1e15) && !(Math.abs(value) < 1e-15)) {
            return String.format(Locale.US, "%.2f", value / 10000);
        }

        double num1=value/10000;

        // 对于过大或过小的数字，极小的非零值用BigDecimal取两位小数
        if (Math.abs(num1) < 0.01 && num1 != 0) {
            BigDecimal decimal = new BigDecimal(num1);
            decimal = decimal.setScale(2, RoundingMode.HALF_UP);
            return decimal.toPlainString();
        }

        return String.format(Locale.US, "%.2f", num1);
    }


    /**
     *String类型转换
     *设置默认值避免null
     * */
    public static String getString(JsonObject obj, String key){
        // 参数校验和返回结果定义放在方法开头
        String result = "";
        try{

            // This text search over the serialized object only pre-filters, and has(key) decides.
            // It runs before the null check because Gson serializes null as the text null.
            boolean contains_key = GSON.toJson(obj).contains(key);

            if (!contains_key||obj == null || !obj.has(key)){
                return result;
            }
            // 安全地获取JsonElement
            JsonElement element = obj.get(key);
            // 处理JsonElement的不同状态
            if (element == null || element.isJsonNull()) {
                return result; // 空值情况
            } else if (element.isJsonPrimitive()) {
                result = element.getAsString();
            } else {
                result = element.toString();
            }
        }catch (Exception e){
            Api.Jladerror(key+":"+e.getMessage());
        }
        return result;
    }



    /**
     * Returns 0 for a missing, null, non-primitive or unparseable value. Parse failures are also
     * reported to Api.Jladerror.
     */
    public static int getInt(JsonObject obj, String key) {
        int result = 0;

        try{

            boolean contains_key = GSON.toJson(obj).contains(key);

            // 参数校验
            if (!contains_key||obj == null || !obj.has(key)) {
                return result;
            }

            // 安全地获取JsonElement
            JsonElement element = obj.get(key);

            // 处理JsonElement的不同状态
            if (element == null || element.isJsonNull()) {
                return result; // 空值情况
            } else if (element.isJsonPrimitive()) {
                // 尝试多种方式转换为int
                try {
                    // A quoted number with spaces such as " 42 " fails here and is parsed after
                    // trimming in the fallback, giving 42.
                    result = element.getAsInt();
                } catch (NumberFormatException e) {
                    // 如果直接转换为int失败，尝试先转为字符串再解析
                    String value = element.getAsString();
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            result = Integer.parseInt(value.trim());
                        } catch (NumberFormatException e2) {
                            // 无法解析为数字时的处理策略
                            Log.w("StringsUtils", "无法解析数字: " + value);
                            Api.Jladerror(key+":"+e2.getMessage());
                        }
                    }
                }
            }
        }catch (Exception e){
            Api.Jladerror(key+":"+e.getMessage());
        }
        return result;
    }

    public static boolean isNull(Object O) {
        return null == O;
    }

    public static boolean isNotNull(Object O){
        return null != O;
    }

    public static boolean get1458MainShow(){
         // Each getNNNNMainShow check compares the configured file name with the literal as
         // receiver, so a null config gives false.
         if( "1458.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean get1466MainShow(){
        if( "1466.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean get1471MainShow(){
        if( "1471.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean get1476MainShow(){
        if( "1476.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean get1500MainShow(){
        // Also true under get1537MainShow, which checks App.code instead of the config.
        return "1500.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)
        ||get1537MainShow();
    }


    public static boolean get1503MainShow(){
        if( "1503.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }


    public static boolean get1509MainShow(){
        return "1509.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)
                ||"1510.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG);
    }

    public static boolean get1512MainShow(){
        if( "1512.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean get1518MainShow(){
        if( "1518.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }


    public static boolean get1568MainShow(){
        if( "1568.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }


    public static boolean get1525MainShow(){
        if( "1525.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }


    public static boolean get1531MainShow(){
        if( "1531.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    /**
     * 用于微信登录
     * */
    public static boolean getJWXShow(){

        // True for these four configs, or with any config whenever App.getWxAppSecret() is
        // non-empty.
        return get1533MainShow()||get1534MainShow()||get1520MainShow()||get1531MainShow()||!TextUtils.isEmpty(App.getWxAppSecret());
    }

    public static boolean get1533MainShow(){
        if( "1533.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean get1520MainShow(){
        if( "1520.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean get1534MainShow(){
        if( "1534.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean get1535MainShow(){
        if( "1535.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean get1536MainShow(){
        if( "1536.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean get1540MainShow(){
        if( "1540.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean get1576MainShow(){
        if( "1576.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean get1562MainShow(){
        if( "1562.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean get1566MainShow(){
        if( "1566.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean get1571MainShow(){
        if( "1571.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }
    public static boolean get1572MainShow(){
        if( "1572.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }
    public static boolean get1561MainShow(){
        if( "1561.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }


    public static boolean get1561UiMainShow(){
        // True if any one of these seven configs is active.
        return get1561MainShow()||get1562MainShow()||get1566MainShow()||get1568MainShow()
                ||get1556MainShow()||get1571MainShow()||get1573MainShow();
    }
    public static boolean get1573MainShow(){
        if( "1573.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }
    public static boolean get1556MainShow(){
        if( "1556.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean get1553MainShow(){
        if( "1553.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }



    public static boolean get1537MainShow(){
        // Keyed on App.code rather than on the config file name.
        if( App.code.equals("1537")){
            return true;
        }
        return false;
    }

    public static boolean get1515MainShow(){
        // Exact match on the base URL, trailing slash included.
        if( "https://app1515.first.example/".equals(AppClient.getBaseUrl())
                ||"https://app1515.second.example/".equals(AppClient.getBaseUrl())){
            return true;
        }
        return false;
    }

    public static boolean getTxShow(){
        // The exact inverse of get1537MainShow.
        return !get1537MainShow();
    }

    public static boolean get1495MainShow(){
        if( "1495.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean get1491MainShow(){
        if( "1491.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)){
            return true;
        }
        return false;
    }

    public static boolean getSignLevelTaskShow(){
        // Also true with any config whenever switch_signin_ad in the loaded config is 0.
        return "1485.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)
                ||"1486.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)
                ||"1497.json".equals(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)
        ||get1458MainShow()
        || ConfigManager.getInstance().getConfig().getSwitch_signin_ad()==0;
    }




}
