// Part of the stand-in for the app's server (stubs/backend), not the real server: see ShipBackend.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.ShipBackend.Call;
import backend.ShipBackend.Refusal;
import backend.ShipBackend.Said;
import backend.Store.Account;

/**
 * The endpoints of the backend stand-in (not the real server), grouped by area: each does its work on the Store.
 * Paths are the ones the app's Retrofit interfaces declare (ApiService, DispatchApi, ShipApi); only those some
 * code of the ship app calls. Refusals carry the Chinese message the app toasts.
 */
final class Endpoints {
    private Endpoints() {
    }

    static final String INVALID = "HL0400000001";

    static void register(ShipBackend b) {
        Store s = b.store;
        account(b, s);
        certification(b, s);
        recognition(b, s);
        cardsAndAddresses(b, s);
        pay(b, s);
        common(b, s);
        ships(b, s);
        transport(b, s);
        messages(b, s);
        vehicles(b, s);
    }

    // ------------------------------------------------------------------ login, register, passwords, codes

    static void account(ShipBackend b, Store s) {
        b.open("baseserve/open/captcha/slide/image/get", c -> s.newCaptcha(
                (int) Double.parseDouble(c.q("width")), (int) Double.parseDouble(c.q("height"))));
        b.open("baseserve/open/captcha/slide/image/check", c -> s.checkCaptcha(c.q("requestId"), (int) Double.parseDouble(c.q("x"))));
        b.open("system/open/sendMessage", c -> {
            String phone = c.q("phone");
            Account a = s.accountByMobile(phone);
            if (a == null) throw no("该手机号未注册");
            captcha(s, c.q("requestId"));
            s.sendCode(phone, "3".equals(c.q("type")) ? "reset" : "login");
            return new Said("验证码已发送", null);
        });
        b.open("auth/login", c -> {
            Account a = s.accountByName(c.s("username"));
            if ("sms".equals(c.s("authType"))) {
                if (a == null) throw no("该手机号未注册");
                if (!s.useCode(a.mobile, "login", c.s("password"))) throw no("验证码错误或已失效");
            } else {
                if (a == null || !a.password.equals(c.s("password"))) throw no("用户名或密码错误");
                if (a.passwordChangeReqId != null) {
                    JsonObject m = new JsonObject();
                    m.addProperty("reqId", a.passwordChangeReqId);
                    m.addProperty("msg", "密码已过期，请修改密码");
                    throw new Refusal("HL0400000006", m.toString());
                }
            }
            return s.issueLogin(a);
        });
        b.open("auth/login/refreshToken", c -> {
            Account a = s.refreshTokens.remove(String.valueOf(c.q("refreshToken")));
            if (a == null) throw new Refusal("HL0401000000", "登录已过期，请重新登录");
            s.tokens.values().removeIf(t -> t.refresh.equals(c.q("refreshToken")));
            return s.issueLogin(a);
        });
        b.on("auth/login/info", c -> s.loginInfo(c.token));
        b.open("auth/login/resetPwd", c -> {
            Account a = null;
            for (Account x : s.accounts.values()) if (x.passwordChangeReqId != null && x.passwordChangeReqId.equals(c.q("reqId"))) a = x;
            if (a == null) throw no("请求已失效，请重新登录");
            if (blank(c.q("passwod"))) throw no("请输入新密码");
            if (c.q("passwod").equals(a.password)) throw no("新密码不能与原密码相同");
            a.password = c.q("passwod");
            a.passwordChangeReqId = null;
            s.expireTokens(a);
            return new Said("密码修改成功", null);
        });
        b.open("system/open/forgotPwd2", c -> {
            Account a = s.accountByMobile(c.q("phone"));
            if (a == null) throw no("该手机号未注册");
            if (!s.useCode(a.mobile, "reset", c.q("code"))) throw no("验证码错误或已失效");
            a.password = c.q("pwd");
            s.expireTokens(a);
            return new Said("密码重置成功", null);
        });
        b.open("userinfo/open/user/register/verify/code/req", c -> {
            String mobile = mobile(c.s("mobile"));
            if (s.accountByName(mobile) != null) throw no("该手机号已注册");
            captcha(s, c.s("requestId"));
            s.sendCode(mobile, "register");
            return new Said("验证码已发送", seconds());
        });
        b.open("userinfo/open/user/register/submit", c -> {
            String mobile = mobile(c.s("mobile"));
            if (s.accountByName(mobile) != null) throw no("该手机号已注册");
            String username = blank(c.s("username")) ? mobile : c.s("username");
            if (s.accountByName(username) != null) throw no("用户名已存在");
            if (blank(c.s("password"))) throw no("请输入密码");
            if (!s.useCode(mobile, "register", c.s("verifyCode"))) throw no("验证码错误或已失效");
            s.addAccount(username, mobile, c.s("password"));
            return new Said("注册成功", null);
        });
        b.on("userinfo/user/setting/mobile/bind/verify/code/req", c -> {
            String mobile = mobile(c.s("mobile"));
            Account other = s.accountByName(mobile);
            if (other != null && other != c.account) throw no("该手机号已被绑定");
            captcha(s, c.s("requestId"));
            s.sendCode(mobile, "bind");
            return new Said("验证码已发送", seconds());
        });
        b.on("userinfo/user/setting/mobile/bind", c -> {
            String mobile = mobile(c.s("mobile"));
            Account other = s.accountByName(mobile);
            if (other != null && other != c.account) throw no("该手机号已被绑定");
            if (!s.useCode(mobile, "bind", c.s("verifyCode"))) throw no("验证码错误或已失效");
            c.account.mobile = mobile;
            return new Said("绑定成功", null);
        });
        b.on("userinfo/user/setting/authz/verify/code/req", c -> {
            if (blank(c.account.mobile)) throw no("请先绑定手机号");
            captcha(s, c.s("requestId"));
            s.sendCode(c.account.mobile, "authz" + c.s("modType"));
            return new Said("验证码已发送", seconds());
        });
        b.on("userinfo/user/setting/authz/code/req", c -> {
            if (!s.useCode(c.account.mobile, "authz" + c.s("modType"), c.s("verifyCode"))) throw no("验证码错误或已失效");
            String code = java.util.UUID.randomUUID().toString();
            s.authzCodes.put(code, c.account.userId);
            return code;
        });
        // Two shapes: change {originalPassword, newPassword, pwdType} and reset after SMS {authzCode, password, pwdType};
        // both paths take either (callers were pointed at one or the other).
        ShipBackend.Endpoint passwordMod = c -> {
            Account a = c.account;
            boolean pay = "1".equals(c.s("pwdType"));
            if (c.s("authzCode") != null) {
                if (!a.userId.equals(s.authzCodes.remove(c.s("authzCode")))) throw no("授权已失效，请重新验证身份");
                if (blank(c.s("password"))) throw no("请输入新密码");
                if (pay) a.payPassword = c.s("password");
                else a.password = c.s("password");
                return new Said("设置成功", true);
            }
            String old = pay ? a.payPassword : a.password;
            if (old == null) throw no("请先设置支付密码");
            if (!old.equals(c.s("originalPassword"))) throw no("原密码错误");
            if (blank(c.s("newPassword"))) throw no("请输入新密码");
            if (pay) a.payPassword = c.s("newPassword");
            else a.password = c.s("newPassword");
            return new Said("修改成功", true);
        };
        b.on("userinfo/user/setting/authz/password/mod", passwordMod);
        b.on("userinfo/user/setting/confirm/password/mod", passwordMod);
    }

