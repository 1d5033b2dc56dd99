/*
 * Answers the app's JSON API from memory. handle reads the query string and any form body, finds
 * the caller's user id from the sk parameter, and calls route under the server's lock. route
 * dispatches on the path and builds a reply envelope of s, m, currServerDate and data. Seed arrays
 * are indexed by id once at construction, while accounts, answers, orders, watch records,
 * appraisals and tomato events grow in maps and lists keyed or tagged by user id. The public test
 * hooks are synchronized on the same object, so they never see a half-handled call. "{BASE}" is
 * replaced only when a reply is written, so stored URLs such as headImageUrl keep the placeholder.
 */
package com.draremex.sifaapplication.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the app's backend (both hosts in url/URL.java, see notes/api.md): a small working
 * server on com.sun.net.httpserver, loopback only. It keeps its state for the run and serves the
 * content of seed.json, where "{BASE}" becomes this server's root URL. SMS, e-mail and payment are
 * outside services: issued codes are kept (lastSmsCode), mail goes to an outbox, and an order stays
 * unpaid until a test calls payOrder.
 */
public class BackendServer {
	/**
	 * HTML escaping is off so that characters such as &, = and < reach the client as written, for
	 * example inside alipayParamStr.
	 */
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final String DATE = "yyyy-MM-dd", TIME = DATE + " HH:mm:ss";
	private static final long HOUR = 3600_000L, DAY = 24 * HOUR;
	/**
	 * Indexed by seed question type minus one, in step with TYPE_IDS; a type outside 1 to 3 throws
	 * in exam or wraps, and handle turns that into status 400.
	 */
	private static final String[] TYPE_NAMES = {"单选题", "多选题", "简答题"};
	/** The app's question type ids (ExamUtil.ExamQuestionType) for seed types 1, 2, 3. */
	private static final int[] TYPE_IDS = {1115, 1117, 1127};
	/**
	 * Bytes served for every image path that has no uploaded avatar.
	 */
	private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4//8/AAX+Av4N70a4AAAAAElFTkSuQmCC");

	private final HttpServer http;
	private final String base;
	private final JsonObject seed;
	private final Random random = new Random();
	/**
	 * Seed items by their id. All but outlines are filled by index in the constructor; outlines
	 * gets every node of every outline tree through indexOutline.
	 */
	private final Map<Integer, JsonObject> questions, papers, goods, modules, lives, videos, teachers, materials, outlines = new HashMap<>();
	/**
	 * Outline node id to its parent's id, 0 for a root.
	 */
	private final Map<Integer, Integer> outlineParents = new HashMap<>();
	/**
	 * Subject id to the categoryId of the direction that lists it; tree, exam and live lookups use
	 * it to reach a category from a subject.
	 */
	private final Map<Integer, Long> subjectCategories = new HashMap<>();
	private final Map<Integer, String> subjectNames = new HashMap<>();
	/**
	 * Insertion order is registration order, so userByMobile finds the earliest user with a given
	 * mobile.
	 */
	private final Map<Long, JsonObject> users = new LinkedHashMap<>();
	/**
	 * SHA-256 hash (Base64) per user; only users who set a password through resetPassword have an
	 * entry.
	 */
	private final Map<Long, String> passwords = new HashMap<>();
	/**
	 * Session token to user id. Each login adds a token and earlier ones stay valid until logout
	 * removes that one.
	 */
	private final Map<String, Long> sessions = new HashMap<>();
	/**
	 * captchas is keyed by the key returned from sendCaptcha; tomatoes is keyed by the event's
	 * tid, so a re-sent event replaces the earlier one and keeps its place in order.
	 */
	private final Map<String, JsonObject> captchas = new HashMap<>(), tomatoes = new LinkedHashMap<>();
	/**
	 * Latest code per mobile, read only by lastSmsCode.
	 */
	private final Map<String, String> smsCodes = new HashMap<>();
	/**
	 * User id to question id to that user's latest answer and whether it was right.
	 */
	private final Map<Long, Map<Integer, JsonObject>> records = new HashMap<>();
	/**
	 * errors holds the ids a user answered wrong until deleteError removes one; a later right
	 * answer does not remove it.
	 */
	private final Map<Long, Set<Integer>> errors = new HashMap<>(), favourites = new HashMap<>();
	/**
	 * Days given as yyyy-MM-dd strings; getStatistic counts the streak and the total from them.
	 */
	private final Map<Long, Set<String>> activeDays = new HashMap<>();
	/**
	 * The latest uploaded avatar bytes per user id.
	 */
	private final Map<Long, byte[]> avatars = new HashMap<>();
	private final List<JsonObject> paperResults = new ArrayList<>(), orders = new ArrayList<>(), appraisals = new ArrayList<>(),
			watchRecords = new ArrayList<>(), viewCodes = new ArrayList<>(), outbox = new ArrayList<>(), errorReports = new ArrayList<>();
	/**
	 * One counter for new users, orders, delivery addresses and avatar file names, so each gets a
	 * number no other has taken.
	 */
	private int nextId = 10000;
	/**
	 * Starts from the seed's version object; setVersion replaces it and sys/version.do reports it.
	 */
	private String version;

	private BackendServer(int port) throws IOException {
		// The classpath copy comes first; without it the source path is read relative to the
		// working directory.
		InputStream in = BackendServer.class.getResourceAsStream("seed.json");
		if (in == null) in = new FileInputStream("stubs/server/com/draremex/sifaapplication/server/seed.json");
		try (Reader reader = new InputStreamReader(in, UTF_8)) {
			seed = JsonParser.parseReader(reader).getAsJsonObject();
		}
		questions = index("questions", "id");
		papers = index("papers", "paperId");
		goods = index("goods", "goodsId");
		modules = index("modules", "moduleId");
		lives = index("lives", "liveId");
		videos = index("videos", "videoId");
		teachers = index("teachers", "teacherId");
		materials = index("materials", "id");
		// Each subject is filed under the category of the direction that holds it; a subject
		// listed in two directions keeps the later one.
		for (var direction : objects(seed, "directions")) {
			for (var subject : objects(direction, "subjectList")) {
				subjectCategories.put(num(subject, "subjectId"), number(direction, "categoryId"));
				subjectNames.put(num(subject, "subjectId"), text(subject, "subjectName"));
			}
		}
		// Roots get parent 0; indexOutline copies a root's subjectId down to its descendants.
		for (var root : objects(seed, "outlines")) indexOutline(root, 0);
		version = text(seed.getAsJsonObject("version"), "version");
		// Bound to loopback only. Port 0 lets the system pick a free port, so base is built from
		// the port actually bound, not from the argument.
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		// One context for every path; handle tells API calls, images and other files apart by the
		// path's ending.
		http.createContext("/", this::handle);
		http.start();
	}

