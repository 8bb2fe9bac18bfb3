package database;

import android.content.Context;
import android.util.Log;

import com.prisanex.photos.midori.core.model.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * The OpenHelper WalpixApplication opens "midori-db" with. Tables are created by
 * DaoMaster.OpenHelper.onCreate; on a schema version change they are dropped and created again.
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
