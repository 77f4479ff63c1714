package com.eldalin.renren.utils.kt.ad.jlgl;

import android.content.Context;

import com.eldalin.renren.App;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.utils.kt.XLogUtils;

/**
 * JWT 管理器：
 * - 签名逻辑交给 JwtExecutor（由 NativeKeyProvider 生成）
 */
public final class JwtManager {

    private final Context context;

    public JwtManager(Context context) {
        this.context = context;
        Api.AAB = "api/Pubqingqiu/Pdefgfgsab";
        XLogUtils.INSTANCE.d("JWT=Api.AAB==>" + Api.AAB);
    }

    public void init() {
        App.S1 = JwtExecutor.sign(App.getInstance().getCorrectSha1());
    }

    /**
     * 使用空载荷生成 JWT。
     *
     * @return JWT 字符串
     */
    public String generateToken() {
        return JwtExecutor.sign(null);
    }

    /**
     * 生成自定义载荷的 JWT。
     *
     * @param customJson 自定义 JSON 字符串
     * @return signed token
     */
    public String generateToken(String customJson) {
        return JwtExecutor.sign(customJson);
    }

}
