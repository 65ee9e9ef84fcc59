// Part of the stand-in for the app's server (stubs/backend), not the real server: see ShipBackend.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * In-memory state of the backend stand-in (not the real server): accounts, tokens, SMS codes, captchas, files,
 * certification, ships, cards, billing infos, addresses, cargo, waybills, contracts, forecasts, freight, messages and
 * payments. Rows are Gson JsonObjects carrying the field names the app's beans read (/work/team/beans-json.md).
 * The public methods below let a test or the launcher seed data, approve applications and read the sent SMS codes.
 */
public class Store {
    /** Lifetime of an access token; a test may lower it (or call expireTokens) to see the app refresh. */
    public long tokenLifetimeMs = 2L * 60 * 60 * 1000;
    /** Whether the app is asked to do face liveness (RolesAndInfoResult.faceSwitch). */
    public boolean faceSwitch = true;
    /** Whether sending an SMS code needs a passed slider captcha (its requestId). */
    public boolean captchaRequired = true;
    /** Set by ShipBackend: the base URL the file urls point back at. */
    public String baseUrl = "http://127.0.0.1/";

    /** The SMS gateway's stand-in: the last code sent to each phone number. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Every SMS sent, in order: "phone purpose code". */
    public final List<String> smsLog = new CopyOnWriteArrayList<>();

    /** Path -> HTTP status the next call of that path is answered with, empty body (a test's fault: 403, 500, 200). */
    public final Map<String, Integer> faults = new ConcurrentHashMap<>();

    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, String> fileNames = new ConcurrentHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Token> tokens = new ConcurrentHashMap<>();
    final Map<String, Account> refreshTokens = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, Captcha> captchas = new ConcurrentHashMap<>();
    final Map<String, String> authzCodes = new ConcurrentHashMap<>();

    final List<JsonObject> cargo = new ArrayList<>();
    final List<JsonObject> combinations = new ArrayList<>();
    final List<JsonObject> bids = new ArrayList<>();
    final List<JsonObject> contracts = new ArrayList<>();
    final List<JsonObject> waybills = new ArrayList<>();
    final Map<String, String[]> waybillPasswords = new LinkedHashMap<>();
    final List<JsonObject> invoices = new ArrayList<>();
    final List<JsonObject> receipts = new ArrayList<>();
    final List<JsonObject> fares = new ArrayList<>();
    final List<JsonObject> trajectory = new ArrayList<>();
    final List<JsonObject> activities = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> ships = new ArrayList<>();
    JsonObject release;

    private long nextId = 10001;
    private final Random random = new Random();

    /** One user of the app. Passwords are kept exactly as the app sends them (upper-case MD5 hex). */
    public static class Account {
        public String userId;
        public String username;
        public String mobile;
        public String password;
        public String payPassword;
        public int userType = 3;
        /** -1 until certified, 0 person, 1 company. */
        public int userClassify = -1;
        public int verified;
        public int faceVerified;
        public String realname;
        public String certNo;
        public String bizName;
        public JsonObject idCard;
        public JsonObject enterprise;
        public long memberId;
        public boolean vesselOwner;
        /** Set by requirePasswordChange: the next password login answers HL0400000006 with this reqId. */
        public String passwordChangeReqId;
        public final List<JsonObject> bankCards = new ArrayList<>();
        public final List<JsonObject> billingInfos = new ArrayList<>();
        public final List<JsonObject> addresses = new ArrayList<>();
        public final List<JsonObject> forecasts = new ArrayList<>();
        public final List<JsonObject> messages = new ArrayList<>();
        public final List<JsonObject> payAccounts = new ArrayList<>();
    }

    static class Token {
        final Account account;
        final long expires;
        final String refresh;

        Token(Account account, long expires, String refresh) {
            this.account = account;
            this.expires = expires;
            this.refresh = refresh;
        }
    }

    static class Captcha {
        int x;
        int y;
        boolean passed;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    // ---------------------------------------------------------------- accounts and tokens

    /** Creates an account as registration would (password given in plain text, stored as the app's MD5). */
    public synchronized Account createAccount(String mobile, String plainPassword) {
        return addAccount(mobile, mobile, md5(plainPassword));
    }

    Account addAccount(String username, String mobile, String md5Password) {
        Account a = new Account();
        a.userId = newId();
        a.username = username;
        a.mobile = mobile;
        a.password = md5Password;
        JsonObject pay = new JsonObject();
        pay.addProperty("id", newId());
        pay.addProperty("chanType", "BALANCE");
        pay.addProperty("chanTypeZh", "余额账户");
        pay.addProperty("chanTypeIconAppUrl", "");
        pay.addProperty("availBalance", 0.0);
        pay.addProperty("status", 1);
        a.payAccounts.add(pay);
        accounts.put(a.userId, a);
        return a;
    }

    public synchronized Account accountByMobile(String mobile) {
        for (Account a : accounts.values()) if (mobile != null && mobile.equals(a.mobile)) return a;
        return null;
    }

    public synchronized Account accountByName(String name) {
        for (Account a : accounts.values()) {
            if (name != null && (name.equals(a.username) || name.equals(a.mobile))) return a;
        }
        return null;
    }

    public synchronized Account account(String userId) {
        return accounts.get(userId);
    }

