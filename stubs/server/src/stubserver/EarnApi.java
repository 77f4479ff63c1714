// Stand-in for the app's backend, which can't be had: ads and their rewards, sign-in, drama
// unlocks, withdrawals, the water exchange, the points logs and the earnings stats (api.md 2.4-2.6, 2.9).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.Store.Account;
import stubserver.Store.PointLog;
import stubserver.Store.Withdrawal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.AccountApi.auth;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

final class EarnApi {

    private EarnApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- ads ----
        s.route("api/adsdee/Ardder", auth(st, (r, a) -> ok("ok", obj("order_sn", openOrder(st, a)))));

        // An ad task's order (AdOrderManager.postAY, posid = the asking position): refused while
        // the reward report would be.
        s.route("api/adsdee/poSkisUeTx", auth(st, (r, a) -> {
            long wait = coolDown(st, a);
            if (wait > 0) return fail("广告冷却中,剩余" + wait + "秒");
            int cap = st.cfgInt("max_show_reward");
            if (cap > 0 && a.todayAd >= cap) return fail("今日广告次数已达上限");
            return ok("ok", obj("order_sn", openOrder(st, a)));
        }));

        s.route("api/adsdee/postAdSigmob", auth(st, (r, a) -> {
            String orderSn = r.p("order_sn"), transid = r.p("transid");
            if (!r.p("uid").isEmpty() && !r.p("uid").equals(String.valueOf(a.id))) return fail("用户不匹配");
            if (orderSn.isEmpty() || transid.isEmpty()) return fail("缺少订单号");
            Integer owner = st.openOrders.get(orderSn);
            if (owner != null && owner != a.id) return fail("订单不属于当前用户");
            if (st.usedTransids.contains(transid)) return fail("该广告奖励已发放");
            long wait = coolDown(st, a);
            if (wait > 0) return fail("广告冷却中,剩余" + wait + "秒");
            int cap = st.cfgInt("max_show_reward");
            if (cap > 0 && a.todayAd >= cap) return fail("今日广告次数已达上限");
            st.openOrders.remove(orderSn);
            st.usedTransids.add(transid);
            long gold = st.adGold();
            st.earn(a, gold, rewardName(r.p("dividends")), Store.SRC_AD);
            a.lastAdTime = Store.now();
            a.todayAd++;
            int adtask = r.i("adtask", 0);
            if (adtask == 2) a.signAdDay = Store.today();
            if (adtask == 1 && ++a.finishAdNumber == st.rules.get("adtask_number").getAsInt()) {
                long award = Long.parseLong(st.config.get("adtask_award").getAsString());
                if (award > 0) st.earn(a, award, "广告任务奖励", Store.SRC_AD);
            }
            return ok("奖励已发放", obj("gold", String.valueOf(gold)));
        }));

        s.route("api/adsdee/Ariod", auth(st, (r, a) -> ok("ok", sigmob(st, a))));
        s.route("api/adsdee/Gegdister", auth(st, (r, a) -> ok("ok", sigmob(st, a))));
        s.route("api/adsdee/Aafdsk", auth(st, (r, a) -> ok("ok", qd(st, a))));
        s.route("api/adsdee/FinishNumber", auth(st, (r, a) -> ok("ok", qd(st, a))));

        s.route("api/Sigbom/GAdTye", r -> {
            String type = r.p("type");
            String key = type.equals("2") ? "sigmob_banner" : type.equals("3") ? "sigmob_interstitial" : type.equals("4") ? "sigmob_native" : null;
            if (key == null) return fail("未知的广告类型");
            boolean on = st.cfgInt(key) == 1;
            return ok("ok", obj("adname", key, "status", on ? "1" : "0", "msg", on ? "" : "广告已关闭", "failnum", 0,
                    "number", on ? 1 : 0, "adtimes", st.cfgInt("timeinterval"), "ad_watch", 0, "overtime", 0));
        });

