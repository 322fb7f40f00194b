package standin;

/**
 * The platform API (/platform-api/app/...) of the server stand-in.
 */
public class PlatformApi {
    static void register(Server server) {
    }
}
