/*
 * Builds the notice screen from the activity_new layout and fills its one text view from the
 * intent that started it.
 */
package id.renata.frekuensitvdigitalparabola;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Notice screen that RincianActivity opens when the remote banned value is not "mantap". It shows
 * that value, passed on as kampret4.
 */
public class NewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);

        TextView pesan = findViewById(R.id.pesan);
        // A missing kampret4 extra gives null here, and TextView.setText(null) shows an empty text
        // rather than throwing.
        pesan.setText(getIntent().getStringExtra("kampret4"));
    }
}
