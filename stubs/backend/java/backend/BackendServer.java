/*
 * Stand-in for the app's HTTP backend, whose server can't be had here: a small working
 * replacement of the JSON API the app calls under /app/ on port 8080 (one server for the host
 * names api.shop.example, apppic.example, server.example and images.shop.example, which
 * stubs/hosts maps to 127.0.0.1), plus the pictures under /kids/ and the update APK.
 * Written from the app's callers; plain JDK HttpServer and fastjson.
 *
 * State lives in memory per instance, loaded fresh from <backend.dir>/seed.json at each start
 * (system property backend.dir, default stubs/backend relative to the working directory).
 * Every answer is {"status":{"code","desc"},"data":...}: code "0" ok, "1" rejected (wrong
 * password, unknown item; for getVersion "1" means a newer version, desc = its APK URL),
 * "2" session expired (the uuid is not the user's current one; each sign-in makes a new one,
 * the home page's refresh login with an empty equipmenttype keeps it),
 * "3" a missing or invalid parameter.
 * Read marks as the adapters read them: unreadMark "0" unread, "1" read (int 0/1 for complaints).
 * Home badges (MainPageFragment): item1 sales = unread messages of infoType 1, item2 market =
 * infoType 2, item3 goods = infoType 3, item4 tips = unread notices, item5 suggestions = the
 * user's unread complaints plus suggestions.
 */
