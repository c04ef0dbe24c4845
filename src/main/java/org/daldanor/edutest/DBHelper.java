package org.daldanor.edutest;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * Serves the quiz database shipped in the app's assets. Queries go through myDataBase, which is
 * opened directly on the file rather than through the helper's own connection.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static String DB_PATH = "/data/data/org.daldanor.edutest/databases/";
    private static String DB_NAME = "eduTest.db";
    public SQLiteDatabase myDataBase;
    private Context mycontext;
    private static final int VERSION = 2;

    /**
     * Constructor Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     */
    public DBHelper(Context context) {

        super(context, DB_NAME, null, VERSION);
        this.mycontext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        boolean dbexist = checkdatabase();
        try {
            if (dbexist) {
                System.out.println("Database exists");
                opendatabase();
            } else {
                System.out.println("Database doesn't exist");
                // Makes the helper create the databases folder and an empty file first. The asset
                // copy then overwrites that file before it is opened read-write.
                getReadableDatabase();
                copydatabase();
                opendatabase();
            }
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     */
    private boolean checkdatabase() {

        boolean checkdb = false;
        try {
            String myPath = DB_PATH + DB_NAME;
            File dbfile = new File(myPath);
            checkdb = dbfile.exists();
            if (checkdb)
            {
                myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
                // A file whose stored version is below VERSION counts as missing, so the
                // constructor copies the asset over it again.
                if (myDataBase.getVersion() < VERSION)
                    checkdb = false;
                myDataBase.close();
            }
        }

        catch(SQLiteException e){
            System.out.println("Ex Database doesn't exist");
        }

        return checkdb;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copydatabase() throws IOException {

        //Open your local db as the input stream
        InputStream myinput = mycontext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outfilename = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myoutput = new FileOutputStream(outfilename);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // The loop ends when read returns -1 at the end of the asset.
        while ((length = myinput.read(buffer))>0){
            myoutput.write(buffer, 0, length);
        }

        //Close the streams
        myoutput.flush();
        myoutput.close();
        myinput.close();
        System.out.println("Copied Database");
    }

    public void opendatabase() throws SQLException {
        //Open the database
        String mypath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(mypath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    @Override
    public synchronized void close() {

        // myDataBase is a separate connection from the one the helper keeps, so both are closed.
        if(myDataBase != null)
            myDataBase.close();

        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public Cursor getData(int page) {

        // Page n (1-based) returns up to 50 rows with id above (n-1)*50, in id order. For example,
        // page 3 starts after id 100. The cursor is placed on its first row, or past the end when
        // no rows match.
        Cursor res = myDataBase.rawQuery("select * from Questions where id > " + (page-1)*50 + " order by id limit 50;", null);
        res.moveToFirst();
        return res;
    }

    public int getQuizzes() {

        Cursor res = myDataBase.rawQuery("select count(*) from Questions;", null);
        res.moveToFirst();
        int count = res.getInt(0);
        res.close();
        // Integer division drops a partial last page: 120 questions give 2 quizzes.
        return count/50;
    }
}