    /** The account behind an Authorization header "<tokenType> <value>" (LoginInfo.getCommitValue()), or null. */
    public Account accountByToken(String authorization) {
        if (authorization == null) return null;
        String value = authorization.substring(authorization.indexOf(' ') + 1).trim();
        Token token = tokens.get(value);
        if (token == null || token.expires < System.currentTimeMillis()) return null;
        return token.account;
    }

    /** Issues a new access and refresh token and answers the LoginInfo the app stores. */
    synchronized JsonObject issueLogin(Account a) {
        String value = java.util.UUID.randomUUID().toString();
        String refresh = java.util.UUID.randomUUID().toString();
        tokens.put(value, new Token(a, System.currentTimeMillis() + tokenLifetimeMs, refresh));
        refreshTokens.put(refresh, a);
        return loginInfo(value);
    }

    /** LoginInfo for an access token value or an Authorization header; null when unknown. */
    synchronized JsonObject loginInfo(String authorization) {
        String value = authorization.substring(authorization.indexOf(' ') + 1).trim();
        Token token = tokens.get(value);
        if (token == null) return null;
        JsonObject o = loginInfo(token.account);
        o.addProperty("value", value);
        o.addProperty("tokenType", "Bearer");
        JsonObject r = new JsonObject();
        r.addProperty("value", token.refresh);
        r.addProperty("expiration", token.expires + 30L * 24 * 60 * 60 * 1000);
        o.add("refreshToken", r);
        return o;
    }

    JsonObject loginInfo(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.userId);
        o.addProperty("realname", a.realname);
        o.addProperty("phone", a.mobile);
        o.addProperty("userType", a.userType);
        o.add("userInfo", userInfo(a, false));
        o.add("entExtInfo", a.enterprise);
        return o;
    }

    /** Makes every token of the account invalid, so the app's next call gets 401 and refreshes. */
    public synchronized void expireTokens(Account a) {
        tokens.values().removeIf(t -> t.account == a);
    }

    /** Ends the account's sessions: its tokens are invalid and its refresh tokens are refused (log in again). */
    public synchronized void endSessions(Account a) {
        expireTokens(a);
        refreshTokens.values().removeIf(x -> x == a);
    }

    /** The next password login of this account is refused with HL0400000006 (password must be changed). */
    public synchronized String requirePasswordChange(Account a) {
        a.passwordChangeReqId = newId();
        return a.passwordChangeReqId;
    }

    // ---------------------------------------------------------------- SMS codes and captchas

