// Stand-in for the app's backend, which can't be had: config, SMS codes, registration, logins,
// sessions and the profile endpoints (api.md 2.1-2.3). WeChat has no service here: its auth code
// and openid are taken as the WeChat identity as given.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.Store.Account;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.route("api/adsdee/AConfig", r -> ok("ok", st.config));

        s.route("api/sms/send", r -> {
            String mobile = r.p("mobile"), event = r.p("event");
            if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
            boolean known = st.find(a -> a.mobile.equals(mobile)) != null;
            if (event.equals("register") && known) return fail("该手机号已注册");
            if ((event.equals("resetpwd") || event.equals("changepwd")) && !known) return fail("该手机号未注册");
            if (!event.matches("register|resetpwd|changepwd")) return fail("未知的短信类型");
            String code = st.randomCode("0123456789", 6);
            st.smsCodes.put(mobile + "|" + event, code);
            st.lastSms.put(mobile, code);
            StubServer.log("SMS to " + mobile + " (" + event + "): code " + code);
            return ok("验证码已发送", null);
        });

        s.route("api/Member/Uregister", r -> {
            String mobile = r.p("mobile"), password = r.p("password");
            if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
            if (r.p("username").isEmpty() || password.isEmpty()) return fail("昵称和密码不能为空");
            if (st.find(a -> a.mobile.equals(mobile)) != null) return fail("该手机号已注册");
            Account inviter = st.byInvite(r.p("code"));
            if (inviter == null) return fail("邀请码不存在");
            if (!useSms(st, mobile, "register", r.p("smscode"))) return fail("验证码错误");
            Account a = st.create(mobile, r.p("username"), password, null);
            a.puid = inviter.id;
            st.invited(inviter);
            device(a, r);
            return ok("注册成功", null);
        });

        s.route("api/Member/Alogin", r -> {
            Account a = st.find(x -> !x.mobile.isEmpty() && (x.mobile.equals(r.p("account")) || x.username.equals(r.p("account"))));
            if (a == null || !a.password.equals(r.p("password"))) return fail("账号或密码错误");
            a.appname = r.p("appname");
            device(a, r);
            return loggedIn(st, a);
        });

        StubServer.Handler deviceLogin = r -> {
            if (r.p("oaid").isEmpty()) return fail("设备标识不能为空");
            Account a = st.find(x -> x.oaid.equals(r.p("oaid")));
            if (a == null) {
                a = st.create("", "", "", null);
                a.username = "用户" + a.id;
                Account inviter = st.byInvite(r.p("code"));
                if (inviter != null) {
                    a.puid = inviter.id;
                    st.invited(inviter);
                }
            }
            a.appname = r.p("appname");
            device(a, r);
            return loggedIn(st, a);
        };
        s.route("api/Member/Dlogin", deviceLogin);
        s.route("api/Member/sDlogin", deviceLogin);

        s.route("api/Member/Wxlogin", r -> {
            if (r.p("openid").isEmpty()) return fail("缺少openid");
            return wechatLogin(st, r, r.p("openid"));
        });
        s.route("api/Adsdee/getstate", r -> {
            String state = st.randomCode("abcdefghijklmnopqrstuvwxyz0123456789", 16);
            st.wechatStates.add(state);
            return ok("ok", state);
        });
        s.route("api/Member/Llogin", r -> {
            if (!st.wechatStates.remove(r.p("state"))) return fail("授权状态无效,请重试");
            if (r.p("wtoken").isEmpty()) return fail("缺少微信授权码");
            return wechatLogin(st, r, "wx_" + r.p("wtoken"));
        });

        s.route("api/Member/Uresetpwd", r -> {
            Account a = st.find(x -> !x.mobile.isEmpty() && x.mobile.equals(r.p("mobile")));
            if (a == null) return fail("该手机号未注册");
            if (r.p("newpassword").isEmpty()) return fail("新密码不能为空");
            if (!useSms(st, a.mobile, "resetpwd", r.p("captcha"))) return fail("验证码错误");
            a.password = r.p("newpassword");
            st.logout(a);
            return ok("密码已重置", null);
        });

        s.route("api/Member/Updlogin", r -> {
            Account a = st.byToken(r.token());
            if (a == null) return fail("请先登录");
            if (!a.mobile.equals(r.p("mobile"))) return fail("手机号与当前账号不符");
            if (!a.password.equals(r.p("ordpwd"))) return fail("原密码错误");
            if (r.p("newpassword").isEmpty() || !r.p("newpassword").equals(r.p("password2"))) return fail("两次输入的新密码不一致");
            if (!useSms(st, a.mobile, "changepwd", r.p("captcha"))) return fail("验证码错误");
            a.password = r.p("newpassword");
            st.logout(a);
            return ok("密码已修改,请重新登录", null);
        });

        s.route("api/Member/ALogout", r -> {
            Account a = st.byToken(r.token());
            if (a != null) st.logout(a);
            return ok("已退出登录", null);
        });

        s.route("api/Member/GetUserinfo", r -> {
            Account a = st.byToken(r.token());
            if (a == null) return fail("登录已失效,请重新登录");
            return ok("ok", obj("userinfo", st.userJson(a)));
        });

        s.route("api/Member/usetoken", auth(st, (r, a) -> ok("ok", obj("nickname", a.username, "avatar", a.avatar))));

        s.route("api/adsdee/UmemCosde", auth(st, (r, a) -> {
            if (!a.verifyCode.equals(r.p("code"))) return fail("认证码错误");
            a.codestatus = 1;
            return ok("认证成功", null);
        }));

        s.route("api/member/verifyNormal", auth(st, (r, a) -> {
            if (a.bio != 0) return fail("已实名认证");
            if (r.p("username").isEmpty()) return fail("请输入真实姓名");
            if (!r.p("idcard").matches("\\d{17}[\\dXx]")) return fail("身份证号格式不正确");
            a.realName = r.p("username");
            a.idcard = r.p("idcard");
            a.bio = 1;
            return ok("认证成功", null);
        }));

        s.route("api/adsdee/Udateser", auth(st, (r, a) -> {
            if (r.p("username").isEmpty()) return fail("昵称不能为空");
            a.username = r.p("username");
            return ok("修改成功", null);
        }));

        s.route("api/adsdee/UpdatAvtar", auth(st, (r, a) -> {
            byte[] img = r.files.get("avatar");
            if (img == null || img.length == 0) return fail("请选择头像");
            String name = r.fileNames.get("avatar");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "jpg";
            String path = "uploads/avatar/" + a.id + "_" + st.nextRecordId() + "." + ext;
            st.files.put(path, img);
            a.avatar = r.base() + path;
            return ok("上传成功", obj("url", a.avatar));
        }));

        s.route("api/Member/UpdaMobile", auth(st, (r, a) -> {
            String mobile = r.p("mobile");
            if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
            if (st.find(x -> x != a && x.mobile.equals(mobile)) != null) return fail("该手机号已被使用");
            a.mobile = mobile;
            return ok("绑定成功", null);
        }));

        s.route("api/Member/BinAlip", auth(st, (r, a) -> {
            if (a.alipayUpdate == 1) return fail("支付宝已绑定,不可修改");
            if (r.p("alipayaccount").isEmpty() || r.p("alipayname").isEmpty()) return fail("请填写支付宝账号和姓名");
            a.alipayAccount = r.p("alipayaccount");
            a.alipayName = r.p("alipayname");
            a.alipayUpdate = 1;
            return ok("绑定成功", null);
        }));

        s.route("api/Member/GWxopenid", auth(st, (r, a) -> {
            // Without an AppSecret the app posts the WeChat auth code as wtoken, which stands for
            // the same WeChat identity as at Llogin.
            if (r.p("openid").isEmpty() && r.p("wtoken").isEmpty()) return fail("缺少微信授权码");
            String openid = r.p("openid").isEmpty() ? "wx_" + r.p("wtoken") : r.p("openid");
            if (st.find(x -> x != a && x.openid.equals(openid)) != null) return fail("该微信已绑定其他账号");
            a.openid = openid;
            a.unionid = r.p("unionid");
            a.bindingWeixin = 1;
            return ok("绑定成功", null);
        }));

        s.route("api/Member/unbinwxin", auth(st, (r, a) -> {
            if (a.bindingWeixin == 0) return fail("未绑定微信");
            a.bindingWeixin = 0;
            a.openid = "";
            a.unionid = "";
            return ok("解绑成功", null);
        }));

        StubServer.Handler upgrade = auth(st, (r, a) -> {
            JsonArray levels = st.rules.getAsJsonArray("levels");
            if (a.level + 1 >= levels.size()) return fail("已是最高等级");
            JsonObject next = levels.get(a.level + 1).getAsJsonObject();
            int need = next.get("team").getAsInt();
            if (st.team(a, 1).size() < need) return fail("升级到" + next.get("name").getAsString() + "需要直推" + need + "人");
            a.level++;
            return ok("升级成功,当前等级:" + next.get("name").getAsString(), null);
        });
        s.route("api/UAlip/uspgrade", upgrade);
        s.route("api/level/upgrade_user", upgrade);

        s.route("api/adsdee/Bining", auth(st, (r, a) -> {
            if (a.puid != 0) return fail("已绑定邀请人");
            String code = r.p("code");
            Account inviter = code.length() > 8 ? null : st.byInvite(code);
            if (inviter == null) return fail("邀请码不存在");
            if (inviter == a || st.depth(a, inviter) > 0) return fail("不能绑定自己或自己的下级");
            a.puid = inviter.id;
            st.invited(inviter);
            return ok("绑定成功", null);
        }));
    }

    interface AuthHandler {
        Object handle(StubServer.Req r, Account a) throws Exception;
    }

    /** Runs h with the token's account, or refuses with code 0 when the token is unknown. */
    static StubServer.Handler auth(Store st, AuthHandler h) {
        return r -> {
            Account a = st.byToken(r.token());
            if (a == null) return fail("请先登录");
            Object o = h.handle(r, a);
            return o instanceof com.google.gson.JsonElement ? (com.google.gson.JsonElement) o : StubServer.GSON.toJsonTree(o);
        };
    }

    private static JsonObject loggedIn(Store st, Account a) {
        st.login(a);
        return ok("登录成功", obj("userinfo", st.userJson(a)));
    }

    private static JsonObject wechatLogin(Store st, StubServer.Req r, String openid) {
        Account a = st.find(x -> x.openid.equals(openid));
        if (a == null) {
            a = st.create("", r.p("nickname"), "", null);
            if (a.username.isEmpty()) a.username = "用户" + a.id;
            a.avatar = r.p("avatar");
            a.openid = openid;
            a.unionid = r.p("unionid");
            a.bindingWeixin = 1;
        }
        if (!r.p("appname").isEmpty()) a.appname = r.p("appname");
        device(a, r);
        return loggedIn(st, a);
    }

    private static void device(Account a, StubServer.Req r) {
        if (!r.p("oaid").isEmpty()) a.oaid = r.p("oaid");
        if (!r.p("deviceId").isEmpty()) a.deviceId = r.p("deviceId");
    }

    /** Checks and consumes the SMS code last sent to mobile for event. */
    private static boolean useSms(Store st, String mobile, String event, String code) {
        String key = mobile + "|" + event;
        if (code.isEmpty() || !code.equals(st.smsCodes.get(key))) return false;
        st.smsCodes.remove(key);
        return true;
    }
}
