// Stand-in for the LayaAir engine (not rebuilt here): the app's callback object handed to the engine.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
