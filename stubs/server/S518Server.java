/*
 * Stand-in for the S518 server and the other hosts the client names (www.client-host.example,
 * www.mall.example, www.store.example, www.shop-client.example, www.ad-site.example): one small
 * HTTP server that answers them all by path. Its users, adverts, notices, questions, configs
 * line and cheat check answer are in data.json beside it; what members earn is kept in memory
 * while it runs. The client reaches it through -Djdk.net.hosts.file=stubs/hosts.
 */
package server;

import com.google.gson.Gson;
import com.s518.client.DateUtil;
import com.s518.client.vo.Advert;
import com.s518.client.vo.Notice;
import com.s518.client.vo.Question;
import com.s518.client.vo.Request;
import com.s518.client.vo.Response;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Every request goes through handle, which logs it, merges query and form fields and routes by
 * path; /servlet/client goes on to clientAction by its action field. A client must first log in,
 * which creates a Session and returns its id in the sessionId response header. It then fetches a
 * captcha image while sending that id back as the JSESSIONID cookie, and calls validate. Only
 * after that are advert, count and logout answered.
 */
public class S518Server {

	/** A member; progress is the saved egg progress. */
	public static class User {
		public String name;
		public String password;
		public int rank;
		public int score;
		public int todayScore;
		public int progress;
		/**
		 * Per-advert click totals summed across count requests; kept in memory only.
		 */
		public final Map<String, Integer> clicks = new HashMap<String, Integer>();
		/**
		 * Ids of offer adverts (types 30 and 60) already credited today; transient, so Gson never
		 * reads or writes it.
		 */
		private final transient Set<String> creditedToday = new HashSet<String>();
		/**
		 * Transient and null at first, so the first newDay for a user always resets todayScore and
		 * creditedToday, even a todayScore loaded from the data file.
		 */
		private transient LocalDate day;
	}

	/**
	 * Created on login; captcha stays null until a captcha image is fetched with this session's
	 * cookie, and validated stays false until validate succeeds.
	 */
	public static class Session {
		public User user;
		public String captcha;
		public boolean validated;
	}

	/**
	 * Filled by Gson from the data file; its package-private fields are set by reflection just as
	 * the public ones are.
	 */
	public static class Data {
		List<User> users;
		List<Advert> adverts;
		List<Notice> notices;
		List<Question> questions;
		public String configs;
		/** The cheat check's answer, waigua.txt: 1 blocks the adverts. */
		public String waigua;
		String searchText;
		String loginNote;
	}

	/**
	 * 32 characters, without I, O, 0 and 1; four draws give 32^4 = 1,048,576 possible codes.
	 */
	private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

	private final Gson gson = new Gson();
	private final SecureRandom random = new SecureRandom();
	public final Data data;
	/**
	 * Keyed by the random UUID handed out at login; an entry is removed only by logout.
	 */
	public final Map<String, Session> sessions = new HashMap<String, Session>();
	/** Each request's method and URI, as an access log keeps them. */
	public final List<String> requestLines = new ArrayList<String>();
	private HttpServer http;

