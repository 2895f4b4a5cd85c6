package com.dorvaza.musongs.mnmsongs;
import android.database.Cursor;
import com.dorvaza.musongs.utils.PlaylistDb;
import app.model.SongItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class TplayerDbgTest {
  @Test public void t() throws Exception {
    new PlayerTest().setUp();
    android.app.Application app = RuntimeEnvironment.getApplication();
    PlaylistDb db = new PlaylistDb(RuntimeEnvironment.getApplication());
    System.out.println("SQL path " + app.getDatabasePath("mnm_songs.db"));
    android.content.Context svc = org.robolectric.Robolectric.buildService(DownloadService.class).create().get();
    System.out.println("SQL path2 " + svc.getDatabasePath("mnm_songs.db"));
    Cursor c0 = db.getReadableDatabase().rawQuery("select rowid, sid from download", null);
    while (c0.moveToNext()) System.out.println("D0 " + c0.getString(0)+" "+c0.getString(1));
    SongItem a = new SongItem("4","t","a","b","c","u","i","1:00","d","0","0","0");
    SongItem b = new SongItem("5","t","a","b","c","u","i","1:00","d","0","0","0");
    db.addToDownloads(a); db.addToDownloads(b); db.addToDownloads(a);
    db.addToRecent(a, true); db.addToRecent(b, true);
    Cursor c = db.getReadableDatabase().rawQuery("select sql from sqlite_master", null);
    while (c.moveToNext()) System.out.println("SQL " + c.getString(0));
    c = db.getReadableDatabase().rawQuery("select rid, sid from recent", null);
    while (c.moveToNext()) System.out.println("R " + c.getString(0)+" "+c.getString(1));
    for (SongItem s : db.getDownloadedSongs()) System.out.println("D " + s.getId());
    for (SongItem s : db.getRecent(true, "10")) System.out.println("RE " + s.getId());
  }
}
