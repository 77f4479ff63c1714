// Stand-in for the app's backend, which can't be had: the team three levels deep, invite
// awards, rankings, and the feedback, help, notice and content endpoints (api.md 2.7, 2.8, 2.10).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Store.Account;
import stubserver.Store.Feedback;
import stubserver.Store.PointLog;
import stubserver.Store.Withdrawal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.AccountApi.auth;
import static stubserver.EarnApi.page;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

final class TeamApi {

    private TeamApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- team ----
        s.route("api/Yxtem/teavel", auth(st, (r, a) -> {
            int type = r.i("type", 1);
            if (type < 1 || type > 3) return fail("参数错误");
            List<JsonObject> rows = new ArrayList<>();
            for (Account m : st.team(a, type)) {
                if (!r.p("ids").isEmpty() && !String.valueOf(m.id).contains(r.p("ids"))) continue;
                rows.add(0, obj("id", m.id, "avatar", m.avatar, "nickname", m.username, "createtime", Store.date(m.createTime),
                        "time", Store.date(m.createTime), "own_user_gold", String.valueOf(m.earned), "all_gold", String.valueOf(m.earned),
                        "team_user_gold", String.valueOf(fromMember(st, a, m)), "puid_user", String.valueOf(st.team(m, 1).size()),
                        "team_ecpm", "", "package_info", ""));
            }
            JsonObject bean = teamCounts(st, a);
            bean.add("list", page(rows, r));
            return ok("ok", bean);
        }));

        s.route("api/Sigbom/teamlist", auth(st, (r, a) -> {
            String month = r.p("time"), user = r.p("userid");
            // The month picker sends the month unpadded ("2025-3").
            String ym = month.matches("\\d{4}-\\d") ? month.substring(0, 5) + "0" + month.substring(5) : month;
            List<JsonObject> rows = new ArrayList<>();
            for (Account m : whole(st, a)) {
                if (!user.isEmpty() && !user.equals("null") && !String.valueOf(m.id).contains(user)) continue;
                long ads = st.logs.stream().filter(l -> l.userId == m.id && l.source == Store.SRC_AD && l.fromUser == 0
                        && Store.date(l.time).startsWith(ym)).count();
                rows.add(obj("id", m.id, "nickname", m.username, "adnum", ads, "status", m.status.equals("hidden") ? "封禁" : "正常",
                        "fafang", String.valueOf(fromMember(st, a, m, ym))));
            }
            JsonObject bean = teamCounts(st, a);
            bean.add("list", page(rows, r));
            return ok("ok", bean);
        }));

        s.route("api/YxTeLe/TEtext", auth(st, (r, a) -> {
            long today = Store.today();
            List<Account> all = whole(st, a);
            int direct = st.team(a, 1).size();
            JsonArray awards = new JsonArray();
            for (JsonElement e : st.rules.getAsJsonArray("invite_awards")) {
                JsonObject w = e.getAsJsonObject();
                awards.add(obj("title", w.get("title"), "mony", w.get("mony"), "awarmony", w.get("awarmony"),
                        "msg", "已邀请" + Math.min(direct, w.get("team").getAsInt()) + "/" + w.get("team").getAsInt() + "人"));
            }
            return ok("ok", obj("totalgod", st.sum(a.id, l -> l.source == Store.SRC_TEAM), "team_num", all.size(),
                    "yesterday_num", all.stream().filter(m -> Store.dayOf(m.createTime) == today - 1).count(),
                    "today_member", all.stream().filter(m -> Store.dayOf(m.createTime) == today).count(),
                    "adtodaygod", st.sum(a.id, l -> l.source == Store.SRC_TEAM && Store.dayOf(l.time) == today),
                    "puid_user", direct,
                    "total_ad_num", st.logs.stream().filter(l -> l.source == Store.SRC_AD && l.fromUser == 0
                            && Store.dayOf(l.time) == today && all.stream().anyMatch(m -> m.id == l.userId)).count(),
                    "Withdsite", awards));
        }));

        s.route("api/Team/WithdrList", auth(st, (r, a) -> {
            List<Account> all = whole(st, a);
            all.sort(Comparator.comparingLong((Account m) -> m.withdrawn).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (Account m : all)
                rows.add(obj("id", m.id, "avatar", m.avatar, "puid", m.puid, "totalwithdr", String.format("%.2f", m.withdrawn / 10000.0),
                        "mony", String.format("%.2f", m.points / 10000.0)));
            return ok("ok", page(rows, r));
        }));

        s.route("api/Team/PeopleList", auth(st, (r, a) -> {
            List<Account> all = whole(st, a);
            all.sort(Comparator.comparingInt((Account m) -> whole(st, m).size()).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (Account m : all)
                rows.add(obj("id", m.id, "avatar", m.avatar, "puid", m.puid, "total", whole(st, m).size(),
                        "msg", m.username + " " + Store.date(m.createTime) + "加入"));
            return ok("ok", page(rows, r));
        }));

        s.route("api/Team/NewWithdr", auth(st, (r, a) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Withdrawal w : st.withdrawals) {
                Account m = st.accounts.get(w.userId);
                if (st.depth(a, m) == 0) continue;
                rows.add(0, obj("avatar", m.avatar, "user_id", m.id, "order_sn", w.orderSn, "mony", String.valueOf(w.money),
                        "createtime_text", Store.date(w.time)));
            }
            return ok("ok", page(rows, r));
        }));