	/**
	 * Loads the data file once; later changes stay in memory and nothing is written back.
	 */
	public S518Server(String dataFile) throws IOException {
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
			data = gson.fromJson(in, Data.class);
		}
	}

	public static void main(String[] args) throws IOException {
		// Optional arguments are the port (default 80) and the data file path.
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		new S518Server(args.length > 1 ? args[1] : "stubs/server/data.json").start(port);
		System.out.println("S518 stand-in server listening on port " + port);
	}

	public void start(int port) throws IOException {
		// Backlog 0 lets the system choose its default; the single context at / receives every
		// path, and handle routes them.
		http = HttpServer.create(new InetSocketAddress(port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public void stop() {
		// Zero delay: closes at once without waiting for exchanges still in progress.
		http.stop(0);
	}

	/**
	 * Linear search by exact name; the first match wins, and null means no such user. It locks the
	 * same monitor as handle, so outside callers never see a request half done.
	 */
	public synchronized User user(String name) {
		for (User user : data.users) {
			if (user.name.equals(name)) {
				return user;
			}
		}
		return null;
	}

	/**
	 * Synchronized, so requests are served one at a time and sessions, users and requestLines are
	 * never changed by two threads together.
	 */
	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		requestLines.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		// a form's fields, read as a servlet reads them with the query's
		query.putAll(parseQuery(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		// Null when there is no JSESSIONID cookie, or its id is unknown or already logged out.
		Session session = sessions.get(sessionId(exchange));
		if (path.equals("/servlet/client")) {
			Request request = gson.fromJson(query.get("param"), Request.class);
			Response response = clientAction(exchange, query.get("action"), request, session, query.get("j_captcha"));
			send(exchange, "application/json;charset=UTF-8", gson.toJson(response).getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("/captcha.jpeg")) {
			StringBuilder code = new StringBuilder();
			for (int i = 0; i < 4; i++) {
				// Four characters drawn independently; repeats are allowed.
				code.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
			}
			// Without a session cookie the image is still sent, but its code is stored nowhere, so
			// it can never pass validate.
			if (session != null) {
				session.captcha = code.toString();
			}
			// 82 pixels wide fits four glyphs drawn at x = 6, 25, 44 and 63.
			send(exchange, "image/jpeg", image(82, 28, code.toString(), "jpeg"));
		} else if (path.equals("/client.txt")) {
			send(exchange, "text/plain;charset=UTF-8", data.configs.getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("/waigua.txt")) {
			send(exchange, "text/plain;charset=UTF-8", data.waigua.getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("/shop/notice!list.action")) {
			StringBuilder html = new StringBuilder("<html><body><h2>站内公告</h2>");
			for (Notice notice : data.notices) {
				html.append("<h3>").append(notice.getName()).append("</h3><p>").append(notice.getNote()).append("</p><p>")
						.append(DateUtil.getSimple(notice.getTime())).append("</p>");
			}
			send(exchange, "text/html;charset=UTF-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
		} else if (path.startsWith("/client/") || path.startsWith("/images/rank/")) {
			boolean advert = path.startsWith("/client/");
			// Advert images are 60 by 40 and rank icons 20 by 20; both are plain light-grey
			// placeholders because the text is empty.
			send(exchange, "image/png", image(advert ? 60 : 20, advert ? 40 : 20, "", "png"));
		} else {
			String page = exchange.getRequestHeaders().getFirst("Host") + path;
			send(exchange, "text/html;charset=UTF-8",
					("<html><body><h2>" + page + "</h2><p>S518 stand-in page</p></body></html>").getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * Result codes: 0 success, 1 unknown user, 2 wrong password, 3 not logged in or not validated,
	 * 4 wrong captcha, 5 unknown action; credit adds 6 and 92.
	 */
	private Response clientAction(HttpExchange exchange, String action, Request request, Session session, String captcha) {
		if ("login".equals(action)) {
			User user = user(request.getUsername());
			if (user == null) {
				return result("1", "用户不存在");
			}
			if (!user.password.equals(request.getPassword())) {
				return result("2", "密码错误");
			}
			// Resets the day's counters before the login reports todayScore.
			newDay(user);
			Session created = new Session();
			created.user = user;
			String id = UUID.randomUUID().toString();
			sessions.put(id, created);
			// The id goes out as a response header, but later requests are matched only by the
			// JSESSIONID cookie, so the client must send it back there.
			exchange.getResponseHeaders().set("sessionId", id);
			Response response = scores(user, result("0", "登录成功"));
			response.setMemberRank(user.rank);
			response.setSearchText(data.searchText);
			response.setAdverts(data.adverts);
			response.setNotices(data.notices);
			response.setQuestions(data.questions);
			return response;
		}
		// Every action except login needs a live session.
		if (session == null) {
			return result("3", "请先登录");
		}
		User user = session.user;
		if ("validate".equals(action)) {
			// Case-insensitive, so abcd matches ABCD; a missing j_captcha never matches.
			if (session.captcha == null || !session.captcha.equalsIgnoreCase(captcha)) {
				return result("4", "验证码错误，请重新输入");
			}
			session.validated = true;
			Response response = result("0", data.loginNote);
			response.setProgress(user.progress);
			response.setMemberRank(user.rank);
			return response;
		}
		// Advert, count and logout are refused until validate has succeeded on this session.
		if (!session.validated) {
			return result("3", "请先输入验证码");
		}
		if ("advert".equals(action)) {
			return scores(user, credit(user, request.getAdvert()));
		}
		if ("count".equals(action)) {
			if (request.getAdvertClicks() != null) {
				for (Map.Entry<String, Integer> click : request.getAdvertClicks().entrySet()) {
					// Sums per key: 2 stored clicks plus 3 sent gives 5, and a new key starts at
					// the sent value.
					user.clicks.merge(click.getKey(), click.getValue(), Integer::sum);
				}
			}
			return result("0", "统计成功");
		}
		if ("logout".equals(action)) {
			if (request.getProgress() != null) {
				// Progress is saved only when the client sends one; otherwise the stored value
				// stays.
				user.progress = request.getProgress();
			}
			// Removes this session by value, so its cookie id stops matching and every later
			// action answers 3.
			sessions.values().remove(session);
			return result("0", "您已安全退出，砸蛋进度已保存");
		}
		return result("5", "未知操作: " + action);
	}

	/** Credits the advert's points, or a question's when the type is 80; an offer once a day. */
	private Response credit(User user, Advert sent) {
		// points stays null when nothing matches; type stays null for questions, so a question is
		// never limited to once a day.
		Integer points = null;
		String type = null;
		if (sent != null && "80".equals(sent.getType())) {
			for (Question question : data.questions) {
				// No break here or below: if ids repeat, the last match sets the points.
				if (question.getId().equals(sent.getId())) {
					points = question.getScore();
				}
			}
		} else if (sent != null) {
			for (Advert advert : data.adverts) {
				if (advert.getId().equals(sent.getId())) {
					points = advert.getScore();
					type = advert.getType();
				}
			}
		}
		if (points == null) {
			return result("6", "没有找到该广告");
		}
		newDay(user);
		// Only types 30 and 60 count as offers; Set.add returns false for an id already credited
		// today, which gives 92.
		boolean offer = "30".equals(type) || "60".equals(type);
		if (offer && !user.creditedToday.add(sent.getId())) {
			return result("92", "您今天已经关注过该广告了，明天再来吧");
		}
		// Example: score 100 and todayScore 10 with a 5-point advert become 105 and 15, and
		// realScore is "5".
		user.score += points;
		user.todayScore += points;
		Response response = result("0", "获得" + points + "积分");
		response.setRealScore(String.valueOf(points));
		return response;
	}

	private static void newDay(User user) {
		// A null day differs from today, so the reset always runs on a user's first call after
		// startup and then once per date change.
		if (!LocalDate.now().equals(user.day)) {
			user.day = LocalDate.now();
			user.todayScore = 0;
			user.creditedToday.clear();
		}
	}

	/**
	 * Copies both totals as strings onto the given response and returns it, so callers can wrap a
	 * result(...) call.
	 */
	private Response scores(User user, Response response) {
		response.setScore(String.valueOf(user.score));
		response.setTodayScore(String.valueOf(user.todayScore));
		return response;
	}

	private static Response result(String result, String note) {
		Response response = new Response();
		response.setResult(result);
		response.setNote(note);
		return response;
	}

	private byte[] image(int width, int height, String text, String format) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		// Empty text means a placeholder, light grey with no glyphs; captcha text gets a white
		// background.
		g.setColor(text.isEmpty() ? Color.LIGHT_GRAY : Color.WHITE);
		g.fillRect(0, 0, width, height);
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
		for (int i = 0; i < text.length(); i++) {
			// Each glyph gets a random colour with every channel below 150, dark against white,
			// and a vertical jitter of -2 to +2 around baseline 20.
			g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
			g.drawString(text.substring(i, i + 1), 6 + i * 19, 20 + random.nextInt(5) - 2);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, format, out);
		return out.toByteArray();
	}

	private static String sessionId(HttpExchange exchange) {
		// Example: the Cookie header a=1; JSESSIONID=xyz gives xyz; only the first JSESSIONID
		// counts.
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookie != null) {
			for (String part : cookie.split(";")) {
				if (part.trim().startsWith("JSESSIONID=")) {
					return part.trim().substring("JSESSIONID=".length());
				}
			}
		}
		return null;
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				// eq > 0 drops pairs with no = or an empty name, so a=1&b&=2 gives {a=1}. Only the
				// value is URL-decoded, so + becomes a space, and a repeated name keeps its last
				// value.
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		// Always status 200 with the exact length declared up front; closing the body stream ends
		// the exchange.
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
