/*
 * Looks up a username from Main's stored id, saves it on Main, then calls Functions.checkVersion.
 */
package me.drararel;

class StartupTask implements Runnable {

    StartupTask(Main main) {
    }

    @Override
    public void run() {
        Main.spigot_username = Functions.getUsernameById(Main.spigot_id);
        Functions.checkVersion();
    }

}