        s.route("api/Ranfdfdadkedlist/llChfdafdfildren", auth(st, (r, a) -> {
            long today = Store.today();
            List<Account> all = whole(st, a);
            JsonArray list = new JsonArray();
            all.stream().sorted(Comparator.comparingLong((Account m) -> m.earned).reversed())
                    .forEach(m -> list.add(obj("id", m.id, "nickname", m.username, "avatar", m.avatar, "gold", String.valueOf(m.earned))));
            long todayGold = st.sum(a.id, l -> l.gold > 0 && l.source != Store.SRC_SPEND && Store.dayOf(l.time) == today);
            return ok("ok", obj("gold", String.valueOf(a.points), "all_gold", String.valueOf(a.earned), "user_id", String.valueOf(a.id),
                    "tatol_release_gold", String.valueOf(st.sum(a.id, l -> l.source == Store.SRC_TEAM)),
                    "today_release_gold", String.valueOf(st.sum(a.id, l -> l.source == Store.SRC_TEAM && Store.dayOf(l.time) == today)),
                    "today_money", String.format("%.2f", todayGold / 10000.0), "ad_total", String.valueOf(st.userJson(a).get("ad_total").getAsInt()),
                    "today_ad_total", String.valueOf(a.todayAd), "count", all.size(),
                    "today_usernum", all.stream().filter(m -> Store.dayOf(m.createTime) == today).count(), "list", list));
        }));

        // ---- notices ----
        s.route("api/adsdee/Notlst", r -> {
            Account a = st.byToken(r.token());
            JsonObject latest = null;
            for (JsonElement e : st.notices)
                if (e.getAsJsonObject().get("status").getAsInt() == 1) latest = e.getAsJsonObject();
            if (latest == null) return ok("暂无公告", obj("id", 0, "announcement", "", "textcontent", "", "status", 0));
            // The app shows it while data.id differs from user.notifylist and never reports the
            // dismissal, so serving it once counts as seen.
            if (a != null) a.notifylist = latest.get("id").getAsInt();
            return ok("ok", latest);
        });

        s.route("api/adsdee/NoticeAl", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.notices) list.add(obj("id", e.getAsJsonObject().get("id"),
                    "announcement", e.getAsJsonObject().get("announcement"), "textcontent", e.getAsJsonObject().get("textcontent")));
            List<JsonElement> rev = new ArrayList<>();
            list.forEach(x -> rev.add(0, x));
            return ok("ok", rev);
        });

        // ---- feedback ----
        s.route("api/adsdee/Uedbdack", auth(st, (r, a) -> {
            if (r.p("reflect").isEmpty()) return fail("请输入反馈内容");
            st.addFeedback(a, r.p("reflect"));
            return ok("提交成功", null);
        }));

        s.route("api/adsdee/Fbackadll", auth(st, (r, a) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Feedback f : st.feedback) if (f.userId == a.id) rows.add(0, obj("id", f.id, "reflect", f.reflect, "msg", f.msg));
            return ok("ok", page(rows, r));
        }));

        s.route("api/Member/UsFeeba", auth(st, (r, a) -> {
            for (int i = st.feedback.size() - 1; i >= 0; i--) {
                Feedback f = st.feedback.get(i);
                if (f.userId == a.id && !f.msg.isEmpty() && !f.shown) {
                    f.shown = true;
                    return ok("ok", obj("id", f.id, "reflect", f.reflect, "msg", f.msg));
                }
            }
            return ok("暂无回复", null);
        }));

        // ---- help ----
        s.route("api/adsdee/Adhlp", r -> {
            Account a = st.byToken(r.token());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.help) {
                JsonObject h = e.getAsJsonObject();
                int id = h.get("id").getAsInt();
                rows.add(obj("id", id, "userquestion", h.get("userquestion"), "adminreplycontent", h.get("adminreplycontent"),
                        "status", a != null && a.readHelp.contains(id) ? "1" : "0"));
            }
            return ok("ok", page(rows, r));
        });

        s.route("api/adsdee/read", auth(st, (r, a) -> {
            int id = r.i("id", -1);
            for (JsonElement e : st.help) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    a.readHelp.add(id);
                    return ok("ok", null);
                }
            }
            return fail("内容不存在");
        }));

        // ---- content ----
        s.route("api/adsdee/Condctq", r -> ok("ok", st.rules.get("contact")));
        s.route("api/adsdee/Gontent", r -> ok("ok", st.rules.get("agreements")));
        s.route("latest-version.json", r -> st.rules.get("latest_version"));
    }

    /** Counts of the TdBean header. */
    private static JsonObject teamCounts(Store st, Account a) {
        long today = Store.today();
        int one = st.team(a, 1).size(), two = st.team(a, 2).size(), three = st.team(a, 3).size();
        return obj("puid_num", one, "two_num", two, "three_num", three, "total", one + two + three, "team_num", one + two + three,
                "today_num", whole(st, a).stream().filter(m -> Store.dayOf(m.createTime) == today).count(),
                "team_text", "", "team_ecpm", "", "switch_team", 1, "max_huoyue", "", "max_huoyuetext", "", "min_huoyue", "", "min_huoyuetext", "");
    }

    /** The three levels under a. */
    private static List<Account> whole(Store st, Account a) {
        List<Account> all = new ArrayList<>();
        for (int level = 1; level <= 3; level++) all.addAll(st.team(a, level));
        return all;
    }

    /** Team share a received from member m's earnings (in month "yyyy-MM" when given). */
    private static long fromMember(Store st, Account a, Account m, String... month) {
        long s = 0;
        for (PointLog l : st.logs)
            if (l.userId == a.id && l.fromUser == m.id && (month.length == 0 || Store.date(l.time).startsWith(month[0]))) s += l.gold;
        return s;
    }
}
