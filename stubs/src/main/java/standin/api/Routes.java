// API stand-in: one group of paths of the app's HTTP API (replaces the real API server).
package standin.api;

/** A group of paths; each group loads its own seed file and registers its handlers. */
public interface Routes {
    void register(ApiServer api);
}