        s.route("api/adsdee/WchAdrror", r -> {
            StubServer.log("client error report (type " + r.p("type") + "): " + r.p("rewardaderror"));
            return ok("ok", null);
        });

        s.route("api/adsdee/AdFkong", r -> {
            Account a = st.byToken(r.token());
            int type = r.i("type", 0);
            StubServer.log("risk report from user " + (a == null ? "-" : a.id) + ": type " + type + " status " + r.p("status"));
            if (a != null && type >= 1 && type <= 7) a.risk = 1;
            return ok("ok", null);
        });

        StubServer.Handler otherAd = r -> {
            if (StubServer.jwtKey() == null) return fail("服务端未配置JWT密钥,拒绝上报");
            String ta = StubServer.verifyJwt(r.p("ta")), tb = StubServer.verifyJwt(r.p("tb"));
            if (ta == null || tb == null) return fail("JWT校验失败");
            JsonObject ad = JsonParser.parseString(tb).getAsJsonObject();
            String nonce = ad.has("nonce") ? ad.get("nonce").getAsString() : "";
            if (nonce.isEmpty() || !st.usedNonces.add(nonce)) return fail("重复上报");
            StubServer.log("impression report: type " + (ad.has("type") ? ad.get("type").getAsString() : "?")
                    + " network " + (ad.has("networkId") ? ad.get("networkId").getAsString() : "?"));
            return ok("上报成功", null);
        };
        s.route("api/Pubqingqiu/Pderdob", otherAd);
        s.route("api/Pubqingqiu/Pdefgfgsab", otherAd);

        s.route("api/adsdee/Ugrooup", r -> ok("ok", st.rules.get("bots")));
        s.route("api/Adsdee/popuplist", r -> ok("ok", st.rules.get("popups")));

        s.route("api/adsdee/QuesLit", auth(st, (r, a) -> {
            List<JsonElement> qs = new ArrayList<>();
            st.rules.getAsJsonArray("questions").forEach(qs::add);
            Collections.shuffle(qs);
            int n = st.cfgInt("questions_num");
            JsonArray list = new JsonArray();
            qs.stream().limit(n > 0 ? n : qs.size()).forEach(list::add);
            long answered = st.logs.stream().filter(l -> l.userId == a.id && l.msg.equals(rewardName("2"))
                    && Store.dayOf(l.time) == Store.today()).count();
            return ok("ok", obj("list", list, "gold", st.adGold(), "today_log_num", answered));
        }));

        // ---- sign-in ----
        s.route("api/YxTeLe/NDays", auth(st, (r, a) -> {
            JsonObject q = qd(st, a);
            q.add("task_array", st.rules.get("sign_ladder"));
            return ok("ok", q);
        }));

        s.route("api/YxTeLe/ATsk", auth(st, (r, a) -> {
            if (a.taskDay == 1) return fail("今日已签到");
            if (st.cfgInt("switch_signin_ad") == 1 && a.signAdDay != Store.today()) return fail("请先观看广告再签到");
            long today = Store.today();
            a.streak = a.lastSignDay == today - 1 ? a.streak + 1 : 1;
            a.lastSignDay = today;
            a.taskDay = 1;
            long gold = st.cfgInt("Signgod");
            st.addLog(a, gold, "签到奖励,连续签到" + a.streak + "天", Store.SRC_SIGN);
            return ok("签到成功", obj("gold", String.valueOf(gold), "day_num", a.streak, "user_sign", a.streak));
        }));

        // ---- drama unlock ----
        s.route("api/adsdee/IFenkng", auth(st, (r, a) -> ok("ok", obj("status", a.risk))));

        s.route("api/adsdee/SkitsUime", auth(st, (r, a) -> {
            if (a.risk == 1) return ok("当前设备存在风险,暂不能解锁", obj("type", -1, "time", ""));
            if (a.skitsEnd > Store.now()) return ok("免费解锁中,有效期至", obj("type", 1, "time", Store.date(a.skitsEnd)));
            return ok("观看广告解锁", obj("type", 0, "time", ""));
        }));

