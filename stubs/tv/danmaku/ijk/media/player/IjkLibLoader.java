/*
 * Stand-in for ijkplayer's IjkLibLoader: what would load the native libraries (this stand-in
 * loads none).
 */
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
}