    /** Sends (stores) a 6-digit code for the phone and purpose; a run reads it from smsCodes or lastSmsCode. */
    synchronized String sendCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        smsCodes.put(phone, code);
        smsLog.add(phone + " " + purpose + " " + code);
        return code;
    }

    /** The last code sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks and uses up the code sent to the phone for the purpose. */
    synchronized boolean useCode(String phone, String purpose, String code) {
        String key = purpose + ":" + phone;
        if (code == null || !code.equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    /** Makes a slider captcha: a background with a hole at (x, y) and the cut-out piece, both base64 PNG. */
    synchronized JsonObject newCaptcha(int width, int height) {
        width = Math.max(width, 120);
        height = Math.max(height, 60);
        int piece = Math.max(24, Math.min(width, height) / 4);
        Captcha c = new Captcha();
        c.x = piece + random.nextInt(Math.max(1, width - 2 * piece));
        c.y = random.nextInt(Math.max(1, height - piece));
        BufferedImage bg = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bg.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(random.nextInt(0xFFFFFF)), width, height,
                new Color(random.nextInt(0xFFFFFF))));
        g.fillRect(0, 0, width, height);
        for (int i = 0; i < 12; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)));
            g.fillOval(random.nextInt(width), random.nextInt(height), 10 + random.nextInt(40), 10 + random.nextInt(40));
        }
        g.dispose();
        BufferedImage cut = new BufferedImage(piece, piece, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < piece; i++) {
            for (int j = 0; j < piece; j++) {
                cut.setRGB(i, j, bg.getRGB(c.x + i, c.y + j));
                int rgb = bg.getRGB(c.x + i, c.y + j);
                bg.setRGB(c.x + i, c.y + j, new Color(rgb).darker().darker().getRGB());
            }
        }
        String requestId = java.util.UUID.randomUUID().toString();
        captchas.put(requestId, c);
        JsonObject o = new JsonObject();
        o.addProperty("requestId", requestId);
        o.addProperty("shadeImage", png(bg));
        o.addProperty("cutoutImage", png(cut));
        o.addProperty("y", c.y);
        return o;
    }

    /** The x a drag must reach for the captcha (for a test), or -1. */
    public int captchaX(String requestId) {
        Captcha c = captchas.get(requestId);
        return c == null ? -1 : c.x;
    }

    /** One try: true when x is within 5 px of the hole; a miss drops the captcha. */
    synchronized boolean checkCaptcha(String requestId, int x) {
        Captcha c = captchas.get(requestId);
        if (c == null || c.passed) return false;
        if (Math.abs(c.x - x) <= 5) {
            c.passed = true;
            return true;
        }
        captchas.remove(requestId);
        return false;
    }

    /** Uses up a passed captcha (sending an SMS code needs one). */
    synchronized boolean useCaptcha(String requestId) {
        if (!captchaRequired) return true;
        Captcha c = requestId == null ? null : captchas.get(requestId);
        if (c == null || !c.passed) return false;
        captchas.remove(requestId);
        return true;
    }

    private static String png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- files

    /** Stores uploaded bytes; answers FileResult {id, url, stUrl, mtUrl, ext, name}. */
    public synchronized JsonObject putFile(String name, byte[] bytes) {
        String id = newId();
        files.put(id, bytes);
        fileNames.put(id, name == null ? id : name);
        return fileResult(id);
    }

    JsonObject fileResult(String id) {
        String name = fileNames.get(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("url", fileUrl(id));
        o.addProperty("stUrl", fileUrl(id));
        o.addProperty("mtUrl", fileUrl(id));
        o.addProperty("ext", name != null && name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
        o.addProperty("name", name);
        return o;
    }

    public String fileUrl(String id) {
        return id == null || id.isEmpty() ? null : baseUrl + "files/" + id;
    }

    /** The stored bytes behind a file id or a url ending in /files/<id>, or null. */
    public byte[] file(String idOrUrl) {
        if (idOrUrl == null) return null;
        String id = idOrUrl.contains("/files/") ? idOrUrl.substring(idOrUrl.lastIndexOf("/files/") + 7) : idOrUrl;
        return files.get(id);
    }

    public String fileName(String idOrUrl) {
        if (idOrUrl == null) return null;
        String id = idOrUrl.contains("/files/") ? idOrUrl.substring(idOrUrl.lastIndexOf("/files/") + 7) : idOrUrl;
        return fileNames.get(id);
    }

    /** [{id, url}] for a list of file ids (or one comma-separated string of ids). */
    JsonArray fileGroup(JsonElement ids) {
        JsonArray out = new JsonArray();
        for (String id : idList(ids)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("gid", id);
            o.addProperty("url", fileUrl(id));
            out.add(o);
        }
        return out;
    }

    static List<String> idList(JsonElement ids) {
        List<String> out = new ArrayList<>();
        if (ids == null || ids.isJsonNull()) return out;
        if (ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) if (!e.isJsonNull()) out.add(e.getAsString());
        } else {
            for (String s : ids.getAsString().split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    // ---------------------------------------------------------------- user info, roles, certification

    /** The user record; `full` adds the DetailUserInfo parts (uid, perExtInfo, entExtInfo) and the nested userInfo. */
    JsonObject userInfo(Account a, boolean full) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.userId);
        o.addProperty("phone", a.mobile);
        o.addProperty("mobile", a.mobile);
        o.addProperty("userType", a.userType);
        o.addProperty("userClassify", Math.max(a.userClassify, 0));
        o.addProperty("certNo", a.certNo);
        o.addProperty("bizName", a.bizName);
        o.addProperty("verified", a.verified);
        if (full) {
            o.addProperty("uid", a.userId);
            o.add("userInfo", userInfo(a, false));
            JsonObject per = new JsonObject();
            per.add("idCardInfo", a.idCard);
            o.add("perExtInfo", a.userClassify == 0 ? per : null);
            o.add("entExtInfo", a.enterprise);
        }
        return o;
    }

    /** RolesAndInfoResult: userNature -1 until certified; role 5 (ship owner, "4" in queries' selectedRole) is authorised once registered. */
    JsonObject roles(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("userNature", a.verified == 1 ? a.userClassify : -1);
        o.addProperty("personalIdentity", a.verified == 1 && a.userClassify == 0);
        o.addProperty("companyIdentity", a.verified == 1 && a.userClassify == 1);
        o.addProperty("realNameVerified", a.verified == 1);
        o.addProperty("faceSwitch", faceSwitch);
        o.addProperty("faceVerified", a.faceVerified);
        JsonArray list = new JsonArray();
        JsonObject role = new JsonObject();
        role.addProperty("code", 5);
        role.addProperty("text", "船东");
        role.addProperty("isAuth", a.vesselOwner);
        role.add("data", a.vesselOwner ? member(a) : null);
        list.add(role);
        o.add("userRoles", list);
        return o;
    }

    JsonObject member(Account a) {
        JsonObject m = new JsonObject();
        m.addProperty("id", a.memberId);
        m.addProperty("name", a.userClassify == 1 ? a.bizName : a.realname);
        m.addProperty("userClassify", Math.max(a.userClassify, 0));
        return m;
    }

    /** Registers the account as ship owner member (role 5), as the certification flow does. */
    public synchronized void makeVesselOwner(Account a) {
        if (a.memberId == 0) a.memberId = Long.parseLong(newId());
        a.vesselOwner = true;
    }

    /** Certifies an account as a person directly (a test's shortcut past the ID/face screens). */
    public synchronized void certifyPerson(Account a, String name, String idNo) {
        JsonObject card = new JsonObject();
        card.addProperty("name", name);
        card.addProperty("idNo", idNo);
        applyPersonal(a, card);
        a.faceVerified = 1;
    }

    void applyPersonal(Account a, JsonObject idCard) {
        JsonObject card = idCard.deepCopy();
        decorateIdCard(card);
        a.idCard = card;
        a.realname = str(card, "name");
        a.certNo = str(card, "idNo");
        a.userClassify = 0;
        a.verified = 1;
        if (!idList(card.get("faceVerifiedGidList")).isEmpty()) a.faceVerified = 1;
    }

    void applyEnterprise(Account a, JsonObject entInfo, JsonObject bizIdCard) {
        JsonObject ent = entInfo.deepCopy();
        JsonObject card = bizIdCard == null ? new JsonObject() : bizIdCard.deepCopy();
        decorateIdCard(card);
        ent.addProperty("entType_", dictText("EntType", str(ent, "entType")));
        for (String f : new String[]{"province", "city", "county", "bizProvince", "bizCity", "bizCounty"}) {
            ent.addProperty(f + "_", areaName(str(ent, f)));
        }
        ent.addProperty("licenseImgUrl", fileUrl(str(ent, "licenseImgId")));
        ent.addProperty("bizName", str(ent, "name"));
        ent.addProperty("bizIdNo", str(card, "idNo"));
        ent.add("bizIdCardInfo", card);
        ent.add("bizAuthzFileGidUrlList", fileGroup(ent.get("bizAuthzFileGidList")));
        if (ent.has("foundedDate") && !ent.get("foundedDate").isJsonNull()) {
            ent.addProperty("foundedDate", ent.get("foundedDate").getAsString());
        }
        a.enterprise = ent;
        a.bizName = str(ent, "name");
        a.realname = str(card, "name");
        a.certNo = str(ent, "creditCode");
        a.userClassify = 1;
        a.verified = 1;
        if (!idList(card.get("faceVerifiedGidList")).isEmpty()) a.faceVerified = 1;
    }

    void decorateIdCard(JsonObject card) {
        card.addProperty("gender_", dictText("Gender", str(card, "gender")));
        card.addProperty("nation_", dictText("Nationality", str(card, "nation")));
        for (String f : new String[]{"province", "city", "county"}) card.addProperty(f + "_", areaName(str(card, f)));
        card.addProperty("frontImgUrl", fileUrl(str(card, "frontImgId")));
        card.addProperty("backImgUrl", fileUrl(str(card, "backImgId")));
    }

    // ---------------------------------------------------------------- ships

    /** Approves the account's pending application for the ship name; the ship then shows under 已通过. */
    public synchronized JsonObject approveShip(String name) {
        JsonObject s = latestShip(null, name, 1);
        if (s == null) throw new IllegalArgumentException("no pending ship " + name);
        s.addProperty("applyStatus", 0);
        s.addProperty("applyStatus_", "已通过");
        s.addProperty("applyAuditDttm", String.valueOf(System.currentTimeMillis()));
        sendMessage(account(str(s, "applyUid")), "船舶审核通过", "您的船舶" + name + "已审核通过", "1", "MT00");
        return s;
    }

    /** Rejects the pending application for the ship name with an audit memo; it shows under 未通过. */
    public synchronized JsonObject rejectShip(String name, String memo) {
        JsonObject s = latestShip(null, name, 1);
        if (s == null) throw new IllegalArgumentException("no pending ship " + name);
        s.addProperty("applyStatus", 2);
        s.addProperty("applyStatus_", "未通过");
        s.addProperty("applyAuditMemo", memo);
        s.addProperty("applyAuditDttm", String.valueOf(System.currentTimeMillis()));
        sendMessage(account(str(s, "applyUid")), "船舶审核未通过", "您的船舶" + name + "审核未通过：" + memo, "1", "MT00");
        return s;
    }

    /** The newest application of the owner (any owner when null) for the name, with the status (any when < 0). */
    JsonObject latestShip(Account owner, String name, int status) {
        for (int i = ships.size() - 1; i >= 0; i--) {
            JsonObject s = ships.get(i);
            if (owner != null && !owner.userId.equals(str(s, "applyUid"))) continue;
            if (name != null && !name.equals(str(s, "name"))) continue;
            if (status >= 0 && s.get("applyStatus").getAsInt() != status) continue;
            return s;
        }
        return null;
    }

    // ---------------------------------------------------------------- cargo, bids, contracts, waybills

    /**
     * Publishes a cargo source (PlatformSource). transactionType "1" = bidding (a round open for roundHours),
     * "2" = designated/listed (booked at once). Route: delivery/receiving county codes of the area table.
     */
    public synchronized JsonObject publishCargo(String cargoName, String transactionType, double freightVolume,
                                                double carrierUnitPrice, String deliveryCounty, String receivingCounty) {
        JsonObject o = new JsonObject();
        String id = newId();
        long now = System.currentTimeMillis();
        o.addProperty("id", id);
        o.addProperty("rountId", "1".equals(transactionType) ? "R" + id : null);
        o.addProperty("cargoId", id);
        o.addProperty("cargoCode", "HY" + id);
        o.addProperty("cargoName", cargoName);
        o.addProperty("transactionType", transactionType);
        o.addProperty("allTransport", false);
        o.addProperty("createdTimestamp", now);
        putRoute(o, "delivery", deliveryCounty);
        putRoute(o, "receiving", receivingCounty);
        o.addProperty("deliveryStartDateTimestamp", now + 24L * 3600 * 1000);
        o.addProperty("deliveryEndDateTimestamp", now + 7L * 24 * 3600 * 1000);
        o.addProperty("freightVolume", freightVolume);
        o.addProperty("surplusFreightVolume", freightVolume);
        o.addProperty("volumeUnit", "1");
        o.addProperty("volumeUnit_", dictText("MtVolumeUnit", "1"));
        o.addProperty("carrierUnitPrice", carrierUnitPrice);
        o.addProperty("freightIncomeUnitPrice", carrierUnitPrice);
        o.addProperty("otherIncomeUnitPrice", 0);
        o.addProperty("oilRatio", 0);
        o.addProperty("gasRatio", 0);
        o.addProperty("transportType", "2");
        o.addProperty("transportType_", dictText("MtTransportType", "2"));
        o.addProperty("vehicleOrShipType", dictText("MtMatchShipType", "1")); // shown as text (source row, SourceDetailView)
        o.addProperty("settleType", "1");
        o.addProperty("settleType_", dictText("MtSettleType", "1"));
        o.addProperty("transportLossStr", "千分之三");
        o.addProperty("remark", "");
        o.addProperty("bidEndDate", now + 2L * 3600 * 1000);
        o.addProperty("platform", "多式联运平台");
        o.addProperty("platformTel", "4000000000");
        o.addProperty("deliveryContacts", "发货员");
        o.addProperty("deliveryContactsTel", "13800000001");
        o.addProperty("receivingContacts", "收货员");
        o.addProperty("receivingContactsTel", "13800000002");
        cargo.add(o);
        return o;
    }

    void putRoute(JsonObject o, String side, String countyCode) {
        String[] area = AREA.get(countyCode);
        if (area == null) throw new IllegalArgumentException("unknown area " + countyCode);
        String city = area[1];
        String province = AREA.get(city)[1];
        o.addProperty(side + "Province", province);
        o.addProperty(side + "Province_", areaName(province));
        o.addProperty(side + "City", city);
        o.addProperty(side + "City_", areaName(city));
        o.addProperty(side + "County", countyCode);
        o.addProperty(side + "County_", areaName(countyCode));
        o.addProperty(side + "FullAddress", areaName(province) + areaName(city) + areaName(countyCode) + "港区1号码头");
    }

    /** Only this member sees the source in the designated-delisting list (queryMatchedRelease). */
    public synchronized void designate(JsonObject source, Account a) {
        source.addProperty("designatedMemberId", a.memberId);
    }

    /** Publishes a matched (combination) cargo source for the 撮合货源 tab; `fields` overrides the defaults. */
    public synchronized JsonObject publishCombination(String cargoName, String deliveryCounty, String receivingCounty,
                                                      double freightVolume, double totalPrice) {
        JsonObject o = new JsonObject();
        JsonObject route = new JsonObject();
        putRoute(route, "delivery", deliveryCounty);
        putRoute(route, "receiving", receivingCounty);
        o.addProperty("id", newId());
        o.addProperty("cargoSource", "1");
        o.addProperty("cargoMatchStatus", "10");
        o.addProperty("cargoName", cargoName);
        o.addProperty("createdTime", System.currentTimeMillis());
        o.addProperty("loadDate", "随时装货");
        for (String side : new String[]{"delivery", "receiving"}) {
            o.addProperty(side + "Province", str(route, side + "Province"));
            o.addProperty(side + "City", str(route, side + "City"));
            o.addProperty(side + "ProvinceName", str(route, side + "Province_"));
            o.addProperty(side + "CityName", str(route, side + "City_"));
            o.addProperty(side + "CountyName", str(route, side + "County_"));
            o.addProperty(side + "DetailAddress", "港区1号码头");
        }
        o.addProperty("deliveryContacts", "发货员");
        o.addProperty("deliveryContactsTel", "13800000001");
        o.addProperty("deliveryEndDate", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        o.addProperty("freightVolume", freightVolume);
        o.addProperty("volumeUnitText", "吨");
        o.addProperty("totalPrice", totalPrice);
        o.addProperty("truck", false);
        o.addProperty("transportType", "2");
        o.addProperty("shipType", "1");
        o.addProperty("shipTypeText", dictText("MtMatchShipType", "1"));
        o.addProperty("handlingModeText", dictText("MtHandlingMode", "1"));
        o.addProperty("remark", "");
        combinations.add(o);
        return o;
    }

    /** Ends the bidding round of a source: every bid becomes a contract and a waybill to ship. */
    public synchronized List<JsonObject> closeBidRound(String cargoId) {
        JsonObject source = find(cargo, "id", cargoId);
        List<JsonObject> made = new ArrayList<>();
        source.addProperty("bidEndDate", System.currentTimeMillis() - 1);
        for (JsonObject bid : bids) {
            if (!cargoId.equals(str(bid, "cargoId")) || bid.has("contractId")) continue;
            Account a = account(str(bid, "uid"));
            double volume = bid.get("freightVolume").getAsDouble();
            JsonObject w = createWaybill(a, cargoId, str(bid, "vesselId"), volume, bid.get("carrierUnitPrice").getAsDouble(),
                    "123456", "654321");
            bid.addProperty("contractId", str(w, "carrierContractId"));
            made.add(w);
        }
        return made;
    }

    /**
     * Makes a carrier contract and a waybill to ship ("00") for the account's approved ship on the source;
     * the delivery and receiving passwords are what the consignor hands the captain (null = not asked).
     */
    public synchronized JsonObject createWaybill(Account a, String cargoId, String vesselId, double volume, double unitPrice,
                                                 String deliverPassword, String receivingPassword) {
        JsonObject source = find(cargo, "id", cargoId);
        JsonObject ship = find(ships, "vesselId", vesselId);
        if (source == null || ship == null) throw new IllegalArgumentException("no source/ship");
        String contractId = newId();
        JsonObject c = new JsonObject();
        c.addProperty("id", contractId);
        c.addProperty("cargoId", cargoId);
        c.addProperty("cargoName", str(source, "cargoName"));
        c.addProperty("platform", str(source, "platform"));
        c.addProperty("platformTel", str(source, "platformTel"));
        c.addProperty("platformAddr", "上海市浦东新区");
        c.addProperty("platformRevenue", 0);
        c.addProperty("carrierMemberId", String.valueOf(a.memberId));
        c.addProperty("carrierMemberName", a.userClassify == 1 ? a.bizName : a.realname);
        c.addProperty("carrierMemberTel", a.mobile);
        c.addProperty("carrierNo", str(ship, "name"));
        c.addProperty("carrierType", "2");
        c.addProperty("carrierType_", "船舶");
        c.addProperty("chargingBasis", "1");
        c.addProperty("chargingBasis_", dictText("MtChargingBasis", "1"));
        c.addProperty("settleType", str(source, "settleType"));
        c.addProperty("settleType_", str(source, "settleType_"));
        c.addProperty("deliveryCity", str(source, "deliveryCity_"));
        c.addProperty("deliveryCounty", str(source, "deliveryCounty_"));
        c.addProperty("deliveryDetailAddress", str(source, "deliveryFullAddress"));
        c.addProperty("deliveryStartTime", str(source, "deliveryStartDateTimestamp"));
        c.addProperty("deliveryEndTime", str(source, "deliveryEndDateTimestamp"));
        c.addProperty("receivingCity", str(source, "receivingCity_"));
        c.addProperty("receivingCounty", str(source, "receivingCounty_"));
        c.addProperty("receivingDetailAddress", str(source, "receivingFullAddress"));
        c.addProperty("freightVolume", volume);
        c.addProperty("volumeUnit", str(source, "volumeUnit"));
        c.addProperty("volumeUnit_", str(source, "volumeUnit_"));
        c.addProperty("unitPrice", unitPrice);
        c.addProperty("transportIncome", unitPrice); // per volume unit: the contract screen shows it as 元/unit
        c.addProperty("fuelFeeUnitPrice", 0);
        c.addProperty("transportLossStr", str(source, "transportLossStr"));
        c.addProperty("remark", "");
        c.addProperty("createdTime", System.currentTimeMillis());
        contracts.add(c);
        JsonObject w = new JsonObject();
        String id = newId();
        w.addProperty("id", id);
        w.addProperty("waybillCode", "YD" + id);
        w.addProperty("waybillStatus", "00");
        w.addProperty("cargoId", cargoId);
        w.addProperty("cargoName", str(source, "cargoName"));
        w.addProperty("carrierContractId", contractId);
        w.addProperty("carrierMemberId", String.valueOf(a.memberId));
        w.addProperty("carrierNo", str(ship, "name"));
        w.addProperty("chargingBasis", "1");
        for (String f : new String[]{"deliveryCity_", "deliveryCounty_", "receivingCity_", "receivingCounty_",
                "deliveryContacts", "deliveryContactsTel", "receivingContacts", "receivingContactsTel", "volumeUnit", "volumeUnit_"}) {
            w.addProperty(f, str(source, f));
        }
        w.addProperty("deliveryStartDateTimeStamp", str(source, "deliveryStartDateTimestamp"));
        w.addProperty("deliveryEndDateTimeStamp", str(source, "deliveryEndDateTimestamp"));
        w.addProperty("contractVolume", volume);
        w.addProperty("unitPrice", unitPrice);
        w.addProperty("invoiceVolume", 0);
        w.addProperty("receiptVolume", 0);
        w.addProperty("realReceiptVolume", 0);
        w.addProperty("invoiceId", newId());
        w.addProperty("receiptId", newId());
        w.addProperty("invoiceWeightShow", true);
        w.addProperty("receiptWeightShow", true);
        w.addProperty("showPassword", deliverPassword != null);
        waybills.add(w);
        waybillPasswords.put(id, new String[]{deliverPassword, receivingPassword});
        sendMessage(a, "新运单", "运单" + str(w, "waybillCode") + "（" + str(w, "cargoName") + "，" + str(w, "carrierNo")
                + "）已生成，请按时装货", "1", "MT50");
        return w;
    }

    /** A 6-digit delivery/receiving password the consignor hands the captain. */
    synchronized String newPassword() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** {delivery password, receiving password} of a waybill (null = the app is not asked for it). */
    public synchronized String[] waybillPasswords(String waybillId) {
        return waybillPasswords.get(waybillId);
    }

    /** Marks the freight of a received waybill settled (incomeStatus "已结算"). */
    public synchronized void settleFreight(String waybillId) {
        JsonObject fare = find(fares, "waybillId", waybillId);
        if (fare == null) throw new IllegalArgumentException("no freight for " + waybillId);
        fare.addProperty("incomeStatus", "已结算");
    }

    /** Positions reported by LocationService for a waybill ({waybillId, lat, lng, address, time}). */
    public synchronized List<JsonObject> trajectory(String waybillId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : trajectory) if (waybillId.equals(str(p, "waybillId"))) out.add(p);
        return out;
    }

    public synchronized List<JsonObject> waybills(Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : waybills) if (String.valueOf(a.memberId).equals(str(w, "carrierMemberId"))) out.add(w);
        return out;
    }

    // ---------------------------------------------------------------- messages, activities, releases, pay

    /**
     * Puts a station message in the account's inbox. msgType "1" = notice (opens the detail), "2" = needs approval.
     * msgSubType: a category of the MtStationMsgSubType dictionary (MT00 认证审核 ... MT50 运单信息), or 11200 owner
     * binding / 11201 driver binding (listed under MT00, answered through confirmOwner/DriverBinding).
     */
    public synchronized JsonObject sendMessage(Account a, String title, String content, String msgType, String msgSubType) {
        JsonObject m = new JsonObject();
        m.addProperty("msgUuid", newId());
        m.addProperty("merchantMsgid", newId());
        m.addProperty("msgTitle", title);
        m.addProperty("msgContent", content);
        m.addProperty("createdTime", System.currentTimeMillis());
        m.addProperty("msgType", msgType);
        m.addProperty("msgSubType", msgSubType);
        m.addProperty("msgReadStatus", "1");
        m.addProperty("msgProcessStatus", "2".equals(msgType) ? "1" : "2");
        a.messages.add(0, m);
        return m;
    }

    /** An activity answered by activity/open/query for every type (splash ad and home banner). */
    public JsonObject addActivity(String name, String pictureUrl, int displayDuration, String redirectUrl) {
        return addActivity(null, name, pictureUrl, displayDuration, redirectUrl);
    }

    /** An activity answered by activity/open/query for its type: "a" = splash ad (ShipMainActivity), "b" = home banner. */
    public synchronized JsonObject addActivity(String type, String name, String pictureUrl, int displayDuration, String redirectUrl) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("name", name);
        o.addProperty("pictureUrl", pictureUrl);
        o.addProperty("displayDuration", displayDuration);
        o.addProperty("isRedirect", redirectUrl == null ? "0" : "1");
        o.addProperty("redirectUrl", redirectUrl);
        activities.add(o);
        return o;
    }

    /** Publishes an app release; version detection offers it to older versions (updateType "0" = forced). */
    public synchronized void publishRelease(String appVersion, String comment, String updateType, String urlPath) {
        release = new JsonObject();
        release.addProperty("appVersion", appVersion);
        release.addProperty("updateComment", comment);
        byte[] apk = file(urlPath);
        release.addProperty("size", String.format(java.util.Locale.ROOT, "%.2f", (apk == null ? 0 : apk.length) / 1048576.0));
        release.addProperty("updateType", updateType);
        release.addProperty("urlPath", urlPath);
    }

    /** Adds money to the account's balance pay account. */
    public synchronized void deposit(Account a, double amount) {
        JsonObject p = a.payAccounts.get(0);
        p.addProperty("availBalance", p.get("availBalance").getAsDouble() + amount);
    }

    /** An order the account has to pay at the cashier; the id goes into the cashier's orderIdList. */
    public synchronized String createPayOrder(Account a, double amount) {
        JsonObject o = new JsonObject();
        String id = newId();
        o.addProperty("id", id);
        o.addProperty("uid", a.userId);
        o.addProperty("amount", amount);
        o.addProperty("paid", false);
        orders.add(o);
        return id;
    }

    public synchronized boolean isPaid(String orderId) {
        JsonObject o = find(orders, "id", orderId);
        return o != null && o.get("paid").getAsBoolean();
    }

    // ---------------------------------------------------------------- bank cards, billing, addresses

    /** Makes the row with the id the only default (defaultFlag 1) of the list; false when no row has it. */
    static boolean makeDefault(List<JsonObject> rows, long id) {
        boolean found = false;
        for (JsonObject r : rows) if (r.get("id").getAsLong() == id) found = true;
        if (!found) return false;
        for (JsonObject r : rows) r.addProperty("defaultFlag", r.get("id").getAsLong() == id ? 1 : 0);
        return true;
    }

    // ---------------------------------------------------------------- dictionaries and areas (fixed data)

    /** Dictionary table: entry code -> {entry name, then id/text pairs}. */
    static final Map<String, String[]> DICT = new LinkedHashMap<>();

    static {
        DICT.put("Gender", new String[]{"性别", "1", "男", "2", "女"});
        DICT.put("YesOrNo", new String[]{"是否", "1", "是", "0", "否"});
        DICT.put("Nationality", new String[]{"民族", "01", "汉族", "02", "蒙古族", "03", "回族", "04", "藏族", "05", "维吾尔族",
                "06", "苗族", "07", "彝族", "08", "壮族", "09", "布依族", "10", "朝鲜族", "11", "满族"});
        DICT.put("EntType", new String[]{"企业类型", "1", "有限责任公司", "2", "股份有限公司", "3", "个人独资企业", "4", "合伙企业", "5", "个体工商户"});
        DICT.put("BankType", new String[]{"银行", "ICBC", "中国工商银行", "ABC", "中国农业银行", "BOC", "中国银行", "CCB", "中国建设银行",
                "BOCOM", "交通银行", "CMB", "招商银行", "PSBC", "中国邮政储蓄银行"});
        DICT.put("BankCertType", new String[]{"证件类型", "1", "身份证", "2", "统一社会信用代码"});
        DICT.put("InvoiceType", new String[]{"发票类型", "1", "增值税专用发票", "2", "增值税普通发票"});
        DICT.put("VesselType", new String[]{"船舶类型", "1", "散货船", "2", "集装箱船", "3", "油船", "4", "多用途船", "5", "驳船"});
        DICT.put("ShipType", new String[]{"船型", "1", "散货船", "2", "集装箱船", "3", "油船", "4", "多用途船", "5", "驳船"});
        DICT.put("MtMatchShipType", new String[]{"撮合船型", "1", "散货船", "2", "集装箱船", "3", "油船", "4", "多用途船", "5", "驳船"});
        DICT.put("MtTransportType", new String[]{"运输方式", "1", "公路运输", "2", "水路运输"});
        DICT.put("MtVolumeUnit", new String[]{"计量单位", "1", "吨", "2", "立方米", "3", "件"});
        DICT.put("MtSettleType", new String[]{"结算方式", "1", "按装货量结算", "2", "按卸货量结算", "3", "按较小值结算"});
        DICT.put("MtChargingBasis", new String[]{"计费依据", "1", "按重量", "2", "按体积", "3", "按件数"});
        DICT.put("MtTransactionType", new String[]{"交易方式", "1", "竞价", "2", "挂牌"});
        DICT.put("MtCargoMatchStatus", new String[]{"撮合状态", "10", "撮合中", "20", "已撤销", "30", "已过期"});
        DICT.put("MtCargoStatus", new String[]{"货源状态", "10", "已发布", "20", "已成交", "30", "已撤销"});
        DICT.put("MtStationMsgSubType", new String[]{"消息类型", "MT00", "认证审核", "MT10", "货源审核", "MT20", "摘牌信息",
                "MT30", "发货信息", "MT40", "收货信息", "MT50", "运单信息"});
        DICT.put("MtHandlingMode", new String[]{"装卸方式", "1", "一装一卸", "2", "一装多卸", "3", "多装一卸"});
        DICT.put("MtLossType", new String[]{"损耗类型", "1", "按比例", "2", "按重量"});
        DICT.put("MtPayMethod", new String[]{"支付方式", "1", "线上支付", "2", "线下支付"});
        DICT.put("DrivingType", new String[]{"准驾车型", "A1", "A1", "A2", "A2", "B1", "B1", "B2", "B2", "C1", "C1"});
    }

    static String dictText(String entry, String id) {
        String[] d = DICT.get(entry);
        if (d == null || id == null) return null;
        for (int i = 1; i + 1 < d.length; i += 2) if (d[i].equals(id)) return d[i + 1];
        return null;
    }

    /** Area table: code -> {name, parent code, latitude, longitude}. */
    static final Map<String, String[]> AREA = new LinkedHashMap<>();

    static {
        String[][] rows = {
                {"310000", "上海市", null, "31.23", "121.47"}, {"310100", "上海市", "310000", "31.23", "121.47"},
                {"310115", "浦东新区", "310100", "31.22", "121.54"}, {"310104", "徐汇区", "310100", "31.19", "121.44"},
                {"320000", "江苏省", null, "32.06", "118.80"}, {"320100", "南京市", "320000", "32.06", "118.80"},
                {"320102", "玄武区", "320100", "32.05", "118.80"}, {"320500", "苏州市", "320000", "31.30", "120.59"},
                {"320508", "姑苏区", "320500", "31.31", "120.62"},
                {"420000", "湖北省", null, "30.59", "114.31"}, {"420100", "武汉市", "420000", "30.59", "114.31"},
                {"420103", "江汉区", "420100", "30.60", "114.27"}, {"420106", "武昌区", "420100", "30.55", "114.32"},
                {"440000", "广东省", null, "23.13", "113.26"}, {"440100", "广州市", "440000", "23.13", "113.26"},
                {"440104", "越秀区", "440100", "23.13", "113.27"}, {"440106", "天河区", "440100", "23.12", "113.36"},
                {"440300", "深圳市", "440000", "22.54", "114.06"}, {"440305", "南山区", "440300", "22.53", "113.93"},
        };
        for (String[] r : rows) AREA.put(r[0], new String[]{r[1], r[2], r[3], r[4]});
    }

    static String areaName(String code) {
        String[] a = code == null ? null : AREA.get(code);
        return a == null ? null : a[0];
    }

    /** The area selector data: [{itemsList:[AddressBean{code,name,shortName,latitude,longitude,subAreas}]}]. */
    static JsonArray areaTree(String parent) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, String[]> e : AREA.entrySet()) {
            String[] a = e.getValue();
            if (parent == null ? a[1] != null : !parent.equals(a[1])) continue;
            JsonObject b = new JsonObject();
            b.addProperty("code", e.getKey());
            b.addProperty("name", a[0]);
            b.addProperty("shortName", a[0].replaceAll("(省|市|区)$", ""));
            b.addProperty("latitude", Double.parseDouble(a[2]));
            b.addProperty("longitude", Double.parseDouble(a[3]));
            JsonArray sub = areaTree(e.getKey());
            if (sub.size() > 0) b.add("subAreas", sub);
            items.add(b);
        }
        JsonArray groups = new JsonArray();
        if (items.size() == 0) return groups;
        JsonObject group = new JsonObject();
        group.add("itemsList", items);
        groups.add(group);
        return groups;
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject find(List<JsonObject> rows, String field, String value) {
        if (value == null) return null;
        for (JsonObject r : rows) if (value.equals(str(r, field))) return r;
        return null;
    }

    static String str(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull()) return null;
        JsonElement e = o.get(field);
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber() && p.getAsDouble() == Math.rint(p.getAsDouble())) return String.valueOf(p.getAsLong());
            return p.getAsString();
        }
        return e.toString();
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
