package audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;

/**
 * Sound and music manager.
 *
 */
public class SoundManager {

    /**
     * State of one music player captured by saveState and replayed by restoreState.
     */
    private static class SoundSnapshot {
        private final int id;
        private final int resId;
        private final boolean wasPlaying;
        private final boolean looping;
        private final int position;

        void restore(Context context) {
            // Always creates a fresh player and stores it under the old id. It starts only if it
            // was playing and sound is not muted now.
            MediaPlayer mp=MediaPlayer.create(context,resId);
            if (wasPlaying&&!getInstance().isMuted()) {
                mp.start();
                mp.seekTo(position);
                mp.setLooping(looping);
                mp.setVolume(volume,volume);
            }
            getInstance().players.put(id,mp);
        }

        private final float volume;

        SoundSnapshot(MediaPlayer mp,int id,int resId,float volume) {
            this.id=id;
            wasPlaying=mp.isPlaying();
            looping=mp.isLooping();
            position=mp.getCurrentPosition();
            this.resId=resId;
            this.volume=volume;
        }
    }

    /**
     * Created eagerly, so the SoundPool exists from class load.
     */
    private static final SoundManager instance=new SoundManager();

    private final SoundPool soundPool;
    private final SparseArray<MediaPlayer> players=new SparseArray<>();
    private final SparseIntArray soundIds=new SparseIntArray();
    private final SparseIntArray resourceIds=new SparseIntArray();
    private final SparseArray<Float> volumes=new SparseArray<>();

    private boolean muted=false;

    private boolean isMuted() {
        return muted;
    }

    public static SoundManager getInstance() {
        return instance;
    }

    /**
     * Return an opaque reference which can be used to restore playing
     * sound state.
     * @return opaque reference to current state
     */
    public Object saveState() {
        ArrayList<SoundSnapshot> states=new ArrayList<>();
        for (int ii=0,length=players.size();ii<length;++ii) {
            int id=players.keyAt(ii);
            MediaPlayer mp=players.valueAt(ii);
            // SparseIntArray returns 0 for an id with no entry. Ids added by loadMusic always have
            // one.
            int resId=resourceIds.get(id);
            // Volume defaults to 1 for players never started through playLooping.
            states.add(new SoundSnapshot(mp,id,resId,volumes.get(id)==null?1:volumes.get(id)));
        }
        return states;
    }

    public void playSound(int id) {
        if (!muted) {
            int soundId=soundIds.get(id);
            // An id never passed to loadSound looks up sound id 0. SoundPool loads asynchronously,
            // so a sound played before loading finishes may be silent.
            soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }

    public void playLooping(int id,boolean looping,float volume) {
        MediaPlayer player=players.get(id);
        // Does nothing if already playing, so repeated calls never restart the track. The volume
        // is recorded only when playback starts.
        if (!muted&&player!=null&&!player.isPlaying()) {
            player.start();
            player.setLooping(looping);
            player.setVolume(volume, volume);
            volumes.put(id,volume);
        }
    }

    /**
     * Load a single sound from the apk resources into the sound pool.
     * @param context a context
     * @param resourceId the id of the resource
     * @param embeddedId the id used to reference the sound
     */
    public void loadSound(Context context,int resourceId,int embeddedId) {
        soundIds.put(embeddedId, soundPool.load(context, resourceId, 1));
    }

    /**
     * Load a music resource into a MediaPlayer.
     * @param context the context to load the music in
     * @param resourceId id of the music resource
     * @param embeddedId the id to use to reference the media player
     */
    public void loadMusic(Context context,int resourceId,int embeddedId) {
        MediaPlayer player=MediaPlayer.create(context,resourceId);
        players.put(embeddedId, player);
        resourceIds.put(embeddedId, resourceId);
    }

    /**
     * Release the resources in memory.
     */
    public void releaseAll() {
        for (int ii=0,length=players.size();ii<length;++ii) {
            //release all media players
            MediaPlayer mp=players.valueAt(ii);
            mp.release();
        }
        // Only players is cleared. The sound pool, resourceIds and volumes stay, and playLooping
        // on a released id then finds no player.
        players.clear();
    }

    /**
     * Restore sound according to a saved state snapshot
     * @param savedState state returned by {@link #saveState()}
     * @param context context to create the media players in
     */
    public void restoreState(Object savedState,Context context) {
        // savedState must be the list returned by saveState, or the cast fails.
        for (SoundSnapshot snapshot:(ArrayList<SoundSnapshot>)savedState)
            snapshot.restore(context);
    }

    private SoundManager() {
        super();
        // At most 2 sound pool streams play at once. A further play stops a lower-priority or
        // older stream.
        soundPool=new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * Stop all playing sounds when state change is enacted.  This has the
     * same effect as calling {@link #pauseAll()} immediately.
     * @param muted true to immediately stop all sounds.
     */
    public void setMuted(boolean muted) {
        this.muted=muted;
        // Unmuting resumes nothing; playLooping must be called again.
        if (muted)
            pauseAll();
    }

    /**
     * Rewind and pause all of the music players.
     */
    public void pauseAll() {
        for (int ii=0,length=players.size();ii<length;++ii) {
            MediaPlayer mp=players.valueAt(ii);
            // Rewinds first so the next start plays from the beginning. A player never started
            // is only rewound, as pausing it would put it in its error state.
            mp.seekTo(0);
            if (mp.isPlaying())
                mp.pause();
        }
    }

    /**
     * Pause the sound referenced by the id.
     * @param id the identifier of the resource to pause
     */
    public void pauseSound(int id) {
        MediaPlayer mp=players.get(id);
        if (mp!=null) {
            mp.seekTo(0);
            if (mp.isPlaying())
                mp.pause();
        }
    }
}
