/*
 * Keeps one shared player for the game's sound: looped or one-shot music tracks, each on its own
 * MediaPlayer, and short effects loaded into a single SoundPool. Callers register each sound under
 * their own integer id and then play, pause or stop it by that id. A mute flag blocks every later
 * start and halts current music when set. getMusicState snapshots every track's position, looping
 * and volume into an opaque list, and restoreMusicState rebuilds fresh players from it through the
 * shared instance, so a snapshot can outlive the players it came from.
 */
package com.torlazo.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Audio {

    /**
     * Built eagerly when the class loads, so instance() never returns null and every caller shares
     * the same maps and SoundPool.
     */
    private static final Audio _instance = new Audio();
    /**
     * Upper bound on effects the SoundPool plays at once; a further play() makes the pool drop or
     * refuse a stream.
     */
    private static final int MAX_CONCURRENT_EFFECTS = 2;

    /**
     * Caller id to its prepared player; replaced wholesale by MusicState.restore and emptied by
     * releaseAllMusic.
     */
    private Map<Integer, MediaPlayer> _musics;
    /**
     * Caller id to the sample id that SoundPool.load returned, which is what play() needs.
     */
    private Map<Integer, Integer> _effects;
    private SoundPool _effectsPlayer;

    /**
     * Raw resource per music id, kept so a snapshot can recreate a player with MediaPlayer.create.
     */
    private Map<Integer, Integer> _musicResIds;
    /**
     * Volume last applied by playMusic; ids never played are absent and snapshot at 1.0.
     */
    private Map<Integer, Float> _musicVolumes;

    private boolean _muted;

    /**
     * Frozen copy of one track's player state, taken while the player still exists.
     */
    private static class MusicState {
        private int _resId;
        private int _ourId;
        private boolean _playing;
        private int _currentPosition;
        private boolean _looping;
        private float _volume;

        public MusicState(MediaPlayer mp, int ourId, int resId, float volume) {
            _ourId = ourId;
            _resId = resId;
            _playing = mp.isPlaying();
            _looping = mp.isLooping();
            _currentPosition = mp.getCurrentPosition();
            _volume = volume;
        }

        /**
         * Always creates and registers a new player under the old id, but only seeks, loops and
         * sets volume on it when it was playing and audio is not muted now; otherwise it stays
         * unstarted at position zero.
         */
        public void restore(Context context) {
            MediaPlayer player = MediaPlayer.create(context, _resId);
            if( _playing && !Audio.instance().isMuted() ) {
                // Started before seeking so the player is already running when it jumps to the
                // saved position.
                player.start();
                player.seekTo(_currentPosition);
                player.setLooping(_looping);
                player.setVolume(_volume, _volume);
            }
            Audio.instance()._musics.put(_ourId, player);
        }

    }

    public static Audio instance() {
        return _instance;
    }

    /**
     * Registering an id twice replaces the stored player without releasing the earlier one.
     */
    public void registerMusic(Context context, int resId, int id) {
        _musics.put(id, MediaPlayer.create(context, resId));
        _musicResIds.put(id, resId);
    }

    public void registerEffect(Context context, int resId, int id) {
        // The trailing 1 is SoundPool's priority argument; the returned sample id may not be
        // playable until loading finishes.
        _effects.put(id, _effectsPlayer.load(context, resId, 1));
    }

    /**
     * Effect must be registered: an unknown id gives a null that fails when unboxed to int.
     */
    public void playEffect(int effect) {
        if( !_muted ) {
            // Full left and right volume, priority 1, no loop, normal rate.
            _effectsPlayer.play(_effects.get(effect), 1, 1, 1, 0, 1);
        }
    }

    /**
     * A track already playing is left untouched, so its looping and volume are not changed by a
     * second call.
     */
    public void playMusic(int music, boolean looping, float volume) {
        if( !_muted ) {
            if( !_musics.get(music).isPlaying() ) {
                _musics.get(music).start();
                _musics.get(music).setLooping(looping);
                _musics.get(music).setVolume(volume, volume);
                // Recorded only here, so getMusicState sees the volume of the most recent start.
                _musicVolumes.put(music, volume);
            }
        }
    }

    /**
     * Paused players keep their position, so a later playMusic resumes where this left off.
     */
    public void pauseMusic(int music) {
        if( _musics.get(music).isPlaying() ) {
            _musics.get(music).pause();
        }
    }

    /**
     * Stopping rewinds and pauses rather than calling stop(), so the player can be started again
     * without preparing it. A player that is not playing is only rewound, as pausing a player
     * never started would put it in its error state.
     */
    public void stopMusic(int music) {
        _musics.get(music).seekTo(0);
        if( _musics.get(music).isPlaying() ) {
            _musics.get(music).pause();
        }
    }

    /**
     * Same rewind-and-pause as stopMusic applied to each registered track.
     */
    public void stopAllMusic() {
        for( MediaPlayer mp : _musics.values() ) {
            mp.seekTo(0);
            if( mp.isPlaying() ) {
                mp.pause();
            }
        }
    }

    /**
     * Players are unusable after release and the map is emptied, so tracks must be registered
     * again or restored before playing; ids and volumes stay in their maps.
     */
    public void releaseAllMusic() {
        for( MediaPlayer mp : _musics.values() ) {
            mp.release();
        }
        _musics.clear();
    }

    /**
     * Captures every registered track, playing or not, so restoring brings back the whole set of
     * ids.
     */
    public Object getMusicState() {
        ArrayList<MusicState> playing = new ArrayList<MusicState>();
        Iterator<Integer> it = _musics.keySet().iterator();
        while(it.hasNext()) {
            int id = it.next();
            MediaPlayer mp = _musics.get(id);
            // Safe to unbox because registerMusic records a resource for every id it adds to
            // _musics.
            int resId = _musicResIds.get(id);
            float volume = 1.0f;
            if( _musicVolumes.containsKey(id) ) {
                volume = _musicVolumes.get(id);
            }
            playing.add(new MusicState(mp, id, resId, volume));
        }
        return playing;
    }

    /**
     * Expects the object returned by getMusicState; any other type fails at the cast or on
     * iteration.
     */
    public void restoreMusicState(Object state, Context ctx) {
        ArrayList<MusicState> playing = (ArrayList<MusicState>)state;
        Iterator<MusicState> it = playing.iterator();
        while( it.hasNext() ) {
            MusicState s = it.next();
            s.restore(ctx);
        }
    }

    public boolean isMuted() {
        return _muted;
    }

    /**
     * Unmuting does not restart anything; callers must call playMusic again.
     */
    public void setMuted(boolean muted) {
        _muted = muted;
        if( _muted ) {
            stopAllMusic();
        }
    }

    private Audio() {
        _musics = new HashMap<Integer, MediaPlayer>();
        _effects = new HashMap<Integer, Integer>();
        // Quality 0 is the value SoundPool expects; effects go to the music stream so one volume
        // control covers both.
        _effectsPlayer = new SoundPool(MAX_CONCURRENT_EFFECTS, AudioManager.STREAM_MUSIC, 0);
        _musicResIds = new HashMap<Integer, Integer>();
        _musicVolumes = new HashMap<Integer, Float>();
        _muted = false;
    }

    public static final String SHARED_PREF_ENABLE_AUDIO = "enableAudio";
}
