/*
 * Loads the app's remote configuration on request and reports progress, errors and completion
 * through three LiveData fields. loadConfig marks loading on the main thread and hands the request
 * to a single worker thread. The network callback either posts an error or forwards the body to
 * the main thread. There the body is parsed with a Gson that tolerates bad numbers, checked for an
 * object "data" member, mapped to ConfigBean and stored in ConfigManager. Each callback outcome
 * ends by setting isLoading back to false, and configLoaded turns true one second after a
 * successful store.
 */
package com.eldalin.renren.vm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.vm.vo.ConfigBean;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class ConfigViewModel extends ViewModel {
    private static final String TAG = "ConfigViewModel";
    private static final String CONFIG_API_PATH = Api.AM;
    /**
     * Wait between storing the config and signalling configLoaded; 1000 ms is one second.
     */
    private static final int DELAY_BEFORE_CONFIG_LOADED = 1000; // 延迟时间(毫秒)


    /**
     * Also serves as the guard against overlapping requests; it starts false so the first
     * loadConfig proceeds.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Only ever set to true in this class, so a later successful reload posts true again rather
     * than toggling.
     */
    private final MutableLiveData<Boolean> configLoaded = new MutableLiveData<>(false);

    /**
     * Fetches are queued on one worker thread and run one at a time; the executor is shut down in
     * onCleared.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Background work reaches LiveData only through this main-looper handler, because setValue
     * must run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 预配置安全的Gson实例，包含全面的字段类型转换器
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Integer.class, new SafeIntegerAdapter())
            .registerTypeAdapter(int.class, new SafeIntegerAdapter())
            .registerTypeAdapter(Double.class, new SafeDoubleAdapter())
            .registerTypeAdapter(double.class, new SafeDoubleAdapter())
            .registerTypeAdapter(Long.class, new SafeLongAdapter())
            .registerTypeAdapter(long.class, new SafeLongAdapter())
            .registerTypeAdapter(Float.class, new SafeFloatAdapter())
            .registerTypeAdapter(float.class, new SafeFloatAdapter())
            .create();

    // Getter方法
    public MutableLiveData<Boolean> getIsLoading() { return isLoading; }
    public MutableLiveData<String> getErrorMessage() { return errorMessage; }
    public MutableLiveData<Boolean> getConfigLoaded() { return configLoaded; }

    /**
     * 从服务器加载应用配置
     */
    public void loadConfig() {
        // Must be called on the main thread, since it reads and writes isLoading directly; a call
        // made while a request is in flight is dropped, because isLoading stays true until the
        // response path resets it.
        if (Boolean.TRUE.equals(isLoading.getValue())) {
            Log.d(TAG, "配置加载已在执行中，跳过重复请求");
            return;
        }

        isLoading.setValue(true);
        executorService.execute(this::fetchConfigFromServer);
    }

    /**
     * 从服务器获取配置数据
     */
    private void fetchConfigFromServer() {
        // Both callback branches send every LiveData update through mainHandler, so they behave
        // the same on whichever thread AppClient invokes them.
        AppClient.get(CONFIG_API_PATH, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "配置请求成功:" + result);
                processConfigResponse(result);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                String errorMsg = "配置请求失败: " + e.getMessage();
                Log.e(TAG, errorMsg, e);
                // Error and loading state are posted to the same main-looper queue in this order,
                // so observers see the error before loading ends.
                postError(errorMsg);
                postLoadingState(false);
            }
        });
    }

    /**
     * 处理配置响应
     */
    private void processConfigResponse(String response) {
        // TextUtils.isEmpty covers both null and "", so a missing body is reported without
        // attempting to parse.
        if (TextUtils.isEmpty(response)) {
            postError("获取应用配置失败，响应数据为空");
            postLoadingState(false);
            return;
        }

        // Parsing moves to the main thread because the parse and apply steps call setValue
        // directly; isLoading is cleared there, not here.
        try {
            // 在UI线程处理JSON解析和配置应用
            mainHandler.post(() -> parseConfigOnUiThread(response));
        } catch (Exception e) {
            String errorMsg = "处理配置响应出错: " + e.getMessage();
            Log.e(TAG, errorMsg, e);
            postError(errorMsg);
            postLoadingState(false);
        }
    }

    /**
     * 在UI线程上解析配置数据
     */
    private void parseConfigOnUiThread(String jsonResult) {
        // The finally block lowers isLoading whether parsing succeeded, failed inside
        // parseConfigData, or threw past it.
        try {
            // 解析配置数据
            parseConfigData(jsonResult);
            Log.d(TAG, "初始化配置解析成功");
        } catch (Exception e) {
            String errorMsg = "解析配置数据出错: " + e.getMessage();
            Log.e(TAG, errorMsg, e);
            // Observers get a short fixed text, while the detailed message goes to the log and to
            // Api.Jladerror.
            errorMessage.setValue("配置解析失败");

            // 上报错误
            Api.Jladerror(errorMsg);
        } finally {
            isLoading.setValue(false);
        }
    }

    /**
     * 解析JSON格式的配置数据，包含全面的数据安全检查
     */
    private void parseConfigData(String result) {
        // 第一步：将JSON字符串解析为JsonObject
        JsonObject resultJson;
        try {
            // Unparseable text ends here with a generic format error, and this path does not call
            // Api.Jladerror.
            resultJson = gson.fromJson(result, JsonObject.class);
        } catch (Exception e) {
            String errorMsg = "JSON解析失败: " + e.getMessage();
            Log.e(TAG, errorMsg, e);
            errorMessage.setValue("数据格式错误");
            return;
        }

        // 第二步：验证数据结构完整性
        if (!isValidConfigData(resultJson)) {
            return;
        }

        // 第三步：将JsonObject的data字段映射到ConfigBean
        JsonObject dataJson = resultJson.getAsJsonObject("data");
        try {
            // Numeric fields pass through the Safe adapters, so a bad number becomes null instead
            // of aborting the mapping; other type mismatches still throw into the catch below.
            ConfigBean configBean = gson.fromJson(dataJson, ConfigBean.class);

            // 第四步：应用配置到全局配置管理器
            applyConfigurations(configBean);
            Log.i(TAG, "配置解析和应用成功");

        } catch (Exception e) {
            String errorMsg = "配置数据映射失败: " + e.getMessage();
            Log.e(TAG, errorMsg, e);
            errorMessage.setValue("配置数据格式不正确");
            Api.Jladerror(errorMsg);
        }
    }

    /**
     * 验证配置数据的完整性
     * @param resultJson 解析后的JSON对象
     * @return 数据是否有效
     */
    private boolean isValidConfigData(JsonObject resultJson) {
        // Example: {"code":0} fails the has("data") check, {"data":null} or {"data":[]} fail the
        // object check, and {"data":{}} passes and maps to a bean with no fields set.
        if (resultJson == null) {
            errorMessage.setValue("服务器返回数据格式错误");
            return false;
        }

        if (!resultJson.has("data")) {
            errorMessage.setValue("配置数据缺失data字段");
            return false;
        }

        JsonElement dataElement = resultJson.get("data");
        if (dataElement == null || dataElement.isJsonNull() || !dataElement.isJsonObject()) {
            errorMessage.setValue("data字段格式错误");
            return false;
        }

        return true;
    }

    /**
     * 应用配置到全局管理器
     * @param configBean 解析后的配置对象
     */
    private void applyConfigurations(ConfigBean configBean) {
        if (configBean == null) {
            errorMessage.setValue("配置对象为空");
            return;
        }

        try {
            // 设置配置到全局管理器
            ConfigManager.getInstance().setConfig(configBean);

            // 延迟发送配置加载完成信号
            mainHandler.postDelayed(() -> configLoaded.setValue(true),
                    DELAY_BEFORE_CONFIG_LOADED);

        } catch (Exception e) {
            String errorMsg = "应用配置失败: " + e.getMessage();
            Log.e(TAG, errorMsg, e);
            errorMessage.setValue("配置应用异常");
            Api.Jladerror(errorMsg);
        }
    }

    /**
     * 发送错误消息到主线程
     */
    private void postError(String message) {
        // 显示Toast提示
        mainHandler.post(() -> ToastUtils.INSTANCE.toastNormal(message));
        // The toast and the LiveData update are two separate posts and run in this order on the
        // main thread.
        mainHandler.post(() -> errorMessage.setValue(message));
    }

    /**
     * 发送加载状态到主线程
     */
    private void postLoadingState(boolean loading) {
        mainHandler.post(() -> isLoading.setValue(loading));
    }

    /**
     * 重新加载配置
     */
    public void reloadConfig() {
        Log.d(TAG, "重新加载配置");
        // Goes through the same guard as loadConfig, so a reload requested during an active
        // request does nothing.
        loadConfig();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        executorService.shutdown();
        // Passing null removes every pending runnable on this handler, including the delayed
        // configLoaded signal and any queued parse or error posts.
        mainHandler.removeCallbacksAndMessages(null);
        Log.d(TAG, "ConfigViewModel 资源已清理");
    }

    /**
     * 整数安全适配器，处理空字符串和格式错误
     */
    public static class SafeIntegerAdapter implements JsonDeserializer<Integer> {
        /**
         * The private constructor means only code inside ConfigViewModel, such as the Gson
         * builder, can create these adapters.
         */
        private SafeIntegerAdapter() {}

        @Override
        public Integer deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
            // 处理null和JsonNull
            if (json == null || json.isJsonNull()) {
                return null;
            }

            // 处理空字符串
            String stringValue = json.getAsString();
            if (stringValue == null || stringValue.trim().isEmpty()) {
                Log.w(TAG, "Integer字段值为空字符串，已跳过: " + json);
                return null;
            }

            // 尝试转换为Integer
            try {
                // A quoted value outside int range, such as "3000000000", also throws
                // NumberFormatException here and yields null.
                return json.getAsInt();
            } catch (NumberFormatException e) {
                Log.w(TAG, "Integer字段解析失败，值=" + stringValue + "，已跳过");
                return null;
            }
        }
    }

    /**
     * 长整型安全适配器，处理空字符串和格式错误
     */
    public static class SafeLongAdapter implements JsonDeserializer<Long> {
        private SafeLongAdapter() {}

        @Override
        public Long deserialize(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {
            if (json == null || json.isJsonNull()) {
                return null;
            }

            // Same steps as SafeIntegerAdapter, but with long range, so "3000000000" parses to
            // 3000000000L.
            String stringValue = json.getAsString();
            if (stringValue == null || stringValue.trim().isEmpty()) {
                Log.w(TAG, "Long字段值为空字符串，已跳过: " + json);
                return null;
            }

            try {
                return json.getAsLong();
            } catch (NumberFormatException e) {
                Log.w(TAG, "Long字段解析失败，值=" + stringValue + "，已跳过");
                return null;
            }
        }
    }

    /**
     * 浮点型安全适配器，处理空字符串和格式错误
     */
    public static class SafeFloatAdapter implements JsonDeserializer<Float> {
        private SafeFloatAdapter() {}

        @Override
        public Float deserialize(JsonElement json, Type typeOfT,
                                 JsonDeserializationContext context) throws JsonParseException {
            if (json == null || json.isJsonNull()) {
                return null;
            }

            String stringValue = json.getAsString();
            if (stringValue == null || stringValue.trim().isEmpty()) {
                Log.w(TAG, "Float字段值为空字符串，已跳过: " + json);
                return null;
            }

            try {
                // Example: "1.5" gives 1.5f, while "1,5" throws NumberFormatException and returns
                // null.
                return json.getAsFloat();
            } catch (NumberFormatException e) {
                Log.w(TAG, "Float字段解析失败，值=" + stringValue + "，已跳过");
                return null;
            }
        }
    }

    /**
     * 双精度浮点型安全适配器，处理空字符串和格式错误
     */
    public static class SafeDoubleAdapter implements JsonDeserializer<Double> {
        private SafeDoubleAdapter() {}

        @Override
        public Double deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            if (json == null || json.isJsonNull()) {
                return null;
            }

            String stringValue = json.getAsString();
            if (stringValue == null || stringValue.trim().isEmpty()) {
                Log.w(TAG, "Double字段值为空字符串，已跳过: " + json);
                return null;
            }

            try {
                // Same handling as SafeFloatAdapter at double precision: "" gives null and "2.25"
                // gives 2.25.
                return json.getAsDouble();
            } catch (NumberFormatException e) {
                Log.w(TAG, "Double字段解析失败，值=" + stringValue + "，已跳过");
                return null;
            }
        }
    }
}
