/*
 * Stand-in for the outside services that the SDK talks to and that can't be had here; they are
 * not rebuilt, this only lets the code run against something:
 *  - the vendor's account/pay API: ApiUrls.URL (by "action": sign-in, SMS, game-server, billing),
 *    ApiUrls.ERROR_LOG_URL, ApiUrls.VERIFICATION_URL (real-name check) and the burial_point.php /
 *    neibu_test.php pages of ApiRequests;
 *  - the union-channel API: MYSDKAdapter2's activeUrl, loginUrl and roleUrl;
 *  - the account-centre pages that the menu config names, and the pay page.
 * It listens on 127.0.0.1 and is reached through the JVM settings http.proxyHost/http.proxyPort,
 * which start() sets, so the URLs in the code stay as they are. Those settings carry http only:
 * start() also installs (once per JVM) a URL stream handler factory that opens an https:// URL
 * as the same http:// URL, so the pay page's https URL reaches this stand-in too.
 * It keeps its state in memory, answers from what it is sent, and keeps every request so that a
 * test can read it.
 * Billing: every order is unpaid unless test code calls markPaid.
 */
package stubs.vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VendorStub {
	public static final String CONFIG = "src/main/assets/_my_developer_config.properties";
	static final String SITE = "http://sdk.vendor.example";
	static VendorStub running;

	static class Account {
		String name, hash, phone, uid, token, lastIp = "", lastTime = "";
		int idcard, adult, msgs, gifts;
		JSONArray servers = new JSONArray();
	}

	final HttpServer server;
	final String privateKey;
	final SecureRandom random = new SecureRandom();
	final Map<String, List<Map<String, String>>> received = new HashMap<>();
	final List<Account> accounts = new ArrayList<>();
	final Map<String, String> codes = new HashMap<>();   // 验证码，按请求里的号码/账号
	final Map<String, String> inbox = new HashMap<>();   // 每个手机收到的最后一条验证码
	final Set<String> paid = new HashSet<>();
	final Map<String, String> amounts = new HashMap<>(); // 支付页收到的订单金额
	final Map<String, String> unionUids = new HashMap<>();
	int nextUid = 10001;

	/** Starts the stand-in with PRIVATE_KEY from CONFIG (relative to the working directory). */
	public static synchronized VendorStub start() {
		if (running != null) return running;
		Properties config = new Properties();
		try (InputStream in = new FileInputStream(CONFIG)) {
			config.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return start(config.getProperty("PRIVATE_KEY", ""));
	}

	/** Starts it with the given key; while one is running, returns that one. */
	public static synchronized VendorStub start(String privateKey) {
		if (running == null) {
			try {
				// each Robolectric sandbox loads this class anew; the JVM takes the factory once
				URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
					protected URLConnection openConnection(URL u) throws IOException {
						return new URL("http", u.getHost(), u.getPort(), u.getFile()).openConnection();
					}
				});
			} catch (Error alreadySet) {
			}
			try {
				running = new VendorStub(privateKey);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return running;
	}

	VendorStub(String privateKey) throws IOException {
		this.privateKey = privateKey;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		synchronized (VendorStub.class) {
			if (running == this) {
				running = null;
				System.clearProperty("http.proxyHost");
				System.clearProperty("http.proxyPort");
			}
		}
	}

	/** Forgets accounts, codes, orders and requests. */
	public synchronized void reset() {
		received.clear();
		accounts.clear();
		codes.clear();
		inbox.clear();
		paid.clear();
		amounts.clear();
		unionUids.clear();
	}

	/**
	 * The parameters of every request received under a name, oldest first: the vendor API's action
	 * ("login", "null" for the error log, "certification"...), the union API's file
	 * ("active.php", "login.php", "role.php"), "burial_point.php", "neibu_test.php", "page", "pay".
	 */
	public synchronized List<Map<String, String>> received(String name) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> p : received.getOrDefault(name, new ArrayList<>())) {
			list.add(new LinkedHashMap<>(p));
		}
		return list;
	}

	/** The last SMS code sent to a phone, or null. */
	public synchronized String smsCode(String phone) {
		return inbox.get(phone);
	}

	/** Test code: the order (the "other" that get_order_status sends) is paid from now on. */
	public synchronized void markPaid(String orderId) {
		paid.add(orderId);
	}

	/** Test code: unread message and gift counts of a user. */
	public synchronized void setUnread(String uid, int msgs, int gifts) {
		Account a = byUid(uid);
		if (a != null) {
			a.msgs = msgs;
			a.gifts = gifts;
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String file = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> p = new LinkedHashMap<>();
		parse(ex.getRequestURI().getRawQuery(), p);
		parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), p);
		int status = 200;
		String type = "application/json; charset=utf-8";
		String body;
		boolean pay = file.equals("pay_androidv2.html");
		boolean vendor = file.equals("api.php") || file.equals("sdk_error_log.php") || file.equals("sdk_real_verification.php");
		String action = p.get("action");
		String name = pay ? "pay" : path.startsWith("/center/") ? "page"
				: vendor && action != null && !action.isEmpty() ? action : file;
		synchronized (this) {
			received.computeIfAbsent(name, k -> new ArrayList<>()).add(p);
		}
		try {
			synchronized (this) {
				if (pay || name.equals("page")) {
					type = "text/html; charset=utf-8";
					body = page(pay, path, p);
				} else if (vendor) {
					body = ascii(vendor(name, p).toString());
				} else if (file.equals("login.php")) {
					body = ascii(unionLogin(p).toString());
				} else if (file.equals("active.php") || file.equals("role.php")
						|| file.equals("burial_point.php") || file.equals("neibu_test.php")) {
					body = ascii(answer(0, "ok").toString());
				} else {
					status = 404;
					body = "not found";
					type = "text/plain";
				}
			}
		} catch (JSONException | RuntimeException e) {
			e.printStackTrace();
			status = 500;
			body = "error: " + e;
			type = "text/plain";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** UTF-8 form/query text into p; a key without '=' gets null (the client signs it as "null"). */
	static void parse(String text, Map<String, String> p) {
		if (text == null) return;
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
			p.put(key, i < 0 ? null : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	/**
	 * The sign of ApiRequests.computeSign and ParamsUtil.encryption: action, then "&" and each
	 * other value in key order, then the private key, MD5 in lower-case hex. The bytes are those of
	 * the default charset, as the client (same JVM) takes them.
	 */
	boolean signed(Map<String, String> p) {
		TreeMap<String, String> sorted = new TreeMap<>(p);
		String text = sorted.remove("action");
		String sign = sorted.remove("sign");
		for (String value : sorted.values()) {
			text += "&" + value;
		}
		return md5(text + privateKey).equals(sign);
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Non-ASCII as \\uXXXX, so the answer reads the same whatever charset the client decodes with. */
	static String ascii(String json) {
		StringBuilder b = new StringBuilder();
		for (char c : json.toCharArray()) {
			b.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
		}
		return b.toString();
	}

	static JSONObject answer(int code, String msg) throws JSONException {
		return new JSONObject().put("code", code).put("msg", msg);
	}

	JSONObject vendor(String action, Map<String, String> p) throws JSONException {
		if (!action.equals("certification") && !signed(p)) return answer(-1, "签名错误");
		Account a;
		switch (action) {
			case "active":
				return answer(0, "激活成功").put("protocol_new",
						"用户协议：本游戏（" + p.get("gid") + "）的账号仅供本人使用，请妥善保管账号和密码。");
			case "get_menu_new":
				return menu(p);
			case "getversion":
				return answer(0, "ok").put("ver", new JSONObject().put("suspensionswitch", "0")
						.put("ver", p.get("ver")).put("logswitch", "0"));
			case "autoregister":
				a = add("yk" + nextUid, p.get("password"), null);
				return answer(0, "注册成功").put("username", a.name);
			case "register":
				if (find(p.get("username")) != null) return answer(1, "该账号已被注册");
				a = add(p.get("username"), p.get("password"), null);
				return answer(0, "注册成功").put("username", a.name);
			case "login":
				a = find(p.get("login_account"));
				if (a == null) return answer(1, "账号不存在");
				String password = p.get("password"), token = p.get("token");
				boolean ok = notEmpty(password) && password.equals(a.hash)
						|| a.phone != null && notEmpty(token) && token.equals(a.token);
				return ok ? loggedIn(a, p) : answer(1, "账号或密码错误");
			case "logout":
				return byToken(p.get("token")) == null ? answer(1, "未登录") : answer(0, "退出成功");
			case "check_username":
				a = find(p.get("username"));
				if (a == null) return answer(1, "账号不存在");
				return a.phone == null ? answer(-2, "该账号未绑定手机") : answer(0, "ok");
			case "sendvmsg":
				String cell = p.get("cellnum");
				a = find(cell);
				String to = isPhone(cell) ? cell : a != null ? a.phone : null;
				if (to == null) return answer(1, "手机号码不正确");
				String code = String.format("%06d", random.nextInt(1000000));
				codes.put(cell, code);
				inbox.put(to, code);
				return answer(0, "发送成功");
			case "checkmsg":
				return codeOk(p.get("phone"), p.get("num")) ? answer(0, "验证成功") : answer(1, "验证码错误");
			case "phone_login_register":
				String phone = p.get("phone");
				if (!codeOk(phone, p.get("num"))) return answer(1, "验证码错误");
				a = find(phone);
				boolean isNew = a == null;
				if (isNew) a = add(phone, null, phone);
				JSONObject r = loggedIn(a, p);
				r.getJSONObject("data").put("new_user", isNew ? 1 : 0);
				return r;
			case "bindphone":
				a = byToken(p.get("token"));
				if (a == null) return answer(1, "请先登录");
				if (!codeOk(p.get("cellnum"), p.get("num"))) return answer(1, "验证码错误");
				Account owner = find(p.get("cellnum"));
				if (owner != null && owner != a) return answer(1, "该手机号已绑定其他账号");
				a.phone = p.get("cellnum");
				return answer(0, "绑定成功").put("username", a.name).put("cell", a.phone);
			case "resetpwd":
				if (!codeOk(p.get("phone"), p.get("num"))) return answer(1, "验证码错误");
				a = find(p.get("username"));
				if (a == null || find(p.get("phone")) != a) return answer(1, "账号与手机不符");
				a.hash = p.get("password");
				return answer(0, "密码重置成功");
			case "get_order_status":
				String order = p.get("other");
				return paid.contains(order) ? answer(1, "支付成功").put("amount", amounts.getOrDefault(order, ""))
						: answer(0, "未支付");
			case "get_server_msg":
				a = byUid(p.get("uid"));
				return answer(0, "ok").put("NEW_MSG_NUM", a == null ? 0 : a.msgs)
						.put("NEW_GIFT_NUM", a == null ? 0 : a.gifts);
			case "gserver":
				a = byToken(p.get("token"));
				if (a == null) return answer(1, "未登录");
				JSONObject role = new JSONObject(p.get("other"));
				a.servers.put(new JSONObject().put("SID", p.get("sid")).put("GAME_ID", p.get("gid"))
						.put("SERVER_NAME", role.optString("serviceName")));
				return answer(0, "ok");
			case "certification":
				return certify(p);
			case "null":
				return answer(0, "ok");
			default:
				return answer(-1, "unknown action");
		}
	}

	JSONObject menu(Map<String, String> p) throws JSONException {
		JSONArray main = new JSONArray(), toolbar = new JSONArray();
		String[][] entries = {{"more", "个人中心", "1"}, {"msg", "消息", "1"}, {"gift", "礼包", "1"}, {"kf", "客服", "0"}};
		for (int i = 0; i < entries.length; i++) {
			JSONObject e = new JSONObject().put("id", String.valueOf(i + 1)).put("pid", "0")
					.put("name", entries[i][1]).put("action", entries[i][0]).put("src", entries[i][0])
					.put("type", "1").put("auth", "1").put("url", SITE + "/center/" + entries[i][0] + ".html")
					.put("pos", "0").put("toolbar", entries[i][2]).put("hide", "0");
			main.put(e);
			if (entries[i][2].equals("1")) toolbar.put(e);
			else e.put("navibuttons", new JSONArray().put(navibutton("1", "返回游戏", "back"))
					.put(navibutton("2", "在线客服", "online")).put(navibutton("2", "常见问题", "faq"))
					.put(navibutton("3", "官网", "site.png").put("url", SITE + "/center/kf_site.html")));
		}
		return answer(0, "ok").put("main", new JSONObject().put("submenu", main))
				.put("toolbar", new JSONObject().put("submenu", toolbar))
				.put("ver", p.get("menuver")).put("icons", SITE + "/icons/")
				.put("contact_menu", new JSONObject().put("website", SITE).put("qq", "QQ: 800000000")
						.put("phone", "客服电话: 4000000000"));
	}

	/** A button of the 客服 page's top bar; a pos "2" tab has its own page and my_t_n_/my_t_c_ icons. */
	JSONObject navibutton(String pos, String name, String src) throws JSONException {
		return new JSONObject().put("pid", "4").put("name", name).put("action", src).put("src", src).put("pos", pos)
				.put("url", pos.equals("2") ? SITE + "/center/kf_" + src + ".html" : "");
	}

	JSONObject certify(Map<String, String> p) throws JSONException {
		String id = p.get("idcard");
		LocalDate born = null;
		try {
			if (id != null && id.length() == 18) born = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
		} catch (RuntimeException e) {
			born = null;
		}
		if (born == null) return answer(0, "身份证号码不正确");
		boolean adult = !born.plusYears(18).isAfter(LocalDate.now());
		Account a = find(p.get("uname"));
		if (a != null) {
			a.idcard = 1;
			a.adult = adult ? 1 : 0;
		}
		JSONObject other = new JSONObject().put("result", adult ? "已成年" : "未成年")
				.put("birthday", born + " 00:00:00");
		return answer(1, "认证成功").put("other", other.toString());
	}

	JSONObject unionLogin(Map<String, String> p) throws JSONException {
		if (!signed(p)) return answer(-1, "sign error");
		JSONObject result = new JSONObject(String.valueOf(p.get("channel_result")));
		Account a = byUid(result.optString("my_uid"));
		if (a == null || !a.token.equals(result.optString("my_token"))) return answer(1, "channel login not verified");
		String sUid = unionUids.computeIfAbsent(a.uid, k -> String.valueOf(500000 + unionUids.size() + 1));
		return answer(0, "ok").put("c_uid", a.uid).put("s_uid", sUid).put("s_token", hex());
	}

	String page(boolean pay, String path, Map<String, String> p) {
		Account a = byUid(p.get("uid"));
		if (pay && p.get("other") != null) amounts.put(p.get("other"), String.valueOf(p.get("amount")));
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h3>"
				+ path + "</h3><p>" + (a == null ? "未登录" : a.name) + "</p>"
				+ (pay ? "<p>订单 " + p.get("other") + "，金额 " + p.get("amount") + "</p>" : "")
				+ "</body></html>";
	}

	JSONObject loggedIn(Account a, Map<String, String> p) throws JSONException {
		JSONObject data = new JSONObject().put("LOGIN_ACCOUNT", a.name).put("uid", a.uid).put("token", a.token)
				.put("PHONE_BIND", a.phone == null ? 0 : 1).put("IDCARD_BIND", a.idcard).put("IS_ADULT", a.adult)
				.put("LAST_LOGIN_IP", a.lastIp).put("LAST_LOGIN_TIME", a.lastTime)
				.put("NEW_MSG_NUM", a.msgs).put("NEW_GIFT_NUM", a.gifts).put("HISTORY_GAME_SERVER", a.servers);
		a.lastIp = String.valueOf(p.get("ip"));
		a.lastTime = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
		return answer(0, "登录成功").put("data", data);
	}

	Account add(String name, String hash, String phone) {
		Account a = new Account();
		a.name = name;
		a.hash = hash;
		a.phone = phone;
		a.uid = String.valueOf(nextUid++);
		a.token = hex();
		accounts.add(a);
		return a;
	}

	/** By account name, else by bound phone. */
	Account find(String nameOrPhone) {
		for (Account a : accounts) if (a.name.equals(nameOrPhone)) return a;
		for (Account a : accounts) if (a.phone != null && a.phone.equals(nameOrPhone)) return a;
		return null;
	}

	Account byToken(String token) {
		for (Account a : accounts) if (a.token.equals(token)) return a;
		return null;
	}

	Account byUid(String uid) {
		for (Account a : accounts) if (a.uid.equals(uid)) return a;
		return null;
	}

	boolean codeOk(String key, String code) {
		return code != null && code.equals(codes.get(key));
	}

	static boolean isPhone(String s) {
		return s != null && s.matches("[0-9]{11}");
	}

	static boolean notEmpty(String s) {
		return s != null && !s.isEmpty();
	}

	String hex() {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder s = new StringBuilder();
		for (byte x : b) s.append(String.format("%02x", x & 0xff));
		return s.toString();
	}
}
