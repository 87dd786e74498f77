package elnovex.edu.sa.igmob.erp.handler;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.erp.model.LeaveMetadataBean;

/**
 * Uses a prebuilt database shipped in assets as DB_NAME and copied into the app's database folder
 * on first run. onCreate and onUpgrade are empty, so the schema comes only from that asset file.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static String DB_NAME = "KFSH_DB.db";

	private String LEAVE_METADATA_TBL = "KFSH_ERP_DB";

	private SQLiteDatabase myDataBase;

	private final Context myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DataBaseHelper(Context context) {

		// Version 4 is passed on, but onUpgrade does nothing, so raising it never copies the asset
		// again.
		super(context, DB_NAME, null, 4);
		this.myContext = context;
	}

	// disable write-ahead logging on API 16 and above
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			db.disableWriteAheadLogging();
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (!dbExist) {

			// Creates the empty database file and its folder so the FileOutputStream in
			// copyDataBase has somewhere to write. The copy then overwrites that file.
			this.getReadableDatabase();

			try {
				copyDataBase();
			} catch (IOException e) {

				// Rethrown as an unchecked Error, so callers catching IOException will not see it.
				throw new Error("Error copying database");
			}
		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;
		
		try {
		
		    String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
		
		    // A missing file makes this throw. The exception is only printed, and the method
		    // reports false.
		    checkDB = SQLiteDatabase.openDatabase(myPath, null,
		            SQLiteDatabase.OPEN_READONLY);
		
		} catch (Exception e) {
		
		    e.printStackTrace();
		
		}
		return checkDB != null ? true : false;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring byte stream.
	 * */
	private void copyDataBase() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outFileName = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream. With a non-empty buffer it does not return 0 earlier.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

	}

	@Override
	public synchronized void close() {

		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


	}

	/**
	 * ARG_NAME picks one of three queries. Any other value leaves cursor null and returns an empty
	 * list. The two BY_ modes use aryOfLeaveReq[0] as LEAVE_ID, and ALL ignores the array. Any
	 * exception, including a null ARG_NAME, is printed, and the rows read so far are returned.
	 */
	public ArrayList<LeaveMetadataBean> getLeaveMetadataDetail(String[] aryOfLeaveReq , String ARG_NAME) {
		ArrayList<LeaveMetadataBean> leaveMetadataBeans = new ArrayList<LeaveMetadataBean>();

		String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
		// A separate handle, closed in finally. The helper's own connection from the next line
		// stays open until close().
		SQLiteDatabase myDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		this.getReadableDatabase();
		try {
			Cursor cursor = null;
			if (ARG_NAME.equals("ALL")) {
				String query = "SELECT * FROM " + LEAVE_METADATA_TBL + "  order by SEQ ASC";
				cursor = myDatabase.rawQuery(query, null);

			} else if (ARG_NAME.equals("BY_LEAVE_ID")) {
				// IS NOT, unlike !=, also keeps rows whose SEQ is NULL.
				String query = "SELECT * FROM " + LEAVE_METADATA_TBL + " where LEAVE_ID = ? AND SEQ IS NOT '17'";
				Log.d("QUERY", "query" + query);

				cursor = myDatabase.rawQuery(query, new String[] { aryOfLeaveReq[0] });
			} else if (ARG_NAME.equals("BY_LEAVE_ID_INCLUDE_SEQ_17")) {
				String query = "SELECT * FROM " + LEAVE_METADATA_TBL + " where LEAVE_ID = ?";
				Log.d("QUERY", "query" + query);
				cursor = myDatabase.rawQuery(query, new String[] { aryOfLeaveReq[0] });
			}

			if (cursor != null && cursor.moveToFirst()) {
				do {

					LeaveMetadataBean metadataBean = new LeaveMetadataBean();
					// Columns are read by position from SELECT *, so indexes 0 to 8 must follow
					// the table's column order.
					metadataBean.setId(cursor.getInt(0));
					metadataBean.setSeq(cursor.getInt(1));
					metadataBean.setLeaveName(cursor.getString(2));
					metadataBean.setLeaveId(cursor.getString(3));
					metadataBean.setLabelEng(cursor.getString(4));
					metadataBean.setLabelAr(cursor.getString(5));
					metadataBean.setPrefKeyInCreate(cursor.getString(6));
					metadataBean.setPrefValueInCreate(cursor.getString(7));
					metadataBean.setOutParam(cursor.getString(8));
					leaveMetadataBeans.add(metadataBean);


				} while (cursor.moveToNext());
			}




		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			if (myDatabase != null) {
				myDatabase.close();
			}

		}

		return leaveMetadataBeans;
	}

}