        s.route("api/adsdee/postoldSkits", auth(st, (r, a) -> {
            long num = r.i("num", -1);
            if (num < 0 || r.p("shortplay_id").isEmpty()) return fail("参数错误");
            String what = r.p("title") + " 第" + r.p("index") + "集";
            if (num > 0) {
                if (a.points < num) return fail("积分不足");
                st.addLog(a, -num, "解锁短剧 " + what, Store.SRC_SPEND);
            } else {
                // An ad unlock opens a free window of config.haotime minutes (none when 0).
                long minutes = st.cfgInt("haotime");
                if (minutes > 0) a.skitsEnd = Store.now() + minutes * 60;
            }
            return ok("解锁成功", null);
        }));

        // ---- withdraw ----
        s.route("api/adsdee/Withney", r -> {
            JsonArray opts = st.rules.getAsJsonArray("withdraw_options");
            if (st.cfgInt("switch_wraw") == 1) return ok("ok", opts);
            JsonObject six = new JsonObject();
            for (int i = 0; i < 6; i++) six.add("withmony" + (i + 1), opts.get(i).getAsJsonObject().get("withmony"));
            return ok("ok", six);
        });

        s.route("api/adsdee/Athdddraw", auth(st, (r, a) -> {
            double num;
            try {
                num = Double.parseDouble(r.p("num"));
            } catch (NumberFormatException e) {
                return fail("提现金额不正确");
            }
            boolean offered = false;
            for (JsonElement o : st.rules.getAsJsonArray("withdraw_options"))
                offered |= Math.abs(o.getAsJsonObject().get("withmony").getAsDouble() - num) < 1e-6;
            if (!offered) return fail("提现金额不正确");
            String way = r.p("alipay_weixin");
            if (!way.equals("1") && !way.equals("2")) return fail("请选择提现方式");
            if (way.equals("2") && a.alipayAccount.isEmpty()) return fail("请先绑定支付宝");
            if (way.equals("1") && a.bindingWeixin == 0) return fail("请先绑定微信");
            int max = st.cfgInt("swithdrsi");
            if (max > 0 && a.todayWithdraws >= max) return fail("今日提现次数已用完");
            long gold = Math.round(num * 10000);
            if (a.points < gold) return fail("积分不足");
            int maxmoney = st.cfgInt("maxmoney");
            if (maxmoney > 0 && a.bio == 0 && a.withdrawn / 10000.0 + num >= maxmoney) return fail("请先完成实名认证");
            Withdrawal w = new Withdrawal();
            w.id = st.nextRecordId();
            w.userId = a.id;
            w.orderSn = "TX" + Store.now() + w.id;
            w.money = num;
            w.gold = gold;
            w.time = Store.now();
            w.type = way.equals("1") ? 1 : 2;
            if (w.type == 1) {
                w.wechatStatus = 2;
                w.statusText = "待收款";
                w.packageInfo = st.randomCode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789", 32);
            } else {
                w.statusText = "审核中";
            }
            st.withdrawals.add(w);
            st.addLog(a, -gold, "提现" + num + "元", Store.SRC_SPEND);
            a.withdrawn += gold;
            a.todayWithdraws++;
            return ok(w.type == 1 ? "提现申请成功,请到提现记录中收款" : "提现申请成功,等待审核", null);
        }));

        s.route("api/Withdw/wxin", auth(st, (r, a) -> {
            for (Withdrawal w : st.withdrawals)
                if (w.userId == a.id && w.wechatStatus == 2) return ok("您有一笔" + w.money + "元的微信提现待收款", null);
            return fail("暂无待收款的提现");
        }));

