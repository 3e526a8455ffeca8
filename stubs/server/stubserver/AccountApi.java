// Stand-in for the app's backend: slider captcha, SMS/e-mail codes, log-in, registration, profile and password changes,
// log-out and account cancellation.
package stubserver;

import com.google.gson.*;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.List;
import javax.imageio.ImageIO;
import static stubserver.Db.*;

final class AccountApi {
    private static final int W = 310, HGT = 155, P = 47, TOLERANCE = 5;

    static void register(StubServer s) {
        Db db = s.db;

        // Slider captcha: get issues a background with a gap and the piece; check takes the x where the piece was dropped.
        s.open("*", "u/captcha/get", q -> {
            int x = 60 + db.rnd(W - P - 70), y = 10 + db.rnd(HGT - P - 20);
            String token = UUID.randomUUID().toString().replace("-", "");
            db.captchas.put(token, new int[]{x, 0});
            return o("captchaType", "blockPuzzle", "token", token, "secretKey", null,
                    "originalImageBase64", png(x, y, false), "jigsawImageBase64", png(x, y, true), "result", false);
        });
        s.open("*", "u/captcha/nologin/check", q -> {
            int[] c = db.captchas.remove(q.s("token"));
            String pointJson = q.s("pointJson");
            boolean ok = false;
            if (c != null && !pointJson.isEmpty()) {
                JsonObject p = JsonParser.parseString(pointJson).getAsJsonObject();
                ok = Math.abs(num(p, "x") - c[0]) <= TOLERANCE;
            }
            String verification = q.s("token") + "---" + pointJson;
            if (ok) db.passed.add(verification);
            return o("result", ok, "token", q.s("token"), "captchaVerification", ok ? verification : null);
        });

        // Phone log-in: the SMS needs a passed captcha; getUsers checks the code and lists the phone's accounts.
        s.open("POST", "u/api/member/send/app/sms", q -> { captcha(q); return send(q, phone(q.s("phone"))); });
        s.open("POST", "u/api/member/send/smsNew", q -> send(q, phone(q.s("phone"))));
        s.open("POST", "u/api/member/login/getUsers", q -> {
            loginCode(db, q.s("phone"), q.s("code"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject u : db.usersByPhone(q.s("phone"))) {
                String ticket = UUID.randomUUID().toString().replace("-", "");
                db.tickets.put(ticket, i(u, "userId"));
                items.add(o("userId", i(u, "userId"), "userName", s(u, "username"), "userType", i(u, "userType"), "code", ticket, "phone", s(u, "shouji")));
            }
            return items;
        });
        s.open("POST", "u/api/member/send/checkCodeCE", q -> { loginCode(db, q.s("phone"), q.s("verificationCode")); return true; });
        s.open("GET", "u/api/user/phone/login", q -> {
            String basic = basic(q);
            JsonObject u = db.tickets.containsKey(basic) ? db.user(db.tickets.get(basic)) : null;
            if (u == null) {
                String[] pc = decode(basic);
                loginCode(db, pc[0], pc[1]);
                List<JsonObject> us = db.usersByPhone(pc[0]);
                if (us.isEmpty()) throw new StubServer.Fail(102039, "该手机号未注册");
                u = us.get(0);
            }
            q.login(u);
            return db.userBean(u);
        });
        s.open("GET", "u/api/user/login", q -> {
            String[] up = decode(basic(q));
            JsonObject u = db.userByName(up[0]);
            if (u == null) throw new StubServer.Fail(401, 102039, "账号不存在");
            if (s(u, "password").isEmpty() || !s(u, "password").equals(up[1])) throw new StubServer.Fail(401, 102037, "用户名或密码错误");
            q.login(u);
            return db.userBean(u);
        });

        // Registration after checkCodeCE: name carries the phone, code the SMS code. A new account is a main account (roleId 1; the app
        // reads roleId 2 as a sub-account).
        s.open("POST", "u/api/member/register/oneStep", q -> {
            String phone = phone(q.s("name"));
            loginCode(db, phone, q.s("code"));
            JsonObject u = o("userId", db.newId(), "username", phone, "password", "", "shouji", phone, "linkName", q.s("lxr"),
                    "dwmc", q.s("dwmc"), "zhiwu", q.s("zhiwu"), "sex", "", "email", "", "areaId", "", "areaName", "", "memberLevel", 5,
                    "expireDays", 7, "types", 0, "userType", 1, "businessUserType", 0, "isBusinessUser", 0, "businessCompanyName", "",
                    "roleId", 1, "roleName", "主账号", "isNewUser", 1);
            db.add("users", u);
            q.login(u);
            return null;
        });
        s.on("POST", "u/api/member/single/updateWebContent", q -> {
            JsonObject u = q.user();
            set(u, "dwmc", q.s("dwmc")); set(u, "zhiwu", q.s("zhiwu")); set(u, "linkName", q.s("name"));
            return null;
        });
        s.on("POST", "u/api/member/single/checkWebContent", q ->
                !s(q.user(), "dwmc").isEmpty() && !s(q.user(), "zhiwu").isEmpty() && !s(q.user(), "linkName").isEmpty());
        s.on("GET", "u/company/mobile/user/info", q -> db.userBean(q.user()));
        s.on("GET", "u/loginController/user/logintime", q -> (int) (System.currentTimeMillis() / 1000));

        // Profile fields, one per call (legacy clients).
        String[][] fields = {{"updateName", "name", "linkName"}, {"updateJob", "job", "zhiwu"}, {"updateSex", "sex", "sex"},
                {"updateTypes", "types", "types"}, {"updateDwmc", "companyName", "dwmc"}};
        for (String[] f : fields)
            s.on("POST", "u/api/member/single/" + f[0], q -> {
                if (q.s(f[1]).isEmpty()) throw new StubServer.Fail(300033, "内容不能为空");
                set(q.user(), f[2], q.s(f[1]));
                return null;
            });

        // E-mail change: a code to the new address (after the captcha), then the change with that code.
        s.on("POST", "account/subscribe/email/sendEmailCode", q -> {
            captcha(q);
            String mail = q.s("newEmail");
            if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new StubServer.Fail(300033, "邮箱格式不正确");
            issue(db, mail);
            return "验证码已发送至" + mail;
        });
        StubServer.H emailUpdate = q -> {
            JsonObject u = q.user();
            if (!s(u, "email").isEmpty() && !s(u, "email").equals(q.s("originEmail"))) throw new StubServer.Fail(300033, "原邮箱不正确");
            checkCode(db, q.s("email"), q.s("code"));
            set(u, "email", q.s("email"));
            return "邮箱修改成功";
        };
        s.on("POST", "u/personal/user/email/update", emailUpdate);
        s.on("POST", "u/u/personal/user/email/update", emailUpdate);

        // Phone change: a code to the new number (after the captcha), then the commit.
        s.on("POST", "app/api/useraction/updateShouji/getCode", q -> {
            captcha(q);
            if (!s(q.user(), "shouji").equals(q.s("oldShouji"))) throw new StubServer.Fail(300033, "原手机号不正确");
            issue(db, phone(q.s("newShouji")));
            return "验证码已发送";
        });
        s.on("POST", "app/api/useraction/updaeShouji/commit", q -> {
            JsonObject u = q.user();
            if (!s(u, "shouji").equals(q.s("oldShouji"))) throw new StubServer.Fail(300033, "原手机号不正确");
            checkCode(db, q.s("newShouji"), q.s("code"));
            set(u, "shouji", q.s("newShouji"));
            return "手机号修改成功";
        });

        // Passwords: change with the old one, first setting, and the forgotten-password flow by phone or e-mail.
        s.on("POST", "u/api/member/password/updateP", q -> {
            JsonObject u = q.user();
            if (!s(u, "password").equals(q.s("oldPassword"))) throw new StubServer.Fail(300033, "原密码错误");
            newPassword(q, u);
            q.srv.sessions.values().removeIf(id -> id == i(u, "userId"));
            return null;
        });
        s.on("POST", "u/api/member/register/setPassword", q -> { newPassword(q, q.user()); return null; });
        s.open("GET", "app/user/getUserInfoByUserName", q -> {
            JsonObject u = account(db, q);
            return o("id", i(u, "userId"), "username", s(u, "username"), "shouji", s(u, "shouji"), "email", s(u, "email"));
        });
        s.open("POST", "app/user/send/sms", q -> { captcha(q); return issue(db, s(account(db, q), "shouji")) != null; });
        s.open("POST", "app/user/send/email", q -> {
            captcha(q);
            JsonObject u = account(db, q);
            if (s(u, "email").isEmpty()) throw new StubServer.Fail(300033, "账号未绑定邮箱");
            issue(db, s(u, "email"));
            return true;
        });
        s.open("POST", "app/user/find/password", q -> { checkCode(db, s(account(db, q), "shouji"), q.s("verificationCode")); return null; });
        s.open("POST", "app/user/findPassword/email", q -> { checkCode(db, s(account(db, q), "email"), q.s("verificationCode")); return null; });
        s.open("POST", "app/user/phone/updatePassword", q -> reset(db, q, "shouji"));
        s.open("POST", "app/user/email/updatePassword", q -> reset(db, q, "email"));

        // The app drops its token before it calls this, so a call without a session is answered too.
        s.open("GET", "logout", q -> { q.srv.sessions.remove(q.token); return null; });

        // Account cancellation: 1 = a request under review; applyStatus 1 applies, 2 withdraws.
        s.on("GET", "app/api/useraction/getCancelStatus", q -> i(q.user(), "cancelStatus"));
        s.on("POST", "app/api/useraction/applycancelaccount", q -> {
            JsonObject u = q.user();
            int st = q.i("applyStatus", 1);
            if (q.i("userId", -1) != i(u, "userId")) throw new StubServer.Fail(300033, "账号信息不一致");
            if (st == 1 && !s(u, "shouji").equals(q.s("phone"))) throw new StubServer.Fail(300033, "手机号与当前账号绑定的手机号不一致");
            if (st == 2 && i(u, "cancelStatus") != 1) throw new StubServer.Fail(300033, "没有审核中的注销申请");
            u.addProperty("cancelStatus", st == 1 ? 1 : 0);
            u.addProperty("cancelReason", q.i("applyReason", 0));
            // The app moves on only when data is "success" (CancelAccountInfo, CancelAccountExamine).
            return "success";
        });
    }

    private static void set(JsonObject u, String k, String v) {
        if (k.equals("types")) u.addProperty(k, Integer.parseInt(v.replaceAll("\\D", "0"))); else u.addProperty(k, v);
    }

    static String phone(String p) {
        if (!p.matches("1\\d{10}")) throw new StubServer.Fail(300033, "手机号格式不正确");
        return p;
    }

    /** The captcha result in Access-Captcha-permission must come from a passed check; each one sends one message. */
    static void captcha(StubServer.Req q) {
        if (!q.srv.db.passed.remove(q.header("Access-Captcha-permission"))) throw new StubServer.Fail(320008, "请先完成滑块验证");
    }

    /** Sends a code; answers whether the phone already has an account. */
    private static Object send(StubServer.Req q, String phone) {
        issue(q.srv.db, phone);
        return !q.srv.db.usersByPhone(phone).isEmpty();
    }

    static String issue(Db db, String to) {
        if (to.isEmpty()) throw new StubServer.Fail(300033, "账号未绑定手机");
        String code = db.code6();
        db.codes.put(to, new Db.Code(code, System.currentTimeMillis() + 10 * 60_000));
        // Nothing is sent by SMS or e-mail here; the code is only printed to standard output with
        // the number or address it belongs to.
        System.out.println("[stand-in] code for " + to + ": " + code);
        return code;
    }

    static void checkCode(Db db, String to, String code) {
        Db.Code c = db.codes.get(to);
        if (c == null || !c.code.equals(code) || c.until < System.currentTimeMillis()) throw new StubServer.Fail(103011, "验证码错误或已过期");
    }

    /**
     * Log-in and sign-up refuse a wrong or expired code with HTTP 401 and the reason in the body, which the app
     * shows (a 401 from the phone log-in means a wrong code, IPersenterImpl); other code checks answer in the envelope.
     */
    private static void loginCode(Db db, String phone, String code) {
        try {
            checkCode(db, phone, code);
        } catch (StubServer.Fail f) {
            throw new StubServer.Fail(401, f.code, f.getMessage());
        }
    }

    private static String basic(StubServer.Req q) {
        String a = q.header("Authorization");
        if (!a.startsWith("Basic ")) throw new StubServer.Fail(102037, "登录失败");
        return a.substring(6).trim();
    }

    private static String[] decode(String b64) {
        String t;
        try { t = new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { t = ""; }
        int c = t.indexOf(':');
        if (c < 0) throw new StubServer.Fail(102037, "登录失败");
        return new String[]{t.substring(0, c), t.substring(c + 1)};
    }

    private static JsonObject account(Db db, StubServer.Req q) {
        JsonObject u = db.userByName(q.s("username"));
        if (u == null) throw new StubServer.Fail(102039, "账号不存在");
        return u;
    }

    private static void newPassword(StubServer.Req q, JsonObject u) {
        String p = q.s("password");
        if (!p.equals(q.s("verifyPassword"))) throw new StubServer.Fail(300033, "两次输入的密码不一致");
        if (!p.matches("[0-9A-Za-z]{6,20}")) throw new StubServer.Fail(300033, "请输入6-20位数字或字母");
        u.addProperty("password", p);
    }

    private static Object reset(Db db, StubServer.Req q, String via) {
        JsonObject u = account(db, q);
        checkCode(db, s(u, via), q.s("verificationCode"));
        newPassword(q, u);
        db.codes.remove(s(u, via));
        return null;
    }

    /** The captcha background (with the gap darkened) or the piece, as base64 PNG. */
    private static String png(int x, int y, boolean piece) throws Exception {
        System.setProperty("java.awt.headless", "true");
        BufferedImage bg = new BufferedImage(W, HGT, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = bg.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(70, 130, 180), W, HGT, new Color(240, 200, 120)));
        g.fillRect(0, 0, W, HGT);
        Random r = new Random(x * 31L + y);
        for (int n = 0; n < 12; n++) { g.setColor(new Color(r.nextInt(256), r.nextInt(256), r.nextInt(256), 120)); g.fillOval(r.nextInt(W), r.nextInt(HGT), 30, 30); }
        BufferedImage out;
        if (piece) {
            out = new BufferedImage(P, HGT, BufferedImage.TYPE_INT_ARGB);
            out.createGraphics().drawImage(bg.getSubimage(x, y, P, P), 0, y, null);
        } else {
            g.setColor(new Color(0, 0, 0, 140));
            g.fillRect(x, y, P, P);
            out = bg;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "png", bytes);
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
