package id.renata.frekuensitvdigitalparabola.alatbantu;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every instance opens the same "tvprefs" file, so values committed through one instance are seen
 * by all others.
 */
public class LaunchPrefs {

	/**
	 * Berisikan Class LaunchPrefs yang digunakan sebagai Shared Preference
	 */

	/**
	 * Membuat Konteks pada Class ini.
	 */
	Context context;

	/**
	 * Untuk Mode apakah MODE_PRIVATE, MODE_WORLD_WRITEABLE,
	 * MODE_WORLD_READABLE.
	 */
	int mode = Context.MODE_PRIVATE;

	/**
	 * Prefs digunakan untuk mengelola Preferences Objek.
	 */
	SharedPreferences prefs;

	/**
	 * Editor digunakan untuk proses edit Preferences Objek.
	 */
	SharedPreferences.Editor editor;

	/**
	 * Membuat Konstruktor LaunchPrefs untuk membuat Shared Preferences dengan
	 * Mode Private.
	 * 
	 * @param context
	 *            Konteks Aplikasi.
	 */
	public LaunchPrefs(Context context) {
		// With MODE_PRIVATE only this app can read the file.
		this.context = context;

		/**
		 * Menggunakan Shared Preferences dengan ID 'tvprefs' untuk Aplikasi dan
		 * Mode Privat pada Prefs Class.
		 */
		prefs = this.context.getSharedPreferences("tvprefs", mode);

		/**
		 * Editor digunakan untuk proses edit Prefs.
		 */
		editor = prefs.edit();
	}

	/**
	 * Membuat metode getOpenCount() untuk mengambil value pada Key
	 * 'JumlahBuka'.
	 * 
	 * @return Mengembalikan Nilai (value) dari Key 'JumlahBuka'
	 */
	public int getOpenCount() {
		// Returns 0 when the key was never saved, as on the first launch.
		return prefs.getInt("JumlahBuka", 0);
	}

	/**
	 * Membuat metode setOpenCount(int openCount) untuk menyimpan value pada Key
	 * 'JumlahBuka'.
	 * 
	 * @param openCount
	 *            Nilai yang hendak disimpan
	 */
	public void setOpenCount(int openCount) {
		editor.putInt("JumlahBuka", openCount);
		// commit writes synchronously, so the count is stored once this method returns.
		editor.commit();
	}

	/**
	 * Membuat metode setFirstTimeLaunch(boolean firstTimeLaunch) untuk
	 * menyimpan value pada Key 'IsFirstTimeLaunch'.
	 * 
	 * @param firstTimeLaunch
	 *            Nilai Boolean yang hendak disimpan
	 */
	public void setFirstTimeLaunch(boolean firstTimeLaunch) {
		editor.putBoolean("IsFirstTimeLaunch", firstTimeLaunch);
		editor.commit();
	}

	/**
	 * Membuat metode isFirstTimeLaunch() untuk mengambil value pada Key
	 * 'IsFirstTimeLaunch'.
	 * 
	 * @return Mengembalikan Nilai (value) Boolean dari Key 'IsFirstTimeLaunch'
	 */
	public boolean isFirstTimeLaunch() {
		// Stays true until setFirstTimeLaunch(false) has been committed.
		return prefs.getBoolean("IsFirstTimeLaunch", true);
	}
}
