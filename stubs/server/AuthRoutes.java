// Stand-in for the app's HTTP backend (which can't be had): accounts and everything around them:
// SMS codes, phone sign-up and sign-in, tokens, password reset, phone binding, sign-out and
// cancellation, profile, avatars, skins, notices, feedback, reports, invites, VIP products and
// orders (which stay unpaid), coupons (none unless a test adds one) and piano gifts (the seed's, and any a test adds), device lists.
// Third-party sign-in, linking and the cancel of a linked account: WeChat, QQ and Weibo credentials count only where a test granted them; Facebook is refused.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

final class AuthRoutes {
    private AuthRoutes() {
    }

    static final List<String> SMS_TYPES = Arrays.asList("register", "reset", "bind", "resetPhone", "reBind", "logoff");

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/auth/requestVerifyCode", r -> sendCode(st, r));
        s.on("/auth/checkAuthCode", r -> {
            Store.Sms sms = st.lastSms.get(r.need("phone"));
            check(sms, r.need("code"), null);
            Store.Account a = st.byPhone(sms.phone);
            if (a != null) st.verified.put(a.id, System.currentTimeMillis());
            return new JsonObject();
        });
        s.on("/auth/phoneRegister", r -> {
            String phone = r.need("phone");
            Store.Sms sms = ticket(st, r, "register");
            if (!sms.phone.equals(phone)) throw new BackendServer.ApiError(10004, "The code was sent to another phone number");
            if (st.byPhone(phone) != null) throw new BackendServer.ApiError(10003, "This phone number is already registered");
            checkPassword(r.param("password"));
            sms.used = true;
            Store.Account a = new Store.Account();
            a.phone = phone;
            a.countryCode = r.param("country_code").isEmpty() ? "86" : r.param("country_code");
            a.password = r.param("password");
            return register(st, r, a, phone);
        });
        s.on("/auth/phone", r -> {
            Store.Account a = st.byPhone(r.need("phone"));
            if (a == null) throw new BackendServer.ApiError(10001, "This phone number is not registered");
            if (!a.password.equals(r.param("password"))) throw new BackendServer.ApiError(10002, "Wrong password");
            return signIn(st, r, a);
        });
        s.on("/auth/resetPassword", r -> {
            Store.Sms sms = ticket(st, r, "reset");
            Store.Account a = st.byPhone(sms.phone);
            if (a == null || !sms.phone.equals(r.param("phone"))) throw new BackendServer.ApiError(10001, "This phone number is not registered");
            checkPassword(r.param("password"));
            sms.used = true;
            a.password = r.param("password");
            // The account's other sessions end; the caller's, which the app goes on using, stays.
            st.tokens.entrySet().removeIf(e -> e.getValue() == a.id && !e.getKey().equals(r.token));
            return Shapes.make("EmptyDataBean", "msg", "Password changed");
        });
        s.on("/pianist/phoneBind", r -> {
            Store.Account a = r.user();
            Store.Sms sms = ticket(st, r, null);
            if (!sms.type.equals("bind") && !sms.type.equals("reBind")) throw new BackendServer.ApiError(10005, "Wrong verification code");
            String phone = r.need("phone");
            Store.Account other = st.byPhone(phone);
            if (!sms.phone.equals(phone)) throw new BackendServer.ApiError(10004, "The code was sent to another phone number");
            if (other != null && other != a) throw new BackendServer.ApiError(10003, "This phone number is already registered");
            if (!r.param("password").isEmpty()) {
                checkPassword(r.param("password"));
                a.password = r.param("password");
            }
            sms.used = true;
            a.phone = phone;
            a.countryCode = r.param("country_code").isEmpty() ? a.countryCode : r.param("country_code");
            return Shapes.make("EmptyDataBean", "msg", "Phone bound");
        });
        s.on("/pianist/verifyResetPhoneCode", r -> {
            // "co" checks the current phone (a resetPhone code); "cn" the new one (a reBind code), which then
            // becomes the account's phone, within 10 minutes of the "co" step.
            Store.Account a = r.user();
            String type = r.need("type");
            boolean toNew = type.equals("cn");
            Store.Sms sms = ticket(st, r, toNew ? "reBind" : type.equals("co") ? "resetPhone" : type);
            if (toNew) {
                Long at = st.verified.get(a.id);
                if (at == null || System.currentTimeMillis() - at > 10 * 60_000L)
                    throw new BackendServer.ApiError(10006, "Verify your phone number first");
                Store.Account other = st.byPhone(sms.phone);
                if (other != null && other != a) throw new BackendServer.ApiError(10003, "This phone number is already registered");
                sms.used = true;
                a.phone = sms.phone;
                if (!r.param("country_code").isEmpty()) a.countryCode = r.param("country_code");
                return new JsonObject();
            }
            if (!sms.phone.equals(a.phone)) throw new BackendServer.ApiError(10004, "The code was sent to another phone number");
            sms.used = true;
            st.verified.put(a.id, System.currentTimeMillis());
            return new JsonObject();
        });
        BackendServer.Route logout = r -> {
            r.user();
            st.tokens.remove(r.token);
            st.tokens.remove(r.param("token"));
            return new JsonObject();
        };
        s.on("/auth/logout", logout);
        s.on("/pianist/logout", logout);
        s.on("/auth/logoff", r -> {
            Store.Account a = r.user();
            Long at = st.verified.get(a.id);
            // An account without a phone proves itself with a granted credential ("tToken") of the platform it is linked to ("way").
            String openId = st.socialGrants.remove(r.param("way") + ":" + r.param("tToken"));
            if (openId != null && linked(st, r.param("way"), openId) == a) at = System.currentTimeMillis();
            if (at == null || System.currentTimeMillis() - at > 10 * 60_000L)
                throw new BackendServer.ApiError(10006, "Verify your phone number first");
            a.deleted = true;
            st.tokens.values().removeIf(id -> id == a.id);
            return new JsonObject();
        });
        s.on("/auth/unbind", r -> {
            Store.Account a = r.user();
            String way = r.need("way");
            if ((way.contains("wechat") ? a.wechat : way.contains("qq") ? a.qq : way.contains("weibo") ? a.weibo : "").isEmpty())
                throw new BackendServer.ApiError(10011, "This account is not linked");
            if (way.contains("wechat")) a.wechat = "";
            else if (way.contains("qq")) a.qq = "";
            else a.weibo = "";
            return new JsonObject();
        });
        for (String way : Arrays.asList("wechat", "qq", "weibo"))
            s.on("/auth/" + way, r -> socialSignIn(st, r, way));
        s.on("/auth/facebook", r -> {
            throw new BackendServer.ApiError(10010, "Sign-in with this service is not available");
        });
        s.on("/pianist/bindWechat", r -> bind(st, r, "wechat"));
        s.on("/pianist/bindQQ", r -> bind(st, r, "qq"));
        s.on("/pianist/bindWeibo", r -> bind(st, r, "weibo"));
        s.on("/auth/oaidReport", r -> {
            if (r.user != null) r.user.oaid = r.param("oaid");
            return new JsonObject();
        });
        s.on("/pianist/refreshUserInfo", r -> userBean(st, r, r.user(), r.token));
        s.on("/pianist/showLoginQr", r -> {
            String uid = Store.token().substring(0, 12);
            st.qrLogins.put(uid, JsonObject.of("created", System.currentTimeMillis()));
            return Shapes.make("QRLoginBean", "qr", r.url("/files/cover/qr-" + uid + ".png"), "uid", uid);
        });
        s.on("/pianist/queryLoginStatus", r -> {
            JsonObject q = st.qrLogins.get(r.need("uid"));
            if (q == null || System.currentTimeMillis() - q.lng("created") > 5 * 60_000L)
                throw new BackendServer.ApiError(10021, "The QR code has expired");
            if (!q.containsKey("user")) throw new BackendServer.ApiError(10020, "Waiting for the code to be scanned");
            return signIn(st, r, st.account(q.get("user")));
        });
        s.on("/practice/learningStat", r -> {
            Store.Account a = r.user();
            JsonObject stat = PracticeRoutes.stats(st, a.id);
            return Shapes.make("QRScanLoginBean", "user", userBean(st, r, a, r.token), "playedTime", stat.str("minutes") + " min",
                    "bothHandCount", stat.integer("both"), "rightHandCount", stat.integer("right"), "qr", "");
        });
        s.on("/pianist/accountSettings", r -> {
            Store.Account a = r.user();
            // "code" is the user's invite code (shown and copied); "user" carries the unmasked phone that
            // the phone page and the cancel page's SMS need, and whether an invite code may still be redeemed.
            JsonObject u = user(r, a);
            u.put("mcc", a.phone.isEmpty() ? "" : a.countryCode);
            u.put("phone", a.phone);
            u.put("showInvite", showInvite(a));
            return Shapes.make("AccountSettingBean", "code", a.inviteCode, "phone", mask(a.phone), "user", u,
                    "wechat", a.wechat.isEmpty() ? null : a.wechat, "qq", a.qq.isEmpty() ? null : a.qq, "weibo", a.weibo.isEmpty() ? null : a.weibo);
        });
        s.on("/pianist/updateProfile", r -> {
            Store.Account a = r.user();
            String nick = r.param("nickname");
            if (nick.isEmpty() && r.files.isEmpty()) throw new BackendServer.ApiError(40000, "Nothing to update");
            if (!nick.isEmpty() && !nick.equals(a.nickname)) {
                if (nick.length() > 20) throw new BackendServer.ApiError(10031, "The nickname is too long");
                for (Store.Account o : st.accounts.values())
                    if (o != a && !o.deleted && o.nickname.equalsIgnoreCase(nick)) throw new BackendServer.ApiError(10032, "This nickname is taken");
                a.nickname = nick;
                a.nicknameChangedAt = System.currentTimeMillis();
            }
            for (BackendServer.Part p : r.files.values()) a.avatar = "upload/" + keep(st, p);
            return userBean(st, r, a, r.token);
        });
        s.on("/learner/defaultHeads", r -> {
            Store.Account a = r.user();
            List<Object> heads = new ArrayList<>();
            int k = 0;
            for (JsonObject h : st.seed.objs("avatars"))
                heads.add(Shapes.make("FreeAvatarBean", "index", k++, "id", h.str("id"), "cover", r.url("/files/cover/head-" + h.str("id") + ".png"),
                        "checked", a.avatar.equals("head-" + h.str("id"))));
            return Shapes.make("FreeAvatarData", "last_modify_at", a.nicknameChangedAt / 1000,
                    "avatar_id", a.avatar.startsWith("head-") ? a.avatar.substring(5) : "", "heads", heads);
        });
        s.on("/learner/setDefaultHead", r -> {
            Store.Account a = r.user();
            if (st.find("avatars", r.need("id")) == null) throw new BackendServer.ApiError(40004, "No such avatar");
            a.avatar = "head-" + r.param("id");
            return userBean(st, r, a, r.token);
        });
        s.on("/learner/nicknameInfo", r -> {
            Store.Account a = r.user();
            return Shapes.make("NicknameInfoBean", "last_modify_nickname_at", a.nicknameChangedAt / 1000, "nickname", a.nickname,
                    "nicknameColor", a.nicknameColor, "vipLevel", a.vip() ? 1 : 0);
        });
        s.on("/pianist/selectNicknameColor", r -> {
            Store.Account a = r.user();
            String c = r.need("color");
            List<Object> colors = st.seed.list("nicknameColors");
            if (!colors.contains(c)) throw new BackendServer.ApiError(40004, "No such colour");
            if (!c.equals(colors.get(0)) && !a.vip()) throw new BackendServer.ApiError(10030, "Coloured nicknames are for VIP members");
            a.nicknameColor = c;
            return new JsonObject();
        });
        s.on("/pianist/skinList", r -> {
            Store.Account a = r.user();
            List<Object> items = new ArrayList<>();
            for (JsonObject k : st.seed.objs("skins"))
                items.add(Shapes.make("SkinItem", "cover", r.url("/files/cover/skin-" + k.str("id") + ".png"), "id", k.str("id"),
                        "image", r.url("/files/cover/skin-" + k.str("id") + ".png"), "selected", a.skin.equals(k.str("id")),
                        "title", k.str("title"), "colors", k.list("colors"), "isLock", k.bool("vip") && !a.vip()));
            boolean up = !a.playBackground.isEmpty();
            return Shapes.make("SkinBean", "count", items.size(), "items", items, "nickname", a.nickname, "nicknameColor", a.nicknameColor,
                    "vipLevel", a.vip() ? 1 : 0, "userUploadSkinId", up ? "upload" : null, "userUploadSkinUri", up ? r.url("/files/" + a.playBackground) : null,
                    "userUploadSkinSelected", a.skin.equals("upload"), "skinBlur", a.blur);
        });
        s.on("/pianist/selectSkin", r -> {
            Store.Account a = r.user();
            String id = r.need("id");
            JsonObject k = st.find("skins", id);
            if (k == null && !(id.equals("upload") && !a.playBackground.isEmpty())) throw new BackendServer.ApiError(40004, "No such skin");
            if (k != null && k.bool("vip") && !a.vip()) throw new BackendServer.ApiError(10030, "This skin is for VIP members");
            a.skin = id;
            return skin(st, r, a).str("image");
        });
        s.on("/pianist/mySkin", r -> skin(st, r, r.user()));
        s.on("/pianist/uploadPlayBackground", r -> {
            Store.Account a = r.user();
            if (r.files.isEmpty()) throw new BackendServer.ApiError(40000, "No image");
            a.playBackground = "upload/" + keep(st, r.files.values().iterator().next());
            a.skin = "upload";
            return new JsonObject();
        });
        s.on("/pianist/playBackgroundBlur", r -> {
            Store.Account a = r.user();
            int blur = r.intParam("blur", -1);
            if (blur < 0 || blur > 25) throw new BackendServer.ApiError(40000, "Blur must be 0 to 25");
            a.blur = blur;
            return skin(st, r, a).str("image");
        });
        s.on("/learner/updateFallStyle", r -> {
            Store.Account a = r.user();
            a.fallLeft = r.param("l");
            a.fallRight = r.param("r");
            return a.fallLeft + "," + a.fallRight;
        });
        s.on("/pianist/noticeSettings", r -> {
            Store.Account a = r.user();
            List<Object> items = new ArrayList<>();
            for (JsonObject n : st.seed.objs("notices"))
                items.add(Shapes.make("Notice", "enabled", a.notices.get(n.str("key")), "key", n.str("key"), "label", n.str("label")));
            return Shapes.make("NoticeSettingBean", "items", items, "pushEnabled", !a.pushToken.isEmpty());
        });
        s.on("/pianist/updateNoticeSetting", r -> {
            Store.Account a = r.user();
            String key = r.need("notice_key");
            if (!a.notices.containsKey(key)) throw new BackendServer.ApiError(40004, "No such notice");
            String en = r.need("enabled");
            a.notices.put(key, en.equals("1") || en.equalsIgnoreCase("true"));
            return new JsonObject();
        });
        s.on("/pianist/updatePushToken", r -> {
            if (r.user != null) r.user.pushToken = r.param("push_token");
            return new JsonObject();
        });
        s.on("/pianist/tabMine", r -> mine(st, r));
        s.on("/pianist/medalCards", r -> medals(st, r, r.user()));
        s.on("/pianist/medalDetail", r -> medalDetail(st, r, r.user()));
        s.on("/learner/invite", r -> {
            Store.Account a = r.user();
            List<Object> items = new ArrayList<>();
            int days = st.seed.integer("inviteRewardDays");
            for (Store.Account o : st.accounts.values())
                if (o.invitedBy == a.id && !o.deleted)
                    items.add(Shapes.make("InviteRewardItem", "date", o.created / 1000, "days", days, "rewardTitle", o.nickname, "avatar", avatar(r, o)));
            return Shapes.make("InviteRewardBean", "inviteRuleUrl", r.url("/files/cover/invite-rules.png"),
                    "inviteUrl", r.url("/invite?code=" + a.inviteCode), "inviteRuleUrlLong", r.url("/files/cover/invite-rules.png"),
                    "items", items, "totalDays", days * items.size(), "totalMen", items.size());
        });
        s.on("/learner/verifyInvite", r -> {
            Store.Account a = r.user();
            String code = r.need("code");
            Store.Account inviter = null;
            for (Store.Account o : st.accounts.values()) if (!o.deleted && o.inviteCode.equalsIgnoreCase(code)) inviter = o;
            if (inviter == null) throw new BackendServer.ApiError(10041, "Invalid invite code");
            if (inviter == a) throw new BackendServer.ApiError(10042, "You can't use your own invite code");
            if (a.invitedBy != 0) throw new BackendServer.ApiError(10043, "You have already used an invite code");
            a.invitedBy = inviter.id;
            // The seed's reward goes to both: the account that redeems the code and its inviter.
            int days = st.seed.integer("inviteRewardDays");
            for (Store.Account o : List.of(a, inviter)) o.addVip(days);
            return Shapes.make("RewardDay", "rewardDays", days);
        });
        s.on("/learner/reportIllegal", r -> {
            Store.Account a = r.user();
            Store.Account target = st.account(r.need("uid"));
            if (target == a) throw new BackendServer.ApiError(40000, "You can't report yourself");
            for (String t : r.need("types").split(","))
                if (!st.seed.list("reportTypes").contains(t.trim()) && !t.trim().matches("\\d+"))
                    throw new BackendServer.ApiError(40000, "Unknown report type: " + t);
            st.reports.add(JsonObject.of("by", a.id, "user", target.id, "types", r.param("types"), "content", r.param("content"), "at", System.currentTimeMillis()));
            return new JsonObject();
        });
        s.on("/pianist/feedbackList", r -> feedbackList(st, r));
        s.on("/pianist/submitFeedback", r -> {
            Store.Account a = r.user();
            String text = r.param("text");
            if (text.isEmpty() && r.files.isEmpty()) throw new BackendServer.ApiError(40000, "Write something first");
            JsonObject m = JsonObject.of("id", st.newId("fb"), "cvsn", a.id, "from", a.id, "text", text, "at", System.currentTimeMillis(),
                    "scene", r.param("scene"), "device", r.param("device"));
            for (BackendServer.Part p : r.files.values())
                m.put(p.contentType.startsWith("video") ? "video" : "image", "upload/" + keep(st, p));
            st.feedback.add(m);
            String low = text.toLowerCase();
            for (JsonObject ans : st.seed.objs("autoAnswers"))
                for (Object w : ans.list("words"))
                    if (low.contains(String.valueOf(w))) {
                        st.feedback.add(JsonObject.of("id", st.newId("fb"), "cvsn", a.id, "from", 0, "text", ans.str("answer"), "at", System.currentTimeMillis() + 1, "unread", true));
                        return new JsonObject();
                    }
            return new JsonObject();
        });
        s.on("/user/replyFeedBack", r -> {
            Store.Account a = st.account(r.need("cvsn_id"));
            String text = r.need("text");
            // Support's reply to the conversation (the app posts its automatic answers here).
            st.feedback.add(JsonObject.of("id", st.newId("fb"), "cvsn", a.id, "from", 0, "text", text, "at", System.currentTimeMillis()));
            return new JsonObject();
        });
        s.on("/user/debugLogUpload", r -> {
            if (r.files.isEmpty()) throw new BackendServer.ApiError(40000, "No log file");
            String key = keep(st, r.files.values().iterator().next());
            st.events.add(JsonObject.of("type", "debugLog", "file", key, "id", r.param("id"), "nickname", r.param("nickname")));
            // The app reads this code as "upload done" (AboutUsActivity).
            throw new BackendServer.ApiError(20000, "Log uploaded");
        });
        s.on("/pianist/triggerAction", r -> event(st, r, "action", r.need("type")));
        s.on("/pianist/videoEvent", r -> event(st, r, "video", r.need("video_id") + ":" + r.param("type") + ":" + r.param("at_duration")));
        s.on("/pianist/checkUpgrade", r -> {
            String latest = st.seed.str("latestVersion");
            boolean older = compareVersions(r.param("v"), latest) < 0;
            return Shapes.make("UpgradeBean", "downloadUrl", older ? r.url("/files/upload/app-" + latest + ".apk") : "",
                    "title", older ? "Version " + latest + " is out" : "You have the latest version", "content", older ? "Update to get the newest features." : "",
                    "isForce", 0, "version", latest, "type", older ? "upgrade" : "none");
        });
        s.on("/pianist/checkMsg", r -> {
            JsonObject msg = Shapes.make("GlobalMsgBean");
            if (r.user != null) {
                for (JsonObject f : st.feedback)
                    if (f.integer("cvsn") == r.user.id && f.bool("unread")) {
                        msg.put("notify", Shapes.make("GlobalNotify", "id", f.str("id"), "image", r.url("/files/cover/notify-feedback.png"),
                                "uri", "pianoabc://FeedbackSettings", "buttonColor", "#1e88e5", "buttonText", "View reply", "textColor", "#ffffff"));
                        break;
                    }
            }
            return msg;
        });
        s.on("/pianist/langSetting", r -> {
            String lang = r.param("lang");
            List<Object> items = new ArrayList<>();
            for (JsonObject l : st.seed.objs("languages"))
                items.add(Shapes.make("LanguageList", "lang", l.str("lang"), "title", l.str("title"), "subOpt", "",
                        "isSelected", l.str("lang").equalsIgnoreCase(lang), "isChineseSelect", lang.startsWith("zh") && l.str("lang").startsWith("zh")));
            return Shapes.make("LanguageListBean", "items", items);
        });
        s.on("/pianist/guideList", r -> {
            List<Object> items = new ArrayList<>();
            String last = "";
            for (JsonObject g : st.seed.objs("guides")) {
                items.add(Shapes.make("GuideItem", "id", g.integer("id"), "title", g.str("title"), "category", g.str("category"),
                        "cover", r.url("/files/cover/guide-" + g.str("id") + ".png"), "isShowCategory", !g.str("category").equals(last),
                        "uri", guideLink(r, g), "display_order", g.integer("id")));
                last = g.str("category");
            }
            return Shapes.make("PianoGuideBean", "count", items.size(), "items", items);
        });
        s.on("/pianist/tones", r -> tones(st, r));
        s.on("/pianist/openVoicePlay", r -> tones(st, r));
        s.on("/pianist/manufacturerList", r -> {
            List<Object> items = new ArrayList<>();
            for (JsonObject m : st.seed.objs("manufacturers")) items.add(protocol(r, m));
            return Shapes.make("ManufacturerBean", "items", items);
        });
        s.on("/pianist/checkDevice", r -> {
            String name = r.need("name").toLowerCase();
            for (JsonObject m : st.seed.objs("manufacturers"))
                for (Object d : m.list("devices"))
                    if (name.contains(String.valueOf(d).toLowerCase())) return Shapes.make("ProtocolBean", "protocol", protocol(r, m));
            throw new BackendServer.ApiError(40404, "No protocol for this device");
        });
        s.on("/pianist/pianoVerify", r -> {
            Store.Account a = r.user;
            String serial = r.need("seq_no");
            Integer days = st.pianoGifts.get(serial);
            if (days == null || a == null) return Shapes.make("PianoVerifyBean", "prompt", false, "title", "", "subTitle", "");
            return Shapes.make("PianoVerifyBean", "prompt", true, "title", "A gift with this piano", "subTitle", days + " days of VIP",
                    "connectId", serial, "user", Shapes.make("PianoVerifyUser", "avatar", avatar(r, a), "nickname", a.nickname),
                    "gifts", List.of(Shapes.make("GiftBean", "bg", "#ffb300", "text", days + " days VIP", "text_color", "#ffffff")));
        });
        s.on("/pianist/acceptVip", r -> {
            Store.Account a = r.user();
            Integer days = st.pianoGifts.remove(r.need("id"));
            if (days == null) throw new BackendServer.ApiError(10051, "This gift is not available");
            a.addVip(days);
            return Shapes.make("AcceptVipBean", "title", "Gift received", "subTitle", days + " days of VIP added", "connectId", r.param("id"),
                    "user", Shapes.make("PianoVerifyUser", "avatar", avatar(r, a), "nickname", a.nickname));
        });
        s.on("/pianist/products", r -> products(st, r));
        s.on("/learner/chargeReward", r -> {
            Store.Account a = r.user();
            List<Object> items = new ArrayList<>();
            boolean over = !chargeReward(st, a);
            for (JsonObject p : st.seed.objs("products")) {
                boolean got = false;
                for (Store.Order o : st.orders.values()) got |= o.user == a.id && o.reward > 0 && o.product.equals(p.str("id"));
                // A row reads "expire" before "gotReward" in the app, so the row whose reward was granted is not expired.
                items.add(Shapes.make("RechargeRewardItem", "addDays", rewardDays(st, p.str("id")), "iapProductId", p.str("id"), "priceOriginTitle", p.str("origin"),
                        "priceTitle", p.str("price"), "productId", p.str("id"), "productTitle", p.str("title"), "gotReward", got, "expire", over && !got));
            }
            return Shapes.make("RechargeRewardBean", "expire", over, "items", items);
        });
        s.on("/pianist/requestPay", r -> {
            JsonObject p = st.find("products", r.need("product_id"));
            if (p == null) throw new BackendServer.ApiError(40004, "No such product");
            return order(st, r, p.str("id"), p.str("price"), p.integer("days"), "vip");
        });
        s.on("/pianist/activateCoupon", r -> {
            Store.Account a = r.user();
            Integer days = st.coupons.remove(r.need("code"));
            if (days == null) throw new BackendServer.ApiError(10040, "Invalid or used code");
            a.addVip(days);
            return JsonObject.of("days", days);
        });
    }

    private static Object sendCode(Store st, BackendServer.Req r) {
        String type = r.need("type");
        if (!SMS_TYPES.contains(type)) throw new BackendServer.ApiError(40000, "Unknown code type");
        String phone = r.param("phone");
        if ((type.equals("resetPhone") || type.equals("logoff")) && phone.isEmpty()) phone = r.user().phone;
        if (!phone.matches("\\d{5,15}")) throw new BackendServer.ApiError(10007, "Enter a valid phone number");
        Store.Account owner = st.byPhone(phone);
        switch (type) {
            case "register":
                if (owner != null) throw new BackendServer.ApiError(10003, "This phone number is already registered");
                break;
            case "reset":
                if (owner == null) throw new BackendServer.ApiError(10001, "This phone number is not registered");
                break;
            case "bind":
            case "reBind":
                if (owner != null && owner != r.user()) throw new BackendServer.ApiError(10003, "This phone number is already registered");
                break;
            default:
                if (owner != r.user()) throw new BackendServer.ApiError(10004, "This is not your phone number");
        }
        Store.Sms sms = new Store.Sms();
        sms.phone = phone;
        sms.countryCode = r.param("country_code");
        sms.type = type;
        sms.code = Store.digits(6);
        sms.ticket = Store.token();
        sms.expires = System.currentTimeMillis() + 5 * 60_000L;
        st.smsByTicket.put(sms.ticket, sms);
        st.lastSms.put(phone, sms);
        // No text message is sent here: the code reaches only standard output, and only while the
        // server's echo flag is set, whereas a real verification-code service texts it to the
        // phone.
        if (r.server.echo) System.out.println("SMS to +" + sms.countryCode + " " + phone + ": " + sms.code);
        return Shapes.make("VerifyCodeBean", "t", sms.ticket);
    }

    /** The SMS the request's "t" ticket names, checked against its "code" (and type, if given). */
    private static Store.Sms ticket(Store st, BackendServer.Req r, String type) {
        Store.Sms sms = st.smsByTicket.get(r.param("t"));
        if (sms == null) sms = st.lastSms.get(r.param("phone"));
        check(sms, r.need("code"), type);
        return sms;
    }

    private static void check(Store.Sms sms, String code, String type) {
        if (sms == null || sms.used || !sms.code.equals(code) || (type != null && !type.equals(sms.type)))
            throw new BackendServer.ApiError(10005, "Wrong verification code");
        if (sms.expires < System.currentTimeMillis()) throw new BackendServer.ApiError(10008, "The verification code has expired");
    }

    private static void checkPassword(String p) {
        if (p.length() < 6) throw new BackendServer.ApiError(10009, "The password needs at least 6 characters");
    }

    /**
     * Sign-in with WeChat (an auth code), QQ or Weibo (an access token): the service's own server, which
     * can't be reached, would turn the credential into the user's id with it; here only the credentials
     * that a test granted (BackendServer.grantSocialSignIn) do, once. A new id makes a new account.
     */
    private static JsonObject socialSignIn(Store st, BackendServer.Req r, String way) {
        String openId = granted(st, r, way);
        Store.Account a = linked(st, way, openId);
        if (a != null) return signIn(st, r, a);
        a = new Store.Account();
        link(a, way, openId);
        return register(st, r, a, openId);
    }

    /** Links the signed-in account to the service's user that a granted credential names, unless another account has it. */
    private static JsonObject bind(Store st, BackendServer.Req r, String way) {
        Store.Account a = r.user();
        String openId = granted(st, r, way);
        Store.Account other = linked(st, way, openId);
        if (other != null && other != a) throw new BackendServer.ApiError(10012, "This account is linked to another user");
        link(a, way, openId);
        return new JsonObject();
    }

    /** The service's user id that the request's credential stands for, if a test granted it (once). */
    private static String granted(Store st, BackendServer.Req r, String way) {
        String openId = st.socialGrants.remove(way + ":" + r.need(way.equals("wechat") ? "code" : "access_token"));
        if (openId == null || way.equals("weibo") && !openId.equals(r.param("uid")))
            throw new BackendServer.ApiError(10010, "Sign-in with this service could not be verified");
        return openId;
    }

    private static Store.Account linked(Store st, String way, String openId) {
        for (Store.Account a : st.accounts.values())
            if (!a.deleted && openId.equals(way.equals("wechat") ? a.wechat : way.equals("qq") ? a.qq : a.weibo)) return a;
        return null;
    }

    private static void link(Store.Account a, String way, String openId) {
        if (way.equals("wechat")) a.wechat = openId;
        else if (way.equals("qq")) a.qq = openId;
        else a.weibo = openId;
    }

    /**
     * Gives a new account its id, a nickname from the last four characters of name, its invite code and defaults, keeps it and signs it in;
     * the answer offers it an invite code to redeem (showInvite), as the settings answer does.
     */
    private static JsonObject register(Store st, BackendServer.Req r, Store.Account a, String name) {
        a.id = st.accounts.keySet().stream().mapToInt(Integer::intValue).max().orElse(10000) + 1;
        a.nickname = "Pianist" + name.substring(Math.max(0, name.length() - 4));
        a.created = System.currentTimeMillis();
        a.inviteCode = "P" + a.id;
        st.defaults(a);
        st.accounts.put(a.id, a);
        JsonObject u = signIn(st, r, a);
        u.put("showInvite", showInvite(a));
        return u;
    }

    private static JsonObject signIn(Store st, BackendServer.Req r, Store.Account a) {
        String token = Store.token();
        st.tokens.put(token, a.id);
        return userBean(st, r, a, token);
    }

    static String avatar(BackendServer.Req r, Store.Account a) {
        return a.avatar.startsWith("upload/") ? r.url("/files/" + a.avatar) : r.url("/files/cover/" + a.avatar + ".png");
    }

    /** A guide video's link: the video player plays the full video URL it is given, under the guide's title. */
    static String guideLink(BackendServer.Req r, JsonObject g) {
        java.nio.charset.Charset utf8 = java.nio.charset.StandardCharsets.UTF_8;
        return "pianoabc://VideoPlayer?id=" + g.str("id") + "&title=" + java.net.URLEncoder.encode(g.str("title"), utf8).replace("+", "%20")
                + "&video=" + java.net.URLEncoder.encode(r.url("/files/video/guide-" + g.str("id") + ".mp4"), utf8);
    }

    /** Keeps an uploaded file; it is then served at /files/upload/<key>. */
    static String keep(Store st, BackendServer.Part p) {
        String key = "u" + st.seq.incrementAndGet() + "-" + p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        st.files.put(key, p.data);
        return key;
    }

    static String mask(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** The "User" shape other answers embed. */
    static JsonObject user(BackendServer.Req r, Store.Account a) {
        return Shapes.make("User", "id", String.valueOf(a.id), "nickname", a.nickname, "avatar", avatar(r, a), "vip_level", a.vip() ? 1 : 0,
                "nickname_color", a.nicknameColor, "uri", "pianoabc://UserTimeline?userId=" + a.id);
    }

    static JsonObject userBean(Store st, BackendServer.Req r, Store.Account a, String token) {
        JsonObject stat = PracticeRoutes.stats(st, a.id);
        int exp = stat.integer("stars") * 10 + stat.integer("plays");
        return Shapes.make("UserBean", "id", String.valueOf(a.id), "nickname", a.nickname, "phone", a.phone, "avatar", avatar(r, a),
                "gender", a.gender, "token", token, "is_vip", a.vip(), "vip_type", a.vip() ? 1 : 0, "vip_level", a.vip() ? 1 : 0,
                "vip_expire", a.vip() ? BackendServer.date(a.vipUntil, "yyyy-MM-dd") : "", "date_created", (int) (a.created / 1000),
                "country", a.countryCode, "platform", "android", "sns_type", 1, "is_internal", "0", "server_id", "1",
                "play_days", stat.integer("days"), "play_time", stat.str("minutes"), "learned_count", stat.integer("sheets"),
                "continuous_days", stat.integer("streak"), "continuous_days_max", stat.integer("bestStreak"), "last_play_time", stat.str("last"),
                "exp_value", exp, "level", 1 + exp / 100, "level_new", 1 + exp / 100, "first_play", stat.integer("plays") > 0 ? 0 : 1,
                "feedbackUnread", unread(st, a), "nickname_color", a.nicknameColor, "pinyin", a.nickname.toLowerCase());
    }

    static int unread(Store st, Store.Account a) {
        int n = 0;
        for (JsonObject f : st.feedback) if (f.integer("cvsn") == a.id && f.bool("unread")) n++;
        return n;
    }

    static JsonObject skin(Store st, BackendServer.Req r, Store.Account a) {
        JsonObject k = st.find("skins", a.skin);
        List<Object> colors = k == null ? List.of("#000000", "#000000") : k.list("colors");
        String img = a.skin.equals("upload") ? r.url("/files/" + a.playBackground) : r.url("/files/cover/skin-" + a.skin + ".png");
        return Shapes.make("BackgroundStyle", "colors", colors, "cover", img, "image", img, "blurImage", img, "id", k == null ? 0 : k.str("id").hashCode() & 0xFFFF,
                "end", Shapes.make("End", "x", 0.0, "y", 1), "start", Shapes.make("Start", "x", 0.0, "y", 0), "locations", List.of(0, 1), "selected", true);
    }

    private static Object mine(Store st, BackendServer.Req r) {
        Store.Account a = r.user;
        List<Object> entries = new ArrayList<>();
        String[][] rows = {
                {"VIP centre", "pianoabc://VipCenter", a != null && a.vip() ? "Valid until " + BackendServer.date(a.vipUntil, "yyyy-MM-dd") : "Not a member"},
                {"Collected sheets", "pianoabc://SheetsCollected", a == null ? "" : a.collected.size() + " sheets"},
                {"Likes I received", "pianoabc://LikedSheetPlays", ""},
                {"Practice calendar", "pianoabc://PracticeCalendar", ""},
                {"Medals", "pianoabc://Medal", ""},
                {"Help and feedback", "pianoabc://FeedbackSettings", a == null ? "" : unread(st, a) > 0 ? unread(st, a) + " new" : ""},
                {"Settings", "pianoabc://AccountSetting", ""},
                // Screens that only a server link opens.
                {"My courses", "pianoabc://CourseManage", ""},
                {"Requested sheets", "pianoabc://AppliedSheets", ""},
                {"Honours", "pianoabc://HonorDetail", ""},
                {"Skins", "pianoabc://Character", ""},
                {"Notices", "pianoabc://NoticeSetting", ""},
                {"Piano control", "pianoabc://PianoControlActivity", ""},
                {"Piano guides", "pianoabc://guideList", ""},
                {"Language", "pianoabc://LangSetting", ""},
                {"About", "pianoabc://AboutUs", ""}};
        for (String[] e : rows)
            entries.add(Shapes.make("MineEntry", "title", e[0], "uri", e[1], "subTitle", e[2], "subTitleColor", "#999999",
                    "icon", r.url("/files/cover/entry-" + e[1].substring(11) + ".png"), "badge", 0));
        int likes = 0;
        if (a != null) for (Store.Play p : st.plays(a.id, null, null)) likes += p.likes.size();
        return Shapes.make("MineBean", "entries", entries, "logon", a != null,
                "user", a == null ? null : Shapes.make("MineUser", "vip_level", a.vip() ? 1 : 0, "avatar", avatar(r, a), "nickname_color", a.nicknameColor),
                "normalDownUrl", null, "collected", a == null ? List.of() : new ArrayList<>(a.collected), "thumbsUpNum", likes);
    }

    /** Each medal card: its title, the practice statistic it counts, and the goals of its medals. */
    private static final Object[][] MEDAL_CARDS = {{"Practice days", "days", new int[]{1, 7, 30}}, {"Sheets played", "sheets", new int[]{1, 5, 10}},
            {"Likes received", "likes", new int[]{1, 10, 50}}, {"Stars", "stars", new int[]{3, 30, 100}}};

    private static Object medals(Store st, BackendServer.Req r, Store.Account a) {
        JsonObject stat = PracticeRoutes.stats(st, a.id);
        List<Object> out = new ArrayList<>();
        for (Object[] c : MEDAL_CARDS) {
            int have = stat.integer((String) c[1]), got = 0;
            List<Object> row = new ArrayList<>();
            for (int goal : (int[]) c[2]) {
                if (have >= goal) got++;
                row.add(Shapes.make("CardRow", "icon", r.url("/files/cover/medal-" + c[1] + "-" + goal + ".png"), "progress", Math.min(1.0, have / (double) goal),
                        "progressText", Math.min(have, goal) + "/" + goal, "state", have >= goal ? 1 : 0, "title", goal + " " + c[0].toString().toLowerCase(),
                        "unread", 0, "uri", "/pianist/medalDetail?card=" + c[1] + "&goal=" + goal, "progressColor", List.of("#ffca28", "#ff7043")));
            }
            out.add(Shapes.make("MedalCard", "title", c[0], "rightTitle", got + "/" + row.size(), "rows", List.of(row)));
        }
        return Shapes.make("MedalBean", "cards", out, "unread", new ArrayList<>());
    }

    /** One medal of a card (the link each card row carries), from the same statistics as the cards. */
    private static Object medalDetail(Store st, BackendServer.Req r, Store.Account a) {
        String card = r.need("card");
        int goal = r.intParam("goal", 0);
        for (Object[] c : MEDAL_CARDS)
            for (int g : (int[]) c[2])
                if (c[1].equals(card) && g == goal) {
                    int have = PracticeRoutes.stats(st, a.id).integer(card);
                    boolean got = have >= goal;
                    String title = goal + " " + c[0].toString().toLowerCase(), icon = r.url("/files/cover/medal-" + card + "-" + goal + ".png");
                    return Shapes.make("MedalCardDetail", "id", card + "-" + goal, "icon", icon, "title", title,
                            "subTitle", got ? "Achieved" : (goal - have) + " more to unlock", "achieved", got, "bottomTitle", Math.min(have, goal) + "/" + goal,
                            "color", "#ffca28", "shareContent", got ? Shapes.make("MedalCardShareContent", "title", title, "desc", "I earned the medal " + title,
                                    "link", icon, "imgUrl", icon, "onlySystem", false) : null);
                }
        throw new BackendServer.ApiError(40004, "No such medal");
    }

    private static Object feedbackList(Store st, BackendServer.Req r) {
        Store.Account a = r.user();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject f : st.feedback) if (f.integer("cvsn") == a.id) mine.add(f);
        String offset = r.param("offset_id");
        int size = Math.max(1, r.intParam("page_size", 20));
        // "0" is the newest page_size messages; any other offset_id is the last (newest) message of the page the chat
        // loaded before, and the page_size before that page follow (older). Each page is in time order.
        int end = mine.size();
        if (!offset.isEmpty() && !offset.equals("0")) {
            end = 0;
            for (int i = 0; i < mine.size(); i++) if (mine.get(i).str("id").equals(offset)) end = Math.max(0, i + 1 - size);
        }
        List<Object> items = new ArrayList<>();
        long lastTime = 0;
        for (JsonObject f : mine.subList(Math.max(0, end - size), end)) {
            Store.Account from = f.integer("from") == 0 ? null : st.accounts.get(f.integer("from"));
            items.add(Shapes.make("FeedbackMessageItem", "_id", f.str("id"), "id", f.str("id"), "createdAt", BackendServer.date(f.lng("at"), "yyyy-MM-dd HH:mm:ss"),
                    "text", f.get("text"), "image", f.containsKey("image") ? r.url("/files/" + f.str("image")) : null,
                    "video", f.containsKey("video") ? r.url("/files/" + f.str("video")) : null, "videoPreview", null,
                    "isShowTime", f.lng("at") - lastTime > 5 * 60_000L,
                    // The chat draws a sender of _id 1 as the user (right), any other as support.
                    "user", Shapes.make("FeedbackUser", "_id", f.integer("from") == a.id ? 1 : 0, "avatar", from == null ? r.url("/files/cover/support.png") : avatar(r, from))));
            lastTime = f.lng("at");
            f.remove("unread");
        }
        return Shapes.make("FeedbackMessageBean", "count", items.size(), "items", items, "cId", a.id);
    }

    private static Object event(Store st, BackendServer.Req r, String kind, String value) {
        st.events.add(JsonObject.of("kind", kind, "value", value, "user", r.uid(), "at", System.currentTimeMillis()));
        int n = 0;
        for (JsonObject e : st.events) if (e.str("kind").equals(kind) && e.str("value").equals(value)) n++;
        return JsonObject.of("count", n);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? parseInt(x[k]) : 0, q = k < y.length ? parseInt(y[k]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object tones(Store st, BackendServer.Req r) {
        List<Object> items = new ArrayList<>();
        for (JsonObject t : st.seed.objs("tones"))
            items.add(Shapes.make("ToneItem", "id", t.integer("id"), "tone", t.integer("tone"), "title", t.str("title"), "choiceTone", t.integer("tone"),
                    "active_path", r.url("/files/cover/tone-" + t.str("id") + "-on.png"), "inactive_path", r.url("/files/cover/tone-" + t.str("id") + "-off.png"),
                    "date_created", "2024-01-01"));
        return Shapes.make("ToneBean", "count", items.size(), "items", items);
    }

    private static JsonObject protocol(BackendServer.Req r, JsonObject m) {
        return Shapes.make("ManufacturerProtocol", "id", m.integer("id"), "name", m.str("name"), "logo", r.url("/files/cover/manufacturer-" + m.str("id") + ".png"),
                "sendDelay", m.integer("sendDelay"), "repeatFilter", m.integer("repeatFilter"), "lightBytePos", m.integer("lightBytePos"), "lightNoteDelta", m.integer("lightNoteDelta"));
    }

    private static Object products(Store st, BackendServer.Req r) {
        List<Object> items = new ArrayList<>();
        for (JsonObject p : st.seed.objs("products"))
            items.add(Shapes.make("VipProductItem", "productId", p.str("id"), "title", p.str("title"), "priceTitle", p.str("price"),
                    "priceOriginTitle", p.str("origin"), "priceSubTitle", p.integer("days") + " days", "highlight", p.bool("highlight"),
                    "type", "vip", "action", "pay", "cover", r.url("/files/cover/product-" + p.str("id") + ".png")));
        // One unpriced item: the VIP sheet the screen shows on its own, opening its details.
        for (JsonObject sh : st.seed.objs("sheets"))
            if (!sh.bool("free")) {
                items.add(Shapes.make("VipProductItem", "title", sh.str("title"), "author", sh.str("author"), "star", sh.integer("star"),
                        "subTitle", "VIP sheet", "type", "sheet", "cover", r.url("/files/cover/sheet-" + sh.str("id") + ".png"),
                        "uri", "pianoabc://sheet?id=" + sh.str("id")));
                break;
            }
        Store.Account a = r.user;
        return Shapes.make("VipProductBean", "allowCoupon", true, "introText", "VIP opens every sheet, course unit and skin.",
                "items", items, "cards", items, "list", items, "links", List.of(Shapes.make("ProductLink", "title", "Membership terms", "url", r.url("/files/cover/terms.png"))),
                "restoreEntry", false, "user", a == null ? Shapes.make("User") : vipUser(r, a), "chargeReward", chargeReward(st, a));
    }

    /** The "User" shape with what the VIP centre reads of it: the end of VIP and the sign-up time, in epoch seconds. */
    private static JsonObject vipUser(BackendServer.Req r, Store.Account a) {
        JsonObject u = user(r, a);
        u.put("is_vip", a.vip());
        u.put("vip_type", a.vip() ? 1 : 0);
        u.put("vip_expire", a.vip() ? String.valueOf(a.vipUntil / 1000) : "");
        u.put("date_created", a.created / 1000);
        return u;
    }

    /** An invite code may be redeemed (showInvite) while the account has redeemed none. */
    static boolean showInvite(Store.Account a) {
        return a.invitedBy == 0;
    }

    /** The first-charge reward is offered for the seven days after sign-up (the app counts down to their end) until a payment. */
    static boolean chargeReward(Store st, Store.Account a) {
        return a != null && System.currentTimeMillis() - a.created < 7 * Store.DAY && !hasPaid(st, a);
    }

    private static boolean hasPaid(Store st, Store.Account a) {
        for (Store.Order o : st.orders.values()) if (o.user == a.id && o.paid) return true;
        return false;
    }

    /** Makes an unpaid order; "way" is the payment app (wechat or alipay). */
    static JsonObject order(Store st, BackendServer.Req r, String product, String money, int days, String kind) {
        Store.Account a = r.user();
        String way = r.need("way");
        if (!way.toLowerCase().contains("wechat") && !way.toLowerCase().contains("wx") && !way.toLowerCase().contains("ali"))
            throw new BackendServer.ApiError(40000, "Unknown payment method");
        Store.Order o = new Store.Order();
        o.id = "PO" + System.currentTimeMillis() + st.seq.incrementAndGet();
        o.user = a.id;
        o.product = product;
        o.money = money;
        o.days = days;
        o.kind = kind;
        o.way = way;
        o.created = System.currentTimeMillis();
        st.orders.put(o.id, o);
        String info = "order_id=" + o.id + "&product=" + product + "&amount=" + money + "&way=" + way;
        if (!way.toLowerCase().contains("ali")) {
            // A WeChat Pay request as ShareHelper.payWx reads it: the merchant's app id as the path, the prepay id is the order's.
            JsonObject wx = st.seed.obj("wechatPay");
            String q = "partnerId=" + wx.str("partnerId") + "&prepayId=" + o.id + "&nonceStr=" + Store.token().substring(0, 16)
                    + "&timeStamp=" + o.created / 1000;
            info = "weixin://pay/" + wx.str("appId") + "?" + q + "&sign=" + BackendServer.md5(q).toUpperCase() + "&signType=MD5";
        }
        return Shapes.make("PayOrderBean", "id", o.id, "money", money, "type", kind, "url", info, "way", way);
    }

    /** The VIP days of a product's first-recharge reward (its offer's addDays), granted with the payment that ends the offer; 0 for what has no offer. */
    static int rewardDays(Store st, String product) {
        JsonObject p = st.find("products", product);
        return p == null ? 0 : p.integer("days") / 10;
    }

    static boolean paid(Store st, Store.Account a, String product) {
        if (a == null) return false;
        for (Iterator<Store.Order> it = st.orders.values().iterator(); it.hasNext(); ) {
            Store.Order o = it.next();
            if (o.paid && o.user == a.id && o.product.equals(product)) return true;
        }
        return false;
    }
}
