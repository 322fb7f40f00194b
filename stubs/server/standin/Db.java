package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The server stand-in's state, in memory: users and their tokens, the SMS codes sent, and the
 * platform's data. Seeded with a little data on creation.
 */
public class Db {

    /** A user; serialised as it is as the app's `userInfo` (transient fields stay on the server). */
    public static class User {
        public String id;
        public String mobile;
        public String nickname;
        public String headImgUrl;
        transient String passwordSha256;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new LinkedHashMap<>();
    /** The last SMS code sent to each phone number. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /**
     * Every order, platform and offline-store alike, as maps keyed by the wire names of the app's
     * Bean.OrderInfo / Bean.OrderListBean, plus "userId" and "goods" (a list of maps keyed as
     * Bean.OrderGoods). Offline-store orders have orderType 5.
     */
    public final List<Map<String, Object>> orders = new ArrayList<>();

    private final Random random = new Random();
    private int nextId = 1000;

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public User userOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public User userOfMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    public String issueToken(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    /** Records and prints the code an SMS would carry. */
    public String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[eshop server stand-in] SMS to " + mobile + ": " + code);
        return code;
    }
}
