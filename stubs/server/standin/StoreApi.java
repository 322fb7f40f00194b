package standin;

/**
 * The offline-store API (/ywzc-offline-store/...) of the server stand-in.
 */
public class StoreApi {
    static void register(Server server) {
    }
}