package backend;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BackendServer {
	private static final int PAGE_SIZE = 10;
	private static final Set<String> SESSION_CALLS = new HashSet<String>(Arrays.asList("getInfomationList",
			"getNoticeList", "getComplaintList", "getSuggestionsList", "saveComplaint", "saveSuggestions",
			"readInfo", "resetPwd"));
	private static final Comparator<JSONObject> NEWEST_FIRST = new Comparator<JSONObject>() {
		public int compare(JSONObject a, JSONObject b) {
			int c = b.getString("createTime").compareTo(a.getString("createTime"));
			return c != 0 ? c : b.getIntValue("id") - a.getIntValue("id");
		}
	};

	private final File dir;
	private final HttpServer server;
	private final ExecutorService pool = Executors.newFixedThreadPool(4);
	private final JSONObject version;
	private final Map<Integer, JSONObject> users = new LinkedHashMap<Integer, JSONObject>();
	/** per user id: read marks "m<id>" (message) and "n<id>" (notice) */
	private final Map<Integer, Set<String>> readMarks = new HashMap<Integer, Set<String>>();
	private final List<JSONObject> messages = new ArrayList<JSONObject>();
	private final List<JSONObject> notices = new ArrayList<JSONObject>();
	/** "complaints" / "suggestions": items with owner userId, unread flag (for the owner) and replies */
	private final Map<String, List<JSONObject>> feedback = new HashMap<String, List<JSONObject>>();
	private int nextId = 1000;
	/** API names answered with an HTML error page, as a failing gateway would (test hook breakApi) */
	private final Set<String> broken = new HashSet<String>();

	private BackendServer(int port) throws IOException {
		dir = new File(System.getProperty("backend.dir", "stubs/backend"));
		JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()),
				StandardCharsets.UTF_8), Feature.OrderedField);
		version = seed.getJSONObject("version");
		for (Object o : seed.getJSONArray("users")) {
			JSONObject u = (JSONObject) o;
			Set<String> marks = new HashSet<String>();
			JSONObject read = u.getJSONObject("read");
			for (Object id : read.getJSONArray("messages")) marks.add("m" + id);
			for (Object id : read.getJSONArray("notices")) marks.add("n" + id);
			users.put(u.getInteger("id"), u);
			readMarks.put(u.getInteger("id"), marks);
		}
		messages.addAll(seed.getJSONArray("messages").toJavaList(JSONObject.class));
		notices.addAll(seed.getJSONArray("notices").toJavaList(JSONObject.class));
		feedback.put("complaints", new ArrayList<JSONObject>(seed.getJSONArray("complaints").toJavaList(JSONObject.class)));
		feedback.put("suggestions", new ArrayList<JSONObject>(seed.getJSONArray("suggestions").toJavaList(JSONObject.class)));
		server = HttpServer.create(new InetSocketAddress(bindAddress(), port), 0);
		server.setExecutor(pool);
		server.createContext("/", ex -> {
			try {
				handle(ex);
			} catch (RuntimeException e) {
				e.printStackTrace();
				send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} finally {
				ex.close();
			}
		});
	}

	/** Where the app's host names point (stubs/hosts given as -Djdk.net.hosts.file), else 127.0.0.1. */
	private static InetAddress bindAddress() {
		try {
			return InetAddress.getByName("api.shop.example");
		} catch (UnknownHostException e) {
			return InetAddress.getLoopbackAddress();
		}
	}

	/** Binds port on the address above with the seed data loaded fresh, and returns the running server. */
	public static BackendServer start(int port) {
		try {
			BackendServer b = new BackendServer(port);
			b.server.start();
			return b;
		} catch (IOException e) {
			throw new IllegalStateException("backend could not start on port " + port, e);
		}
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/** The push user id (tokentid) that the user's last login sent. */
	public synchronized String tokentid(String username) {
		for (JSONObject u : users.values()) if (u.getString("username").equals(username)) return u.getString("tokentid");
		return null;
	}

	/** From now on answers this API (the name between /app/ and .json) with an HTML error page and status 200. */
	public synchronized void breakApi(String name) {
		broken.add(name);
	}

	public static void main(String[] args) {
		start(8080);
		System.out.println("backend stand-in listening on " + bindAddress().getHostAddress() + ":8080");
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String method = ex.getRequestMethod();
		if (!method.equals("GET") && !method.equals("POST")) {
			send(ex, 405, "text/plain", new byte[0]);
		} else if (path.startsWith("/kids/") && path.substring(6).matches("\\w[\\w.-]*")) {
			sendFile(ex, new File(dir, "kids/" + path.substring(6)), "image/png");
		} else if (path.equals(URI.create(version.getString("apkUrl")).getPath())) {
			sendFile(ex, new File(dir, version.getString("apkFile")), "application/vnd.android.package-archive");
		} else {
			JSONObject answer = null;
			if (path.startsWith("/app/") && path.endsWith(".json")) {
				Map<String, String> p = params(ex);
				String name = path.substring(5, path.length() - 5);
				synchronized (this) {
					if (broken.contains(name)) {
						send(ex, 200, "text/html", "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8));
						return;
					}
					answer = call(name, p);
				}
				// the list callbacks read data even on an error code: give them an empty list
				if (answer != null && path.endsWith("List.json") && answer.get("data") == null) answer.put("data", new JSONArray());
			}
			if (answer == null) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json; charset=UTF-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
			}
		}
	}

	/** Query string and x-www-form-urlencoded body, UTF-8; a body value wins over the query's. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), p);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (ex.getRequestMethod().equals("POST") && (type == null || type.contains("x-www-form-urlencoded"))) {
			InputStream in = ex.getRequestBody();
			parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
		}
		return p;
	}

	private static void parse(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			if (!k.isEmpty()) p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	private static void sendFile(HttpExchange ex, File f, String type) throws IOException {
		if (f.isFile()) send(ex, 200, type, Files.readAllBytes(f.toPath()));
		else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
	}

	/** One API call by name (the path between /app/ and .json); null for an unknown name. */
	private JSONObject call(String name, Map<String, String> p) {
		if (name.equals("login")) return login(p);
		if (name.equals("getVersion")) return checkVersion(p);
		if (!SESSION_CALLS.contains(name)) return null;
		JSONObject user = users.get(toInt(p.get("userid")));
		if (user == null) return status("1", "用户不存在");
		if (user.getString("uuid") == null || !user.getString("uuid").equals(p.get("uuid"))) {
			return status("2", "您的账号已在其他设备登录，请重新登录");
		}
		int uid = user.getIntValue("id");
		switch (name) {
		case "getInfomationList":
			String infoType = p.get("infoType");
			if (!"1".equals(infoType) && !"2".equals(infoType) && !"3".equals(infoType)) return status("3", "信息类型错误");
			List<JSONObject> kind = new ArrayList<JSONObject>();
			for (JSONObject m : messages) if (infoType.equals(m.getString("infoType")) && sees(uid, m)) kind.add(m);
			return page(kind, "m", uid, p);
		case "getNoticeList":
			return page(notices, "n", uid, p);
		case "getComplaintList":
			return feedbackList("complaints", uid);
		case "getSuggestionsList":
			return feedbackList("suggestions", uid);
		case "saveComplaint":
			return save("complaints", "complaintId", uid, p);
		case "saveSuggestions":
			return save("suggestions", "suggestionsId", uid, p);
		case "readInfo":
			return readInfo(uid, p);
		default: // resetPwd
			if (!user.getString("password").equals(p.get("password"))) return status("1", "原密码错误");
			if (p.get("newpassword") == null || p.get("newpassword").isEmpty()) return status("3", "新密码不能为空");
			user.put("password", p.get("newpassword"));
			return status("0", "密码修改成功");
		}
	}

	private JSONObject login(Map<String, String> p) {
		for (JSONObject u : users.values()) {
			if (u.getString("username").equals(p.get("username")) && u.getString("password").equals(p.get("password"))) {
				// the home page's refresh login (no equipmenttype) keeps the session: nothing in the app takes its uuid
				if (u.getString("uuid") == null || !"".equals(p.get("equipmenttype"))) {
					u.put("uuid", UUID.randomUUID().toString());
					u.put("tokentid", p.get("tokentid"));
				}
				JSONObject data = new JSONObject(true);
				for (String k : new String[] { "id", "name", "phone", "uuid", "images" }) data.put(k, u.get(k));
				data.put("unread", unread(u.getIntValue("id")));
				return status("0", "登录成功").fluentPut("data", data);
			}
		}
		return status("1", "用户名或密码错误");
	}

	private JSONObject checkVersion(Map<String, String> p) {
		Integer client = toInt(p.get("version"));
		if (client == null) return status("3", "版本号错误");
		if (version.getIntValue("versionCode") > client) return status("1", version.getString("apkUrl"));
		return status("0", "当前已是最新版本");
	}

	/** Unread counts item1..item5 of one user, from the read marks (see the top comment). */
	private Map<String, Integer> unread(int uid) {
		int[] c = new int[5];
		Set<String> marks = readMarks.get(uid);
		for (JSONObject m : messages) if (!marks.contains("m" + m.get("id")) && sees(uid, m)) c[m.getIntValue("infoType") - 1]++;
		for (JSONObject n : notices) if (!marks.contains("n" + n.get("id"))) c[3]++;
		for (List<JSONObject> items : feedback.values()) {
			for (JSONObject f : items) if (f.getIntValue("userId") == uid && f.getBooleanValue("unread")) c[4]++;
		}
		Map<String, Integer> unread = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < 5; i++) unread.put("item" + (i + 1), c[i]);
		return unread;
	}

	/** A message with a userId goes to that user only; one without goes to all. */
	private static boolean sees(int uid, JSONObject m) {
		return m.get("userId") == null || m.getIntValue("userId") == uid;
	}

	/**
	 * Publishes a message of infoType "1".."3" (or a notice when infoType is null, status "0") dated
	 * now, as the head office does; the tests call it to have a newer one after a list was loaded.
	 */
	public synchronized void publish(String infoType, String title) {
		JSONObject i = new JSONObject(true).fluentPut("id", nextId++).fluentPut("title", title).fluentPut("content", title)
				.fluentPut("createTime", now()).fluentPut("images", new JSONArray());
		if (infoType == null) notices.add(i.fluentPut("status", "0"));
		else messages.add(i.fluentPut("infoType", infoType));
	}

	/**
	 * One page of messages or notices, newest first: an empty date gives the newest page; loadType
	 * "0" the page just newer than date, "1" the page just older than date.
	 */
	private JSONObject page(List<JSONObject> items, String markPrefix, int uid, Map<String, String> p) {
		String date = p.get("date") == null ? "" : p.get("date").trim();
		String loadType = p.get("loadType");
		if (!date.isEmpty() && !"0".equals(loadType) && !"1".equals(loadType)) return status("3", "加载类型错误");
		List<JSONObject> sorted = new ArrayList<JSONObject>();
		for (JSONObject i : items) {
			int c = i.getString("createTime").compareTo(date);
			if (date.isEmpty() || ("0".equals(loadType) ? c > 0 : c < 0)) sorted.add(i);
		}
		sorted.sort(NEWEST_FIRST);
		boolean newer = !date.isEmpty() && "0".equals(loadType);
		int from = newer ? Math.max(0, sorted.size() - PAGE_SIZE) : 0;
		JSONArray data = new JSONArray();
		for (JSONObject i : sorted.subList(from, Math.min(sorted.size(), from + PAGE_SIZE))) {
			JSONObject o = i.clone();
			JSONArray pictures = new JSONArray();
			for (Object name : (JSONArray) o.remove("images")) pictures.add(new JSONObject().fluentPut("imageName", name));
			o.put("imageList", pictures);
			o.put("unreadMark", readMarks.get(uid).contains(markPrefix + i.get("id")) ? "1" : "0");
			data.add(o);
		}
		return status("0", "").fluentPut("data", data);
	}

	private JSONObject feedbackList(String kind, int uid) {
		List<JSONObject> own = new ArrayList<JSONObject>();
		for (JSONObject f : feedback.get(kind)) if (f.getIntValue("userId") == uid) own.add(f);
		own.sort(NEWEST_FIRST);
		JSONArray data = new JSONArray();
		for (JSONObject f : own) {
			JSONObject o = new JSONObject(true);
			for (String k : new String[] { "id", "theme", "content", "createTime", "list" }) o.put(k, f.get(k));
			o.put("unreadMark", f.getBooleanValue("unread") ? 0 : 1);
			data.add(o);
		}
		return status("0", "").fluentPut("data", data);
	}

	private JSONObject findFeedback(String kind, int uid, Integer id) {
		for (JSONObject f : feedback.get(kind)) {
			if (f.getInteger("id").equals(id) && f.getIntValue("userId") == uid) return f;
		}
		return null;
	}

	/** isFeedback "0" adds a new item of the user, "2" adds the user's reply to one of his items. */
	private JSONObject save(String kind, String idParam, int uid, Map<String, String> p) {
		String content = p.get("content");
		String now = now();
		if (content == null || content.trim().isEmpty()) return status("3", "内容不能为空");
		if ("0".equals(p.get("isFeedback"))) {
			if (p.get("theme") == null || p.get("theme").trim().isEmpty()) return status("3", "标题不能为空");
			JSONObject f = new JSONObject(true).fluentPut("id", nextId++).fluentPut("userId", uid)
					.fluentPut("theme", p.get("theme")).fluentPut("content", content).fluentPut("createTime", now)
					.fluentPut("name", p.get("name")).fluentPut("email", p.get("email")).fluentPut("phone", p.get("phone"))
					.fluentPut("unread", false).fluentPut("list", new JSONArray());
			feedback.get(kind).add(f);
			return status("0", "提交成功").fluentPut("data", f.getInteger("id"));
		}
		if (!"2".equals(p.get("isFeedback"))) return status("3", "提交类型错误");
		JSONObject f = findFeedback(kind, uid, toInt(p.get(idParam)));
		if (f == null) return status("1", "该条记录不存在");
		JSONObject reply = new JSONObject(true).fluentPut("id", nextId++).fluentPut("complaintId", f.get("id"))
				.fluentPut("userId", uid).fluentPut("content", content).fluentPut("createTime", now);
		f.getJSONArray("list").add(reply);
		return status("0", "回复成功").fluentPut("data", reply.getInteger("id"));
	}

	/** readType 1..3 a message of that kind, 4 a notice, 5 a complaint, 6 a suggestion of the user. */
	private JSONObject readInfo(int uid, Map<String, String> p) {
		String readType = p.get("readType") == null ? "" : p.get("readType");
		Integer id = toInt(p.get("infoId"));
		switch (readType) {
		case "1": case "2": case "3": case "4":
			for (JSONObject i : readType.equals("4") ? notices : messages) {
				if (i.getInteger("id").equals(id) && (readType.equals("4") || readType.equals(i.getString("infoType")))) {
					readMarks.get(uid).add((readType.equals("4") ? "n" : "m") + id);
					return status("0", "");
				}
			}
			return status("1", "该条信息不存在");
		case "5": case "6":
			JSONObject f = findFeedback(readType.equals("5") ? "complaints" : "suggestions", uid, id);
			if (f == null) return status("1", "该条记录不存在");
			f.put("unread", false);
			return status("0", "");
		default:
			return status("3", "阅读类型错误");
		}
	}

	private static JSONObject status(String code, String desc) {
		JSONObject status = new JSONObject(true).fluentPut("code", code).fluentPut("desc", desc);
		return new JSONObject(true).fluentPut("status", status).fluentPut("data", null);
	}

	/** The time as the app's lists show it. */
	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static Integer toInt(String s) {
		try {
			return s == null ? null : Integer.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
