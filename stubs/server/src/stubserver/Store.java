// Stand-in for the app's backend, which can't be had: the in-memory state (accounts, points,
// logs, withdrawals, feedback, help, notices) and the rules that act on it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    /** Points log sources, also the tabs of Roldlog (0 = all). */
    static final int SRC_AD = 1, SRC_SIGN = 2, SRC_TEAM = 3, SRC_SPEND = 4, SRC_OTHER = 5;

    static final class Account {
        int id, puid, constraint, bindingWeixin, alipayUpdate, bio, notifylist, gender, codestatus, level;
        int taskDay, streak, todayAd, finishAdNumber, todayWithdraws, risk, todayOrders;
        String mobile = "", username = "", password = "", avatar = "", invitationCode = "", status = "normal";
        String oaid = "", deviceId = "", openid = "", unionid = "", appname = "", identity = "0";
        String alipayAccount = "", alipayName = "", realName = "", idcard = "", token = "", verifyCode = "";
        long points, withdrawn, earned, createTime, lastAdTime, skitsEnd, errorTime;
        long epochDay = -1, lastSignDay = -10, signAdDay = -1;
        final Set<Integer> readHelp = new HashSet<>();
        final Set<Integer> paidAwards = new HashSet<>();
    }

    static final class PointLog {
        int userId, source, fromUser, level;
        long gold, time;
        String msg;
    }

    static final class Withdrawal {
        int id, userId, type, wechatStatus;
        String orderSn, statusText, packageInfo = "";
        double money;
        long gold, time;
    }

    static final class WaterLog {
        int id, userId;
        String water, statusText;
        long gold, time;
    }

    static final class Feedback {
        int id, userId;
        String reflect, msg = "";
        boolean shown;
    }

    final JsonObject config;
    final JsonObject rules;
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final List<PointLog> logs = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<WaterLog> waterLogs = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    final JsonArray help;
    final JsonArray notices;
    /** Ad orders issued by Ardder and not yet rewarded: order_sn to user id. */
    final Map<String, Integer> openOrders = new HashMap<>();
    final Set<String> usedTransids = new HashSet<>();
    final Set<String> usedNonces = new HashSet<>();
    final Set<String> wechatStates = new HashSet<>();
    /** Last code "sent" per mobile and event. */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    /** Uploaded avatars by path. */
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1, nextRecordId = 1;

    Store(JsonObject seed) {
        config = seed.getAsJsonObject("config");
        rules = seed.getAsJsonObject("rules");
        help = seed.getAsJsonArray("help");
        notices = seed.getAsJsonArray("notices");
        for (var e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Account a = create(u.get("mobile").getAsString(), u.get("username").getAsString(), u.get("password").getAsString(),
                    u.get("invitation_code").getAsString());
            a.constraint = u.has("constraint") ? u.get("constraint").getAsInt() : 0;
            if (u.has("identity")) a.identity = u.get("identity").getAsString();
            if (u.has("feedback")) {
                for (var f : u.getAsJsonArray("feedback")) {
                    Feedback fb = addFeedback(a, f.getAsJsonObject().get("reflect").getAsString());
                    fb.msg = f.getAsJsonObject().get("msg").getAsString();
                }
            }
        }
    }

    // ---- accounts ----

    /** A new account; a null invite code gets a fresh random one of six digits. */
    Account create(String mobile, String username, String password, String inviteCode) {
        Account a = new Account();
        a.id = nextId++;
        a.mobile = mobile;
        a.username = username;
        a.password = password;
        a.createTime = now();
        a.invitationCode = inviteCode;
        while (a.invitationCode == null || byInvite(a.invitationCode) != null) {
            a.invitationCode = randomCode("0123456789", 6);
        }
        a.verifyCode = randomCode("0123456789", 6);
        accounts.put(a.id, a);
        StubServer.log("account " + a.id + " created (mobile " + mobile + ", invite code " + a.invitationCode
                + ", QR verify code " + a.verifyCode + ")");
        return a;
    }

    Account byInvite(String code) {
        if (code == null || code.isEmpty()) return null;
        for (Account a : accounts.values()) if (a.invitationCode.equalsIgnoreCase(code)) return a;
        return null;
    }

    Account find(java.util.function.Predicate<Account> p) {
        for (Account a : accounts.values()) if (p.test(a)) return a;
        return null;
    }

    Account byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        Account a = id == null ? null : accounts.get(id);
        if (a != null) roll(a);
        return a;
    }

    /** Issues a new session token, replacing the previous one. */
    String login(Account a) {
        tokens.remove(a.token);
        a.token = randomCode("0123456789abcdef", 32);
        tokens.put(a.token, a.id);
        roll(a);
        return a.token;
    }

    void logout(Account a) {
        tokens.remove(a.token);
        a.token = "";
    }

    /** Start-of-day reset of the daily counters. */
    void roll(Account a) {
        long today = today();
        if (a.epochDay == today) return;
        a.epochDay = today;
        a.taskDay = 0;
        a.todayAd = 0;
        a.finishAdNumber = 0;
        a.todayWithdraws = 0;
        a.todayOrders = 0;
    }

    /** Members 1..3 levels below a (level 1 = invited directly). */
    List<Account> team(Account a, int level) {
        List<Account> out = new ArrayList<>();
        for (Account m : accounts.values()) if (depth(a, m) == level) out.add(m);
        return out;
    }

    /** How many steps up the inviter chain from m reaches a (0 = not within three levels). */
    int depth(Account a, Account m) {
        Account p = m;
        for (int d = 1; d <= 3; d++) {
            p = accounts.get(p.puid);
            if (p == null) return 0;
            if (p.id == a.id) return d;
        }
        return 0;
    }

    /** Pays the inviter each invite award (rules.invite_awards) whose direct-invitee count is now reached. */
    void invited(Account inviter) {
        int direct = team(inviter, 1).size();
        JsonArray awards = rules.getAsJsonArray("invite_awards");
        for (int i = 0; i < awards.size(); i++) {
            JsonObject w = awards.get(i).getAsJsonObject();
            if (direct >= w.get("team").getAsInt() && inviter.paidAwards.add(i)) {
                addLog(inviter, Math.round(w.get("awarmony").getAsDouble() * 10000), "邀请奖励:" + w.get("title").getAsString(), SRC_OTHER);
            }
        }
    }

    // ---- points ----

    PointLog addLog(Account a, long gold, String msg, int source) {
        PointLog l = new PointLog();
        l.userId = a.id;
        l.gold = gold;
        l.msg = msg;
        l.source = source;
        l.time = now();
        logs.add(l);
        a.points += gold;
        if (gold > 0) a.earned += gold;
        return l;
    }

    /** Credits earned points and pays the inviters their share, three levels up (rules.team_rates, percent). */
    void earn(Account a, long gold, String msg, int source) {
        addLog(a, gold, msg, source);
        JsonArray rates = rules.getAsJsonArray("team_rates");
        Account p = a;
        for (int level = 1; level <= 3 && level <= rates.size(); level++) {
            p = accounts.get(p.puid);
            if (p == null) break;
            long share = gold * rates.get(level - 1).getAsLong() / 100;
            if (share <= 0) continue;
            PointLog l = addLog(p, share, "团队收益,来自用户" + a.id, SRC_TEAM);
            l.fromUser = a.id;
            l.level = level;
        }
    }

    long sum(int userId, java.util.function.Predicate<PointLog> p) {
        long s = 0;
        for (PointLog l : logs) if (l.userId == userId && p.test(l)) s += l.gold;
        return s;
    }

    // ---- feedback ----

    Feedback addFeedback(Account a, String reflect) {
        Feedback f = new Feedback();
        f.id = nextRecordId++;
        f.userId = a.id;
        f.reflect = reflect;
        feedback.add(f);
        return f;
    }

    int nextRecordId() {
        return nextRecordId++;
    }

    // ---- the User bean the app parses from data.userinfo ----

    JsonObject userJson(Account a) {
        roll(a);
        JsonObject u = new JsonObject();
        u.addProperty("user_id", a.id);
        u.addProperty("token", a.token);
        u.addProperty("username", a.username);
        u.addProperty("nickname", a.username);
        u.addProperty("mobile", a.mobile);
        u.addProperty("avatar", a.avatar);
        u.addProperty("status", a.status);
        u.addProperty("invitation_code", a.invitationCode);
        u.addProperty("puid", a.puid);
        u.addProperty("constraint", a.constraint);
        u.addProperty("oaid", a.oaid);
        u.addProperty("openid", a.openid);
        u.addProperty("binding_weixin", a.bindingWeixin);
        u.addProperty("alipayaccount", a.alipayAccount);
        u.addProperty("alipayname", a.alipayName);
        u.addProperty("alipay_update", a.alipayUpdate);
        u.addProperty("bio", a.bio);
        u.addProperty("identity", a.identity);
        u.addProperty("identity_name", a.realName);
        u.addProperty("codestatus", a.codestatus);
        u.addProperty("gender", a.gender);
        u.addProperty("mongod", a.points);
        u.addProperty("withgod", a.withdrawn);
        u.addProperty("money", String.format("%.2f", a.points / 10000.0));
        u.addProperty("all_gold", String.valueOf(a.earned));
        u.addProperty("forecast_gold", String.valueOf(adGold()));
        u.addProperty("notifylist", a.notifylist);
        u.addProperty("task_day", a.taskDay);
        u.addProperty("sign_in", a.streak);
        u.addProperty("sign_in_time", a.lastSignDay < 0 ? 0 : (int) (a.lastSignDay * 86400));
        u.addProperty("today_ad_total", a.todayAd);
        u.addProperty("ad_total", (int) logs.stream().filter(l -> l.userId == a.id && l.source == SRC_AD && l.fromUser == 0).count());
        u.addProperty("adtimeday", String.valueOf(a.lastAdTime));
        // The weight lock: ad orders asked for today, and when they reached config.requests_amount.
        u.addProperty("requests_number", a.todayOrders);
        u.addProperty("errortimes", String.valueOf(a.errorTime));
        u.addProperty("createTime", a.createTime);
        u.addProperty("uteamnum", team(a, 1).size());
        u.addProperty("wteamnum", String.valueOf(team(a, 1).size() + team(a, 2).size() + team(a, 3).size()));
        JsonArray levels = rules.getAsJsonArray("levels");
        u.addProperty("levelname", levels.get(a.level).getAsJsonObject().get("name").getAsString());
        u.addProperty("grade_levelname", levels.get(a.level).getAsJsonObject().get("name").getAsString());
        u.addProperty("skits_endtimes", a.skitsEnd > now() ? date(a.skitsEnd) : "");
        u.addProperty("appname", a.appname);
        return u;
    }

    long adGold() {
        return rules.get("ad_gold").getAsLong();
    }

    int cfgInt(String key) {
        return config.has(key) ? config.get(key).getAsInt() : 0;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long today() {
        return LocalDate.now().toEpochDay();
    }

    static long dayOf(long unixSeconds) {
        return java.time.Instant.ofEpochSecond(unixSeconds).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    static String date(long unixSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(unixSeconds * 1000));
    }

    String randomCode(String alphabet, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }
}
