/*
 * Runnable wrapper that calls loadSongsSecondary on the MusicService given at construction each
 * time it runs.
 */
package net.alrebex.nhacso.service;

class DelayedTaskRunnable implements Runnable {

    final MusicService service;

    DelayedTaskRunnable(MusicService musicService) {
        this.service = musicService;
    }

    @Override
    public void run() {
        service.loadSongsSecondary();
    }
}
