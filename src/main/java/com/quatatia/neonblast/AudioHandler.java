/*
 * Loads the game's one background track and nine sound effects from internal assets into arrays
 * indexed by enum ordinal, then plays, stops and disposes them on request. Construction loads
 * everything at once, so the audio subsystem must already be ready. Effect volume is stored and
 * passed to each play call, while music volume is pushed straight to the track.
 */
package com.quatatia.neonblast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioHandler {

    public enum MusicID {
        Main
    };

    public enum SFXID {
        ShieldSwap, LaserShoot, RocketShoot, LaserHit, RocketHit, MineExplode, SpikesExplode, ShipExplode, ShipAppear
    };

    private float musicVolume;
    private float sfxVolume;

    /**
     * Slots are indexed by MusicID ordinal and sized from the enum length, so each new enum
     * constant needs a matching load line or dispose meets a null slot.
     */
    Music[] musics;
    Sound[] sfx;
    public Music backgroundMusic;

    public AudioHandler() {
        musicVolume = 0.8f;
        sfxVolume = 0.8f;

        musics = new Music[MusicID.values().length];
        sfx = new Sound[SFXID.values().length];

        loadMusic();
        loadSFX();

        // Alias to the Main slot; dispose frees it through the array, not through this field.
        backgroundMusic = musics[MusicID.Main.ordinal()];
    }

    private void loadMusic() {
        musics[MusicID.Main.ordinal()] = Gdx.audio.newMusic(Gdx.files.internal("data/sfx/bg.ogg"));
    }

    private void loadSFX() {
        sfx[SFXID.ShieldSwap.ordinal()] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/shieldSwap.ogg"));
        sfx[SFXID.LaserShoot.ordinal()] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/laserShoot.ogg"));
        sfx[SFXID.RocketShoot.ordinal()] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/rocketShoot.ogg"));
        sfx[SFXID.LaserHit.ordinal()] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/laserHit.ogg"));
        sfx[SFXID.RocketHit.ordinal()] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/rocketExplode.ogg"));
        sfx[SFXID.MineExplode.ordinal()] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/mineExplode.ogg"));
        sfx[SFXID.SpikesExplode.ordinal()] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/spikesExplode.ogg"));
        sfx[SFXID.ShipExplode.ordinal()] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/shipExplosion.ogg"));
        sfx[SFXID.ShipAppear.ordinal()] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/shipTeleport.ogg"));
    }

    public void playSFX(SFXID id) {
        // Sound volume runs from 0 to 1; the per-play instance id returned by play is discarded.
        sfx[id.ordinal()].play(sfxVolume);
    }

    public void playBGMusic() {
        // The guard stops a repeat call from restarting the track; looping is set after play, so
        // it repeats from then on.
        if (!backgroundMusic.isPlaying()) {
            backgroundMusic.play();
            backgroundMusic.setLooping(true);
        }
    }

    public void stopBGMusic() {
        if (backgroundMusic.isPlaying()) {
            backgroundMusic.stop();
        }
    }

    public void dispose() {
        for (int i = 0; i < musics.length; i++) {
            musics[i].dispose();
        }

        for (int i = 0; i < sfx.length; i++) {
            sfx[i].dispose();
        }
    }

    public void setMusicVolume( float value )
    {
        musicVolume = value;
        backgroundMusic.setVolume(value);
    }

    public void setSFXVolume( float value )
    {
        // Only a real change stores the value and plays the laser sound at the new volume as an
        // audible sample, so setting the same value again stays silent.
        if( sfxVolume != value )
        {
            sfxVolume = value;
            playSFX( SFXID.LaserShoot);
        }
    }

    public float getMusicVolume()
    {
        return musicVolume;
    }

    public float getSFXVolume()
    {
        return sfxVolume;
    }
}