    // ------------------------------------------------------------------ user info, roles, real name, face

    static void certification(ShipBackend b, Store s) {
        b.on("userinfo/current/userinfo/detail/get", c -> s.userInfo(c.account, true));
        b.on("system/manage/user/getUser", c -> s.userInfo(c.account, true));
        b.on("mt/mtMember/getMember", c -> s.roles(c.account));
        b.on("userinfo/personal/realname/submit", c -> {
            JsonObject card = c.obj().has("idCardInfo") ? c.obj().getAsJsonObject("idCardInfo") : null;
            idCard(card);
            if (c.account.verified == 1 && c.account.userClassify == 1) throw no("您已完成企业认证");
            s.applyPersonal(c.account, card);
            JsonObject bank = c.obj().has("bankAcct") && c.obj().get("bankAcct").isJsonObject() ? c.obj().getAsJsonObject("bankAcct") : null;
            if (bank != null && !blank(Store.str(bank, "acctNo"))) addCard(s, c.account, bank, 0);
            return new Said("认证成功", null);
        });
        b.on("userinfo/enterprise/realname/submit", c -> {
            JsonObject ent = c.obj().has("entInfo") ? c.obj().getAsJsonObject("entInfo") : null;
            JsonObject card = c.obj().has("bizIdCardInfo") ? c.obj().getAsJsonObject("bizIdCardInfo") : null;
            if (ent == null || blank(Store.str(ent, "name"))) throw no("请输入企业名称");
            String credit = Store.str(ent, "creditCode");
            if (credit == null || !credit.matches("[0-9A-Z]{18}")) throw no("统一社会信用代码格式不正确");
            if (blank(Store.str(ent, "licenseImgId"))) throw no("请上传营业执照");
            idCard(card);
            if (c.account.verified == 1 && c.account.userClassify == 0) throw no("您已完成个人认证");
            s.applyEnterprise(c.account, ent, card);
            return new Said("认证成功", null);
        });
        b.on("userinfo/user/face/verified/improving/submit", c -> {
            List<String> ids = Store.idList(c.obj().get("faceVerifiedGidList"));
            if (ids.isEmpty()) throw no("请先完成人脸识别");
            for (String id : ids) if (s.file(id) == null) throw no("人脸图片不存在");
            c.account.faceVerified = 1;
            if (c.account.idCard != null) c.account.idCard.add("faceVerifiedGidList", c.obj().get("faceVerifiedGidList"));
            return new Said("提交成功", null);
        });
        b.on("vessel/owner/register/apply", c -> {
            Account a = c.account;
            if (a.verified != 1) throw no("请先完成实名认证");
            if (s.faceSwitch && a.faceVerified == 0) throw no("请先完成人脸识别");
            if (a.vesselOwner) return new Said("您已是船东会员", null);
            s.makeVesselOwner(a);
            return new Said("船东会员注册成功", null);
        });
        b.on("mt/mtMember/searchByOwner", c -> page(new ArrayList<>(), c));
    }

    static void idCard(JsonObject card) {
        if (card == null || blank(Store.str(card, "name"))) throw no("请输入姓名");
        if (!validIdNo(Store.str(card, "idNo"))) throw no("身份证号码格式不正确");
        if (blank(Store.str(card, "frontImgId")) || blank(Store.str(card, "backImgId"))) throw no("请上传身份证正反面照片");
    }

    // ------------------------------------------------------------------ outside services: recognition, police check

