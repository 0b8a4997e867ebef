// Stand-in for the LayaAir engine (not rebuilt here): the engine's settings the app reads.
package layaair.game.config;

public class config {
    private static final config INSTANCE = new config();

    public boolean m_bCheckNetwork = true;

    public static config GetInstance() {
        return INSTANCE;
    }
}