	/**
	 * Wraps the checked IOException, for example when the port is taken or the seed is missing, so
	 * callers need no throws clause.
	 */
	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args) {
		int port = 0;
		// Reads "--port N" pairs and the last one wins; a trailing "--port" with no value is
		// ignored, and a value that is not a number throws NumberFormatException.
		for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
		System.out.println("Backend at " + start(port).baseUrl());
	}

	public String baseUrl() {
		return base;
	}

	public void stop() {
		http.stop(0);
	}

	/**
	 * Null until sendCaptcha has issued a code for that mobile.
	 */
	public synchronized String lastSmsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	/** The only way an order becomes paid: test code passes the order's id (or number). */
	public synchronized void payOrder(String orderId) {
		// The first order whose id or number matches is set to status 1, which purchased, soldNum
		// and getsNew treat as paid.
		for (var order : orders) {
			if (text(order, "orderId").equals(orderId) || text(order, "orderNo").equals(orderId)) {
				order.addProperty("status", 1);
				order.addProperty("payTime", System.currentTimeMillis());
				return;
			}
		}
		throw new IllegalArgumentException("no order " + orderId);
	}

	/** Test code ships an order, as the back office would: the waybill shows in the order list. */
	public synchronized void shipOrder(String orderId, String company, String sheetCode) {
		// No match leaves everything unchanged, unlike payOrder, which throws; the waybill
		// replaces any address stored by submitOrderWay.
		for (var order : orders) {
			if (text(order, "orderId").equals(orderId)) order.add("express", obj("orderNo", order.get("orderNo"), "expressCompanyName", company, "sheetCode", sheetCode));
		}
	}

	public synchronized void setVersion(String version) {
		this.version = version;
	}

	public synchronized List<JsonObject> orders() {
		return copy(orders);
	}

	public synchronized List<JsonObject> outbox() {
		return copy(outbox);
	}

	public synchronized List<JsonObject> errorReports() {
		return copy(errorReports);
	}

	public synchronized List<JsonObject> tomatoEvents() {
		return copy(tomatoes.values());
	}

	/**
	 * Deep copies in an unmodifiable list, so test code cannot change the server's state through
	 * them.
	 */
	private static List<JsonObject> copy(Collection<JsonObject> list) {
		return list.stream().map(JsonObject::deepCopy).toList();
	}

	// ---- transport ----

	/** Query string and form fields of one call, and the caller's session. */
	private static class Query {
		/**
		 * Every value of a repeated key is kept; getDirections reads all categoryIds values, the
		 * other lookups take the first.
		 */
		final Map<String, List<String>> params = new HashMap<>();
		/**
		 * 0 when sk names no session; need turns that into 401.
		 */
		long uid;
		String sk;
		byte[] body;
		String type;

		String text(String key) {
			// Missing keys read as "", so a missing field and an empty one look alike to the
			// routes.
			return params.getOrDefault(key, List.of("")).get(0);
		}

		long number(String key) {
			// Empty or non-numeric text gives 0, which routes treat as "no filter" or "not found",
			// for example categoryId 0 matches every goods item.
			try {
				return Long.parseLong(text(key).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		int integer(String key) {
			// Truncates to int, so ids beyond the int range wrap instead of failing.
			return (int) number(key);
		}
	}

	/**
	 * Thrown by need and mapped to status 401 in handle, outside the 400 given to every other
	 * runtime exception.
	 */
	private static class Unauthorized extends RuntimeException {
	}

	private void handle(HttpExchange exchange) throws IOException {
		// Try-with-resources closes the exchange, which ends the response, even when writing
		// fails.
		try (exchange) {
			// Leading slashes are stripped so that "/exam/getPapers.do" matches the
			// "exam/getPapers.do" case in route.
			String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", ""), mime = "application/json;charset=utf-8";
			var query = new Query();
			// The query string is parsed before the form body, so for a key present in both,
			// text() returns the query string's value.
			parse(exchange.getRequestURI().getRawQuery(), query.params);
			query.body = exchange.getRequestBody().readAllBytes();
			// String.valueOf makes a missing header "null", so the startsWith check below needs no
			// null test.
			query.type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
			if (query.type.startsWith("application/x-www-form-urlencoded")) parse(new String(query.body, UTF_8), query.params);
			int status = 200;
			byte[] out;
			if (path.endsWith(".do")) {
				JsonElement result = null;
				try {
					// Session lookup and route run under the same lock as the test hooks, so
					// concurrent calls see and change state one at a time.
					synchronized (this) {
						query.sk = query.text("sk");
						query.uid = sessions.getOrDefault(query.sk, 0L);
						result = route(path, query);
					}
					// route returns null only for an unknown path; the body is then "{}".
					if (result == null) status = 404;
				} catch (Unauthorized e) {
					status = 401;
				} catch (RuntimeException e) {
					e.printStackTrace();
					status = 400;
				}
				// The placeholder is replaced in the serialized text, so URLs inside nested
				// objects and arrays are covered too.
				out = (result == null ? "{}" : GSON.toJson(result).replace("{BASE}", base)).getBytes(UTF_8);
			} else if (path.endsWith(".png") || path.endsWith(".jpg")) {
				mime = "image/png";
				synchronized (this) {
					// "media/avatar/10001_10005.png" gives uid 10001 and that user's upload; any
					// other image path looks up 0, which no user has, and gets PNG. A .jpg is also
					// sent as image/png.
					out = avatars.getOrDefault(path.matches("media/avatar/\\d+_\\d+\\.png") ? Long.valueOf(path.replaceAll("\\D*(\\d+)_.*", "$1")) : 0L, PNG);
				}
			} else {
				// Pages get a line of HTML, other media (video, audio, handouts, APK) a few KB of bytes.
				mime = path.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream";
				out = path.endsWith(".html") ? ("<html><body><p>" + path + "</p></body></html>").getBytes(UTF_8) : new byte[4096];
			}
			exchange.getResponseHeaders().set("Content-Type", mime);
			exchange.getResponseHeaders().set("Cache-Control", "no-store");
			// The length is known before writing, so the reply is sent with a fixed Content-Length
			// rather than chunked.
			exchange.sendResponseHeaders(status, out.length);
			exchange.getResponseBody().write(out);
		}
	}

	/**
	 * "a=1&a=2&b" gives a to [1, 2] and b to [""]; names and values are URL-decoded as UTF-8, so
	 * "+" becomes a space.
	 */
	private static void parse(String text, Map<String, List<String>> params) {
		if (text == null || text.isEmpty()) return;
		for (String pair : text.split("&")) {
			String[] parts = pair.split("=", 2);
			params.computeIfAbsent(URLDecoder.decode(parts[0], UTF_8), k -> new ArrayList<>()).add(parts.length < 2 ? "" : URLDecoder.decode(parts[1], UTF_8));
		}
	}

	// ---- helpers ----

	private Map<Integer, JsonObject> index(String array, String key) {
		// A LinkedHashMap keeps seed order, which the list endpoints reply in; a repeated id keeps
		// the later item in the earlier one's place.
		Map<Integer, JsonObject> map = new LinkedHashMap<>();
		for (var item : objects(seed, array)) map.put(num(item, key), item);
		return map;
	}

	private void indexOutline(JsonObject node, int parent) {
		// The node is stored before its children are visited, because each child reads its
		// parent's subjectId from outlines.
		outlines.put(num(node, "id"), node);
		outlineParents.put(num(node, "id"), parent);
		// Changes the seed node itself, so every node of a tree carries the root's subjectId.
		if (parent != 0) node.addProperty("subjectId", num(outlines.get(parent), "subjectId"));
		for (var child : objects(node, "children")) indexOutline(child, num(node, "id"));
	}

	private static List<JsonObject> objects(JsonObject object, String key) {
		List<JsonObject> list = new ArrayList<>();
		// A missing key gives an empty list; an element that is not an object throws.
		if (object != null && object.has(key)) for (var item : object.getAsJsonArray(key)) list.add(item.getAsJsonObject());
		return list;
	}

	private static List<Integer> ids(JsonObject object, String key) {
		List<Integer> list = new ArrayList<>();
		if (object != null && object.has(key)) for (var id : object.getAsJsonArray(key)) list.add(id.getAsInt());
		return list;
	}

	private static JsonObject obj(Object... pairs) {
		return extend(new JsonObject(), pairs);
	}

	/** Adds the key and value pairs to the object; JSON values are added as they are, not copied. */
	private static JsonObject extend(JsonObject object, Object... pairs) {
		for (int i = 0; i < pairs.length; i += 2) {
			// Other values go through Gson, so null becomes JSON null and a List becomes an array.
			// The pairs must alternate String key and value.
			object.add((String) pairs[i], pairs[i + 1] instanceof JsonElement element ? element : GSON.toJsonTree(pairs[i + 1]));
		}
		return object;
	}

	/** A new object holding the source's values under the given keys. */
	private static JsonObject pick(JsonObject source, String... keys) {
		var object = new JsonObject();
		// The values are shared, not copied, so changing a nested value of the result also changes
		// the source.
		for (String key : keys) if (source.has(key)) object.add(key, source.get(key));
		return object;
	}

	private static int num(JsonObject object, String key) {
		return (int) number(object, key);
	}

	private static long number(JsonObject object, String key) {
		return (long) decimal(object, key);
	}

	/**
	 * A missing, null or non-numeric value reads as 0; num and number truncate toward zero, so 2.9
	 * gives 2.
	 */
	private static double decimal(JsonObject object, String key) {
		try {
			return object.get(key).getAsDouble();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String text(JsonObject object, String key) {
		// Missing and null read as ""; numbers come back as their text, which is how "status" and
		// "subjectId" are compared with query parameters.
		return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
	}

	private static boolean flag(JsonObject object, String key) {
		// No default here: a missing key throws and the call answers 400.
		return object.get(key).getAsBoolean();
	}

	/**
	 * s 1 marks success and s 0 failure; both carry the server's clock in currServerDate.
	 */
	private JsonObject ok(Object data) {
		return obj("s", 1, "m", "成功", "currServerDate", System.currentTimeMillis(), "data", data);
	}

	private JsonObject fail(String message, Object data) {
		return obj("s", 0, "m", message, "currServerDate", System.currentTimeMillis(), "data", data);
	}

	private static long need(Query query) {
		if (query.uid == 0) throw new Unauthorized();
		return query.uid;
	}

	private static String uuid() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static String format(long time, String pattern) {
		// Time 0 means unset, such as the payTime of an unpaid order, and formats as "". The
		// system's default time zone is used.
		return time == 0 ? "" : new SimpleDateFormat(pattern).format(new Date(time));
	}

	private static long midnight() {
		// The seed's day offsets for lives and tasks are counted from this local midnight, so
		// their dates move with the day the server runs.
		return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	private static String hash(String password) {
		try {
			return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(password.getBytes(UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static <T> Set<T> set(Map<Long, Set<T>> map, long uid) {
		// Creates and stores an empty set on first use, so even a read leaves an entry for the
		// user.
		return map.computeIfAbsent(uid, k -> new HashSet<>());
	}

	private static JsonArray array(Collection<?> items) {
		return GSON.toJsonTree(items).getAsJsonArray();
	}

	/**
	 * Stores today's date as yyyy-MM-dd; a second call on the same day changes nothing.
	 */
	private void markActive(long uid) {
		set(activeDays, uid).add(LocalDate.now().toString());
	}

	private List<JsonObject> mine(List<JsonObject> list, long uid) {
		// Unmodifiable; callers that sort or reverse copy it into an ArrayList first.
		return list.stream().filter(item -> number(item, "uid") == uid).toList();
	}

	// ---- accounts ----

	private JsonObject userByMobile(String mobile) {
		// The earliest registered user with that mobile, or null.
		return users.values().stream().filter(user -> text(user, "mobile").equals(mobile)).findFirst().orElse(null);
	}

	/**
	 * The mobile has 11 digits here, because both callers first pass captcha, which accepts only
	 * codes issued for numbers matching 1 followed by ten digits.
	 */
	private JsonObject register(String mobile) {
		long uid = nextId++;
		var user = obj("uid", uid, "mobile", mobile, "nickName", "学员" + mobile.substring(mobile.length() - 4), "gendar", "m",
				"headImageUrl", "{BASE}media/avatar.png", "province", "北京", "provinceId", 2, "city", "北京", "cityId", 34, "email", "",
				"registerDate", System.currentTimeMillis(), "deliveryAddr", new JsonArray(), "loginType", 1);
		users.put(uid, user);
		return user;
	}

	private JsonObject userInfo(long uid, String sk) {
		var data = users.get(uid).deepCopy();
		data.addProperty("sk", sk);
		// new for the first week after registering (the app's new-user reminders run on days 1 to 7)
		data.addProperty("isNewComer", System.currentTimeMillis() - number(data, "registerDate") < 8 * DAY);
		return ok(data);
	}

	private JsonObject login(JsonObject user) {
		// A fresh token each time; earlier tokens of the same user stay valid.
		String sk = uuid();
		sessions.put(sk, number(user, "uid"));
		return userInfo(number(user, "uid"), sk);
	}

	/** Checks an issued code once: type 3 codes are for passwords, the others for logging in. */
	private boolean captcha(Query query, boolean passwordType) {
		var issued = captchas.get(query.text("key"));
		// The key, mobile, type group and code must all match and the code must not have expired;
		// passwordType true accepts only type 3.
		boolean valid = issued != null && text(issued, "mobile").equals(query.text("mobile")) && (num(issued, "type") == 3) == passwordType
				&& text(issued, "code").equals(query.text("captcha")) && number(issued, "expiry") > System.currentTimeMillis();
		// A failed check keeps the code so the user can retry until it expires.
		if (valid) captchas.remove(query.text("key"));
		return valid;
	}

	/** Province and city names for the ids, or null. */
	private String[] region(Query query) {
		for (var province : objects(seed, "regions")) {
			for (var city : objects(province, "cities")) {
				// Both ids must match and the city must belong to that province; 0 or a mismatch
				// gives null.
				if (num(province, "id") == query.number("provinceId") && num(city, "id") == query.number("cityId")) {
					return new String[]{text(province, "name"), text(city, "name")};
				}
			}
		}
		return null;
	}

	// ---- exam ----

	private JsonObject record(long uid, int questionId) {
		// Map.of() stands for a user with no answers, so this gives null instead of throwing.
		return records.getOrDefault(uid, Map.of()).get(questionId);
	}

	private static String letters(String answer) {
		// Upper-cased, letters only, then sorted: "c, a" and "AC" both give "AC", so order and
		// separators do not affect grading.
		char[] chars = answer.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
		Arrays.sort(chars);
		return new String(chars);
	}

	/** Stores the user's answer and says whether it was right; free text is judged by the client. */
	private boolean answer(long uid, JsonObject upload) {
		var question = questions.get(num(upload, "itemId"));
		String answer = text(upload, "answer");
		// An unknown question or an empty answer is neither stored nor counted as wrong.
		if (question == null || answer.isEmpty()) return false;
		boolean correct = num(question, "type") == 3 ? text(upload, "isCorrect").equalsIgnoreCase("true")
				: letters(answer).equals(letters(text(question, "answer")));
		// Only the latest answer per question is kept, and counts and rates use it.
		records.computeIfAbsent(uid, k -> new HashMap<>()).put(num(question, "id"), obj("answer", answer, "correct", correct));
		// A wrong answer adds the question to the error set; nothing here removes it again.
		if (!correct) set(errors, uid).add(num(question, "id"));
		markActive(uid);
		return correct;
	}

	private JsonObject exam(JsonObject question, long uid) {
		int id = num(question, "id"), type = num(question, "type"), outlineId = num(question, "outlineId"), subjectId = num(question, "subjectId");
		// done and right come from every user's latest answer to this question, not just the
		// caller's.
		int done = 0, right = 0;
		Map<String, Integer> wrong = new HashMap<>();
		for (var answers : records.values()) {
			var answer = answers.get(id);
			if (answer == null) continue;
			done++;
			if (flag(answer, "correct")) right++;
			else wrong.merge(text(answer, "answer"), 1, Integer::sum);
		}
		// Whole-percent rate, for example 2 right out of 3 done gives "66%".
		String rate = (done == 0 ? 0 : right * 100 / done) + "%";
		var options = new JsonArray();
		var contents = question.getAsJsonArray("options");
		// Options are lettered by position: the first is A, the second B.
		for (int i = 0; i < contents.size(); i++) options.add(obj("optionName", String.valueOf((char) ('A' + i)), "optionContent", contents.get(i)));
		long categoryId = subjectCategories.getOrDefault(subjectId, 0L);
		var outline = obj("outlineId", outlineId, "name", text(outlines.get(outlineId), "name"), "parentId", outlineParents.get(outlineId),
				"initialId", outlineId, "categoryId", categoryId, "subjectId", subjectId, "sequence", 1, "starLevel", 3, "yearCount", 1);
		// easyErrorAnswer is the wrong answer given most often, or the text "null" when nobody
		// answered wrong; on a tie any of the leading answers may be chosen.
		return extend(pick(question, "title", "analysis", "subjectId", "outlineId"), "examQuestionId", id, "questionTypeId", TYPE_IDS[type - 1],
				"questionTypeName", TYPE_NAMES[type - 1], "examOptionVos", options, "examResult", question.get("answer"), "isPastPaper", "No",
				"pastPaperNo", "", "categoryId", categoryId, "outlineVos", array(List.of(outline)),
				"hasdoneNum", done, "correctRate", rate, "analysisVO", obj("isFavorite", set(favourites, uid).contains(id), "doneCorrectRate", rate,
						"doneCustomerCount", done, "easyErrorAnswer",
						wrong.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse("null")));
	}

	/** ExamWrapInfo list: material sub-questions are grouped under their material. */
	private JsonArray wraps(List<JsonObject> list, long uid) {
		// Questions without a material keep their order; a material's group takes the place of its
		// first sub-question.
		var out = new JsonArray();
		Map<Integer, JsonArray> groups = new HashMap<>();
		for (var question : list) {
			int materialId = num(question, "materialId");
			if (materialId == 0) {
				out.add(obj("isMaterial", "No", "examQuestionVo", exam(question, uid)));
				continue;
			}
			// The group's array is placed in the output while still empty and filled afterwards;
			// this works because extend adds the array itself rather than a copy.
			if (!groups.containsKey(materialId)) {
				groups.put(materialId, new JsonArray());
				String title = text(materials.get(materialId), "title");
				out.add(obj("isMaterial", "Yes", "examMaterialVo", obj("materialId", materialId, "title", title, "materiaName", title,
						"typeName", "材料题", "isPastPaper", "No", "pastPaperNo", "", "questionTypeId", TYPE_IDS[num(question, "type") - 1],
						"examQuestionVos", groups.get(materialId))));
			}
			groups.get(materialId).add(exam(question, uid));
		}
		return out;
	}

	/** The user's wrong or favourite questions for those paths, else null (all questions). */
	private Set<Integer> only(String path, long uid) {
		// Error paths read the user's error set and Favorite paths the favourite set; any other
		// path gives null, meaning no restriction.
		return path.contains("Error") ? set(errors, uid) : path.contains("Favorite") ? set(favourites, uid) : null;
	}

	private JsonObject examList(List<JsonObject> list, long uid) {
		// A new recordId is made on each call; nothing on the server looks it up later.
		return ok(obj("recordId", uuid(), "pageNo", 1, "textStatus", 0, "examVos", wraps(list, uid)));
	}

	private Set<Integer> subtree(JsonObject node) {
		// The node's id plus every descendant's id.
		Set<Integer> ids = new HashSet<>(Set.of(num(node, "id")));
		for (var child : objects(node, "children")) ids.addAll(subtree(child));
		return ids;
	}

	/** Questions in the outline node and below, limited to the given set unless it is null. */
	private List<JsonObject> underOutline(long outlineId, Set<Integer> only) {
		var node = outlines.get((int) outlineId);
		// An unknown outline id gives no questions.
		Set<Integer> ids = node == null ? Set.of() : subtree(node);
		return questions.values().stream().filter(q -> ids.contains(num(q, "outlineId")) && (only == null || only.contains(num(q, "id")))).toList();
	}

	private List<JsonObject> subjectQuestions(long categoryId, String subject) {
		// A positive whole-number subject selects that subject; anything else, such as "" or "0",
		// selects all subjects of the category. The list is a mutable copy so that callers can
		// sort or filter it.
		return new ArrayList<>(questions.values().stream().filter(q -> subject.matches("[1-9]\\d*") ? text(q, "subjectId").equals(subject)
				: subjectCategories.getOrDefault(num(q, "subjectId"), 0L) == categoryId).toList());
	}

	/** {totalCount, doneCount, correctCount} of the user over the questions. */
	private int[] counts(List<JsonObject> list, long uid) {
		// Counts come from the caller's own latest answers; for uid 0 no records exist, so done
		// and correct stay 0.
		int[] counts = {list.size(), 0, 0};
		for (var question : list) {
			var answer = record(uid, num(question, "id"));
			if (answer == null) continue;
			counts[1]++;
			if (flag(answer, "correct")) counts[2]++;
		}
		return counts;
	}

	private JsonObject tree(JsonObject node, long uid, Set<Integer> only) {
		var children = new JsonArray();
		for (var child : objects(node, "children")) {
			var branch = tree(child, uid, only);
			// With a restriction, branches holding none of the restricted questions are left out;
			// without one, every branch is kept.
			if (only == null || num(branch, "examCount") > 0) children.add(branch);
		}
		// Each node counts its whole subtree again, so a question is included in its own node and
		// in every ancestor.
		int[] counts = counts(underOutline(num(node, "id"), only), uid);
		// Rate over answered questions, for example 3 right out of 4 done gives "75%".
		return obj("id", num(node, "id"), "name", text(node, "name"), "type", 0, "examCount", counts[0], "doneExamCount", counts[1],
				"rightRate", (counts[1] == 0 ? 0 : counts[2] * 100 / counts[1]) + "%", "children", children);
	}

	private JsonObject outlineTree(Query query, Set<Integer> only) {
		String subject = query.text("subjectId");
		for (var root : objects(seed, "outlines")) {
			// The first outline root that matches is returned; the matching rule is the same as in
			// subjectQuestions.
			if (subject.matches("[1-9]\\d*") ? text(root, "subjectId").equals(subject)
					: subjectCategories.getOrDefault(num(root, "subjectId"), 0L) == query.number("categoryId")) {
				return ok(tree(root, query.uid, only));
			}
		}
		return fail("暂无数据", null);
	}

	private List<JsonObject> paperQuestions(JsonObject paper) {
		List<JsonObject> list = new ArrayList<>();
		// Questions follow category order and then the order of ids inside each category.
		for (var category : objects(paper, "categories")) for (int id : ids(category, "questionIds")) list.add(questions.get(id));
		return list;
	}

	private double paperScore(JsonObject paper, int questionId) {
		// The score of the first category listing the question, 0 when none does.
		for (var category : objects(paper, "categories")) if (ids(category, "questionIds").contains(questionId)) return decimal(category, "score");
		return 0;
	}

	private double paperTotal(JsonObject paper) {
		return paperQuestions(paper).stream().mapToDouble(q -> paperScore(paper, num(q, "id"))).sum();
	}

	private List<JsonObject> results(JsonObject paper) {
		return paperResults.stream().filter(result -> num(result, "paperId") == num(paper, "paperId")).toList();
	}

	private static double average(List<JsonObject> results) {
		return results.stream().mapToDouble(result -> decimal(result, "score")).average().orElse(0);
	}

	/**
	 * own lists results in submission order, so the last one is the user's latest score.
	 */
	private JsonObject paperInfo(JsonObject paper, long uid) {
		List<JsonObject> all = results(paper), own = mine(all, uid);
		return obj("paperId", num(paper, "paperId"), "subjectId", num(paper, "subjectId"), "title", text(paper, "title"),
				"examquestionSubNum", paperQuestions(paper).size(), "paperStatisticVo", obj("score", own.isEmpty() ? 0 : own.get(own.size() - 1).get("score"),
						"iDoneCount", own.size(), "doneCustomerCount", all.stream().map(result -> number(result, "uid")).distinct().count(),
						"doneAvgScore", average(all)));
	}

	// ---- goods, lives, videos ----

	private JsonObject teacher(int id) {
		var teacher = teachers.get(id);
		// Null for an unknown teacher id, which is added to the reply as JSON null.
		return teacher == null ? null : obj("teacherId", id, "teacherName", teacher.get("name"), "name", teacher.get("name"),
				"imgUrl", teacher.get("avatar"), "avatar", teacher.get("avatar"), "introduction", teacher.get("introduction"));
	}

	private JsonObject live(int id) {
		var live = lives.get(id);
		// For example day -1 and hour 19.5 start at 19:30 the previous day and end at 21:30; every
		// live lasts two hours.
		long start = midnight() + number(live, "day") * DAY + (long) (decimal(live, "hour") * HOUR), end = start + 2 * HOUR;
		// A live that has started but not ended still has status 0, the same as one that has not
		// started.
		boolean ended = end < System.currentTimeMillis();
		int playBack = ended ? num(live, "playBack") : 0; // a recording exists once the live has ended
		var teacher = teachers.get(num(live, "teacherId"));
		var items = playBack == 1 ? array(List.of(obj("playbackId", id, "playbackToken", "pb" + id, "playbackUrlId", "u" + id, "webcastId", id))) : null;
		return extend(pick(live, "liveId", "liveName", "subjectId", "lectureUrl"), "subjectName", subjectNames.get(num(live, "subjectId")),
				"typeName", "直播", "type", 1, "content", live.get("liveName"), "speaker", teacher.get("name"),
				"liveStartTime", start, "liveEndTime", end, "readUrl", "", "exercisesUrl", "", "teacherImg", teacher.get("avatar"),
				"status", ended ? 2 : 0, "webcast", obj("genseeId", "g" + id, "liveId", id, "playBack", playBack,
						"studentToken", "st" + id, "webcastId", id, "playbackItems", items));
	}

	private JsonObject liveCourse(int id) {
		var live = live(id);
		// One playback entry once ended with a recording, otherwise an empty list; hasPlayBack is
		// that count.
		var playBacks = array(num(live.getAsJsonObject("webcast"), "playBack") == 1 ? List.of(obj("token", "pb" + id, "webcastId", id)) : List.of());
		return extend(pick(live, "liveId", "liveName", "speaker", "status", "subjectId", "subjectName", "lectureUrl", "readUrl", "content", "typeName", "type"),
				"startTime", live.get("liveStartTime"), "endTime", live.get("liveEndTime"), "webcastId", id, "token", "st" + id,
				"hasPlayBack", playBacks.size(), "playBackList", playBacks);
	}

	private JsonObject video(int id, long uid, JsonObject item, int lastVideoId) {
		var video = videos.get(id);
		// All of the user's records for this video; the one with the latest watchTime sets
		// progress and lastWarchRecord.
		var watched = mine(watchRecords, uid).stream().filter(record -> num(record, "videoId") == id).toList();
		var last = watched.stream().max(Comparator.comparingLong(record -> number(record, "watchTime"))).orElse(null);
		int duration = num(video, "duration");
		// progress is the last end position as a whole percent of the duration, capped at 100: end
		// 450 of duration 900 gives 50. buy is "true" when the goods item is free or already paid
		// for.
		return extend(pick(video, "videoId", "videoName", "videoUrl", "audioUrl", "duration", "chapter", "subjectId"),
				"keynoteTeacher", teachers.get(num(video, "teacherId")).get("name"), "classType", "视频",
				"categoryId", subjectCategories.get(num(video, "subjectId")), "examYear", "2017", "goodsCatalogVideoId", id, "createDate", midnight() - 30 * DAY,
				"uploadDate", format(midnight() - 30 * DAY, DATE), "progress", last == null ? 0 : Math.min(100, num(last, "end") * 100 / duration),
				"isLastWatchRecord", id == lastVideoId ? 1 : 0, "lastWarchRecord", last == null ? null : obj("id", last.get("watchTime"),
						"watchDate", last.get("watchTime"), "watchDuration", last.get("duration"), "watchStart", last.get("start"), "watchEnd", last.get("end")),
				"watchTime", watched.stream().mapToInt(record -> num(record, "duration")).sum(),
				"buy", String.valueOf(decimal(item, "amount") == 0 || purchased(uid).contains(num(item, "goodsId"))));
	}

	private Set<Integer> purchased(long uid) {
		Set<Integer> ids = new HashSet<>();
		// Only paid orders, status 1, count; created but unpaid ones do not.
		for (var order : mine(orders, uid)) if (num(order, "status") == 1) ids.addAll(ids(order, "goodsIds"));
		return ids;
	}

	/** The goods and its subject entry that hold the module, or null. */
	private JsonObject[] holder(int moduleId) {
		// Goods are searched in seed order, so a module listed by two goods belongs to the first.
		for (var item : goods.values()) {
			for (var subject : objects(item, "subjects")) if (ids(subject, "modules").contains(moduleId)) return new JsonObject[]{item, subject};
		}
		return null;
	}

	/** Ids under the given key (lives, videos, papers) of every module of the goods. */
	private List<Integer> goodsParts(JsonObject item, String key) {
		List<Integer> list = new ArrayList<>();
		// Ids keep the order of subjects, then modules, then the module's own list.
		for (var subject : objects(item, "subjects")) for (int moduleId : ids(subject, "modules")) list.addAll(ids(modules.get(moduleId), key));
		return list;
	}

	private JsonObject module(int moduleId, long uid, boolean detail) {
		var module = modules.get(moduleId);
		// Expects the module to belong to some goods item; route checks this for getModuleDetail.
		JsonObject item = holder(moduleId)[0], subject = holder(moduleId)[1];
		var moduleLives = ids(module, "lives").stream().map(this::live).toList();
		var paperIds = ids(module, "papers");
		String subjectName = subjectNames.get(num(subject, "subjectId"));
		// planClassHour counts two hours per live. The predicted dates come from the first and
		// last live in the module's list order, not the earliest and latest.
		var out = obj("goodsId", item.get("goodsId"), "categoryId", item.get("categoryId"), "goodsCatalogId", subject.get("catalogId"),
				"goodsCatalogName", subjectName, "goodsName", item.get("goodsName"), "moduleId", moduleId, "moduleName", module.get("moduleName"),
				"subjectName", subjectName, "type", module.get("type"), "complete", "0%", "planClassHour", moduleLives.size() * 2,
				"lectureUrl", text(module, "lectureUrl"), "predictLiveStartDate", moduleLives.isEmpty() ? "" : format(number(moduleLives.get(0), "liveStartTime"), DATE),
				"predictLiveEndDate", moduleLives.isEmpty() ? "" : format(number(moduleLives.get(moduleLives.size() - 1), "liveEndTime"), DATE),
				"examQuestionNum", paperIds.stream().mapToInt(id -> paperQuestions(papers.get(id)).size()).sum(), "liveTotal", moduleLives.size(),
				"paperNum", paperIds.size(), "purchased", purchased(uid).contains(num(item, "goodsId")),
				"teacher", teacher(num(module, "teacherId")));
		if (detail) {
			out.add("papers", array(paperIds.stream().map(id -> paperInfo(papers.get(id), uid)).toList()));
			Map<String, JsonArray> months = new TreeMap<>();
			// Lives grouped by month; the TreeMap puts months in ascending order.
			for (var live : moduleLives) months.computeIfAbsent(format(number(live, "liveStartTime"), "yyyy-MM"), k -> new JsonArray()).add(live);
			out.add("lives", array(months.entrySet().stream().map(month -> obj("liveDate", month.getKey(), "currentLives", month.getValue())).toList()));
		}
		return out;
	}

	private JsonObject goodsItem(JsonObject item, long uid, boolean detail) {
		int id = num(item, "goodsId");
		var goodsLives = goodsParts(item, "lives").stream().map(this::live).toList();
		var subjects = new JsonArray();
		for (var subject : objects(item, "subjects")) {
			var moduleList = array(ids(subject, "modules").stream().map(moduleId -> module(moduleId, uid, detail)).toList());
			subjects.add(obj("subjectId", subject.get("subjectId"), "subjectName", subjectNames.get(num(subject, "subjectId")),
					"subjectShortName", subjectNames.get(num(subject, "subjectId")), "categoryId", item.get("categoryId"),
					"goodscatalogId", subject.get("catalogId"), "moduleCount", moduleList.size(), "modules", moduleList));
		}
		// soldNum adds the seed's figure to the number of paid orders holding this item.
		// goodsLiveStatus is 11 while any live has not ended and 12 otherwise, including when
		// there are no lives.
		var out = extend(item.deepCopy(), "subjects", subjects, "teachers", array(ids(item, "teachers").stream().map(this::teacher).toList()),
				"saleStartDate", midnight() - 30 * DAY, "saleStopDate", midnight() + 180 * DAY,
				"serviceDateLimit", midnight() + 365 * DAY, "isAllSubject", subjects.size() > 1,
				"soldNum", num(item, "soldNum") + orders.stream().filter(order -> num(order, "status") == 1 && ids(order, "goodsIds").contains(id)).count(),
				"purchased", purchased(uid).contains(id), "imgUrl", item.getAsJsonArray("headImgUrls").get(0), "liveTotal", goodsLives.size(),
				"finishLiveTotal", goodsLives.stream().filter(live -> num(live, "status") == 2).count(),
				"goodsLiveStatus", goodsLives.stream().anyMatch(live -> num(live, "status") == 0) ? 11 : 12,
				"goodsLiveStartTime", format(goodsLives.stream().mapToLong(live -> number(live, "liveStartTime")).min().orElse(0), TIME),
				"goodsLiveEndTime", format(goodsLives.stream().mapToLong(live -> number(live, "liveEndTime")).max().orElse(0), TIME));
		// The experimental marker only chooses which list an item appears in and is not sent to
		// the client.
		out.remove("experimental");
		return out;
	}

	private JsonObject order(JsonObject order) {
		var items = new JsonArray();
		long payTime = number(order, "payTime");
		for (int goodsId : ids(order, "goodsIds")) {
			// The goods view is built for the order's owner, so purchased reflects that user, not
			// the caller.
			JsonObject item = goods.get(goodsId), info = goodsItem(item, number(order, "uid"), false);
			info.remove("goodsLiveStartTime");
			info.remove("goodsLiveEndTime");
			info.add("allClassNum", item.get("classNum"));
			// The service period starts at payment and lasts serviceDayLimit days; for an unpaid
			// order both dates format as "".
			items.add(obj("goodsInfo", info, "orderGoods", extend(pick(order, "orderId", "orderNo"), "goodsId", goodsId, "goodsName", item.get("goodsName"),
					"netPayMoney", item.get("amount"), "originalMoney", item.get("amountReal"), "serviceStartTime", format(payTime, DATE),
					"serviceEndTime", format(payTime == 0 ? 0 : payTime + number(item, "serviceDayLimit") * DAY, DATE)), "expressSheet", order.get("express")));
		}
		return obj("orderInfo", extend(pick(order, "orderId", "orderNo", "status", "originalMoney"), "createTime", format(number(order, "createTime"), TIME),
				"payTime", format(payTime, TIME), "netPayMoney", order.get("amount"), "onlinePayType", order.get("payType"),
				"promotionMoney", order.get("amount"), "customerId", order.get("uid"), "cancelTime", ""), "orderGoodsInfo", items);
	}

	private int tomatoBalance(long uid) {
		// Events of subType 2 are spent and subtract their content; all others add. For example
		// +5, +3 and a subType 2 event of 4 give 4.
		return mine(new ArrayList<>(tomatoes.values()), uid).stream().mapToInt(event -> (num(event, "subType") == 2 ? -1 : 1) * num(event, "content")).sum();
	}

	private static JsonArray parseList(String json) {
		var element = JsonParser.parseString(json);
		// A single object is wrapped in an array, so clients may send one event or a list.
		return element.isJsonArray() ? element.getAsJsonArray() : array(List.of(element));
	}

	// ---- endpoints ----

	private JsonElement route(String path, Query query) {
		long now = System.currentTimeMillis(), uid = query.uid;
		switch (path) {
			case "sms/sendCaptcha.do": {
				// A zero-padded six-digit code with a new key on every send; earlier keys stay
				// valid until their ten minutes run out.
				String mobile = query.text("mobile"), code = String.format("%06d", random.nextInt(1000000)), key = uuid();
				if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确", null);
				captchas.put(key, obj("mobile", mobile, "type", query.integer("type"), "code", code, "expiry", now + 10 * 60_000));
				smsCodes.put(mobile, code);
				System.out.println("SMS to " + mobile + ": " + code);
				return ok(obj("key", key));
			}
			case "customer/login.do": {
				var user = userByMobile(query.text("user"));
				// An unknown mobile, or a user who never set a password, fails the same way as a
				// wrong password.
				boolean valid = user != null && hash(query.text("password")).equals(passwords.get(number(user, "uid")));
				return valid ? login(user) : fail("用户名或密码错误", null);
			}
			case "customer/loginDirecly.do": {
				if (!captcha(query, false)) return fail("验证码错误", null);
				var user = userByMobile(query.text("mobile"));
				// The first successful code login registers the mobile.
				return login(user == null ? register(query.text("mobile")) : user);
			}
			case "customer/resetPassword.do": {
				String password = query.text("newpassword");
				// Length is checked before the code, so a rejected password does not use up the
				// code.
				if (password.length() < 6 || password.length() > 12) return fail("密码长度为6-12位", null);
				if (!captcha(query, true)) return fail("验证码错误", null);
				var user = userByMobile(query.text("mobile"));
				if (user == null) user = register(query.text("mobile"));
				passwords.put(number(user, "uid"), hash(password));
				user.addProperty("loginType", 2);
				// A caller already signed in as this user keeps the current token; anyone else
				// gets a new session.
				return uid == number(user, "uid") ? userInfo(uid, query.sk) : login(user);
			}
			case "customer/logout.do":
				// Removes only this token; other sessions of the same user stay active.
				sessions.remove(query.sk);
				return ok(null);
			case "customer/canLoginDirecly.do": {
				var user = userByMobile(query.text("mobile"));
				return ok(obj("exists", user != null, "hasPassword", user != null && passwords.containsKey(number(user, "uid"))));
			}
			case "sys/getRegion.do":
				return ok(seed.get("regions"));
			case "customer/saveUserInfo.do": {
				var user = users.get(need(query));
				String[] names = region(query);
				// An empty nickname leaves the old one, a gender other than m or f is ignored, and
				// the region changes only when both ids form a valid pair.
				if (!query.text("nickName").isEmpty()) user.addProperty("nickName", query.text("nickName"));
				if (query.text("gendar").matches("[mf]")) user.addProperty("gendar", query.text("gendar"));
				if (names != null) {
					extend(user, "provinceId", query.number("provinceId"), "cityId", query.number("cityId"), "province", names[0], "city", names[1]);
				}
				return userInfo(uid, query.sk);
			}
			case "customer/addDeliveryAddr.do": {
				String[] names = region(query);
				if (names == null || query.text("name").isEmpty() || query.text("addr").isEmpty()) return fail("地址不完整", null);
				// The new address goes first and earlier ones follow, so the list is newest first.
				var addresses = array(List.of(obj("id", nextId++, "name", query.text("name"), "mobile", query.text("mobile"), "province", names[0],
						"provinceId", query.number("provinceId"), "city", names[1], "cityId", query.number("cityId"), "addr", query.text("addr"))));
				addresses.addAll(users.get(need(query)).getAsJsonArray("deliveryAddr"));
				users.get(uid).add("deliveryAddr", addresses);
				return ok(null);
			}
			case "customer/getUserInfo.do":
				return userInfo(need(query), query.sk);
			case "customer/uploadAvatar.do": {
				need(query);
				// The boundary comes from the Content-Type header, with or without quotes; parts
				// in the body are separated by "--" plus that boundary.
				String boundary = "--" + query.type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
				// ISO-8859-1 maps each byte to one char and back, so the image bytes survive the
				// string splitting unchanged.
				for (String part : new String(query.body, ISO_8859_1).split(Pattern.quote(boundary))) {
					int split = part.indexOf("\r\n\r\n");
					// The part's headers end at the first blank line; the image runs from there to
					// just before the CRLF that precedes the next boundary.
					if (split > 0 && part.substring(0, split).contains("name=\"imgFile\"") && part.length() > split + 6) {
						avatars.put(uid, part.substring(split + 4, part.length() - 2).getBytes(ISO_8859_1));
						// A fresh number in the file name gives each upload a new URL, so clients
						// do not keep showing the old picture.
						users.get(uid).addProperty("headImageUrl", "{BASE}media/avatar/" + uid + "_" + nextId++ + ".png");
						return ok(users.get(uid).get("headImageUrl"));
					}
				}
				return fail("上传失败", null);
			}
			case "customer/getStatistic.do": {
				need(query);
				// An empty subject makes this count every question of the category.
				int[] counts = counts(subjectQuestions(query.number("categoryId"), ""), uid);
				int totalTime = mine(watchRecords, uid).stream().mapToInt(record -> num(record, "duration")).sum(), streak = 0;
				// The streak counts back from today: active today and yesterday but not the day
				// before gives 2; with no activity today it is 0.
				var days = set(activeDays, uid);
				while (days.contains(LocalDate.now().minusDays(streak).toString())) streak++;
				// Lives of paid goods; attended counts lives the user appraised or opened a live
				// view code for.
				Set<Integer> paidLives = new HashSet<>(), attended = new HashSet<>();
				for (int goodsId : purchased(uid)) paidLives.addAll(goodsParts(goods.get(goodsId), "lives"));
				for (var appraisal : mine(appraisals, uid)) attended.add(num(appraisal, "liveId"));
				for (var code : mine(viewCodes, uid)) if (text(code, "kind").equals("live")) attended.add(num(code, "involvedId"));
				// sumDuration is whole hours, for example 5400 seconds watched gives 1; totalTime
				// stays in the units the client sent.
				return ok(obj("examCount", counts[1], "correctRate", counts[1] == 0 ? 0 : (float) counts[2] / counts[1], "signinDays", streak,
						"sumDuration", totalTime / 3600, "signToday", streak > 0, "allSigninDays", days.size(), "liveNum", paidLives.size(),
						"customerLiveNum", attended.size(), "totalTime", totalTime));
			}
			case "exam/getPapers.do": {
				var list = new JsonArray();
				for (var paper : papers.values()) {
					// An empty subjectId keeps every paper.
					if (!query.text("subjectId").isEmpty() && !query.text("subjectId").equals(text(paper, "subjectId"))) continue;
					var all = results(paper);
					double total = paperTotal(paper), average = average(all);
					// correctRate is the average score over the paper's total, for example 30 of
					// 50 gives 0.6; avgScore uses the default locale's format with one decimal.
					list.add(extend(pick(paper, "paperId", "categoryId", "subjectId", "title", "adviseAnswerTime"), "examquestionNum", paperQuestions(paper).size(), "examquestionSubNum", paperQuestions(paper).size(),
							"score", total, "testCusNum", all.stream().map(result -> number(result, "uid")).distinct().count(),
							"correctRate", total == 0 ? 0 : average / total, "hasdoneNum", all.size(), "hasDone", uid != 0 && !mine(all, uid).isEmpty(),
							"avgScore", String.format("%.1f", average)));
				}
				return list.size() == 0 ? fail("暂无试卷", null) : ok(list);
			}
			case "exam/getPaperById.do": {
				var paper = papers.get(query.integer("paperId"));
				if (paper == null) return fail("试卷不存在", null);
				var categories = new JsonArray();
				for (var category : objects(paper, "categories")) {
					categories.add(extend(pick(category, "title", "score", "scoringRules"), "paperCategoryId", category.get("id"), "sequence", categories.size() + 1,
							"examVos", wraps(ids(category, "questionIds").stream().map(questions::get).toList(), uid)));
				}
				// paperResultId is a fresh id per fetch; savePaperResult replaces an earlier
				// result with the same id.
				return ok(obj("paperResultId", uuid(), "score", paperTotal(paper), "title", paper.get("title"), "paperCategoryVos", categories));
			}
			case "exam/savePaperResult.do": {
				need(query);
				// paramsKey holds the whole result as JSON; text that is not a JSON object throws
				// and the call answers 400.
				var result = JsonParser.parseString(query.text("paramsKey")).getAsJsonObject();
				var paper = papers.get(num(result, "paperId"));
				if (paper == null) return fail("试卷不存在", null);
				double score = 0;
				// The answers' list key is not known, so every list inside a category is read.
				for (var category : objects(result, "paperCategoryVos")) {
					// Every array field of a category is read as answers, each stored through
					// answer, and the paper's score for the question is added when it is right.
					for (var field : category.entrySet()) {
						if (!field.getValue().isJsonArray()) continue;
						for (var upload : objects(category, field.getKey())) if (answer(uid, upload)) score += paperScore(paper, num(upload, "itemId"));
					}
				}
				String resultId = text(result, "paperResultId");
				// A result id of "-" never replaces anything; any other id replaces an earlier
				// result with the same id from any user.
				paperResults.removeIf(old -> !resultId.equals("-") && text(old, "paperResultId").equals(resultId));
				paperResults.add(obj("uid", uid, "paperId", paper.get("paperId"), "paperResultId", resultId, "score", score, "submitDate", now,
						"duration", num(result, "finishingPaperTime")));
				return ok("success");
			}
			case "exam/saveExamRecord.do":
				need(query);
				// Each answer is graded and stored as in savePaperResult, but no paper result is
				// kept.
				objects(JsonParser.parseString(query.text("paramsKey")).getAsJsonObject(), "examRecordSubVos").forEach(upload -> answer(uid, upload));
				return ok("success");
			case "exam/getStatistic.do": {
				int[] counts = counts(subjectQuestions(query.number("categoryId"), query.text("subjectId")), uid);
				// errorCount is answered minus right; unanswered questions count in neither.
				return ok(obj("totalCount", counts[0], "doneCount", counts[1], "correctCount", counts[2], "errorCount", counts[1] - counts[2],
						"correctRate", counts[1] == 0 ? 0 : (double) counts[2] / counts[1]));
			}
			case "exam/getsByOutlineId.do", "exam/getErrorExamByOutline.do", "exam/getFavoriteByOutline.do":
				return examList(underOutline(query.number("outlineId"), only(path, uid)), uid);
			case "exam/getOutlineTree.do", "exam/getErrorOutlineTree.do", "exam/getFavoriteOutlineTree.do":
				return outlineTree(query, only(path, uid));
			case "exam/getExamIntelligent.do": {
				// Never answered first, then answered wrong, then right.
				var list = subjectQuestions(query.number("categoryId"), query.text("subjectId"));
				// The sort is stable, so questions in the same group keep seed order; at most the
				// first 15 are sent.
				list.sort(Comparator.comparingInt(q -> record(uid, num(q, "id")) == null ? 0 : flag(record(uid, num(q, "id")), "correct") ? 2 : 1));
				return examList(list.subList(0, Math.min(15, list.size())), uid);
			}
			case "exam/getOne.do": {
				var list = subjectQuestions(query.number("categoryId"), query.text("subjectId"));
				// Questions that carry a materialId key are dropped, so the daily question stands
				// alone.
				list.removeIf(q -> q.has("materialId"));
				if (list.isEmpty()) return fail("暂无数据", null);
				// The local day number modulo the list size: the same question all day, the next
				// one the day after.
				return ok(obj("isMaterial", "No", "examQuestionVo", exam(list.get((int) (LocalDate.now().toEpochDay() % list.size())), uid)));
			}
			case "exam/v1/getRecentRecords.do": {
				// Only the caller's results for that paper, reversed to newest first.
				var own = new ArrayList<>(mine(paperResults, uid).stream().filter(result -> num(result, "paperId") == query.integer("paperId"))
						.map(result -> obj("score", result.get("score"), "submitDate", result.get("submitDate"))).toList());
				Collections.reverse(own);
				return ok(own);
			}
			// Removes the question from the caller's error set; its stored answer stays.
			case "exam/deleteError.do":
				set(errors, need(query)).remove(query.integer("itemId"));
				return ok("success");
			case "exam/addFavorite.do", "exam/deleteFavorite.do": {
				// The question must exist before the login check, so an unknown id fails even
				// without a session.
				if (!questions.containsKey(query.integer("questionId"))) return fail("试题不存在", null);
				var favourite = set(favourites, need(query));
				if (path.contains("add")) favourite.add(query.integer("questionId"));
				else favourite.remove(query.integer("questionId"));
				return ok("success");
			}
			case "exam/addExamError.do":
				// Reports are only kept for errorReports; nothing changes the question.
				errorReports.add(obj("uid", need(query), "questionId", query.number("questionId"), "errorType", query.text("errorType"),
						"errorDesc", query.text("errorDesc"), "time", now));
				return ok("success");
			case "goods/v1/getListForSale.do", "goods/v1/getExperimentalGoods.do": {
				var list = new JsonArray();
				for (var item : goods.values()) {
					// An empty subjectId matches every item; otherwise any of the item's subjects
					// may match.
					boolean subjectMatches = query.text("subjectId").isEmpty();
					for (var subject : objects(item, "subjects")) subjectMatches |= text(subject, "subjectId").equals(query.text("subjectId"));
					// Experimental items appear only on the experimental path and the others only
					// on the sale path; categoryId 0 matches every category.
					if (item.has("experimental") == path.contains("Experimental") && subjectMatches
							&& (query.number("categoryId") == 0 || num(item, "categoryId") == query.number("categoryId"))) {
						list.add(goodsItem(item, uid, false));
					}
				}
				return ok(list);
			}
			case "goods/getGoodsDetail.do", "goods/v1/getGoodsDetail.do", "goods/getModules.do", "goods/v1/getGoodsModules.do": {
				// Four paths share one reply: the item with its modules in full detail, including
				// papers and lives by month.
				var item = goods.get(query.integer("goodsId"));
				return item == null ? fail("商品不存在", null) : ok(goodsItem(item, uid, true));
			}
			case "goods/getsNew.do": {
				var list = new JsonArray();
				// Each paid order lists its goods; serviceEndTime is payTime plus serviceDayLimit
				// days.
				for (var order : mine(orders, uid)) {
					if (num(order, "status") != 1) continue;
					for (int goodsId : ids(order, "goodsIds")) {
						var item = goodsItem(goods.get(goodsId), uid, false);
						list.add(extend(pick(item, "goodsId", "goodsName", "classNum", "isAllSubject", "teachers"), "id", goodsId,
								"serviceStartTime", order.get("payTime"), "serviceEndTime", number(order, "payTime") + num(item, "serviceDayLimit") * DAY,
								"subject", item.get("subjects")));
					}
				}
				return ok(list);
			}
			case "goods/v1/getExamModules.do": {
				var item = goods.get(query.integer("goodsId"));
				var list = new JsonArray();
				for (var subject : objects(item, "subjects")) {
					// Only modules that have a papers key are included.
					for (int moduleId : ids(subject, "modules")) if (modules.get(moduleId).has("papers")) list.add(module(moduleId, uid, true));
				}
				return ok(list);
			}
			case "goods/v1/getModuleDetail.do":
				// A module in no goods item fails here, which module would otherwise not handle.
				return holder(query.integer("moduleId")) == null ? fail("模块不存在", null) : ok(module(query.integer("moduleId"), uid, true));
			case "order/v1/createOrder.do": {
				need(query);
				// Ids that are not numbers or not in goods are dropped; repeated ids are kept, so
				// "3,3" charges item 3 twice.
				var goodsIds = Arrays.stream(query.text("goodsIds").split(",")).map(String::trim)
						.filter(id -> id.matches("\\d+") && goods.containsKey(Integer.valueOf(id))).map(Integer::valueOf).toList();
				if (goodsIds.isEmpty()) return fail("商品不存在", new JsonObject());
				int orderId = nextId++;
				// The number joins "NO", the creation time and the order id, so two orders never
				// share one.
				String orderNo = "NO" + now + orderId;
				double amount = goodsIds.stream().mapToDouble(id -> decimal(goods.get(id), "amount")).sum();
				// The order starts unpaid, status 0 with payTime 0, and changes only through
				// payOrder.
				orders.add(obj("orderId", orderId, "orderNo", orderNo, "uid", uid, "goodsIds", goodsIds, "payType", query.text("payType"),
						"strategyId", query.text("strategyId"), "amount", amount, "originalMoney",
						goodsIds.stream().mapToDouble(id -> decimal(goods.get(id), "amountReal")).sum(), "status", 0, "createTime", now, "payTime", 0));
				// Stand-in pay parameters: the pay stand-ins answer unpaid whatever they get.
				return ok(obj("orderId", orderId, "alipayParamStr", "out_trade_no=" + orderNo + "&total_amount=" + amount, "appId", "wx0000000000000000",
						"partnerId", "1000000000", "prepayId", "wx" + orderNo, "package", "Sign=WXPay", "nonceStr", uuid(),
						"timestamp", String.valueOf(now / 1000), "sign", uuid()));
			}
			case "order/submitOrderWay.do": {
				need(query);
				String[] names = region(query);
				for (var order : mine(orders, uid)) {
					// The order must be the caller's and the region pair valid; the address is
					// stored as the order's express entry.
					if (number(order, "orderId") == query.number("orderId") && names != null) {
						order.add("express", obj("receiver", query.text("name"), "mobile", query.text("mobile"), "address", names[0] + names[1] + query.text("addr"),
								"orderNo", order.get("orderNo"), "expressCompanyName", "", "sheetCode", ""));
						return ok(null);
					}
				}
				return fail("订单不存在", null);
			}
			case "order/v1/getUserOrder.do": {
				// orderStatus is compared as text, for example "1" lists paid orders; empty lists
				// all. Newest orders come first after the reverse.
				var list = new ArrayList<>(mine(orders, uid).stream().filter(order -> query.text("orderStatus").isEmpty()
						|| query.text("orderStatus").equals(text(order, "status"))).map(this::order).toList());
				Collections.reverse(list);
				return ok(list);
			}
			case "goods/v1/getAverageScore.do", "goods/v1/getGoodsAppraise.do": {
				// Appraisals of the goods' lives are matched by live id, whichever user wrote
				// them.
				var goodsLives = goodsParts(goods.get(query.integer("goodsId")), "lives");
				var list = appraisals.stream().filter(appraisal -> goodsLives.contains(num(appraisal, "liveId"))).toList();
				// Scores run from 1 to 10 and are halved, giving an average between 0.5 and 5, or
				// 0 with no appraisals.
				if (path.contains("Average")) return ok(obj("averageScore", list.stream().mapToInt(appraisal -> num(appraisal, "score")).average().orElse(0) / 2));
				// pageSize defaults to 10 and pages start at 1; newest first, filtered by minimum
				// score and content length.
				long size = query.number("pageSize") > 0 ? query.number("pageSize") : 10, page = Math.max(1, query.number("currentPage"));
				return ok(list.stream().filter(appraisal -> num(appraisal, "score") >= query.number("minScore")
								&& text(appraisal, "content").length() >= query.number("minLength"))
						.sorted(Comparator.comparingLong(appraisal -> -number(appraisal, "time"))).skip((page - 1) * size).limit(size).map(appraisal -> {
							var user = users.get(number(appraisal, "uid"));
							// The nickname is URL-encoded in the reply.
							return obj("customer", obj("nickName", URLEncoder.encode(text(user, "nickName"), UTF_8), "avatar", user.get("headImageUrl")),
									"appraises", pick(appraisal, "content", "score"),
									"studyDays", set(activeDays, number(appraisal, "uid")).size());
						}).toList());
			}
			case "live/getByCategoryId.do": {
				// A missing sTime gives 0 and a missing eTime no upper bound; both bounds are
				// inclusive and apply to the start time.
				long to = query.number("eTime") == 0 ? Long.MAX_VALUE : query.number("eTime");
				return ok(obj("liveList", array(lives.keySet().stream().map(this::liveCourse)
						.filter(course -> subjectCategories.get(num(course, "subjectId")) == query.number("categoryId")
								&& number(course, "startTime") >= query.number("sTime") && number(course, "startTime") <= to).toList())));
			}
			case "live/v1/getById.do":
				// Unknown ids fail instead of reaching live, which needs an existing live.
				return lives.containsKey(query.integer("liveId")) ? ok(live(query.integer("liveId"))) : fail("直播不存在", null);
			case "goods/v1/getGoodsVideoList.do": {
				var item = goods.get(query.integer("goodsId"));
				// lastVideoId 0 is passed, so no video in this list is marked as last watched.
				return ok(obj("lives", array(goodsParts(item, "lives").stream().map(this::live).toList()),
						"videos", array(goodsParts(item, "videos").stream().map(id -> video(id, uid, item, 0)).toList())));
			}
			case "module/getModuleVideos.do": {
				var module = modules.get(query.integer("moduleId"));
				var videoIds = ids(module, "videos");
				// The module's video the user watched most recently, or 0 when none was watched.
				int last = mine(watchRecords, uid).stream().filter(record -> videoIds.contains(num(record, "videoId")))
						.max(Comparator.comparingLong(record -> number(record, "watchTime"))).map(record -> num(record, "videoId")).orElse(0);
				// A case module is in no goods: it counts as bought once exchanged for tomatoes (a subType 2 event naming it).
				var holder = holder(num(module, "moduleId"));
				var item = holder != null ? holder[0] : obj("amount", mine(new ArrayList<>(tomatoes.values()), uid)
						.stream().anyMatch(event -> num(event, "subType") == 2 && num(event, "involvedId") == num(module, "moduleId")) ? 0 : 1);
				return ok(array(videoIds.stream().map(id -> video(id, uid, item, last)).toList()));
			}
			case "goods/synRecordByVideo.do":
				need(query);
				for (var element : parseList(query.text("data"))) {
					var watched = element.getAsJsonObject().deepCopy();
					watched.addProperty("uid", uid);
					// A record with the same user, video and watchTime replaces the earlier one,
					// so resending a batch does not double the watch time.
					watchRecords.removeIf(old -> number(old, "uid") == uid && num(old, "videoId") == num(watched, "videoId")
							&& number(old, "watchTime") == number(watched, "watchTime"));
					watchRecords.add(watched);
				}
				markActive(uid);
				return ok(null);
			case "viewOnPC/v1/generateCode.do", "video/gnerateViewCode.do": {
				need(query);
				// The path prefix picks the kind: video paths make video codes, the others live
				// codes.
				String kind = path.startsWith("video") ? "video" : "live", code = String.format("%06d", random.nextInt(1000000));
				int involvedId = query.integer(kind.equals("video") ? "videoId" : "involvedId");
				if (!(kind.equals("video") ? videos : lives).containsKey(involvedId)) return fail("内容不存在", null);
				// Earlier codes of the same kind are deactivated, leaving only the new one active
				// for that kind.
				mine(viewCodes, uid).forEach(old -> old.addProperty("active", old.get("active").getAsBoolean() && !text(old, "kind").equals(kind)));
				viewCodes.add(obj("uid", uid, "kind", kind, "involvedId", involvedId, "moduleId", query.number("moduleId"), "code", code, "active", true, "time", now));
				return ok(obj("viewCode", code, "viewUrl", seed.get("pcViewUrl")));
			}
			case "viewOnPC/v1/endViewOnPC.do", "video/endViewOnPC.do", "video/changeVideo.do":
				need(query);
				for (var code : mine(viewCodes, uid)) {
					// Only the caller's active codes of the path's kind are touched; end paths
					// deactivate them and changeVideo moves them to a known video.
					if (!text(code, "kind").equals(path.startsWith("video") ? "video" : "live") || !flag(code, "active")) continue;
					if (!path.contains("change")) code.addProperty("active", false);
					else if (videos.containsKey(query.integer("videoId"))) {
						code.addProperty("involvedId", query.integer("videoId"));
						code.addProperty("moduleId", query.number("moduleId"));
					}
				}
				return ok(null);
			case "live/v1/saveLiveAppraise.do": {
				need(query);
				// The appraisal's keys are not known, so its values are told apart by key words and type.
				int liveId = 0, score = 0;
				String content = "";
				// Only primitive fields are read; a key naming live or involved sets the live, one
				// naming score the score, and any other text value becomes the content.
				for (var field : JsonParser.parseString(query.text("webcastAppraiseData")).getAsJsonObject().entrySet()) {
					if (!field.getValue().isJsonPrimitive()) continue;
					String key = field.getKey().toLowerCase();
					var value = field.getValue().getAsJsonPrimitive();
					if (key.contains("live") || key.contains("involved")) liveId = value.getAsInt();
					else if (key.contains("score")) score = value.getAsInt();
					else if (value.isString()) content = value.getAsString();
				}
				int appraised = liveId;
				if (!lives.containsKey(liveId) || score < 1 || score > 10) return fail("评价失败", null);
				// One appraisal per user and live: a new one replaces the old and takes a new
				// time.
				appraisals.removeIf(old -> number(old, "uid") == uid && num(old, "liveId") == appraised);
				appraisals.add(obj("uid", uid, "liveId", liveId, "score", score, "content", content, "time", now));
				markActive(uid);
				return ok(null);
			}
			case "goods/v1/getDirections.do": {
				var wanted = query.params.getOrDefault("categoryIds", List.of());
				// Only directions marked offered; without categoryIds all of them, otherwise any
				// of the given ids.
				return ok(array(objects(seed, "directions").stream().filter(direction -> flag(direction, "offered")
						&& (wanted.isEmpty() || wanted.contains(text(direction, "categoryId")))).toList()));
			}
			case "sys/version.do": {
				// A copy of the seed's version object carries the current version, so setVersion
				// shows here without changing the seed.
				var data = seed.getAsJsonObject("version").deepCopy();
				data.addProperty("version", version);
				return ok(data);
			}
			case "customerEvent/tomatoEvent.do":
				need(query);
				for (var element : parseList(query.text("data"))) {
					var event = element.getAsJsonObject().deepCopy();
					event.addProperty("uid", uid);
					// An event without tid gets a fresh key; resending a tid replaces that event.
					// The reply is the balance after the batch.
					tomatoes.put(text(event, "tid").isEmpty() ? uuid() : text(event, "tid"), event);
				}
				markActive(uid);
				return ok(obj("num", tomatoBalance(uid)));
			case "customerEvent/getTomato.do":
				return ok(obj("num", tomatoBalance(need(query))));
			case "customerEvent/getList.do":
				need(query);
				// Empty type or subType matches all; values are compared as text.
				return ok(array(mine(new ArrayList<>(tomatoes.values()), uid).stream().filter(event ->
						(query.text("type").isEmpty() || query.text("type").equals(text(event, "type")))
								&& (query.text("subType").isEmpty() || query.text("subType").equals(text(event, "subType")))).toList()));
			case "task/getList.do":
				// Each task starts at local midnight plus its seed day offset.
				return ok(array(objects(seed, "tasks").stream().map(task -> extend(pick(task, "taskName", "imgUrl", "detailContent"),
						"realStartTime", midnight() + number(task, "day") * DAY)).toList()));
			case "mail/v1/send.do": {
				need(query);
				var live = lives.get(query.integer("involvedId"));
				// An unknown live reads as an empty lectureUrl and fails the same way as an
				// invalid address.
				if (!query.text("receiver").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || text(live, "lectureUrl").isEmpty()) return fail("发送失败", "fail");
				// The attachment URL is resolved now, because tests read the outbox directly and
				// it never passes through handle.
				outbox.add(obj("uid", uid, "receiver", query.text("receiver"), "contentType", query.integer("contentType"), "type", query.integer("type"),
						"involvedId", query.integer("involvedId"), "subject", live.get("liveName"),
						"attachment", text(live, "lectureUrl").replace("{BASE}", base), "time", now));
				return ok("success");
			}
			case "ad/getList.do", "ad/v1/getList.do":
				// Ads match on category and, if given, position; param is sent as a JSON string,
				// not as an object.
				return ok(array(objects(seed, "ads").stream().filter(ad -> num(ad, "categoryId") == query.number("categoryId")
								&& (query.text("position").isEmpty() || query.text("position").equals(text(ad, "position"))))
						.map(ad -> extend(pick(ad, "imgUrl", "type", "contentUrl"), "param", GSON.toJson(ad.get("param"))))
						.toList()));
			// Null marks an unknown path; handle answers it with 404.
			default:
				return null;
		}
	}
}
