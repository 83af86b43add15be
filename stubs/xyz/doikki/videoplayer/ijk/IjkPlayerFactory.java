/*
 * Stand-in for IjkPlayerFactory of DKPlayer's ijk module (xyz.doikki.videoplayer.ijk, not served;
 * its engine is native code). It hands player creation on to the served DKPlayer factory of
 * Android's own MediaPlayer, so a VideoView given this factory plays with that engine.
 */
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    private final AndroidMediaPlayerFactory engine = AndroidMediaPlayerFactory.create();

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return engine.createPlayer(context);
    }
}