    /*
     * Recognition (ID card front/back, business licence, driver licence, bank card) and the police face check are
     * outside services no served package can do. These stand-ins compute their answer from what was sent:
     * - the uploaded file (by id, or by a url ending in /files/<id>) is read for a JSON object in its bytes: a small
     *   JSON/text file a test uploaded, or JSON appended after the image data (image readers ignore trailing bytes);
     *   "key=value" lines are read too. Its fields are answered as the recognised fields;
     * - otherwise the file name is read: an 18-character ID number (front side) or a 12-19 digit card number;
     * - fields an ID number implies (birth date, sex, region codes of the area table) are computed from it;
     * - nothing readable: refused with a "recognition failed" message, as the service would for an unreadable photo.
     * The police check answers the similarity given as "similarity" in the face picture's embedded JSON; without it,
     * 99 when the ID number is well formed (checksum) and a name is given, else 0.
     */
    static void recognition(ShipBackend b, Store s) {
        b.on("vision/ai/vision-idcard/web/service/frontIdentity", c -> {
            JsonObject o = readFile(s, c.q("imgFileUrlOrFileId"));
            String id = Store.str(o, "idNumber");
            if (id == null) id = find(s.fileName(c.q("imgFileUrlOrFileId")), "\\d{17}[\\dXx]");
            if (id == null && !o.has("name")) throw no("未识别到身份证信息，请重新上传");
            if (id != null) {
                o.addProperty("idNumber", id);
                if (!o.has("dob") && validIdNo(id)) o.addProperty("dob", LocalDate.of(Integer.parseInt(id.substring(6, 10)),
                        Integer.parseInt(id.substring(10, 12)), Integer.parseInt(id.substring(12, 14)))
                        .atStartOfDay(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli());
                if (!o.has("sex") && id.length() == 18) o.addProperty("sex", (id.charAt(16) - '0') % 2 == 1 ? "男" : "女");
                String county = id.length() >= 6 ? id.substring(0, 6) : "";
                if (!o.has("provinceCode") && Store.AREA.containsKey(county)) {
                    String city = Store.AREA.get(county)[1];
                    String province = Store.AREA.get(city)[1];
                    o.addProperty("provinceCode", province);
                    o.addProperty("province", Store.areaName(province));
                    o.addProperty("cityCode", city);
                    o.addProperty("city", Store.areaName(city));
                    o.addProperty("countyCode", county);
                    o.addProperty("county", Store.areaName(county));
                }
            }
            return o;
        });
        b.on("vision/ai/vision-idcard/web/service/backIdentity", c -> {
            JsonObject o = readFile(s, c.q("imgFileUrlOrFileId"));
            if (!o.has("signGov")) throw no("未识别到身份证国徽面信息，请重新上传");
            return o;
        });
        b.on("vision/ai/vision-bl/web/service/identity", c -> {
            JsonObject o = readFile(s, c.q("imgFileUrlOrFileId"));
            if (!o.has("companyName") && !o.has("scnShow")) throw no("未识别到营业执照信息，请重新上传");
            return o;
        });
        b.on("vision/ai/vision-dl/web/service/identity", c -> {
            JsonObject o = readFile(s, c.q("imgFileUrlOrFileId"));
            if (!o.has("licenseNumber")) throw no("未识别到驾驶证信息，请重新上传");
            return o;
        });
        b.on("vision/ai/vision-bc/web/service/identity", c -> {
            JsonObject o = readFile(s, c.q("imgFileUrlOrFileId"));
            String no = Store.str(o, "cardNumber");
            if (no == null) no = find(s.fileName(c.q("imgFileUrlOrFileId")), "\\d{12,19}");
            if (no == null) throw no("未识别到银行卡信息，请重新上传");
            o.addProperty("cardNumber", no);
            if (!o.has("bankName")) o.addProperty("bankName", bankByCardNo(no));
            return o;
        });
        b.open("vision/open/ai/vision-face/web/service/personVerify", c -> {
            byte[] face = s.file(c.s("faceFileId"));
            if (face == null) throw no("人脸图片不存在");
            JsonObject o = embeddedJson(face);
            if (o.has("similarity")) return o.get("similarity").getAsInt();
            return validIdNo(c.s("idNo")) && !blank(c.s("name")) ? 99 : 0;
        });
    }

    static JsonObject readFile(Store s, String idOrUrl) {
        byte[] bytes = s.file(idOrUrl);
        if (bytes == null) throw no("图片不存在，请重新上传");
        return embeddedJson(bytes);
    }

    static JsonObject embeddedJson(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.UTF_8);
        int end = text.lastIndexOf('}');
        for (int start = text.indexOf("{\""); start >= 0 && start < end; start = text.indexOf("{\"", start + 1)) {
            try {
                JsonElement e = JsonParser.parseString(text.substring(start, end + 1));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON from here: try the next brace
            }
        }
        JsonObject o = new JsonObject();
        if (bytes.length < 4096) {
            for (String line : text.split("\\r?\\n")) {
                int eq = line.indexOf('=');
                if (eq > 0 && line.substring(0, eq).trim().matches("\\w+")) o.addProperty(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        return o;
    }

    static String find(String text, String regex) {
        if (text == null) return null;
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group() : null;
    }

    /** Card-number prefixes of this stand-in's banks (the bank dictionary), first match wins. */
    static String bankByCardNo(String no) {
        String[][] bins = {{"622202", "中国工商银行"}, {"622848", "中国农业银行"}, {"621661", "中国银行"},
                {"621700", "中国建设银行"}, {"622260", "交通银行"}, {"621483", "招商银行"}, {"621799", "中国邮政储蓄银行"}};
        for (String[] bin : bins) if (no.startsWith(bin[0])) return bin[1];
        return null;
    }

    static boolean validIdNo(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // ------------------------------------------------------------------ bank cards, billing infos, receiving addresses

    static void cardsAndAddresses(ShipBackend b, Store s) {
        b.on("userinfo/bank/acct/my/list/search", c -> page(c.account.bankCards, c));
        b.on("userinfo/bank/acct/my/personal/add", c -> new Said("添加成功", addCard(s, c.account, c.obj(), 0)));
        b.on("userinfo/bank/acct/my/enterprise/add", c -> new Said("添加成功", addCard(s, c.account, c.obj(), 1)));
        b.on("userinfo/bank/acct/default/reset", c -> {
            if (!Store.makeDefault(c.account.bankCards, Long.parseLong(c.q("id")))) throw no("银行卡不存在");
            return new Said("设置成功", null);
        });
        // A real CNAPS lookup returns a bank's actual branches; this one invents them. It makes
        // one branch per city-level area, meaning an area whose parent exists and has no parent
        // itself. Each branch is named bank + area name (less a trailing 市 or 区) + 支行. Its code is
        // the bank number from the pairs below, then the six-digit area code, then 001. A known
        // bank type missing from those pairs gets 999 as its bank number.
        b.on("paybase/web/cnasp/bank/cnasp/query", c -> {
            String bankType = c.s("bankType");
            String bank = Store.dictText("BankType", bankType);
            if (bank == null) throw no("请先选择开户银行");
            String[] codes = {"ICBC", "102", "ABC", "103", "BOC", "104", "CCB", "105", "BOCOM", "301", "CMB", "308", "PSBC", "403"};
            String bankNo = "999";
            for (int i = 0; i < codes.length; i += 2) if (codes[i].equals(bankType)) bankNo = codes[i + 1];
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, String[]> e : Store.AREA.entrySet()) {
                String[] area = e.getValue();
                if (area[1] == null || !Store.AREA.containsKey(area[1]) || Store.AREA.get(area[1])[1] != null) continue;
                String name = bank + area[0].replaceAll("(市|区)$", "") + "支行";
                if (!blank(c.s("keyword")) && !name.contains(c.s("keyword"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("cnaspCode", bankNo + e.getKey() + "001");
                o.addProperty("name", name);
                rows.add(o);
            }
            return page(rows, c);
        });
        b.on("userinfo/drawee/my/list/search", c -> page(c.account.billingInfos, c));
        b.on("userinfo/drawee/my/add", c -> {
            JsonObject r = c.obj().deepCopy();
            if (blank(Store.str(r, "name"))) throw no("请输入名称");
            if (blank(Store.str(r, "taxNo"))) throw no("请输入纳税人识别号");
            if (blank(Store.str(r, "evidenceFileId"))) throw no("请上传开票凭证");
            r.addProperty("id", Long.parseLong(s.newId()));
            r.addProperty("evidenceFileUrl", s.fileUrl(Store.str(r, "evidenceFileId")));
            r.addProperty("defaultFlag", c.account.billingInfos.isEmpty() ? 1 : 0);
            c.account.billingInfos.add(r);
            return new Said("添加成功", null);
        });
        b.on("userinfo/drawee/default/reset", c -> {
            if (!Store.makeDefault(c.account.billingInfos, Long.parseLong(c.q("id")))) throw no("收款方不存在");
            return new Said("设置成功", null);
        });
        b.on("userinfo/drawee/by/uid", c -> {
            Account a = s.account(c.q("userId"));
            if (a == null) throw no("用户不存在");
            for (JsonObject r : a.billingInfos) if (r.get("defaultFlag").getAsInt() == 1) return r;
            return null;
        });
        b.on("userinfo/consignee/address/my/list/search", c -> page(c.account.addresses, c));
        b.on("userinfo/consignee/address/my/add", c -> {
            JsonObject r = address(c.obj().deepCopy());
            r.addProperty("id", s.newId());
            r.addProperty("ownerId", c.account.userId);
            c.account.addresses.add(r);
            return new Said("添加成功", null);
        });
        b.on("userinfo/consignee/address/mod", c -> {
            JsonObject old = Store.find(c.account.addresses, "id", c.s("id"));
            if (old == null) throw no("地址不存在");
            JsonObject r = address(c.obj().deepCopy());
            r.addProperty("ownerId", c.account.userId);
            c.account.addresses.set(c.account.addresses.indexOf(old), r);
            return new Said("修改成功", null);
        });
        b.on("userinfo/consignee/address/del", c -> {
            JsonObject old = Store.find(c.account.addresses, "id", c.s("id"));
            if (old == null) throw no("地址不存在");
            c.account.addresses.remove(old);
            return new Said("删除成功", null);
        });
    }

    /** Adds a personal (0) or enterprise (1) bank account; the first one is the default. */
    static JsonObject addCard(Store s, Account a, JsonObject req, int acctType) {
        String acctNo = Store.str(req, "acctNo");
        if (acctNo == null || !acctNo.replace(" ", "").matches("\\d{8,30}")) throw no("请输入正确的银行账号");
        acctNo = acctNo.replace(" ", "");
        if (Store.dictText("BankType", Store.str(req, "bankType")) == null) throw no("请选择开户银行");
        if (blank(Store.str(req, "acctName"))) throw no("请输入开户名");
        if (Store.find(a.bankCards, "acctNo", acctNo) != null) throw no("该银行账户已添加");
        JsonObject r = req.deepCopy();
        r.addProperty("id", Long.parseLong(s.newId()));
        r.addProperty("acctNo", acctNo);
        r.addProperty("acctType", acctType);
        r.addProperty("bankType_", Store.dictText("BankType", Store.str(req, "bankType")));
        r.addProperty("acctImgUrl", s.fileUrl(Store.str(req, "acctImgId")));
        r.addProperty("certImgUrl", s.fileUrl(Store.str(req, "certImgId")));
        r.addProperty("defaultFlag", a.bankCards.isEmpty() ? 1 : 0);
        a.bankCards.add(r);
        return r;
    }

    static JsonObject address(JsonObject r) {
        if (blank(Store.str(r, "name"))) throw no("请输入联系人");
        if (blank(Store.str(r, "tel"))) throw no("请输入联系人电话");
        for (String f : new String[]{"province", "city", "county"}) {
            if (Store.areaName(Store.str(r, f)) == null) throw no("请选择省市区");
            r.addProperty(f + "_", Store.areaName(Store.str(r, f)));
        }
        if (blank(Store.str(r, "address"))) throw no("请输入具体地址");
        return r;
    }

    // ------------------------------------------------------------------ pay: accounts, pay password, cashier

    static void pay(ShipBackend b, Store s) {
        b.on("paycenter/web/payAcct/list", c -> c.account.payAccounts);
        b.on("paycenter/web/memBase/isMemInit", c -> c.account.payPassword != null);
        b.on("paycenter/web/memBase/baseInfoInit", c -> {
            if (c.account.payPassword != null) throw no("支付密码已设置");
            if (blank(c.s("password"))) throw no("请输入支付密码");
            c.account.payPassword = c.s("password");
            return new Said("设置成功", null);
        });
        b.on("settle/wake-up/cashier", c -> {
            List<JsonObject> orders = orders(s, c.account, c.obj().get("bizIdList"));
            double sum = 0;
            JsonArray ids = new JsonArray();
            for (JsonObject o : orders) {
                sum += o.get("amount").getAsDouble();
                ids.add(Store.str(o, "id"));
            }
            JsonObject r = new JsonObject();
            r.addProperty("countDown", 15 * 60L); // seconds (CountDownHelper takes seconds or an epoch end)
            r.addProperty("payerUserId", c.account.userId);
            r.addProperty("platformUserId", "platform");
            r.addProperty("paymentAmt", sum);
            r.addProperty("paymentNumber", orders.size());
            r.add("receiptIdList", ids);
            return r;
        });
        b.on("settle/confirm/user/payment", c -> {
            Account a = c.account;
            if (a.payPassword == null) throw no("请先设置支付密码");
            if (!a.payPassword.equals(c.s("paymentPassword"))) throw no("支付密码错误");
            List<JsonObject> orders = orders(s, a, c.obj().get("receiptIdList"));
            JsonObject payAcct = Store.find(a.payAccounts, "id", c.s("payerAccountId"));
            if (payAcct == null) throw no("请选择支付方式");
            double amount = Double.parseDouble(c.s("paymentAmt"));
            if (amount <= 0) throw no("请输入金额");
            double balance = payAcct.get("availBalance").getAsDouble();
            if (balance < amount) throw no("余额不足");
            payAcct.addProperty("availBalance", balance - amount);
            for (JsonObject o : orders) o.addProperty("paid", true);
            return new Said("支付成功", null);
        });
    }

    static List<JsonObject> orders(Store s, Account a, JsonElement ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : Store.idList(ids)) {
            JsonObject o = Store.find(s.orders, "id", id);
            if (o == null || !a.userId.equals(Store.str(o, "uid")) || o.get("paid").getAsBoolean()) throw no("订单不存在或已支付");
            out.add(o);
        }
        if (out.isEmpty()) throw no("订单不存在或已支付");
        return out;
    }

    // ------------------------------------------------------------------ files, dictionaries, areas, ads, versions

    static void common(ShipBackend b, Store s) {
        b.open("dfs/open/files/upload", c -> {
            if (c.file == null) throw no("请选择要上传的文件");
            return s.putFile(c.fileName, c.file);
        });
        b.open("baseserve/open/area/selector/data/load", c -> Store.areaTree(null));
        b.on("baseserve/dict/item/valid/options/get", c -> dictionaries(c.q("entryCodes")));
        b.open("baseserve/open/dict/item/valid/options/get", c -> dictionaries(c.q("entryCodes")));
        b.on("baseserve/dict/tree/valid/list/get", c -> {
            JsonArray out = new JsonArray();
            if (!"VehicleType".equals(c.q("entryCode"))) return out;
            String[][] tree = {{"H", "货车", "H01", "重型货车", "H02", "中型货车", "H03", "轻型货车"},
                    {"Q", "牵引车", "Q01", "重型牵引车", "Q02", "中型牵引车"}};
            for (String[] t : tree) {
                JsonObject node = tree(t[0], t[1]);
                JsonArray items = new JsonArray();
                for (int i = 2; i + 1 < t.length; i += 2) items.add(tree(t[i], t[i + 1]));
                node.add("items", items);
                out.add(node);
            }
            return out;
        });
        b.open("activity/open/query", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.activities) if (Store.str(o, "type") == null || matches(o, c, "type")) rows.add(o);
            return rows;
        });
        b.open("release/open/app/version/detection", c -> {
            if (s.release == null || compareVersions(Store.str(s.release, "appVersion"), c.s("appVersion")) <= 0) {
                return new Said("已经是最新版本", null);
            }
            return s.release;
        });
    }

    static JsonObject tree(String code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("dictCode", code);
        o.addProperty("dictName", name);
        return o;
    }

    static JsonArray dictionaries(String entryCodes) {
        JsonArray out = new JsonArray();
        for (String code : String.valueOf(entryCodes).split(",")) {
            String[] d = Store.DICT.get(code.trim());
            if (d == null) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("entryCode", code.trim());
            entry.addProperty("entryName", d[0]);
            JsonArray items = new JsonArray();
            for (int i = 1; i + 1 < d.length; i += 2) {
                JsonObject item = new JsonObject();
                item.addProperty("id", d[i]);
                item.addProperty("text", d[i + 1]);
                items.add(item);
            }
            entry.add("items", items);
            out.add(entry);
        }
        return out;
    }

    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ ships

    static void ships(ShipBackend b, Store s) {
        b.on("vessel/vs/info/add/apply/by/owner", c -> {
            JsonObject r = c.obj().deepCopy();
            String name = Store.str(r, "name");
            if (blank(name)) throw no("请输入船名");
            if (Store.dictText("VesselType", Store.str(r, "vesselType")) == null) throw no("请选择船舶类型");
            if (!r.has("loadTon") || r.get("loadTon").getAsDouble() <= 0) throw no("请输入载重吨位");
            if (blank(Store.str(r, "vesselNo"))) throw no("请输入船舶识别号");
            if (Store.idList(r.get("ntltCertGidList")).isEmpty()) throw no("请上传船舶国籍证书");
            if (Store.idList(r.get("transCertGidList")).isEmpty()) throw no("请上传船舶营运证");
            if (Store.idList(r.get("ownershipCertGidList")).isEmpty()) throw no("请上传船舶所有权证");
            Account a = c.account;
            if (s.latestShip(a, name, 1) != null) throw no("该船舶正在审核中");
            for (JsonObject other : s.ships) {
                if (name.equals(Store.str(other, "name")) && other.get("applyStatus").getAsInt() == 0
                        && !a.userId.equals(Store.str(other, "applyUid"))) throw no("该船舶已被其他船东绑定");
            }
            JsonObject before = s.latestShip(a, name, -1);
            r.addProperty("applyId", s.newId());
            r.addProperty("vesselId", before != null ? Store.str(before, "vesselId") : s.newId());
            r.addProperty("id", Store.str(r, "vesselId"));
            r.addProperty("applyUid", a.userId);
            r.addProperty("vesselOwnerId", String.valueOf(a.memberId));
            r.addProperty("applyDttm", String.valueOf(System.currentTimeMillis()));
            r.addProperty("applyOperateType", before == null ? 1 : 2);
            r.addProperty("applyOperateType_", before == null ? "新增" : "修改");
            r.addProperty("applyStatus", 1);
            r.addProperty("applyStatus_", "待审核");
            r.addProperty("vesselType_", Store.dictText("VesselType", Store.str(r, "vesselType")));
            for (String f : new String[]{"attachCert", "ntltCert", "ownershipCert", "transCert", "vsFile"}) {
                r.add(f + "GidUrlList", s.fileGroup(r.get(f + "GidList")));
            }
            s.ships.add(r);
            return new Said("提交成功，请等待审核", null);
        });
        b.on("mt/mtMember/searchVesselByOwner", c -> {
            int status = (int) Double.parseDouble(c.s("tabStatus"));
            return page(ownShips(s, c.account, status), c);
        });
        b.on("vessel/vs/info/apply/latest/get/by/name", c -> s.latestShip(c.account, c.q("name"), -1));
        b.on("mt/mtDispatch/vesselSelector", c -> {
            if (Store.find(s.cargo, "id", c.q("cargoId")) == null) throw no("货源不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ship : ownShips(s, c.account, 0)) {
                if (busy(s, ship)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("subjectId", String.valueOf(c.account.memberId));
                o.addProperty("subjectName", Store.str(s.member(c.account), "name"));
                for (String f : new String[]{"vesselId", "vesselType", "vesselType_", "name"}) o.addProperty(f, Store.str(ship, f));
                o.addProperty("loadTon", ship.get("loadTon").getAsDouble());
                o.addProperty("length", ship.has("length") && !ship.get("length").isJsonNull() ? ship.get("length").getAsDouble() : 0);
                out.add(o);
            }
            return out;
        });
        b.on("mt/mtRunningTrajectory/add", c -> {
            JsonObject w = ownWaybill(s, c.account, c.s("waybillId"));
            if (!"30".equals(Store.str(w, "waybillStatus"))) throw no("运单不在运输中");
            JsonObject p = c.obj().deepCopy();
            p.addProperty("time", System.currentTimeMillis());
            s.trajectory.add(p);
            return new Said("上报成功", null);
        });
    }

    /** The account's ships, each by its newest application, whose status is the given one (0 passed, 1 pending, 2 rejected). */
    static List<JsonObject> ownShips(Store s, Account a, int status) {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject ship : s.ships) if (a.userId.equals(Store.str(ship, "applyUid"))) latest.put(Store.str(ship, "name"), ship);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ship : latest.values()) if (ship.get("applyStatus").getAsInt() == status) out.add(ship);
        return out;
    }

    static boolean busy(Store s, JsonObject ship) {
        for (JsonObject w : s.waybills) {
            if (Store.str(ship, "name").equals(Store.str(w, "carrierNo")) && !"99".equals(Store.str(w, "waybillStatus"))) return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ cargo, booking, bidding, contracts, waybills, freight, forecasts

    static void transport(ShipBackend b, Store s) {
        b.on("mt/cargo/release/public/query", c -> page(sources(s, c, false), c));
        b.on("mt/cargo/release/match/query", c -> page(sources(s, c, true), c));
        b.on("mt/cargo/release/view", c -> need(Store.find(s.cargo, "id", c.s("id")), "货源不存在"));
        b.on("mt/mtDispatch/getBidRoundParticipantInfo", c -> {
            JsonObject source = need(Store.find(s.cargo, "rountId", c.q("roundId")), "竞价轮次不存在");
            long end = source.get("bidEndDate").getAsLong();
            JsonObject o = new JsonObject();
            o.addProperty("endDate", end);
            o.addProperty("inRound", System.currentTimeMillis() < end);
            JsonArray dtos = new JsonArray();
            for (JsonObject bid : s.bids) {
                if (c.q("roundId").equals(Store.str(bid, "roundId")) && c.account.userId.equals(Store.str(bid, "uid"))) dtos.add(bid);
            }
            o.add("dtos", dtos);
            return o;
        });
        b.on("mt/mtDispatch/fixedTrade", c -> {
            Account a = c.account;
            if (!a.vesselOwner) throw no("请先完成船东认证");
            JsonObject source = need(Store.find(s.cargo, "id", c.s("cargoUuid")), "货源不存在");
            double volume = c.s("bookNum") == null ? 0 : Double.parseDouble(c.s("bookNum"));
            if (volume <= 0) throw no("请输入承运量");
            if (volume > source.get("surplusFreightVolume").getAsDouble()) throw no("承运量不能超过剩余货量");
            JsonObject ship = null;
            for (JsonObject x : ownShips(s, a, 0)) if (Store.str(x, "vesselId").equals(c.s("carrierId"))) ship = x;
            if (ship == null || busy(s, ship)) throw no("承运船舶不可用");
            double price = c.s("bookUnitAmt") == null ? 0 : Double.parseDouble(c.s("bookUnitAmt"));
            if ("1".equals(Store.str(source, "transactionType"))) {
                if (System.currentTimeMillis() >= source.get("bidEndDate").getAsLong()) throw no("本轮竞价已结束");
                if (price <= 0) throw no("请输入承运价格");
                for (JsonObject bid : s.bids) {
                    if (Store.str(source, "rountId").equals(Store.str(bid, "roundId")) && a.userId.equals(Store.str(bid, "uid"))) {
                        throw no("您已参与本轮竞价，可修改报价");
                    }
                }
                JsonObject bid = new JsonObject();
                bid.addProperty("id", s.newId());
                bid.addProperty("cargoId", Store.str(source, "id"));
                bid.addProperty("roundId", Store.str(source, "rountId"));
                bid.addProperty("uid", a.userId);
                bid.addProperty("carrierMemberId", a.memberId);
                bid.addProperty("driverId", 0);
                bid.addProperty("vesselId", Store.str(ship, "vesselId"));
                bid.addProperty("freightVolume", volume);
                bid.addProperty("carrierUnitPrice", price);
                s.bids.add(bid);
                return new Said("报价成功", null);
            }
            source.addProperty("surplusFreightVolume", source.get("surplusFreightVolume").getAsDouble() - volume);
            s.createWaybill(a, Store.str(source, "id"), Store.str(ship, "vesselId"), volume,
                    source.get("carrierUnitPrice").getAsDouble(), s.newPassword(), s.newPassword());
            return new Said("预订成功", null);
        });
        b.on("mt/mtDispatch/modifyBidding", c -> {
            JsonObject bid = Store.find(s.bids, "id", c.s("id"));
            if (bid == null || !c.account.userId.equals(Store.str(bid, "uid"))) throw no("报价不存在");
            JsonObject source = Store.find(s.cargo, "id", Store.str(bid, "cargoId"));
            if (System.currentTimeMillis() >= source.get("bidEndDate").getAsLong()) throw no("本轮竞价已结束");
            double price = c.s("bookUnitAmt") == null ? 0 : Double.parseDouble(c.s("bookUnitAmt"));
            if (price <= 0) throw no("请输入承运价格");
            bid.addProperty("carrierUnitPrice", price);
            return new Said("修改成功", null);
        });
        b.on("mt/mtDispatch/getCarrierContract", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : s.contracts) if (String.valueOf(c.account.memberId).equals(Store.str(x, "carrierMemberId"))) rows.add(x);
            return page(rows, c);
        });
        b.on("mt/mtDispatch/getCarrierContractById", c -> {
            JsonObject x = Store.find(s.contracts, "id", c.q("id"));
            if (x == null || !String.valueOf(c.account.memberId).equals(Store.str(x, "carrierMemberId"))) throw no("合同不存在");
            return x;
        });
        b.on("mt/waybill/my/query", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : s.waybills(c.account)) {
                if (blank(c.s("waybillStatus")) || c.s("waybillStatus").equals(Store.str(w, "waybillStatus"))) rows.add(w);
            }
            return page(rows, c);
        });
        b.on("mt/mtDispatch/postBackInvoice", c -> {
            JsonObject w = ownWaybill(s, c.account, c.s("waybill"));
            if (!"00".equals(Store.str(w, "waybillStatus"))) throw no("运单当前状态不能发货");
            password(s, w, 0, c.s("deliverPassword"), "发货密码错误");
            double volume = volume(c, w.get("contractVolume").getAsDouble(), "请输入发货量", "发货量不能超过承运量");
            JsonObject inv = slip(s, w, Store.str(w, "invoiceId"), volume, c.obj().get("waybillFileId"), "2");
            inv.addProperty("loadingLatitude", c.s("loadingLatitude"));
            inv.addProperty("loadingLongitude", c.s("loadingLongitude"));
            s.invoices.add(inv);
            w.addProperty("invoiceVolume", volume);
            w.addProperty("waybillStatus", "30");
            return new Said("发货成功", null);
        });
        b.on("mt/mtDispatch/getInvoiceByWaybill", c -> slipOf(s.invoices, ownWaybill(s, c.account, c.q("waybillId")), "发货单不存在"));
        b.on("mt/mtDispatch/modifyInvoice", c -> {
            JsonObject w = ownWaybill(s, c.account, c.s("waybillId"));
            JsonObject inv = slipOf(s.invoices, w, "发货单不存在");
            if (!"30".equals(Store.str(w, "waybillStatus"))) throw no("运单已收货，不能修改发货单");
            modifySlip(s, inv, c);
            return new Said("修改成功", null);
        });
        b.on("mt/mtDispatch/postBackReceipt", c -> {
            JsonObject w = ownWaybill(s, c.account, c.s("waybill"));
            if (!"30".equals(Store.str(w, "waybillStatus"))) throw no("运单当前状态不能收货");
            password(s, w, 1, c.s("receivingPassword"), "收货密码错误");
            double volume = volume(c, w.get("invoiceVolume").getAsDouble(), "请输入收货量", "收货量不能超过发货量");
            s.receipts.add(slip(s, w, Store.str(w, "receiptId"), volume, c.obj().get("waybillFileId"), "1"));
            w.addProperty("receiptVolume", volume);
            w.addProperty("realReceiptVolume", volume);
            w.addProperty("waybillStatus", "99");
            JsonObject f = new JsonObject();
            f.addProperty("waybillId", Store.str(w, "id"));
            for (String k : new String[]{"waybillCode", "cargoName", "volumeUnit", "volumeUnit_", "deliveryCity_", "deliveryCounty_",
                    "receivingCity_", "receivingCounty_", "carrierMemberId"}) f.addProperty(k, Store.str(w, k));
            double income = volume * w.get("unitPrice").getAsDouble();
            f.addProperty("freightVolume", volume);
            f.addProperty("freightIncome", income);
            f.addProperty("otherIncome", 0);
            f.addProperty("totalIncome", income);
            f.addProperty("incomeStatus", "未结算");
            f.addProperty("createdTime", String.valueOf(System.currentTimeMillis()));
            s.fares.add(f);
            return new Said("收货成功", null);
        });
        b.on("mt/mtDispatch/getReceiptByWaybill", c -> slipOf(s.receipts, ownWaybill(s, c.account, c.q("waybillId")), "收货单不存在"));
        b.on("mt/mtDispatch/modifyReceipt", c -> {
            JsonObject w = ownWaybill(s, c.account, c.s("waybillId"));
            JsonObject rec = slipOf(s.receipts, w, "收货单不存在");
            JsonObject fare = Store.find(s.fares, "waybillId", Store.str(w, "id"));
            if (fare != null && "已结算".equals(Store.str(fare, "incomeStatus"))) throw no("运费已结算，不能修改收货单");
            modifySlip(s, rec, c);
            return new Said("修改成功", null);
        });
        b.on("mt/waybill/my/freight/query", c -> {
            List<JsonObject> rows = new ArrayList<>();
            double settled = 0, unsettled = 0;
            for (JsonObject f : s.fares) {
                if (!String.valueOf(c.account.memberId).equals(Store.str(f, "carrierMemberId"))) continue;
                rows.add(f);
                if ("已结算".equals(Store.str(f, "incomeStatus"))) settled += f.get("totalIncome").getAsDouble();
                else unsettled += f.get("totalIncome").getAsDouble();
            }
            for (JsonObject f : rows) {
                f.addProperty("settledSum", settled);
                f.addProperty("unsettleSum", unsettled);
            }
            return page(rows, c);
        });
        b.on("mt/mtCargoMatchRelease/platform/page", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.combinations) {
                if (matches(o, c, "deliveryProvince", "deliveryCity", "deliveryProvinceName", "deliveryCityName", "receivingProvince",
                        "receivingCity", "transportType", "shipType")) rows.add(o);
            }
            return page(rows, c);
        });
        b.on("mt/mtCargoMatchRelease/get", c -> need(Store.find(s.combinations, "id", c.s("id")), "此货源已撤销或过期，请查看其它货源"));
        b.on("mt/mtCapacityRelease/add", c -> {
            JsonObject r = new JsonObject();
            long start = c.s("deliveryStart") == null ? 0 : (long) Double.parseDouble(c.s("deliveryStart"));
            long end = c.s("deliveryEnd") == null ? 0 : (long) Double.parseDouble(c.s("deliveryEnd"));
            if (start == 0 || end == 0) throw no("请选择装货日期");
            if (end < start) throw no("装货结束日期不能早于开始日期");
            double weight = c.s("carryingWeight") == null || c.s("carryingWeight").isEmpty() ? 0 : Double.parseDouble(c.s("carryingWeight"));
            if (weight <= 0) throw no("请输入最大承运量");
            r.addProperty("id", s.newId());
            r.addProperty("capacityType", c.s("capacityType"));
            r.addProperty("capacityStatus", "10");
            r.addProperty("carryingWeight", weight);
            for (String side : new String[]{"delivery", "receiving"}) {
                for (String f : new String[]{"Province", "City", "County"}) {
                    String code = c.s(side + f);
                    if (Store.areaName(code) == null) throw no("delivery".equals(side) ? "请选择始发地" : "请选择目的地");
                    r.addProperty(side + f, code);
                    r.addProperty(side + f + "_", Store.areaName(code));
                }
            }
            r.addProperty("deliveryStartDateTimeStamp", String.valueOf(start));
            r.addProperty("deliveryEndDateTimeStamp", String.valueOf(end));
            c.account.forecasts.add(0, r);
            return new Said("发布成功", null);
        });
        b.on("mt/mtCapacityRelease/page", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : c.account.forecasts) if (matches(r, c, "capacityType", "capacityStatus")) rows.add(r);
            return page(rows, c);
        });
        b.on("mt/mtCapacityRelease/drop", c -> {
            List<JsonObject> found = new ArrayList<>();
            if (c.body == null || !c.body.isJsonArray() || c.body.getAsJsonArray().size() == 0) throw no("请选择要作废的预报");
            for (JsonElement e : c.body.getAsJsonArray()) {
                JsonObject r = Store.find(c.account.forecasts, "id", Store.str(e.getAsJsonObject(), "id"));
                if (r == null || !"10".equals(Store.str(r, "capacityStatus"))) throw no("预报不存在或已作废");
                found.add(r);
            }
            for (JsonObject r : found) r.addProperty("capacityStatus", "20");
            return new Said("作废成功", null);
        });
    }

    /** Cargo sources with surplus matching the filters sent; designated ones only for the member they name. */
    static List<JsonObject> sources(Store s, Call c, boolean designated) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : s.cargo) {
            if (o.get("surplusFreightVolume").getAsDouble() <= 0) continue;
            boolean mine = o.has("designatedMemberId") && o.get("designatedMemberId").getAsLong() == c.account.memberId;
            if (designated ? !mine : o.has("designatedMemberId")) continue;
            if (!matches(o, c, "transactionType", "transportType", "deliveryProvince", "deliveryCity", "receivingProvince", "receivingCity")) continue;
            // a located start region comes by name (deliveryProvinceName / deliveryCityName)
            if (!blank(c.s("deliveryProvinceName")) && !c.s("deliveryProvinceName").equals(Store.str(o, "deliveryProvince_"))) continue;
            if (!blank(c.s("deliveryCityName")) && !c.s("deliveryCityName").equals(Store.str(o, "deliveryCity_"))) continue;
            long start = o.get("deliveryStartDateTimestamp").getAsLong();
            String from = c.s("deliveryStartDateStart"), to = c.s("deliveryStartDateEnd");
            if (!blank(from) && start < (long) Double.parseDouble(from)) continue;
            if (!blank(to) && start > (long) Double.parseDouble(to)) continue;
            rows.add(o);
        }
        Collections.reverse(rows);
        return rows;
    }

    /** True when every filter the call sends (non-empty) equals the row's field. */
    static boolean matches(JsonObject row, Call c, String... fields) {
        for (String f : fields) {
            String want = c.s(f);
            if (!blank(want) && !want.equals(Store.str(row, f))) return false;
        }
        return true;
    }

    static JsonObject ownWaybill(Store s, Account a, String id) {
        JsonObject w = Store.find(s.waybills, "id", id);
        if (w == null || !String.valueOf(a.memberId).equals(Store.str(w, "carrierMemberId"))) throw no("运单不存在");
        return w;
    }

    static void password(Store s, JsonObject w, int which, String sent, String message) {
        String want = s.waybillPasswords.get(Store.str(w, "id"))[which];
        if (want != null && !want.equals(sent)) throw no(message);
    }

    static double volume(Call c, double max, String missing, String tooMuch) {
        double v = c.s("volume") == null ? 0 : Double.parseDouble(c.s("volume"));
        if (v <= 0) throw no(missing);
        if (v > max) throw no(tooMuch);
        return v;
    }

    /** A delivery note / receipt: {id, waybillId, rFreightVolume, waybillFileId, waybillFileUrl[], photo..., paperEditable}. */
    static JsonObject slip(Store s, JsonObject w, String id, double volume, JsonElement fileIds, String paperlessBasis) {
        List<String> ids = Store.idList(fileIds);
        // as the app asks: no paper waybill on a delivery note of charging basis "2", on a receipt of basis "1"
        if (ids.isEmpty() && !paperlessBasis.equals(Store.str(w, "chargingBasis"))) throw no("请上传纸质运单");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("waybillId", Store.str(w, "id"));
        o.addProperty("rFreightVolume", volume);
        setFiles(s, o, ids);
        o.addProperty("paperEditable", true);
        return o;
    }

    static void setFiles(Store s, JsonObject o, List<String> ids) {
        JsonArray urls = new JsonArray();
        for (String id : ids) urls.add(s.fileUrl(id));
        o.addProperty("waybillFileId", String.join(",", ids));
        o.add("waybillFileUrl", urls);
        o.addProperty("photoFileId", String.join(",", ids));
        o.add("photoFileUrl", urls.deepCopy());
    }

    static JsonObject slipOf(List<JsonObject> slips, JsonObject w, String message) {
        return need(Store.find(slips, "waybillId", Store.str(w, "id")), message);
    }

    static void modifySlip(Store s, JsonObject slip, Call c) {
        if (!Store.str(slip, "id").equals(c.s("id"))) throw no("单据不存在");
        List<String> ids = Store.idList(c.obj().get("waybillFileId"));
        if (!ids.isEmpty()) setFiles(s, slip, ids);
        slip.addProperty("photoUploadLat", c.s("photoUploadLat"));
        slip.addProperty("photoUploadLng", c.s("photoUploadLng"));
    }

    // ------------------------------------------------------------------ station messages

    static void messages(ShipBackend b, Store s) {
        b.on("stationmsg/mc-client/stationmsg/query/stationMsgQueryService/queryStationMsgRecord_batch", c -> {
            List<String> types = Store.idList(c.obj().get("msgSubType"));
            boolean open = "1".equals(c.s("readStatus")) && "1".equals(c.s("processStatus"));
            String from = c.s("createdTimeStart"), to = c.s("createdTimeEnd");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : c.account.messages) {
                if (!types.isEmpty() && !types.contains(Store.str(m, "msgSubType"))) continue;
                if (open && !"1".equals(Store.str(m, "msgReadStatus")) && !"1".equals(Store.str(m, "msgProcessStatus"))) continue;
                long t = m.get("createdTime").getAsLong();
                long start = blank(from) ? 0 : (long) Double.parseDouble(from), end = blank(to) ? 0 : (long) Double.parseDouble(to);
                if (t < start || (end > start && t > end)) continue;
                rows.add(m);
            }
            return page(rows, c);
        });
        b.on("stationmsg/mc-client/stationmsg/query/stationMsgQueryService/batchReadMsg", c -> {
            for (String id : Store.idList(c.obj().get("msgIds"))) {
                JsonObject m = Store.find(c.account.messages, "msgUuid", id);
                if (m != null) m.addProperty("msgReadStatus", "2");
            }
            return new Said("操作成功", null);
        });
        b.on("stationmsg/mc-client/stationmsg/query/stationMsgQueryService/stationMsgRead", c -> {
            need(Store.find(c.account.messages, "msgUuid", c.s("stationMsgId")), "消息不存在").addProperty("msgReadStatus", "2");
            return new Said("操作成功", null);
        });
        // Red dots of the message categories: {category id: any unread or unprocessed message in it}.
        b.on("stationmsg/mc-client/stationmsg/query/stationMsgQueryService/isHasUnReadOrProcessMsg", c -> {
            Map<String, Boolean> dots = new LinkedHashMap<>();
            String[] d = Store.DICT.get("MtStationMsgSubType");
            for (int i = 1; i < d.length; i += 2) dots.put(d[i], false);
            for (JsonObject m : c.account.messages) {
                String type = Store.str(m, "msgSubType");
                if ("11200".equals(type) || "11201".equals(type)) type = "MT00";
                boolean open = "1".equals(Store.str(m, "msgReadStatus")) || "1".equals(Store.str(m, "msgProcessStatus"));
                if (open && dots.containsKey(type)) dots.put(type, true);
            }
            return dots;
        });
        b.on("vehicle/owner/binding/owner/confirm", c -> decide(c, "11200"));
        b.on("vehicle/owner/binding/driver/confirm", c -> decide(c, "11201"));
    }

    static Object decide(Call c, String subType) {
        JsonObject m = Store.find(c.account.messages, "merchantMsgid", c.s("id"));
        if (m == null || !subType.equals(Store.str(m, "msgSubType"))) throw no("消息不存在");
        if (!"1".equals(Store.str(m, "msgProcessStatus"))) throw no("该消息已经处理");
        boolean approved = Boolean.parseBoolean(c.s("approved"));
        m.addProperty("msgProcessStatus", "2");
        m.addProperty("msgReadStatus", "2");
        m.addProperty("approved", approved);
        m.addProperty("memo", c.s("memo"));
        return new Said(approved ? "已同意" : "已拒绝", null);
    }

    // ------------------------------------------------------------------ helpers

    /** {list, paginator{nextPage, totalCount}, obj} for the body's page (1-based) and pageSize. */
    // ------------------------------------------------------------------ vehicle owners and drivers

    /*
     * The vehicle owner (收款车主) an account registers or edits: a DetailInfo {ownerUserDetailDto {uid, userInfo,
     * perExtInfo{idCardInfo}}, ownerBankAcct, vehicleDto{id}}, found by the owner's mobile or ID number; the driver
     * applications by uid. The person-credit service (qualification certificates) knows none.
     */
    static void vehicles(ShipBackend b, Store s) {
        List<JsonObject> owners = new ArrayList<>();
        Map<String, JsonObject> drivers = new LinkedHashMap<>();
        b.on("vehicle/vc/proofread/data/get/by/current", c -> {
            for (JsonObject o : owners) if (c.account.userId.equals(Store.str(o, "registeredBy"))) return o;
            return new JsonObject();
        });
        b.on("vehicle/vc/proofread/vehicle/owner/match/by/mobile", c -> {
            for (JsonObject o : owners) if (c.q("mobile") != null && c.q("mobile").equals(Store.str(o, "mobile"))) return o;
            return new JsonObject();
        });
        b.on("vehicle/vc/proofread/vehicle/owner/match", c -> {
            for (JsonObject o : owners) if (c.s("idNo") != null && c.s("idNo").equals(Store.str(o, "idNo"))) return o;
            return new JsonObject();
        });
        b.on("vehicle/vc/proofread/vehicle/owner/vercode/check", c -> {
            mobile(c.s("mobile"));
            if (!s.useCode(c.account.mobile, "authz" + c.s("modType"), c.s("verCode"))) throw no("验证码错误或已失效");
            return new Said("验证成功", null);
        });
        b.on("vehicle/vc/proofread/vehicle/owner/register", c -> {
            JsonObject form = c.obj().has("regForm") ? c.obj().getAsJsonObject("regForm") : new JsonObject();
            String mobile = mobile(Store.str(form, "mobile"));
            JsonObject card = form.has("idCardInfo") ? form.getAsJsonObject("idCardInfo") : null;
            idCard(card);
            JsonArray banks = form.has("bankAcctList") ? form.getAsJsonArray("bankAcctList") : new JsonArray();
            if (banks.size() == 0 || blank(Store.str(banks.get(0).getAsJsonObject(), "acctNo"))) throw no("请输入银行账号");
            JsonObject owner = new JsonObject();
            owner.addProperty("registeredBy", c.account.userId);
            owner.addProperty("uid", s.newId());
            owner.addProperty("vehicleId", Store.str(c.obj(), "vehicleId"));
            owners.add(vehicleOwner(s, owner, mobile, card, banks.get(0).getAsJsonObject()));
            return new Said("提交成功", null);
        });
        b.on("vehicle/vc/proofread/vehicle/owner/mod", c -> {
            for (JsonObject o : owners) {
                if (Store.str(o, "uid") != null && Store.str(o, "uid").equals(c.s("uid"))) {
                    JsonObject card = c.obj().has("idCardInfo") ? c.obj().getAsJsonObject("idCardInfo") : null;
                    idCard(card);
                    vehicleOwner(s, o, Store.str(o, "mobile"), card, c.obj().getAsJsonObject("bankAcct"));
                    return new Said("保存成功", null);
                }
            }
            throw no("车主不存在");
        });
        b.on("vehicle/vc/proofread/vehicle/owner/bind", c -> {
            for (JsonObject o : owners) if (Store.str(o, "uid") != null && Store.str(o, "uid").equals(c.s("uid"))) return new Said("绑定成功", null);
            throw no("车主不存在");
        });
        b.on("vehicle/vc/proofread/vehicle/confirm", c -> new Said("确认成功", null));
        b.on("vehicle/vc/proofread/vehicle/owner/authz/driver", c -> driver(drivers, c, c.s("uid")));
        b.on("vehicle/driver/register/apply", c -> driver(drivers, c, c.account.userId));
        b.on("vehicle/driver/apply/latest/get/by/uid", c -> drivers.get(c.q("uid")));
        b.on("logink/logink/w/service/queryPersonCreditResponse", c -> {
            JsonObject body = new JsonObject();
            body.add("qualificationCertificateInformation", new JsonArray());
            JsonObject o = new JsonObject();
            o.add("body", body);
            return o;
        });
    }

    /** Fills the owner's DetailInfo parts from the ID card and bank account sent. */
    static JsonObject vehicleOwner(Store s, JsonObject owner, String mobile, JsonObject card, JsonObject bank) {
        JsonObject idCard = card.deepCopy();
        s.decorateIdCard(idCard);
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("mobile", mobile);
        userInfo.addProperty("verified", 0);
        JsonObject per = new JsonObject();
        per.add("idCardInfo", idCard);
        JsonObject detail = new JsonObject();
        detail.addProperty("uid", Store.str(owner, "uid"));
        detail.add("userInfo", userInfo);
        detail.add("perExtInfo", per);
        owner.addProperty("mobile", mobile);
        owner.addProperty("idNo", Store.str(card, "idNo"));
        owner.add("ownerUserDetailDto", detail);
        owner.add("ownerBankAcct", bank == null ? null : bank.deepCopy());
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("id", Store.str(owner, "vehicleId"));
        owner.add("vehicleDto", vehicle);
        return owner;
    }

    /** A driver's application (DriverRequest) kept as the latest for the uid, with its 待审核 status. */
    static Said driver(Map<String, JsonObject> drivers, Call c, String uid) {
        JsonObject d = c.obj().deepCopy();
        if (blank(Store.str(d, "name"))) throw no("请输入名字");
        if (blank(Store.str(d, "driverLicenseNo"))) throw no("请输入证号");
        if (blank(Store.str(d, "driverLicenseId"))) throw no("请上传驾驶证");
        d.addProperty("applyStatus", 1);
        drivers.put(uid, d);
        return new Said("提交成功", null);
    }

    static JsonObject page(List<JsonObject> rows, Call c) {
        int page = c.s("page") == null ? 1 : Math.max(1, (int) Double.parseDouble(c.s("page")));
        int size = c.s("pageSize") == null ? 20 : Math.max(1, (int) Double.parseDouble(c.s("pageSize")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(rows.get(i));
        JsonObject paginator = new JsonObject();
        paginator.addProperty("nextPage", page + 1);
        paginator.addProperty("totalCount", rows.size());
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("paginator", paginator);
        o.add("obj", null);
        return o;
    }

    static JsonObject need(JsonObject row, String message) {
        if (row == null) throw no(message);
        return row;
    }

    static Refusal no(String message) {
        return new Refusal(INVALID, message);
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String mobile(String mobile) {
        if (mobile == null || !mobile.trim().matches("1\\d{10}")) throw no("请输入正确的手机号");
        return mobile.trim();
    }

    static void captcha(Store s, String requestId) {
        if (!s.useCaptcha(requestId)) throw no("请先完成滑动验证");
    }

    static JsonObject seconds() {
        JsonObject o = new JsonObject();
        o.addProperty("seconds", 60);
        return o;
    }
}