        s.route("api/Wxcat/Umoey", auth(st, (r, a) -> {
            for (Withdrawal w : st.withdrawals) {
                if (w.userId == a.id && String.valueOf(w.id).equals(r.p("order_id")) && w.wechatStatus == 2) {
                    w.wechatStatus = 3;
                    w.statusText = "已到账";
                    return ok("收款成功", null);
                }
            }
            return fail("提现记录不存在");
        }));

        s.route("api/adsdee/WithraLst", auth(st, (r, a) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Withdrawal w : st.withdrawals) {
                if (w.userId != a.id) continue;
                rows.add(0, obj("id", String.valueOf(w.id), "money", String.valueOf(w.money), "gold", String.valueOf(w.gold),
                        "createtime", String.valueOf(w.time), "createtime_text", Store.date(w.time), "status_text", w.statusText,
                        "water", "", "package_info", w.packageInfo, "wechat_status", w.wechatStatus, "type", w.type));
            }
            return ok("ok", page(rows, r));
        }));

        // ---- water exchange ----
        s.route("api/Adsdee/Setwater", r -> ok("ok", st.rules.get("water_options")));

        s.route("api/Adsdee/reducewater", auth(st, (r, a) -> {
            for (JsonElement e : st.rules.getAsJsonArray("water_options")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.get("id").getAsString().equals(r.p("id"))) continue;
                long cost = o.get("ggod").getAsLong();
                if (a.points < cost) return fail("积分不足");
                Store.WaterLog w = new Store.WaterLog();
                w.id = st.nextRecordId();
                w.userId = a.id;
                w.water = o.get("withmony").getAsString();
                w.gold = cost;
                w.time = Store.now();
                w.statusText = "兑换成功";
                st.waterLogs.add(w);
                st.addLog(a, -cost, "兑换" + w.water + "桶水", Store.SRC_SPEND);
                return ok("兑换成功", null);
            }
            return fail("兑换选项不存在");
        }));

        s.route("api/Adsdee/rewater_log", auth(st, (r, a) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Store.WaterLog w : st.waterLogs) {
                if (w.userId != a.id) continue;
                rows.add(0, obj("id", String.valueOf(w.id), "water", w.water, "gold", String.valueOf(w.gold),
                        "createtime", String.valueOf(w.time), "createtime_text", Store.date(w.time), "status_text", w.statusText));
            }
            return ok("ok", page(rows, r));
        }));

        // ---- points log and earnings stats ----
        s.route("api/adsdee/Roldlog", auth(st, (r, a) -> {
            int source = r.i("source", 0);
            List<JsonObject> rows = logRows(st, a, l -> source == 0 || l.source == source);
            return ok("ok", page(rows, r));
        }));

        s.route("api/Gpmon/UseDayGol", auth(st, (r, a) -> dayStats(st, a, false)));
        s.route("api/Gpmon/team_monthday", auth(st, (r, a) -> dayStats(st, a, true)));

        s.route("api/Gpmon/OwnInc", auth(st, (r, a) -> {
            long today = Store.today();
            List<Account> direct = st.team(a, 1);
            JsonObject one = obj("text0", "团队人数", "text1", "今日收益", "text2", "今日直推", "text3", "昨日直推",
                    "text4", "直推人数", "text6", "累计收益",
                    "totalnum", String.valueOf(direct.size() + st.team(a, 2).size() + st.team(a, 3).size()),
                    "todgod", String.valueOf(st.sum(a.id, l -> l.gold > 0 && l.source != Store.SRC_SPEND && Store.dayOf(l.time) == today)),
                    "puiUseNum", String.valueOf(direct.size()),
                    "tod_puiUseNum", String.valueOf(direct.stream().filter(m -> Store.dayOf(m.createTime) == today).count()),
                    "yeste_puiUseNum", String.valueOf(direct.stream().filter(m -> Store.dayOf(m.createTime) == today - 1).count()),
                    "total_gold", String.valueOf(a.earned));
            // The invite screens read these counts from the bean itself (GpmonBean.text0 ... puiUseNum).
            JsonObject bean = one.deepCopy();
            bean.addProperty("all_money", String.format("%.2f", a.earned / 10000.0));
            bean.add("list", one);
            return ok("ok", bean);
        }));

        s.route("api/Gpmon/UseGol", auth(st, (r, a) -> golList(st, a, r, l -> l.fromUser == 0 && l.source != Store.SRC_SPEND && l.gold > 0)));
        s.route("api/Gpmon/PuiGol", auth(st, (r, a) -> golList(st, a, r, l -> l.level == 1)));
        s.route("api/Gpmon/TeaGol", auth(st, (r, a) -> golList(st, a, r, l -> l.level >= 2)));
        s.route("api/Gpmon/UseWiDr", auth(st, (r, a) -> {
            List<JsonObject> rows = new ArrayList<>();
            double total = 0;
            for (Withdrawal w : st.withdrawals) {
                if (w.userId != a.id) continue;
                total += w.money;
                rows.add(0, obj("id", String.valueOf(w.id), "appname", a.appname, "createtime", Store.date(w.time),
                        "ggold", String.valueOf(w.money), "msg", "提现 " + w.statusText, "teauserid", "", "text", w.type == 1 ? "微信" : "支付宝"));
            }
            return ok("ok", obj("tolmoney", String.format("%.2f", total), "list", page(rows, r)));
        }));
    }

    static String openOrder(Store st, Account a) {
        String sn = "AD" + Store.now() + st.randomCode("0123456789", 6);
        st.roll(a);
        if (++a.todayOrders == st.cfgInt("requests_amount")) a.errorTime = Store.now();
        st.openOrders.put(sn, a.id);
        return sn;
    }

    static String rewardName(String dividends) {
        switch (dividends) {
            case "2": return "答题奖励";
            case "3": return "任务奖励";
            case "4": return "红包奖励";
            default: return "看视频奖励";
        }
    }

    /** Seconds left of the config.periodtime-minute pause between rewarded ads. */
    static long coolDown(Store st, Account a) {
        double minutes = st.config.has("periodtime") ? st.config.get("periodtime").getAsDouble() : 0;
        return Math.max(0, a.lastAdTime + Math.round(minutes * 60) - Store.now());
    }

    /** SigmobBean: cool-down and daily cap (max_ad_num is a numeric string here). */
    static JsonObject sigmob(Store st, Account a) {
        long wait = coolDown(st, a);
        return obj("over_time", wait, "periodtime", st.config.get("periodtime"), "max_ad_num", String.valueOf(st.cfgInt("max_show_reward")),
                "gold", String.valueOf(st.adGold()), "day_num", a.streak, "user_sign", a.streak, "today_all_sigmob", a.todayAd,
                "ad_msg_time", wait > 0 ? "剩余" + wait + "秒" : "", "msg", "", "msg_textx", "", "type", 0, "task_type", 0);
    }

    /** QdBean: sign-in streak, ad counts and the ad task's progress. */
    static JsonObject qd(Store st, Account a) {
        long today = Store.today();
        int streak = a.lastSignDay >= today - 1 ? a.streak : 0;
        long wait = coolDown(st, a);
        return obj("user_sign", streak, "day_num", streak, "task_type", a.taskDay, "gold", String.valueOf(st.adGold()),
                "today_gold", String.valueOf(st.sum(a.id, l -> l.gold > 0 && l.source != Store.SRC_SPEND && Store.dayOf(l.time) == today)),
                "max_ad_num", st.cfgInt("max_show_reward"), "today_all_sigmob", a.todayAd, "ks_all_sigmob", 0, "csj_all_sigmob", 0,
                "gdt_all_sigmob", 0, "baidu_all_sigmob", 0, "finish_ad_number", a.finishAdNumber,
                "adtask_number", st.rules.get("adtask_number").getAsString(), "switch_adtask", String.valueOf(st.cfgInt("switch_task")),
                "over_time", wait, "periodtime", st.config.get("periodtime"), "ad_msg_time", "", "msg_textx", "", "task_array", new JsonArray());
    }

    static List<JsonObject> logRows(Store st, Account a, Predicate<PointLog> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (PointLog l : st.logs)
            if (l.userId == a.id && p.test(l)) rows.add(0, obj("msg", l.msg, "gold", String.valueOf(l.gold), "createtime", Store.date(l.time)));
        return rows;
    }

    private static JsonObject golList(Store st, Account a, StubServer.Req r, Predicate<PointLog> p) {
        List<JsonObject> rows = new ArrayList<>();
        long total = 0;
        for (PointLog l : st.logs) {
            if (l.userId != a.id || !p.test(l)) continue;
            total += l.gold;
            rows.add(0, obj("appname", a.appname, "createtime", Store.date(l.time), "ggold", String.valueOf(l.gold), "msg", l.msg,
                    "teauserid", l.fromUser == 0 ? "" : String.valueOf(l.fromUser), "text", l.level == 0 ? "自己" : l.level + "级团队"));
        }
        return ok("ok", obj("tolmoney", String.format("%.2f", total / 10000.0), "list", page(rows, r)));
    }

    /** Per-day earnings: own, from direct invitees, from the second and third levels (this month only if month). */
    private static JsonObject dayStats(Store st, Account a, boolean month) {
        java.util.TreeMap<Long, long[]> days = new java.util.TreeMap<>(Collections.reverseOrder());
        java.time.LocalDate now = java.time.LocalDate.now();
        long[] tot = new long[3];
        for (PointLog l : st.logs) {
            if (l.userId != a.id || l.gold <= 0 || l.source == Store.SRC_SPEND) continue;
            long day = Store.dayOf(l.time);
            java.time.LocalDate d = java.time.LocalDate.ofEpochDay(day);
            if (month && (d.getMonthValue() != now.getMonthValue() || d.getYear() != now.getYear())) continue;
            int k = l.level == 0 ? 0 : l.level == 1 ? 1 : 2;
            days.computeIfAbsent(day, x -> new long[3])[k] += l.gold;
            tot[k] += l.gold;
        }
        List<JsonObject> rows = new ArrayList<>();
        // The month's rows (SyTdKtFragment) are read under the *_gold names.
        days.forEach((day, g) -> rows.add(obj("daytime", java.time.LocalDate.ofEpochDay(day).toString(), "usegod", String.valueOf(g[0]),
                "puidgod", String.valueOf(g[1]), "teagod", String.valueOf(g[2]), "sumgod", String.valueOf(g[0] + g[1] + g[2]),
                "own_gold", String.valueOf(g[0]), "puid_gold", String.valueOf(g[1]), "team_gold", String.valueOf(g[2]),
                "total_gold", String.valueOf(g[0] + g[1] + g[2]))));
        return ok("ok", obj("text1", "累计收益", "text2", "个人收益", "text3", "团队收益", "text4", "直推收益",
                "own_goldtext", "个人收益", "puid_goldtext", "直推收益", "team_goldtext", "团队收益",
                "talgod", String.valueOf(tot[0] + tot[1] + tot[2]), "usegod", String.valueOf(tot[0]), "tamgod", String.valueOf(tot[2]),
                "puigod", String.valueOf(tot[1]), "tatol_teamtext", "团队总收益", "tatol_teamgold", String.valueOf(tot[1] + tot[2]),
                "list", obj("total", rows.size(), "data", rows)));
    }

    /** A page {total, per_page, current_page, data} from limit and page (1-based). */
    static JsonObject page(List<?> rows, StubServer.Req r) {
        int limit = Math.max(1, r.i("limit", 20)), page = Math.max(1, r.i("page", 1));
        int from = Math.min(rows.size(), (page - 1) * limit), to = Math.min(rows.size(), from + limit);
        return obj("total", rows.size(), "per_page", limit, "current_page", page, "data", new ArrayList<>(rows.subList(from, to)));
    }
}
