package com.eldalin.renren.net.curl;

import static org.junit.Assert.assertTrue;

import com.eldalin.renren.App;
import com.eldalin.renren.AppTestBase;
import com.eldalin.renren.vm.ConfigViewModel;
import com.windmill.sdk.models.AdInfo;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.FormBody;

/** The ad report (Api.AdOther) carries JWTs of the native library that the server verifies with the shared key. */
public class AdReportJwtTest extends AppTestBase {

    @Test
    public void serverAcceptsTheAppsTokensAndRefusesAnotherKeys() {
        ConfigViewModel config = new ConfigViewModel();
        config.loadConfig();
        waitFor("config", () -> Boolean.TRUE.equals(config.getConfigLoaded().getValue()));
        PrintStream out = System.out;
        ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (serverLog) {
                    serverLog.write(b);
                }
            }
        }, true));
        try {
            Api.AdOther(new AdInfo("stub-native"), "4");
            waitFor("report accepted", () -> {
                synchronized (serverLog) {
                    return serverLog.toString(StandardCharsets.UTF_8).matches("(?s).*Pubqingqiu/Pdefgfgsab \\[ta, tb, tc\\] -> \\{\"code\":1.*");
                }
            });
        } finally {
            System.setOut(out);
        }

        String key = System.getProperty("renren.jwt.key");
        System.setProperty("renren.jwt.key", "another-key");
        String ta = App.getJwtString("AOterUrl"), tb = App.getJwtString("{\"nonce\":\"" + System.nanoTime() + "\"}");
        System.setProperty("renren.jwt.key", key);
        AtomicReference<String> answer = new AtomicReference<>();
        AppClient.post(Api.AAB, new FormBody.Builder().add("tc", App.S1).add("ta", ta).add("tb", tb).build(),
                new AppClient.BackCallback() {
                    @Override
                    public void onSuccess(String responseText) {
                        answer.set(responseText);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        answer.set(e.toString());
                    }
                });
        waitFor("answer", () -> answer.get() != null);
        assertTrue(answer.get(), answer.get().contains("JWT校验失败"));
    }
}
